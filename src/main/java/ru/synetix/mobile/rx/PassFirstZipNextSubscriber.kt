package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Passes the first item as is, then each item zipped with the one before it. */
class PassFirstZipNextSubscriber<T>(
    private val downstream: Observer<in T>,
    private val zip: (T, T) -> T
) : Observer<T>, Disposable {
    private lateinit var upstream: Disposable
    /**
     * Previous raw item; null means none seen yet.
     */
    private var cache: T? = null

    override fun onComplete() = downstream.onComplete()
    override fun onSubscribe(d: Disposable) {
        upstream = d
        // Downstream gets this wrapper, so its dispose reaches upstream.
        downstream.onSubscribe(this)
    }

    /**
     * With zip = plus, items 1, 2, 3 emit 1, 3, 5.
     */
    override fun onNext(t: T) {
        cache?.let {
            downstream.onNext(zip(it, t))
        } ?: downstream.onNext(t)

        cache = t
    }

    override fun onError(e: Throwable) = downstream.onError(e)
    override fun dispose() = upstream.dispose()
    override fun isDisposed() = upstream.isDisposed
}
