package ru.synetix.mobile.view.mvisingular

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import ru.synetix.mobile.rx.CompositeDisposableContainer
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.util.mainThread

/**
 * Presenter (aka Reactor) from MVI.
 * Keeps logic of discrete state machine: event to mutation coeffect,
 * state transformation, dispatching effects, and
 * subscription on state machine, its state, effects and actions.
 * Term coeffect introduced to separate effects inside reaction to event and out of it's scope.
 *
 * Presenter design based on Rx, makes no calls to sync side effects.
 * All side effects wrapped in Rx calls like [Observable.map].
 *
 * This implementation don't use rx-singular, implemented by custom members.
 *
 * [Event]  External and user actions.
 *
 * [State]  Immutable data class, emitted by presenter.
 *          Consumed by view to construct it's presentation.
 *          Produced by [update].
 *
 * [Mutation] Transformation of [State].
 *            Must be produced by event reaction - [coeffect].
 *            Consumed by [update].
 *            Mutation "consists" from change list of projection of [State] and [Effect]s
 *            triggered by calling [update].
 *
 * [Action]   V1 - internal action unconditionally triggered by calling [action] out of [coeffect] scope.
 *            V2 - result of an async operation, returned to presenter - for example
 *            a content of HTTP response returned to presenter.
 *            V2 is encouraged to be implemented as 'event consumed by [coeffect]'.
 *            With this convention state remains relevant to [Event] delivered to [coeffect].
 *            For V1 relevant state of presenter is depending of prior actions sequence.
 *            Consumed by view for logic other then presentation.
 *
 * [Effect]   Further dispatch of [Mutation] or [Effect]. This allows for acyclic presenter logic composition.
 *            Also [Effect] consumed by current presenter.
 *            Encourage to keep state changing effects as [Mutation] with one input with one output [State].
 *            Use [Effect] when more then one input is needed (e.g. requires also profile stored by [State]
 *            and store of posted message, or requires to store new state of multiple stores),
 *            or creating new instances of Presenters.
 *            Use [Effect] if new [Action] is needed.
 *
 * [coeffect] This fragment of code introduces step of discrete state machine represented by this presenter.
 *  It takes [Event] and produce [Mutation]. Allows for sync or Rx-async (aka lazy computation w/o threading) reaction.
 *  Note, that for dispatching next mutation/effect, the code must emit value "shortly after ahead".
 *  This allows to keep order of consecutive mutations/effects while separating them in scheme.
 *  "shortly after ahead" means that the mutation/effect dispatched "after the next" "should not" be emitted
 *  before the one immediately dispatched 'ahead', even reaction to "next" effect completes.
 *  It is better but not obligatory to comply this rule across multiple presenters.
 *  Breach this rule may break order of [State] transformations.
 *  Note that sequence of mutations/effect retains relevant 'incoming' event emission order
 *  only for sync part of coeffect.
 *  Relevant order is not guarantied for asynchronously triggered mutations/effects.
 *  Implement V2 [Action]s for more control of sequences.
 *
 * [update] This fragment of code introduces step of discrete state machine represented by this presenter.
 *   Due to strict machine representation updates has no side effect, nor binding to view lifecycle.
 *   States saved here. For exchange with external (effect-like actions inside [coeffect]) action
 *   [subscribe] onAction is used.
 *
 * @see [subscribe] for point of view inspection.
 */

