/*
 * Adapts a caller's assistant-teacher callback to accept the full response wrapper, keeping the
 * code and message. Only the teacher data is passed on, and it is null when the response is null.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.data.entities.base.ResponseInfo
import com.garnevan.nt.data.entities.user.MyAssistantTeacherInfo

class MyAssistantTeacherInfoOnSucceed(private val onSucceed: (code: Int, message: String?, data: MyAssistantTeacherInfo?) -> Unit) :
    (Int, String, ResponseInfo<MyAssistantTeacherInfo>?) -> Unit {
    override operator fun invoke(
        code: Int,
        message: String,
        result: ResponseInfo<MyAssistantTeacherInfo>?
    ) {
        this.onSucceed(code, message, result?.data)
    }
}
