/*
 * Retrofit converter factory that wraps whichever response-body converter is registered after it.
 * A body reporting a content length of zero converts to null, and any other body goes to that next
 * converter. It must be added before the converter meant to parse real bodies, since the lookup
 * starts past this factory.
 */
package com.telvilia.api.coverter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class NullOrEmptyConverterFactory : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): NullOrEmptyConverterFactory {
            return NullOrEmptyConverterFactory()
        }
    }
    override fun responseBodyConverter(type: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, *>? {
        // The `!!` on type and annotations throws if Retrofit passes either as null.
        val delegate: Converter<ResponseBody, Any>? = retrofit?.nextResponseBodyConverter(
            this, type!!, annotations!!)

        // An empty body yields null instead of being handed to the next converter
        return object : Converter<ResponseBody, Any> {
            override fun convert(value: ResponseBody): Any? {
                // An unknown length of -1 is not 0, so chunked bodies still go to the delegate.
                return if (value.contentLength() != 0L) delegate?.convert(value) else null
            }
        }
    }
}
