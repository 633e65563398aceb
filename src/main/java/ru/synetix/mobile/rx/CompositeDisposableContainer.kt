/*
 * Lets implementers subscribe RxJava Completable, Flowable, Maybe, Observable and Single sources
 * through extension methods that take lambdas or subscriber objects, and adds every resulting
 * Disposable to the shared compositeDisposable. Disposing or clearing that composite therefore
 * cancels all subscriptions made here. The Flowable and Observable variants can take a repeat
 * stream, which resubscribes the source and reports errors to the callback instead of ending. The
 * executeSafely variants either discard errors or pass them to safeThrow. Default supplies its own
 * composite.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import ru.synetix.mobile.util.extension.safeThrow

interface CompositeDisposableContainer {
    /**
     * Holds every subscription made through these extensions, so its lifetime bounds theirs.
     */
    val compositeDisposable: CompositeDisposable

    fun Completable.execute(onComplete: () -> Unit = {}, onError: (Throwable) -> Unit = {}): Disposable {
        // With the empty default onError, an error is consumed here and not passed to RxJava's
        // global error handler.
        return subscribe(Action { onComplete() }, Consumer { onError(it) }).also {
            compositeDisposable.add(it)
        }
    }

    fun Completable.execute(subscriber: CompletableSubscriber): Disposable {
        return subscribe(Action { subscriber.onComplete() }, Consumer { subscriber.onError(it) }).also {
            compositeDisposable.add(it)
        }
    }

    fun Completable.executeSafely(): Disposable {
        // Both completion and any error are discarded.
        return subscribe(Action {}, Consumer {}).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Flowable<T>.execute(
        subscriber: FlowableSubscriber<T>,
        repeatFlow: Flowable<Unit>? = null
    ): Disposable {
        // With a repeat stream, source errors reach subscriber.onError through the retry handler,
        // and the source waits for the next repeat emission. The error consumer below fires only
        // if the whole chain ends with an error, such as when repeatFlow is null or itself fails.
        return repeatIgnoreErrors(repeatFlow) { subscriber.onError(it) }.subscribe(
            Consumer { subscriber.onNext(it) },
            Consumer { subscriber.onError(it) }
        ).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Flowable<T>.execute(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        repeatFlow: Flowable<Unit>? = null
    ): Disposable {
        // Same routing as the subscriber overload, so onError can run many times over one
        // subscription's life.
        return repeatIgnoreErrors(repeatFlow, onError).subscribe(
            Consumer { onNext(it) },
            Consumer { onError(it) }
        ).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Flowable<T>.executeSafely(onNext: (T) -> Unit): Disposable {
        // Errors go to safeThrow rather than to a caller callback.
        return subscribe(Consumer { onNext(it) }, Consumer(::safeThrow)).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Maybe<T>.execute(
        onValue: (T) -> Unit,
        onComplete: () -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ): Disposable {
        return subscribe(
            Consumer { onValue(it) },
            Consumer { onError(it) },
            Action { onComplete() }
        ).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Maybe<T>.executeSafely(onNext: (T) -> Unit): Disposable {
        // No error consumer is given, so an error from this Maybe goes to RxJava's global error
        // handler.
        return subscribe(Consumer { onNext(it) }).also { compositeDisposable.add(it) }
    }

    fun <T : Any> Observable<T>.execute(
        subscriber: ObservableSubscriber<T>,
        repeatFlow: Observable<Unit>? = null
    ): Disposable {
        return repeatIgnoreErrors(repeatFlow) { subscriber.onError(it) }.subscribe(
            Consumer { subscriber.onNext(it) },
            Consumer { subscriber.onError(it) }
        ).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Observable<T>.execute(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        repeatFlow: Observable<Unit>? = null
    ): Disposable {
        return repeatIgnoreErrors(repeatFlow, onError).subscribe(
            Consumer { onNext(it) },
            Consumer { onError(it) }
        ).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Observable<T>.executeSafely(onNext: (T) -> Unit = {}): Disposable {
        return subscribe(Consumer { onNext(it) }, Consumer(::safeThrow)).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Single<T>.execute(onSuccess: (T) -> Unit): Disposable {
        // With only a success consumer, an error reaches RxJava's global error handler, unlike the
        // overload below with its swallowing default.
        return subscribe(Consumer { onSuccess(it) }).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Single<T>.execute(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = {}
    ): Disposable {
        // The default onError is empty, so errors are dropped silently.
        return subscribe(Consumer { onSuccess(it) }, Consumer { onError(it) }).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Single<T>.execute(subscriber: SingleSubscriber<T>): Disposable {
        return subscribe(Consumer { subscriber.onSuccess(it) }, Consumer { subscriber.onError(it) }).also {
            compositeDisposable.add(it)
        }
    }

    fun <T : Any> Single<T>.executeSafely(onNext: (T) -> Unit): Disposable {
        return subscribe(Consumer { onNext(it) }, Consumer(::safeThrow)).also {
            compositeDisposable.add(it)
        }
    }

    // With a repeat flow, resubscribes on each of its emissions; errors are reported and
    // the source is resubscribed on the next emission instead of terminating.
    private fun <T : Any> Flowable<T>.repeatIgnoreErrors(
        repeatFlow: Flowable<Unit>?,
        onError: (Throwable) -> Unit
    ) = repeatFlow?.let { flow ->
        repeatWhen { flow }
            .retryWhen { flowable -> flowable.doOnNext(onError).flatMap { flow.take(1) } }
    } ?: this

    /**
     * Observable twin of the Flowable version. If repeatFlow is null, the source is returned
     * unchanged. Otherwise, a source that emits 1 and then fails calls onError once, waits for one
     * item from repeatFlow via take(1), and then subscribes again.
     */
    private fun <T : Any> Observable<T>.repeatIgnoreErrors(
        repeatFlow: Observable<Unit>?,
        onError: (Throwable) -> Unit
    ) = repeatFlow?.let { observable ->
        repeatWhen { observable }
            .retryWhen { obs -> obs.doOnNext(onError).flatMap { observable.take(1) } }
    } ?: this

    /**
     * A ready-made container with its own fresh composite. Whoever holds it must dispose or clear
     * that composite to end its subscriptions.
     */
    class Default : CompositeDisposableContainer {
        override val compositeDisposable: CompositeDisposable = CompositeDisposable()
    }
}
