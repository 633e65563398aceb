/*
 * Emits a stream's first item immediately and folds it with every later item through reduce,
 * emitting the folded result when the source completes. The lift call at the end puts this
 * observer in front of each downstream subscriber.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

internal class PassFirstZipNextSubscriber<T>(
    private val downstream: Observer<in T>,
    private val reduce: (T, T) -> T
) : Observer<T> {

    private var accumulationValue: T? = null
    private var isSentFirst = false

    override fun onSubscribe(d: Disposable) {
        downstream.onSubscribe(d)
    }

    override fun onNext(t: T) {
        if (isSentFirst) {
            accumulationValue = reduce(accumulationValue!!, t)
        } else {
            isSentFirst = true
            accumulationValue = t
            downstream.onNext(t)
        }
    }

    override fun onError(e: Throwable) = downstream.onError(e)

    override fun onComplete() {
        // Trace: a,b,c yields a, then reduce(reduce(a,b),c); a lone a is emitted twice; an empty
        // source only completes.
        if (isSentFirst) downstream.onNext(accumulationValue!!)
        downstream.onComplete()
    }
}

// Emits the first item right away and reduces the following ones into a single value
fun <T> Observable<T>.passFirstZipNext(reduce: (T, T) -> T): Observable<T> {
    return this.lift { downstream ->
        PassFirstZipNextSubscriber(downstream, reduce)
    }
}
