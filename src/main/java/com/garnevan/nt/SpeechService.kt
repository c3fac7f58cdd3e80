/*
 * Records mono 16-bit PCM from the microphone on a background thread. Each raw chunk is appended
 * to a file and also fed to a Vosk Recognizer. Partial, full, final, timeout and error callbacks
 * are posted to the main thread through a Handler. The constructor opens the output file and the
 * AudioRecord, and it throws if the recorder cannot initialize. startListening creates and starts
 * a single RecognizerThread, stop and cancel interrupt it and wait for it to finish, and pause and
 * reset requests reach the running loop through volatile flags.
 */
package com.garnevan.nt

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.vosk.Recognizer
import org.vosk.android.RecognitionListener

//语音识别功能的方法
class SpeechService @Throws(IOException::class) constructor(
    private val recognizer: Recognizer,
    sampleRate: Float,
    file: File
) {
    //创建一个Handler对象，用于在主线程中执行操作
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    //创建一个输出流对象，用于将录音数据写入文件
    private val fos: FileOutputStream = FileOutputStream(file)

    //创建一个音频录制对象，用于录制语音
    private val recorder: AudioRecord

    private val sampleRate: Int
    private val bufferSize: Int

    //创建一个识别线程对象，用于执行语音识别操作
    private var recognizerThread: RecognizerThread? = null

    // 录制200毫秒的音频片段，以减少处理开销
    init {
        this.sampleRate = sampleRate.toInt()
        // At 16000 Hz this gives 3200, which the read loop uses as a byte count, so 1600 16-bit
        // samples are read per chunk; the AudioRecord itself gets twice that, 6400 bytes.
        bufferSize = Math.round(this.sampleRate * BUFFER_SIZE_SECONDS)
        //使用AudioRecord类来实例化一个录音机对象
        recorder = AudioRecord(
            MediaRecorder.AudioSource.VOICE_RECOGNITION, this.sampleRate,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2
        )
        //如果录音机的状态为STATE_UNINITIALIZED，则释放录音机并抛出一个IO异常
        if (recorder.state == AudioRecord.STATE_UNINITIALIZED) {
            // The caller never receives an instance when the constructor throws, so the recorder
            // and the file stream are released here.
            recorder.release()
            fos.close()
            throw IOException(
                "Failed to initialize recorder. Microphone might be already in use."
            )
        }
    }

    //如果识别线程对象为空，则开始监听语音识别结果
    fun startListening(listener: RecognitionListener?): Boolean {
        // Only one recognition thread may exist at a time, so a second call returns false while
        // one is still set.
        if (recognizerThread != null) return false

        //创建一个识别线程对象，用于监听语音识别结果
        recognizerThread = if (null != listener) RecognizerThread(listener) else null
        //开始监听语音识别结果
        recognizerThread!!.start()
        return true
    }

    //此处选择监听超时时间
    @Suppress("KDocUnresolvedReference")
    /**
     * Starts recognition with a timeout. The service will automatically stop on timeout.
     *
     * @param listener
     * @param timeout in milliseconds after which the listening will be stopped.
     * @return false if recognition is already started.
     */
    //配置语音识别结果监听时间
    fun startListening(listener: RecognitionListener?, timeout: Int): Boolean {
        // The same single-thread rule applies here; the timeout is given in milliseconds and the
        // thread converts it to samples.
        if (recognizerThread != null) return false

        //创建一个识别线程对象，用于监听语音识别结果
        recognizerThread =
            if (null != listener) RecognizerThread(listener, timeout) else null
        //开始监听语音识别结果
        recognizerThread!!.start()
        return true
    }

    //停止语音识别线程
    private fun stopRecognizerThread(): Boolean {
        if (null == recognizerThread) return false

        // The interrupt ends the read loop at its next check. join then waits for the thread to
        // stop the recorder and post its last callback before the field is cleared. If this caller
        // is interrupted while waiting, its interrupt flag is restored.
        try {
            recognizerThread!!.interrupt()
            recognizerThread!!.join()
        } catch (ignored: InterruptedException) {
            Thread.currentThread().interrupt()
        }

        recognizerThread = null
        return true
    }

    //停止语音识别服务
    fun stop(): Boolean {
        // The thread is joined first, so no chunk write to fos can overlap with closing the
        // stream.
        val stopped = stopRecognizerThread()
        fos.close()
        return stopped
    }

    //取消语音识别服务
    fun cancel(): Boolean {
        if (null != recognizerThread) {
            // Setting pause before stopping makes the thread's end-of-run check skip both
            // onTimeout and onFinalResult.
            recognizerThread!!.setPause(true)
        }
        return stopRecognizerThread()
    }

    //关闭语音识别服务
    fun shutdown() {
        recorder.release()
        fos.close()
    }

    //设置识别线程的暂停标志
    fun setPause(paused: Boolean) {
        if (null != recognizerThread) {
            recognizerThread!!.setPause(paused)
        }
    }

    //设置识别线程的重置标志
    fun reset() {
        if (null != recognizerThread) {
            recognizerThread!!.reset()
        }
    }

    /**
     * Thread that runs SpeechRecognizer and receive data from SpeechRecorder.
     */
    private inner class RecognizerThread(
        //创建一个识别线程对象，并设置超时时间
        var listener: RecognitionListener, timeout: Int = NO_TIMEOUT
    ) :
        Thread() {
        private val timeoutSamples: Int
        private var remainingSamples: Int

        /**
         * These flags are volatile so that values written from the caller's thread through
         * setPause and reset are seen by the loop.
         */
        @Volatile
        private var paused = false

        @Volatile
        private var reset = false

        //将超时时间换算为采样数
        init {
            // For example, a 5000 ms timeout at 16000 Hz gives 5000 * 16000 / 1000 = 80000
            // samples.
            if (timeout != NO_TIMEOUT) this.timeoutSamples = timeout * sampleRate / 1000
            else this.timeoutSamples = NO_TIMEOUT
            this.remainingSamples = this.timeoutSamples
        }

        //设置暂停状态
        fun setPause(paused: Boolean) {
            this.paused = paused
        }

        //重置线程
        fun reset() {
            this.reset = true
        }

        //重写Thread类的run方法，用于运行识别线程
        override fun run() {
            recorder.startRecording()
            // If the microphone is busy, recording stays stopped. The error is posted to the main
            // thread and the thread ends without reading anything.
            if (recorder.recordingState == AudioRecord.RECORDSTATE_STOPPED) {
                recorder.stop()
                val ioe = IOException(
                    "Failed to start recording. Microphone might be already in use."
                )
                mainHandler.post {
                    listener.onError(
                        ioe
                    )
                }
                return
            }

            //声明了一个名为 nbytes 的整型变量，用于存储读取到的字节数
            var nbytes: Int

            //将 bufferSize 赋值给变量 b，用于存储缓冲区的大小
            val b = bufferSize

            //创建了一个名为 buffer 的字节数组，其大小为 bufferSize，用于存储从录音机中读取的字节数据
            val buffer = ByteArray(b)
            // The loop ends on interrupt or when the countdown reaches zero. With 3200-byte reads,
            // each chunk removes 1600 samples, so an 80000-sample timeout ends after 50 unpaused
            // chunks.
            while (!interrupted()
                && ((timeoutSamples == NO_TIMEOUT || this.remainingSamples > 0))
            ) {
                nbytes = recorder.read(buffer, 0, b)

                //将读取到的数据通过输出流fos写入到文件中
                if (nbytes > 0 && null != fos) {
                    try {
                        // Audio is written before the pause check, so the file keeps growing while
                        // recognition is paused.
                        fos.write(buffer, 0, nbytes)
                    } catch (e: IOException) {
                        e.message?.let { Log.e("AudioRecorder", it) }
                    }
                }

                // Paused chunks skip both the recognizer and the countdown, so pausing also
                // freezes the timeout.
                if (this.paused) {
                    continue
                }

                //如果重置标志为真，则调用recognizer.reset()方法重置语音识别器，并将重置标志设置为假
                if (this.reset) {
                    // The reset request is applied here on the loop thread, between chunks, rather
                    // than from the thread that requested it.
                    recognizer.reset()
                    this.reset = false
                }

                //读取音频数据出错时抛出异常
                if (nbytes < 0) {
                    // A negative read count is an AudioRecord error code. It is checked only after
                    // the pause check, so it ends the thread only while recognition is not paused.
                    throw RuntimeException("error reading audio buffer")
                }

                //如果识别器得到完整结果，则调用监听器的onResult方法，否则调用监听器的onPartialResult方法，表示返回部分结果
                if (recognizer.acceptWaveForm(buffer, nbytes)) {
                    //将语音识别结果发送到主线程
                    val result = recognizer.result
                    // The result string is read here on the loop thread and only the string is
                    // posted, so the main thread never calls the recognizer.
                    mainHandler.post { listener.onResult(result) }
                } else {
                    //将语音识别部分结果发送到主线程
                    val partialResult = recognizer.partialResult
                    mainHandler.post { listener.onPartialResult(partialResult) }
                }

                //如果超时时间不为NO_TIMEOUT，则更新剩余采样数
                if (timeoutSamples != NO_TIMEOUT) {
                    // Decreased by the sample count: two bytes per 16-bit sample.
                    this.remainingSamples -= nbytes / 2
                }
            }

            //停止录音
            recorder.stop()

            //将语音识别结果发送到主线程
            if (!paused) {
                //超时则通知超时，否则发送最终结果
                if (timeoutSamples != NO_TIMEOUT && this.remainingSamples <= 0) {
                    //通知主线程识别已超时
                    mainHandler.post({ listener.onTimeout() })
                } else {
                    //将语音识别最终结果发送到主线程
                    val finalResult = recognizer.finalResult
                    // The final result is sent only when the loop ended without the countdown
                    // running out and the thread was not paused.
                    mainHandler.post {
                        listener.onFinalResult(
                            finalResult
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Each buffer holds 0.2 seconds of samples; see the byte count derived in init.
         */
        private const val BUFFER_SIZE_SECONDS = 0.2f

        //表示不设置超时时间
        private const val NO_TIMEOUT = -1
    }
}
