/*
 * Turns mutations into states and one-off effects through an abstract update function that
 * subclasses supply. Mutations from any thread are serialized onto one scheduler thread and folded
 * with scan, each step publishing a (previous, new) state pair and passing any returned effects to
 * effect. Views subscribe to state pairs and actions, both delivered on the main thread. Actions
 * sent with waitForSubscriber while no actions subscriber exists are queued and replayed when the
 * next one subscribes. Pipeline errors are logged, passed to safeThrow and resubscribed with
 * retry, and finish tears everything down.
 */
package ru.synetix.mobile.view

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import ru.synetix.mobile.rx.CompositeDisposableContainer
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.util.mainThread

abstract class StatePresenter<State, Mutation, Action, Effect, InitData>(
    initialState: State,
    protected val mutations: PublishSubject<Mutation> = PublishSubject.create()
) : IStatePresenter<State, Mutation, Action, InitData>, CoroutineScope by MainScope(), CompositeDisposableContainer {

    /**
     * Makes initializeIfNeeded run initialize at most once per instance.
     */
    private var initialized: Boolean = false

    override val compositeDisposable = CompositeDisposable()
    /**
     * Holds the presenter's own mutation and effect pipelines, apart from the compositeDisposable
     * exposed through the container; finish clears both.
     */
    private val internalDisposable = CompositeDisposable()
    /**
     * Because scan emits its seed on subscription, this already holds (initialState, initialState)
     * after construction, and new subscribers get the latest pair at once.
     */
    private val states = BehaviorSubject.create<Pair<State, State>>()
    private val actions = PublishSubject.create<Action>()
    private val effects = PublishSubject.create<Effect>()

    /**
     * Single.just hands every subscriber the same list, so it works as a shared queue;
     * subscribeOn(mainThread()) runs both the add and the flush on the main thread.
     */
    private val waitingActions: Single<MutableList<Action>> = Single.just(mutableListOf<Action>()).subscribeOn(mainThread())
    /**
     * Incremented in doOnSubscribe and decremented in doOnDispose of each actions subscription;
     * action reads it to decide whether to queue.
     */
    private val actionsSubscribersCount: AtomicInteger = AtomicInteger()

    init {
        // Running every update on one scheduler thread keeps mutations in order.
        // Serialized first: mutation() is called from the main, network and event threads at once,
        // and concurrent onNext calls into observeOn's queue lose mutations or stall it for good.
        mutations.serialize()
            .observeOn(Schedulers.single())
            .doOnNext {
                Log.d(this::class.java.simpleName, "mutation: $it")
            }
            .scan(
                Triple<State, State, List<Effect>?>(initialState, initialState, null),
                BiFunction<Triple<State, State, List<Effect>?>, Mutation, Triple<State, State, List<Effect>?>> { (_, prevState), mutation ->
                    val (newState, newEffects) = update(prevState, mutation)
                    Triple(prevState, newState, newEffects)
                }
            )
            .doOnError {
                Log.d(this::class.java.simpleName, "error in mutations: $it")
                safeThrow(IllegalStateException("${this::class.java.simpleName}: error in mutations: $it"))
            }
            .retry()
            .subscribe { (prevState, newState, effects) ->
                states.onNext(prevState to newState)
                effects?.forEach { effect ->
                    this.effects.onNext(effect)
                }
            }
            .addTo(internalDisposable)

        // Effects arrive synchronously on the single scheduler thread, so a mutation called from
        // effect is queued behind the current one.
        effects
            .doOnError {
                Log.d(this::class.java.simpleName, "error in effects: $it")
                safeThrow(IllegalStateException("${this::class.java.simpleName}: error in effects: $it"))
            }
            .retry()
            .subscribe(::effect)
            .addTo(internalDisposable)
    }

    /**
     * Subscriptions returned by subscribe are not in these containers and stay with the caller.
     */
    override fun finish() {
        compositeDisposable.clear()
        internalDisposable.clear()
        cancel()
    }

    final override fun initializeIfNeeded(data: InitData) {
        if (!initialized) {
            initialized = true
            initialize(data)
        }
    }

    open fun initialize(data: InitData) = Unit

    /**
     * Adapter for views that only need the new state.
     */
    override fun subscribe(onState: (State) -> Unit, onAction: (Action) -> Unit): Disposable =
        subscribe({ _,b -> onState(b) }, onAction)

    override fun subscribe(onState: (State, State) -> Unit, onAction: (Action) -> Unit): Disposable {
        // Local container, returned so the caller disposes both view subscriptions together.
        val compositeDisposable = CompositeDisposable()
        actions
            .observeOn(mainThread())
            .doOnNext {
                Log.d(this::class.java.simpleName, "action: $it")
            }
            .doOnError {
                Log.d(this::class.java.simpleName, "error in actions: $it")
                safeThrow(IllegalStateException("${this::class.java.simpleName}: error in actions: $it"))
            }
            .retry()
            .doOnSubscribe {
                actionsSubscribersCount.incrementAndGet()

                // The flush runs on the main thread and re-emits queued actions through actions.
                waitingActions.subscribe { waitingActions ->
                    waitingActions.forEach { action ->
                        actions.onNext(action)
                    }
                    // Clearing ensures each queued action is delivered once.
                    waitingActions.clear()
                }
            }
            .doOnDispose {
                actionsSubscribersCount.decrementAndGet()
            }
            .subscribe(onAction)
            .addTo(compositeDisposable)

        states
            .observeOn(mainThread())
            .doOnNext { state ->
                Log.d(this::class.java.simpleName, "state: ${state.second}")
            }
            .doOnError {
                Log.d(this::class.java.simpleName, "error in states: $it")
                safeThrow(IllegalStateException("${this::class.java.simpleName}: error in states: $it"))
            }
            .doOnSubscribe { onSubscribe() }
            .doOnDispose { onDispose() }
            .retry()
            .subscribe { (prevState, newState) -> onState(prevState, newState) }
            .addTo(compositeDisposable)

        return compositeDisposable
    }

    protected open fun onSubscribe() = Unit

    protected open fun onDispose() = Unit

    final override fun mutation(mutation: Mutation) {
        mutations.onNext(mutation)
    }

    protected fun action(action: Action, waitForSubscriber: Boolean = false) {
        // Zero or fewer active actions subscriptions means nobody would receive the action now.
        val possibleSubscribersGone = actionsSubscribersCount.get() <= 0

        if (waitForSubscriber && possibleSubscribersGone) {
            // Queued until an actions subscriber appears; flushed in its doOnSubscribe
            waitingActions.subscribe { value ->
                value.add(action)
            }
        } else {
            actions.onNext(action)
        }
    }

    /**
     * Called once per mutation on the single scheduler thread; returns the new state and optional
     * effects.
     */
    protected abstract fun update(state: State, mutation: Mutation): Pair<State, List<Effect>?>

    protected abstract fun effect(effect: Effect)
}
