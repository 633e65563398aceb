/*
 * Runs a unidirectional state loop. Mutations pushed through mutate are folded by update into a
 * new state plus a list of effects. The state is published to subscribers, and each effect goes to
 * the handler, which can feed new mutations back or emit one-shot actions. The loop subscribes as
 * soon as the presenter is constructed, and scan emits its seed pair first, so initialState and
 * initialEffects are processed once at construction.
 */
package ru.synetix.mobile.view

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.synetix.mobile.rx.retryAnd
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right

class SingularStatePresenter<S, M, E, A>(
    private val logTag: String,
    initialState: S,
    initialEffects: List<E>,
    update: (S, M) -> Pair<S, List<E>>,
    handler: Handler<E, M, A>,
) {

    /**
     * The behavior subject replays the latest state to each new subscriber. Actions go through a
     * publish subject instead, so they are lost if nobody is subscribed.
     */
    private val stateSubject = BehaviorSubject.create<S>()
    private val actionSubject = PublishSubject.create<A>()

    private val mutationSubject = PublishSubject.create<M>()
    private val flowDisposable: Disposable = mutationSubject
        .doOnNext { Log.d(logTag, "mutation: $it") }
        .observeOn(Schedulers.newThread())
        .scan(initialState to initialEffects, BiFunction<Pair<S, List<E>>, M, Pair<S, List<E>>> { (state), mutation ->
            update(state, mutation)
        })
        .retryAnd { Log.d(logTag, "error in mutations: $it") }
        .subscribe {
            val (newState, effects) = it
            stateSubject.onNext(newState)
            // Effects run on the observeOn thread after the new state is published. Mutations the
            // handler sends back re-enter mutationSubject and are handled in later scan steps.
            effects.forEach { effect -> handler.handle(effect, ::mutate, actionSubject::onNext) }
        }

    fun mutate(mutation: M) {
        mutationSubject.onNext(mutation)
    }

    fun updates(): Observable<Either<S, A>> {
        return Observable.merge(
            state().map { left(it) as Either<S, A> },
            actions().map { right(it) as Either<S, A> }
        )
    }

    fun state(): Observable<S> {
        return stateSubject
            .doOnNext { Log.d(logTag, "state: $it") }
            .retryAnd { Log.d(logTag, "error in state: $it") }
    }

    fun actions(): Observable<A> {
        return actionSubject
            .doOnNext { Log.d(logTag, "action: $it") }
            .retryAnd { Log.d(logTag, "error in actions: $it") }
    }

}
