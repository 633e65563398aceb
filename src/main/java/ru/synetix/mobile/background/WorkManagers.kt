/*
 * Schedules a clip-view report. It puts the clip's ids, the current time and the watched seconds
 * into work data under ClipViewWorker's keys. It then enqueues a one-time ClipViewWorker request
 * with networkRequired applied.
 */
package ru.synetix.mobile.background

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.usecase.ClipViewsUC
import ru.synetix.mobile.util.extension.networkRequired
import ru.synetix.mobile.util.now
import ru.synetix.mobile.view.clip.UiClip

fun ClipViewsUC.enqueueClipViewEvent(clip: UiClip, watchedTimeSec: Int) {
    val inputData = workDataOf(
        ClipViewWorker.KEY_CLIP_ID to clip.id,
        ClipViewWorker.KEY_MC_ID to clip.mcId,
        ClipViewWorker.KEY_CHANNEL_ID to clip.channelId,
        ClipViewWorker.KEY_USER_ID to clip.creatorId,
        ClipViewWorker.KEY_EVENT_TIME to now(),
        ClipViewWorker.KEY_WATCHED_TIME_SEC to watchedTimeSec
    )
    val request =
        OneTimeWorkRequest.Builder(ClipViewWorker::class.java).setInputData(inputData).networkRequired().build()
    WorkManager.getInstance(App.context).enqueue(request)
}
