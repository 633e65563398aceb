/*
 * Reports stream viewing. On start it sends a start event, then repeatedly waits an interval and
 * sends a viewed event, and each reply replaces that interval. On end it stops the loop and sends
 * a stop event. The started flag makes repeated starts or ends do nothing. The timer, observation
 * and interval updates all run on one single-thread executor.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.storage.repository.IEventRepository

class StatsStreamViewsUC(private val eventRepository: IEventRepository) {
    private var started = false
    private var streamId: Long? = null
    private var timerEventDisposable: Disposable? = null
    /**
     * Seconds to wait between viewed events; starts at 60 and is overwritten by each reply from
     * the repository.
     */
    private var streamWatchSendReplyTime: Long = 60
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()


    fun startStreamViewedEvent(streamId: Long): Disposable? {
        if (!started) {
            started = true
            this.streamId = streamId
            // The start event is sent only when no live timer loop exists, for example on the
            // first start or after endStreamViewedEvent disposed the loop.
            if (timerEventDisposable == null || timerEventDisposable!!.isDisposed) {
                eventRepository.sendEvent(streamId, System.currentTimeMillis(), EVENT_STREAM_VIEW_START)
                    .observeOn(Schedulers.from(singleThreadExecutor))
                    .subscribe({ t -> streamWatchSendReplyTime = t }, { })
            }
            timerEventDisposable?.dispose()
            // defer reads streamWatchSendReplyTime again on each resubscription, so repeat() waits
            // with the latest interval; retry() resubscribes after any error without limit.
            timerEventDisposable = Single.defer {
                Single.timer(streamWatchSendReplyTime, TimeUnit.SECONDS, Schedulers.from(singleThreadExecutor))
            }
                .observeOn(Schedulers.from(singleThreadExecutor))
                .flatMap { eventRepository.streamViewedEvent(streamId, streamWatchSendReplyTime) }
                .retry()
                .repeat()
                .subscribe({ t -> streamWatchSendReplyTime = t }, { })
        }
        return timerEventDisposable
    }

    fun endStreamViewedEvent() {
        if (!started) {
            return
        }

        timerEventDisposable?.dispose()
        streamId?.let {
            eventRepository.sendEvent(it, System.currentTimeMillis(), EVENT_STREAM_VIEW_STOP)
                .subscribe({ }, { })
        }


        started = false
    }

    companion object {
        private const val EVENT_STREAM_VIEW_START = "stream_view_start"
        private const val EVENT_STREAM_VIEW_STOP = "stream_view_stop"
    }
}
