/*
 * Keeps a current state and delivers each state change and each action to a subscriber through one
 * unbuffered channel, with states sent as left values and actions as right ones. mutate runs the
 * subclass's update, stores the result through setState and applies any follow-up mutation. Each
 * send runs in its own coroutine on the main scope, because a send waits until subscribe takes it.
 */
package ru.synetix.mobile.view.old

import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import ru.synetix.mobile.rx.CompositeDisposableContainer
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import kotlin.coroutines.CoroutineContext

@Deprecated(message = "use new StatePresenter")
abstract class StatePresenter<State, Action, Mutation>(
    initialState: State
) : CoroutineScope, CompositeDisposableContainer {

    private val scope = MainScope()
    private val stateChannel = Channel<Either<State, Action>>()
    private var currentState = initialState
    override val compositeDisposable = CompositeDisposable()

    protected val state: State
        get() = currentState

    init {
        // Queues the initial state so a subscriber receives it first. The send stays suspended
        // until subscribe starts reading.
        launch { stateChannel.send(initialState.left()) }
    }

    protected abstract fun update(state: State, mutation: Mutation): Pair<State, Mutation?>

    protected open fun onSubscribe() {}

    fun setState(value: State) {
        Log.d(this::class.java.simpleName, "state: $value")

        // An equal state is not sent again, so subscribers see only changes.
        if (currentState != value) {
            currentState = value
            launch { stateChannel.send(value.left()) }
        }
    }

    suspend fun subscribe(onState: (State) -> Unit, onAction: (Action) -> Unit) {
        onSubscribe()

        // Keeps reading until the channel is closed or the calling coroutine is cancelled.
        for (either in stateChannel) {
            either.fold(onState, onAction)
        }
    }

    fun unsubscribe() {
        // Cancels sends that are still waiting on this scope.
        cancel()
        compositeDisposable.clear()
    }

    fun mutate(mutation: Mutation) {
        Log.d(this::class.java.simpleName, "mutate: $mutation")

        val (newState, nextMutation) = update(currentState, mutation)
        setState(newState)

        if (nextMutation != null) {
            // If update returns (B, m2), B is stored and m2 is then applied to B. The chain stops
            // when update returns null for the next mutation.
            mutate(nextMutation)
        }
    }

    protected suspend fun mutateOnUiThread(mutation: Mutation) {
        withContext(Dispatchers.Main) {
            mutate(mutation)
        }
    }

    fun action(action: Action) = launch { stateChannel.send(action.right()) }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
