/*
 * Parses each response body into the declared return type with Gson, and turns a ResponseInfo
 * whose code is not 0 into a thrown HttpApiCallException, so callers see server-side errors as
 * failed calls. Retrofit asks for a converter once per return type, and the returned converter
 * runs for each response.
 */
package com.garnevan.nt.api.core.coverter

import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.data.entities.base.ResponseInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * 接口响应数据转换: 以 Gson 解析响应体, [ResponseInfo] 的 code 不为 0 时抛出 [HttpApiCallException]
 */
class ApiSecurityConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(gson: Gson): ApiSecurityConverterFactory {
            return ApiSecurityConverterFactory(gson)
        }
    }

    /**
     * Never returns null, so this factory accepts every type it is offered, and factories
     * registered after it are never consulted for response bodies.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any?> { value ->
            val result = value.use { adapter.read(gson.newJsonReader(it.charStream())) }
            // Example: a reply with code 2 and message "x" becomes HttpApiCallException(2, "x",
            // data).
            if (result is ResponseInfo<*> && result.code != 0) {
                throw HttpApiCallException(result.code, result.message, result.data)
            }
            result
        }
    }
}
