package com.garnevan.nt.utils.audio

import android.media.MediaPlayer
import com.garnevan.nt.core.app.MyApplication
import com.telvilia.utils.view.showToastMessage

/**
 * 在线音频播放器（单例），封装 MyMedialPlayer
 */
class AudioPlayer private constructor() : MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnBufferingUpdateListener {

    private var medialPlayer: MyMedialPlayer? = MyMedialPlayer.getInstance()
    var onPlayStateChanged: ((status: MyMedialPlayer.Status) -> Unit)? =
        null
    var onAudioBufferingUpdate: ((percent: Int) -> Unit)? = null

    companion object {
        /**
         * Shared by every caller, so the callbacks below belong to whichever screen set them last.
         */
        private var audioPlayer: AudioPlayer? = null
        fun getInstance(): AudioPlayer {
            if (audioPlayer == null) {
                synchronized(AudioPlayer::class.java) {
                    audioPlayer = AudioPlayer()
                }
            }
            return audioPlayer!!
        }
    }

    /**
     *
     * @param audioUrl String
     */
    fun playOnlineAudio(audioUrl: String) {
        // Fires STOPPED to listeners before the new source loads, even if nothing was playing.
        stop()
        // A released player can't be reused, so a fresh one is taken after release().
        (medialPlayer ?: MyMedialPlayer.getInstance().also { medialPlayer = it }).run {
            reset()
            setDataSource(audioUrl)
            prepareAsync() //准备进入音频加载
            setOnPreparedListener(this@AudioPlayer)//监听对象
            setOnBufferingUpdateListener(this@AudioPlayer)
            // Assigned directly instead of through setOnCompletionListener. Either way the wrapped
            // player keeps itself as the real listener, so its state becomes COMPLETED before this
            // class is told.
            onCompletionEvent = this@AudioPlayer
            setOnErrorListener(this@AudioPlayer)
        }
    }

    /**
     * 播放准备onPrepared
     * 当媒体流能够播放是调用
     * @param mp MediaPlayer?
     */
    override fun onPrepared(mp: MediaPlayer?) {
        // Runs only after prepareAsync finishes, so STARTED is reported only once audio can
        // actually play.
        medialPlayer?.start()
        onPlayStateChanged?.invoke(MyMedialPlayer.Status.STARTED)
    }

    /**
     * 缓冲情况监听
     * @param mp MediaPlayer?
     * @param percent Int
     */
    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        onAudioBufferingUpdate?.invoke(percent)
    }

    /**
     * 播放完成时调用
     * @param mp MediaPlayer?
     */
    override fun onCompletion(mp: MediaPlayer?) {
        onPlayStateChanged?.invoke(MyMedialPlayer.Status.COMPLETED)
    }

    /**
     * 播放失败监听方法
     * @param mp MediaPlayer?
     * @param what Int
     * @param extra Int
     * @return Boolean
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning false makes MediaPlayer call onCompletion next, so listeners get STOPPED and
        // then COMPLETED after an error.
        onPlayStateChanged?.invoke(MyMedialPlayer.Status.STOPPED)
        showToastMessage(MyApplication.instance, "音频播放失败，请重试")
        return false
    }

    /**
     * 获取音频总时长
     * @return Int
     */
    fun getDuration(): Int {
        return medialPlayer?.duration ?: -1
    }

    /**
     * 获取音频当前播放时间
     * @return Int
     */
    fun getCurrentPosition(): Int {
        return medialPlayer?.currentPosition ?: -1
    }

    /**
     * 暂停播放
     */
    fun pause() {
        if (medialPlayer?.isPlaying == true) {
            medialPlayer?.pause()
        }
        // PAUSED is reported on every call, even when nothing was playing.
        onPlayStateChanged?.invoke(MyMedialPlayer.Status.PAUSED)
    }

    /**
     * 继续播放
     */
    fun resume() {
        // Skips start while already playing, so repeated calls do not restart playback.
        if (medialPlayer?.isPlaying != true) {
            medialPlayer?.start()
        }
        onPlayStateChanged?.invoke(MyMedialPlayer.Status.STARTED)
    }

    /**
     * 停止播放
     */
    fun stop() {
        if (medialPlayer?.isPlaying == true) {
            medialPlayer?.stop()
        }
        onPlayStateChanged?.invoke(MyMedialPlayer.Status.STOPPED)
    }

    /**
     * 释放
     */
    fun release() {
        if (medialPlayer?.isPlaying == true) {
            medialPlayer?.stop()
        }
        // Releases the shared MyMedialPlayer instance; the next playOnlineAudio takes a new one.
        medialPlayer?.release()
        medialPlayer = null
        onPlayStateChanged?.invoke(MyMedialPlayer.Status.IDLE)
    }
}
