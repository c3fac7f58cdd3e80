/*
 * Downloads a URL to a file on a background coroutine and reports start, progress, finish and
 * failure through OnDownloadListener. download cancels any earlier job, then fetches the body
 * through a Retrofit service whose OkHttp client runs DownloadHttpInterceptor. That interceptor
 * swaps the response body for DownloadResponseBody, so the bytes writeFile copies to disk pass
 * through a counting source that raises progress callbacks. Start is called on the caller's
 * thread, finish and fail on the main thread, and progress on the IO thread doing the reads.
 */
package com.telvilia.api.core

import android.annotation.SuppressLint
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.telvilia.api.service.HttpApiService
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import retrofit2.Retrofit

class FileDownloader private constructor() {

    companion object {
        fun newInstance(): FileDownloader {
            return FileDownloader()
        }
    }

    /**
     * The coroutine of the latest download call; it is cancelled and replaced on each new call, or
     * cleared by releaseDownloaderJob.
     */
    private var downloadJob: Job? = null

    /**
     * Renaming the generated setter keeps its JVM signature from clashing with the explicit
     * setDownloadListener method, which would otherwise share the same name and parameter type.
     */
    @set:JvmName("downloadListenerOf")
    var downloadListener: OnDownloadListener? = null

    fun setDownloadListener(listener: OnDownloadListener?) {
        downloadListener = listener
    }

    /**
     * Built on the first download only, so the interceptor keeps the listener held at that moment;
     * a listener set later still gets start, finish and fail, but progress goes to the earlier
     * one.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("http://download.example/")
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(DownloadHttpInterceptor(downloadListener))
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build()
            )
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    @SuppressLint("CheckResult")
    fun download(
        url: String, destFile: File
    ) {
        download(url, destFile.absolutePath)
    }

    @SuppressLint("CheckResult")
    fun download(
        url: String, filePath: String
    ) {
        // Cancelling first means one instance runs at most one download at a time.
        releaseDownloaderJob()
        downloadListener?.onDownloadStart()
        // The scope is not tied to any lifecycle, so only releaseDownloaderJob or a new download
        // stops this job.
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val httpApiService = retrofit.create(HttpApiService::class.java)
                val responseBody = httpApiService.downloadFile(url)
                // Reading this stream drives DownloadResponseBody's counting source, so progress
                // fires during the copy.
                writeFile(responseBody.byteStream(), filePath)
                withContext(Dispatchers.Main) {
                    downloadListener?.onDownloadFinish()
                }
            } catch (e: Exception) {
                // Any exception, from the request or the file write, ends in the same fixed
                // failure message on the main thread.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    downloadListener?.onDownloadFail("下载出错，请重试")
                }
            }
        }
    }

    /**
     * Any existing file is deleted first, so a failed download leaves a partial file rather than
     * the old one.
     */
    private suspend fun writeFile(inputStream: InputStream, filePath: String) {
        val cacheFile = File(filePath)
        cacheFile.parentFile?.mkdirs()
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        var len: Int
        val buff = ByteArray(1024)
        inputStream.use {
            len = inputStream.read(buff)
            FileOutputStream(cacheFile).use { fileOutputStream ->
                while (len != -1) {
                    // Checked before each chunk, so cancelling the job stops the copy between
                    // 1024-byte reads.
                    coroutineContext.ensureActive()
                    fileOutputStream.write(buff, 0, len)
                    len = inputStream.read(buff)
                }
            }
        }
    }

    /**
     * The job reference is cleared whether or not it had finished.
     */
    fun releaseDownloaderJob() {
        if (downloadJob != null) {
            if (!downloadJob!!.isCompleted) {
                downloadJob?.cancel()
            }
            downloadJob = null
        }
    }

    private class DownloadHttpInterceptor(private val downloadListener: OnDownloadListener?) :
        Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            return response.newBuilder()
                .body(DownloadResponseBody(response.body, downloadListener)).build()
        }
    }

    private class DownloadResponseBody(
        private val responseBody: ResponseBody?,
        private val downloadListener: OnDownloadListener?
    ) : ResponseBody() {

        private var bufferedSource: BufferedSource? = null

        override fun contentType(): MediaType? {
            return responseBody?.contentType()
        }

        override fun contentLength(): Long {
            return responseBody?.contentLength() ?: 0
        }

        /**
         * The wrapped source is built once and reused, so the byte count is not reset; a null body
         * makes the non-null assertion throw.
         */
        override fun source(): BufferedSource {
            if (bufferedSource == null && null != responseBody) {
                bufferedSource = source(responseBody.source()).buffer()
            }
            return bufferedSource!!
        }

        private fun source(source: Source): Source {
            val totalLength = responseBody?.contentLength()

            return object : ForwardingSource(source) {

                var totalBytesRead: Long = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // For a 2500-byte body read as 1024, 1024 and 452 bytes, progress reports
                    // 1024, 2048 and 2500; the final -1 adds nothing and raises no callback.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    downloadListener?.let {
                        if (bytesRead != -1L) {
                            it.onDownloadProgress(totalLength ?: 0, totalBytesRead)
                        }
                    }
                    return bytesRead
                }
            }
        }
    }

    interface OnDownloadListener {
        /**开始下载 */
        fun onDownloadStart()

        /**
         * 下载成功
         */
        fun onDownloadFinish()

        /**
         * 下载进度
         * [total]总长度
         * [progress]下载长度
         */
        fun onDownloadProgress(total: Long, progress: Long)

        /**
         * 下载失败
         * @param errorInfo 下载失败原因
         */
        fun onDownloadFail(errorInfo: String)
    }

}
