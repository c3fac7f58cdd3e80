/*
 * Retrofit converter factory that accepts only the NoBodyEntity return type; for that type it
 * closes the body unread and returns a new empty entity.
 */
package com.telvilia.api.coverter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * 接口声明返回 [NoBodyEntity] 时不解析响应体，直接得到一个空实体；其他类型交给后面的转换器。
 */
class NobodyConverterFactory : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): NobodyConverterFactory {
            return NobodyConverterFactory()
        }
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Returning null passes every other type on, so this factory must be added before a
        // catch-all such as ApiSecurityConverterFactory, which accepts everything.
        if (type != NoBodyEntity::class.java) return null
        return Converter<ResponseBody, NoBodyEntity> { value ->
            value.close()
            NoBodyEntity()
        }
    }
}
