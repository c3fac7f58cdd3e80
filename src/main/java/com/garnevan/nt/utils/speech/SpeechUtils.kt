/*
 * Wraps a TextToSpeech engine built on the application context, with this object as its init
 * listener. onInit sets isInitSuccess once the engine is ready and English is usable. After
 * shutdown clears the engine, speak, stop and isSpeeching do nothing.
 */
package com.garnevan.nt.utils.speech

import android.speech.tts.TextToSpeech
import com.garnevan.nt.core.app.MyApplication
import java.util.Locale

class SpeechUtils private constructor() : TextToSpeech.OnInitListener {
    companion object {
        @JvmStatic
        fun newInstance() = SpeechUtils()
    }

    /**
     * 初始化成功开关
     */
    var isInitSuccess = false
        private set

    /**
     * 语音播放状态
     */

    private var isSpeeching = false
    // 语音组件
    private var textToSpeech: TextToSpeech? = TextToSpeech(MyApplication.instance, this)

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = textToSpeech?.setLanguage(Locale.ENGLISH)
            // A language result other than missing data or not supported, such as LANG_AVAILABLE,
            // counts as success.
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                isInitSuccess = true
                return
            }
        }
        isInitSuccess = false
    }

    fun isSpeeching(): Boolean = textToSpeech?.isSpeaking ?: false


    fun speak(text: String, queueMode: Int = TextToSpeech.QUEUE_FLUSH) =
        textToSpeech?.speak(text, queueMode, null, null)


    /**
     * Returns this so calls can be chained.
     */
    fun stop() = this.also { textToSpeech?.stop() }


    fun shutdown() {
        textToSpeech?.apply {
            shutdown()
            textToSpeech = null
        }
    }

}
