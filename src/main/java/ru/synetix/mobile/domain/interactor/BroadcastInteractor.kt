/*
 * Supplies a once-per-second elapsed-time string built locally, and forwards broadcast URL lookups
 * unchanged to IBroadcastRepository.
 */
package ru.synetix.mobile.domain.interactor

import android.text.format.DateUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.mobile.domain.model.broadcast.BroadcastUrl
import ru.synetix.mobile.storage.repository.IBroadcastRepository
import ru.synetix.mobile.util.mainThread

class BroadcastInteractor @Inject constructor(
    private val broadcastRepository: IBroadcastRepository
) : IBroadcastInteractor {
    /**
     * Ticks 0, 1, 2... on the main thread and formats each count, e.g. 75 becomes "01:15"; it
     * never completes, so subscribers must dispose it.
     */
    override fun startBroadcastTimer(): Observable<String> =
        Observable.interval(1L, TimeUnit.SECONDS, mainThread())
            .map { DateUtils.formatElapsedTime(it) }

    override fun getBroadcastUrl(): Single<BroadcastUrl> =
        broadcastRepository.getBroadcastUrl()
}
