/*
 * Measures how many seconds each clip is actually played. It enqueues a view event for a clip once
 * playback moves to another clip or to none. All state changes run on one single-thread executor,
 * so calls are applied in order without other locking.
 */
package ru.synetix.mobile.domain.usecase

import ru.synetix.mobile.background.enqueueClipViewEvent
import ru.synetix.mobile.util.now
import ru.synetix.mobile.view.clip.UiClip
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ClipViewsUC {

    private val executor = Executors.newSingleThreadExecutor()

    private var currentClip: UiClip? = null
    private var watchStartTime: Long? = null
    private var watchedTimeSec: Int = 0

    fun clipPlayingChanged(clip: UiClip?, isPlaying: Boolean) {
        executor.submit {
            // On a clip change, time still running for the old clip is added before its event is
            // sent. Timing then restarts for the new clip only if it is already playing.
            if (clip?.id != currentClip?.id) {
                watchStartTime?.also { startTime ->
                    watchedTimeSec += secDiffWithNow(startTime)
                }
                maybeSendClipView()
                watchStartTime = clip?.takeIf { isPlaying }?.let { now() }
                watchedTimeSec = 0
                currentClip = clip
            } else {
                when (isPlaying) {
                    true -> watchStartTime = watchStartTime ?: now()
                    false -> {
                        watchStartTime
                            ?.also { startTime ->
                                watchedTimeSec += secDiffWithNow(startTime)
                                watchStartTime = null
                            }
                    }
                }
            }
        }
    }

    private fun maybeSendClipView() {
        currentClip?.also { clip ->
            enqueueClipViewEvent(clip, watchedTimeSec)
        }
    }

    /**
     * toSeconds truncates, so 1999 ms counts as 1 second, and each played stretch is truncated
     * separately.
     */
    private fun secDiffWithNow(start: Long): Int {
        val diffMs = now() - start
        return TimeUnit.MILLISECONDS.toSeconds(diffMs).toInt()
    }
}
