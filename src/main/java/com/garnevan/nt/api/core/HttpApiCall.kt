/*
 * Runs a Deferred network request in the ViewModel's coroutine scope and reports the outcome
 * through callbacks. httpApiCall and httpApiCallWithoutWrap check connectivity and then await the
 * request. Any exception thrown in the coroutine, including their own, reaches a
 * CoroutineExceptionHandler. That handler maps it with handleHttpErrorMessage into an
 * HttpApiCallException for onError. doApiRequest adds start and completion hooks around
 * httpApiCall.
 */
package com.garnevan.nt.api.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonIOException
import com.google.gson.stream.MalformedJsonException
import com.garnevan.nt.R
import com.garnevan.nt.core.app.MyApplication
import com.garnevan.nt.data.entities.base.ResponseInfo
import com.telvilia.utils.network.isNetworkAvailable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Lets the code below write MyApplication.getInstance() for the shared application instance, which
 * supplies the network-check context and every string resource.
 */
private fun MyApplication.Companion.getInstance() = MyApplication.instance

/**
 * description: 接口请求
 */
fun <T> ViewModel.doApiRequest(
        apiReq: Deferred<ResponseInfo<T>>,
        onStart: () -> Unit = {},
        onCompleted: () -> Unit = {},
        onFailed: (HttpApiCallException) -> Unit = {},
        onSucceed: (code: Int, message: String, data: T?) -> Unit
) {
    // Runs on the caller's thread before the coroutine launches; onCompleted then runs before
    // onFailed or onSucceed in both outcomes.
    onStart()
    httpApiCall(apiReq, { e ->
        onCompleted()
        onFailed(e)
    }, { code, message, result ->
        onCompleted()
        onSucceed(code, message, result)
    })
}

fun <T> ViewModel.httpApiCall(
        apiRequest: Deferred<ResponseInfo<T>>,
        onError: ((HttpApiCallException) -> Unit)? = null,
        onSucceed: (code: Int, message: String, data: T?) -> Unit
): Job {
    // The checks below throw instead of calling onError, so this handler is the single place
    // failures are reported; with onError null the mapped exception is discarded.
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError?.invoke(exception.handleHttpErrorMessage())
    }
    return viewModelScope.launch(handler) {
        if (!isNetworkAvailable(MyApplication.getInstance())) {
            throw HttpApiCallException(
                    HttpConnectionState.NETWORK_UNAVAILABLE,
                    MyApplication.getInstance().getString(R.string.net_state_unavailable)
            )
        }
        val result: ResponseInfo<T> = apiRequest.await()
        // Only code 0 counts as success, and a null message reaches onSucceed as an empty string.
        when (result.code) {
            0 -> {
                onSucceed(result.code, result.message ?: "", result.data)
            }
            else -> {
                // Any other server code, with its message and data, travels as an exception to the
                // handler, where handleHttpErrorMessage returns it unchanged.
                throw HttpApiCallException(result.code, result.message, result.data)
            }
        }
    }
}

fun <T> ViewModel.httpApiCallWithoutWrap(
        apiRequest: Deferred<T>,
        onError: ((HttpApiCallException) -> Unit)? = null,
        onSucceed: (code: Int, message: String?, data: T) -> Unit
): Job {
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError?.invoke(exception.handleHttpErrorMessage())
    }
    return viewModelScope.launch(handler) {
        if (!isNetworkAvailable(MyApplication.getInstance())) {
            throw HttpApiCallException(
                    HttpConnectionState.NETWORK_UNAVAILABLE,
                    MyApplication.getInstance().getString(R.string.net_state_unavailable)
            )
        }
        // The awaited value is not inspected, so any result is reported as code 0 with a null
        // message.
        onSucceed(0, null, apiRequest.await())
    }
}

fun Throwable.handleHttpErrorMessage(): HttpApiCallException {
    val exception: HttpApiCallException? = when {
        this is UnknownHostException -> {
            HttpApiCallException(
                    HttpConnectionState.HTTP_BAD_REQUEST,
                    MyApplication.getInstance().getString(
                            R.string.net_state_no_host,
                            message?.removePrefix("Unable to resolve host")?.replace(":.*".toRegex(), "")
                    )
            )
        }
        this is ConnectException -> {
            HttpApiCallException(
                    HttpConnectionState.HTTP_BAD_REQUEST,
                    MyApplication.getInstance().getString(
                            R.string.net_state_disconnect,
                            message?.removePrefix("Failed to connect to")
                    )
            )
        }
        this is SocketTimeoutException -> {
            HttpApiCallException(
                    HttpConnectionState.HTTP_CLIENT_TIMEOUT,
                    MyApplication.getInstance().getString(R.string.net_state_connect_timeout)
            )
        }
        this is HttpException -> {
            when {
                // The 401 test is case-sensitive and runs first, while the 404 test ignores case;
                // messages matching none fall to UNKNOWN_EXCEPTION.
                message?.contains("HTTP 401") == true -> HttpApiCallException(
                        HttpConnectionState.HTTP_UNAUTHORIZED,
                        MyApplication.getInstance().getString(R.string.net_state_unauthorized)
                )
                message?.let { Regex("HTTP 404", RegexOption.IGNORE_CASE).containsMatchIn(it) } == true -> HttpApiCallException(
                        HttpConnectionState.HTTP_NOT_FOUND,
                        MyApplication.getInstance().getString(R.string.net_state_not_found)
                )
                message?.contains("Internal Server Error") == true -> HttpApiCallException(
                        HttpConnectionState.HTTP_INTERNAL_ERROR,
                        MyApplication.getInstance().getString(R.string.net_state_server_err)
                )
                else -> HttpApiCallException(HttpConnectionState.UNKNOWN_EXCEPTION, message ?: message())
            }
        }
        this is MalformedJsonException || this is JsonIOException -> {
            HttpApiCallException(
                    HttpConnectionState.CANNOT_HANDLE_RESULT,
                    MyApplication.getInstance().getString(R.string.net_state_server_analysis_err)
            )
        }
        // Exceptions already built above keep their own code and message.
        this is HttpApiCallException -> {
            this
        }
        else -> {
            null
        }
    }
    // Only the else branch yields null, so any other Throwable gets UNKNOWN_EXCEPTION with a
    // message formatted from its own text.
    exception?.let { return it }
    return HttpApiCallException(
            HttpConnectionState.UNKNOWN_EXCEPTION,
            MyApplication.getInstance().getString(R.string.net_state_request_err, message)
    )
}
