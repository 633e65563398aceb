/*
 * A WorkManager job that reports one clip view. It reads ids, the event time and the watched
 * seconds from its input data, then packs the seconds and the clip id into a JSON payload. It
 * sends a "clip_view" event through the injected event repository. Completion maps to
 * Result.success and any error to Result.failure, so a failed send is not retried.
 */
package ru.synetix.mobile.background

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.storage.repository.IEventRepository

class ClipViewWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {
    @Inject
    lateinit var repository: IEventRepository

    /**
     * Injection runs during construction, so repository is set before WorkManager calls
     * createWork.
     */
    init {
        App.repositoryComponent.inject(this)
    }

    override fun createWork(): Single<Result> {
        // Any key missing from the input data reads as 0 rather than failing.
        val datetime = inputData.getLong(KEY_EVENT_TIME, 0)
        val mcId = inputData.getLong(KEY_MC_ID, 0)
        val channelId = inputData.getLong(KEY_CHANNEL_ID, 0)
        val userId = inputData.getLong(KEY_USER_ID, 0)
        val data = JsonObject().apply {
            addProperty("view_time_sec", inputData.getInt(KEY_WATCHED_TIME_SEC, 0))
            addProperty("clip_id", inputData.getLong(KEY_CLIP_ID, 0))
        }

        return repository.sendEventWithData(
            "clip_view", datetime, 0, mcId = mcId, channelId = channelId, userId = userId, jsonData = data
        ).toSingleDefault(Result.success()).onErrorReturn {
            Result.failure()
        }
    }

    companion object {
        const val KEY_WATCHED_TIME_SEC = "watched_time_sec"
        const val KEY_CLIP_ID = "clip_id"
        const val KEY_MC_ID = "mc_id"
        const val KEY_CHANNEL_ID = "channel_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_EVENT_TIME = "event_time"
    }
}
