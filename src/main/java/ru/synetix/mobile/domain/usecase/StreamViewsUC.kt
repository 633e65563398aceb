/*
 * Stores stream views locally and sends them to the server on a timer. addStreamView stores a view
 * stamped with the current time and starts the timer if it is not running. The timer ticks at once
 * and then every five minutes on the io scheduler. On each tick it fetches the user's next stored
 * view, sends it, and removes it only after the send completes. timePeriodWatched adds up watch
 * time and passes the longest period reached to the repository.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.synetix.mobile.domain.model.stream.AfStreamWatchPeriod
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.reactivex.addTo
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class StreamViewsUC(private val streamRepository: IStreamRepository) {
    private val streamViewTimer = Observable.interval(5, TimeUnit.MINUTES, Schedulers.io())
            .startWithItem(0L)
    private var streamViewDisposable: Disposable? = null
    private var userId: Long? = null
    private var streamId: Long? = null

    fun startStreamViewTimerIfNeeded(userId: Long, streamId: Long) {
        this.userId = userId
        this.streamId = streamId
        // A running timer is kept. Its lambdas use the ids from the call that started it, so later
        // calls update the fields but not the ids being sent.
        if (streamViewDisposable != null && !streamViewDisposable!!.isDisposed) return
        // One CompositeDisposable holds the timer and every send, so a single dispose stops all of
        // them.
        val disposable = CompositeDisposable()
        streamViewTimer.flatMap { streamRepository.getNextStreamView(userId).toObservable() }
                .doOnError { stopStreamViewTimer() }
                .doOnNext { view ->
                    streamRepository.sendStreamView(streamId, view.date)
                            .concatWith(Completable.fromAction { streamRepository.removeStreamView(view.id) })
                            .subscribe({}, {})
                            .addTo(disposable)
                }
                .subscribe({}, {})
                .addTo(disposable)
        streamViewDisposable = disposable
    }

    fun addStreamView() {
        // Both ids must already be set by an earlier startStreamViewTimerIfNeeded call, or the
        // `!!` throws.
        streamRepository.addStreamView(userId!!, DateFormat.SERVER.format(System.currentTimeMillis(), TimeZone.getDefault()))
        startStreamViewTimerIfNeeded(userId!!, streamId!!)
    }

    private fun stopStreamViewTimer() {
        streamViewDisposable?.dispose()
    }

    /**
     * Adds up time across every mcId and is never reset in this class.
     */
    private var commonWatchProgress = 0f

    /**
     * Every call checks the whole total again, so once a period is reached it is passed on each
     * later call as well.
     */
    fun timePeriodWatched(mcId: Long, periodMs: Long) {
        commonWatchProgress += periodMs
        // The longest period already reached by the accumulated watch time
        AfStreamWatchPeriod.values().sortedByDescending { it.ms }
                .firstOrNull { it.ms <= commonWatchProgress }
                ?.let { p -> streamRepository.maybeSendAfWatchEvent(p, mcId) }
    }
}