abstract class CofxStatePresenter<State : Any,
        Event : Any,
        Mutation : Any,
        Action : Any,
        Effect : Any>(
        initialState: State
) : CoroutineScope by MainScope(),
        CompositeDisposableContainer {
    override val compositeDisposable = CompositeDisposable()

    // Serialized: events arrive from the main thread, sockets and network threads at once, and a
    // plain subject's concurrent onNext calls can lose one in the queue below.
    private val events = PublishSubject.create<Event>().toSerialized()
    /**
     * A BehaviorSubject replays the latest state, so every new subscribe call gets the current
     * state at once.
     */
    private val states = BehaviorSubject.create<State>()
    /**
     * Actions are not replayed, so an action sent while no subscribe call is active is lost.
     */
    private val actions = PublishSubject.create<Action>()
    private val effects = PublishSubject.create<Effect>()

    init {
        // Events are moved to one thread so the scan below applies mutations one at a time. The
        // flatMap merges the coeffect streams, so mutations from async coeffects can arrive in a
        // different order than their events. The scan seed is emitted on subscription, so
        // initialState reaches the states stream before any event, with null effects. After an
        // error, retry resubscribes the whole chain, which restarts the scan from initialState.
        events.observeOn(Schedulers.single())
                .flatMap { coeffect(it) }
                .doOnNext { Log.d(this::class.java.simpleName,"mutation: $it") }
                .scan(Pair<State, List<Effect>?>(initialState, null)) { (state, _), mutation ->
                    update(state, mutation)
                }
                .doOnError {
                    Log.d(this::class.java.simpleName,"error in mutations: $it")
                    // The error is logged before safeThrow. If safeThrow returns, retry keeps the
                    // stream alive.
                    safeThrow(IllegalStateException("${this::class.java.simpleName}: error in mutations: $it"))
                }
                .retry()
                .executeSafely { (state, effects) ->
                    states.onNext(state)
                    // Effects are dispatched only after the new state has been pushed, and in the
                    // order the list returned by update gives.
                    effects?.forEach { this.effects.onNext(it) }
                }
        // The effects stream is subscribed here, so effects that update produces are handled even
        // with no view subscribed.
        effects
                .doOnNext { Log.d(this::class.java.simpleName,"effect: $it") }
                .doOnError {
                    Log.d(this::class.java.simpleName,"error in effects: $it")
                    safeThrow(IllegalStateException("${this::class.java.simpleName}: error in effects: $it"))
                }
                .retry()
                .executeSafely { effect(it) }
    }

    /**
     * Starts [Event] emission cycle or schedules new [Event]s to processing.
     * Call may be nested, even from [coeffect] or [update].
     * Consecutive calls may swap order of corresponding [State] transitions.
     * Note that such swapping doesn't swap [State] emission order.
     */
    fun event(event: Event) = events.onNext(event)
    /** Pushes actions to [actions] so [subscribe] may observe it */
    protected fun action(action: Action) = actions.onNext(action)

    /**
     * Each call returns its own CompositeDisposable, which is not added to compositeDisposable.
     * finish does not dispose it, so the caller must dispose it.
     */
    fun subscribe(
            onState: (State) -> Unit,
            onAction: (Action) -> Unit
    ): Disposable = CompositeDisposable().also { disposable ->
        actions.observeOn(mainThread())
                .doOnNext { Log.d(this::class.java.simpleName,"action: $it") }
                .doOnError {
                    Log.d(this::class.java.simpleName,"error in actions: $it")
                    safeThrow(IllegalStateException("${this::class.java.simpleName}: error in actions: $it"))
                }
                .retry()
                .subscribe(onAction)
                .addTo(disposable)

        // onSubscribe and onDispose run once for each subscribe call, and only through the state
        // subscription. They sit above retry, so a resubscription after an error calls onSubscribe
        // again.
        states.observeOn(mainThread())
                .doOnNext { Log.d(this::class.java.simpleName,"state: $it") }
                .doOnError {
                    Log.d(this::class.java.simpleName,"error in states: $it")
                    safeThrow(IllegalStateException("${this::class.java.simpleName}: error in states: $it"))
                }
                .doOnSubscribe { onSubscribe() }
                .doOnDispose { onDispose() }
                .retry()
                .subscribe(onState)
                .addTo(disposable)
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable. cancel() stops
     * coroutines started in this MainScope.
     */
    open fun finish() {
        compositeDisposable.clear()
        cancel()
    }

    /*
     * Core member functions - mutation and reduce.
     */

    /**
     * @param state is "current state"
     * @param mutation is actually calculated projection of current state
     * @return Pair(new state data instance, effect list to perform)
     */
    abstract fun update(state: State, mutation: Mutation): Pair<State, List<Effect>?>
    /** @return `Observable.just()` or any other similar call returning immediately */
    protected abstract fun coeffect(event: Event): Observable<Mutation>
    /** Handles effects returned by [update] */
    protected abstract fun effect(effect: Effect)
    protected open fun onDispose() = Unit
    protected open fun onSubscribe() = Unit
}
