/*
 * Extends MediaPlayer to keep its own playback state, updated by its overrides of reset, the
 * setDataSource variants, start, pause and stop, and set to COMPLETED when playback finishes. It
 * registers itself as the platform completion listener and forwards each completion to
 * onCompletionEvent. getInstance hands out one shared instance until release clears it.
 */
package com.garnevan.nt.utils.audio

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaDataSource
import android.media.MediaPlayer
import android.net.Uri
import java.io.FileDescriptor

class MyMedialPlayer private constructor() : MediaPlayer(),
    MediaPlayer.OnCompletionListener {
    var onCompletionEvent: OnCompletionListener? = null
    /**
     * Each override sets this after its super call, so if the platform call throws, the tracked
     * state stays as it was.
     */
    private var state = Status.IDLE

    /**
     * Calls super directly because this class's own setOnCompletionListener only stores the
     * listener.
     */
    init {
        // 由自身接收完成回调，再转发给 onCompletionEvent
        super.setOnCompletionListener(this)
    }

    enum class Status {
        IDLE,
        INITIALIZED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED
    }

    override fun reset() {
        super.reset()
        state = Status.IDLE
    }

    override fun setDataSource(path: String?) {
        super.setDataSource(path)
        state = Status.INITIALIZED
    }

    override fun setDataSource(context: Context, uri: Uri) {
        super.setDataSource(context, uri)
        state = Status.INITIALIZED
    }

    override fun setDataSource(dataSource: MediaDataSource?) {
        super.setDataSource(dataSource)
        state = Status.INITIALIZED
    }

    override fun setDataSource(afd: AssetFileDescriptor) {
        super.setDataSource(afd)
        state = Status.INITIALIZED
    }

    override fun setDataSource(fd: FileDescriptor?, offset: Long, length: Long) {
        super.setDataSource(fd, offset, length)
        state = Status.INITIALIZED
    }

    override fun start() {
        super.start()
        state = Status.STARTED
    }

    override fun stop() {
        super.stop()
        state = Status.STOPPED
    }

    override fun pause() {
        super.pause()
        state = Status.PAUSED
    }

    /**
     * The tracked state is left as it was, so status still reports the last state before release.
     */
    override fun release() {
        super.release()
        // getInstance makes a new player after this one is released.
        audioPlayer = null
    }

    override fun setOnCompletionListener(listener: OnCompletionListener?) {
        onCompletionEvent = listener
    }


    /**
     * Sets COMPLETED before forwarding, so a forwarded listener reading isCompleted already gets
     * true.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        state = Status.COMPLETED
        onCompletionEvent?.onCompletion(mp)
    }

    var status: Status
        get() = state
        set(status) {
            state = status
        }
    val isCompleted: Boolean
        get() = state == Status.COMPLETED

    companion object {
        private var audioPlayer: MyMedialPlayer? = null

        @JvmStatic
        fun getInstance(): MyMedialPlayer {
            // Builds a new player only when none is held, so repeated calls return the same object
            // until release nulls the field.
            if (audioPlayer == null) {
                synchronized(MyMedialPlayer::class.java) {
                    audioPlayer = MyMedialPlayer()
                }
            }
            return audioPlayer!!
        }
    }
}
