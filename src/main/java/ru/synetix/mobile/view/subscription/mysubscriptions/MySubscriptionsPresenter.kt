/*
 * Runs the my-subscriptions screen as a state machine: update takes the current
 * MySubscriptionsState and a mutation and returns the next state plus optional effects, and effect
 * carries those effects out. A load effect runs MySubscriptionsUC and posts the page or the error
 * back into the same mutations subject, so the result comes back into update as
 * SubscriptionsPageLoaded or SubscriptionsPageError. The other effects become actions. Empty,
 * Error and Subscriptions carry a refreshing flag that stops duplicate refreshes, and
 * Subscriptions also tracks pagination. Any pair that update does not expect goes through
 * stateError, which leaves the state as it is.
 */
package ru.synetix.mobile.view.subscription.mysubscriptions

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.usecase.MySubscriptionsUC
import ru.synetix.mobile.storage.repository.ISubscriptionRepository
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.error.ErrorType

class MySubscriptionsPresenter(mutations: PublishSubject<MySubscriptionsMutation>) :
    StatePresenter<MySubscriptionsState, MySubscriptionsMutation, MySubscriptionsAction, MySubscriptionsEffect, Unit>(
        initialState = MySubscriptionsState.Loading,
        mutations
    ) {

    /**
     * Holds the load in flight so a new load can dispose it first; as a result only the latest
     * request's page or error reaches update.
     */
    private var mySubscriptionsDisposable: Disposable? = null

    @Inject
    lateinit var subscriptionRepository: ISubscriptionRepository

    /**
     * Built in init from the injected repository. The same instance serves every load, and reset
     * is called on it before loads that start from the beginning.
     */
    private val mySubscriptionsUC: MySubscriptionsUC

    init {
        // Injection has to come first, because reading the lateinit repository before it is set
        // throws UninitializedPropertyAccessException.
        App.repositoryComponent.inject(this)
        mySubscriptionsUC = MySubscriptionsUC(subscriptionRepository)

        // Init is posted here instead of starting a load directly, so the first load also goes
        // through update and comes out as a LoadSubscriptions(true) effect from the Loading state.
        mutations.onNext(MySubscriptionsMutation.Init)
    }

    override fun update(
        state: MySubscriptionsState,
        mutation: MySubscriptionsMutation
    ): Pair<MySubscriptionsState, List<MySubscriptionsEffect>?> =
        when (state) {
            // Loading accepts only Init and the result of the first page. An empty first page
            // leads to Empty, and a failure leads to a full-screen Error.
            MySubscriptionsState.Loading -> when (mutation) {
                MySubscriptionsMutation.Init -> {
                    state to list(MySubscriptionsEffect.LoadSubscriptions(true))
                }
                is MySubscriptionsMutation.SubscriptionsPageLoaded -> {
                    when {
                        mutation.subscriptions.isNotEmpty() -> {
                            MySubscriptionsState.Subscriptions(mutation.subscriptions) to null
                        }
                        else -> {
                            MySubscriptionsState.Empty() to null
                        }
                    }
                }
                is MySubscriptionsMutation.SubscriptionsPageError -> {
                    MySubscriptionsState.Error(getErrorType(mutation.error)) to null
                }
                else -> stateError(state, mutation)
            }
            is MySubscriptionsState.Empty -> {
                // In Empty, a refresh reloads from the beginning. While refreshing is set, further
                // Refresh mutations are dropped, so only one refresh load runs at a time. An empty
                // result or an error just clears the flag, and an error also produces a message
                // effect.
                when (mutation) {
                    MySubscriptionsMutation.Refresh -> {
                        when {
                            state.refreshing -> state to null
                            else -> state.copy(refreshing = true) to list(MySubscriptionsEffect.LoadSubscriptions(true))
                        }
                    }
                    is MySubscriptionsMutation.SubscriptionsPageLoaded -> {
                        when {
                            mutation.subscriptions.isNotEmpty() -> {
                                MySubscriptionsState.Subscriptions(mutation.subscriptions) to null
                            }
                            else -> {
                                state.copy(refreshing = false) to null
                            }
                        }
                    }
                    is MySubscriptionsMutation.SubscriptionsPageError -> {
                        state.copy(refreshing = false) to
                                list(MySubscriptionsEffect.ShowErrorSalo(getErrorType(mutation.error)))
                    }
                    else -> stateError(state, mutation)
                }
            }
            is MySubscriptionsState.Error -> {
                // Error handles a returning load the way Loading does: a page moves to
                // Subscriptions or Empty, and a new failure builds a new Error state from the
                // latest error.
                when (mutation) {
                    MySubscriptionsMutation.Refresh -> {
                        when {
                            state.refreshing -> state to null
                            else -> state.copy(refreshing = true) to list(MySubscriptionsEffect.LoadSubscriptions(true))
                        }
                    }
                    is MySubscriptionsMutation.SubscriptionsPageLoaded -> {
                        when {
                            mutation.subscriptions.isNotEmpty() -> {
                                MySubscriptionsState.Subscriptions(mutation.subscriptions) to null
                            }
                            else -> {
                                MySubscriptionsState.Empty() to null
                            }
                        }
                    }
                    is MySubscriptionsMutation.SubscriptionsPageError -> {
                        MySubscriptionsState.Error(getErrorType(mutation.error)) to null
                    }
                    else -> stateError(state, mutation)
                }
            }
            is MySubscriptionsState.Subscriptions -> {
                when (mutation) {
                    MySubscriptionsMutation.Refresh -> {
                        when {
                            state.refreshing -> state to null
                            else -> state.copy(refreshing = true) to list(MySubscriptionsEffect.LoadSubscriptions(true))
                        }
                    }
                    // Paging is ignored during a refresh, because the refresh replaces the list.
                    // Otherwise the footer shows loading and the next page is requested without a
                    // reset.
                    MySubscriptionsMutation.NextPageRequired,
                    MySubscriptionsMutation.PagingRetryClick -> {
                        when {
                            state.refreshing -> state to null
                            else -> {
                                state.copy(paginationState = PaginationState.LOADING) to
                                        list(MySubscriptionsEffect.LoadSubscriptions(false))
                            }
                        }
                    }
                    is MySubscriptionsMutation.SubscriptionsPageLoaded -> {
                        when {
                            // A refresh result replaces the list and clears any pagination footer.
                            // A refresh that returns nothing switches to Empty.
                            state.refreshing -> {
                                when {
                                    mutation.subscriptions.isNotEmpty() -> {
                                        state.copy(
                                            subscriptions = mutation.subscriptions,
                                            paginationState = null,
                                            refreshing = false
                                        ) to null
                                    }
                                    else -> {
                                        MySubscriptionsState.Empty() to null
                                    }
                                }
                            }
                            // A page result is appended to the list. For example, 20 shown items
                            // plus a page of 20 give 40 and clear the footer; an empty page leaves
                            // 20 items and sets END.
                            state.paginationState == PaginationState.LOADING -> {
                                state.copy(
                                    subscriptions = state.subscriptions + mutation.subscriptions,
                                    paginationState = if (mutation.subscriptions.isEmpty()) PaginationState.END else null
                                ) to null
                            }
                            else -> {
                                // A page result that arrives when neither a refresh nor a page
                                // load is pending is not expected here.
                                stateError(state, mutation)
                            }
                        }
                    }
                    is MySubscriptionsMutation.SubscriptionsPageError -> {
                        when {
                            state.refreshing -> {
                                // A failed refresh keeps the current list on screen. A page load
                                // that the refresh cancelled is no longer pending.
                                state.copy(
                                    refreshing = false,
                                    paginationState = state.paginationState.takeIf { it != PaginationState.LOADING }
                                ) to list(MySubscriptionsEffect.ShowErrorSalo(getErrorType(mutation.error)))
                            }
                            // A failed page load keeps the list and turns the footer into an
                            // error. Airplane and Network become NETWORK_ERROR and anything else
                            // becomes UNHANDLED_ERROR; PagingRetryClick then requests the page
                            // again.
                            state.paginationState == PaginationState.LOADING -> {
                                state.copy(paginationState = when (getErrorType(mutation.error)) {
                                    is ErrorType.Airplane,
                                    is ErrorType.Network -> {
                                        PaginationState.NETWORK_ERROR
                                    }
                                    else -> PaginationState.UNHANDLED_ERROR
                                }) to null
                            }
                            else -> {
                                stateError(state, mutation)
                            }
                        }
                    }
                    is MySubscriptionsMutation.SubscriptionClick -> {
                        // Tapping an item only emits an effect, and the state stays the same.
                        state to list(MySubscriptionsEffect.OpenChannelScreen(mutation.subscription.channel!!.id))
                    }
                    else -> stateError(state, mutation)
                }
            }
        }

    /**
     * Carries out each effect that update returns. Only LoadSubscriptions does work here; the
     * other two are passed on through action.
     */
    override fun effect(effect: MySubscriptionsEffect) {
        when (effect) {
            is MySubscriptionsEffect.LoadSubscriptions -> {
                mySubscriptionsDisposable?.dispose()
                // fromBeginning is true for loads issued by Init and Refresh and false for paging,
                // so only first-page loads reset the use case.
                if (effect.fromBeginning) mySubscriptionsUC.reset()
                // Results are moved to the mainThread() scheduler and fed back as mutations
                // instead of changing state here, so every state change still goes through update.
                mySubscriptionsDisposable = mySubscriptionsUC.run().observeOn(mainThread()).execute(
                    onSuccess = { mutations.onNext(MySubscriptionsMutation.SubscriptionsPageLoaded(it)) },
                    onError = { mutations.onNext(MySubscriptionsMutation.SubscriptionsPageError(it)) }
                )
            }
            is MySubscriptionsEffect.ShowErrorSalo -> {
                action(MySubscriptionsAction.ShowErrorSalo(effect.errorType))
            }
            is MySubscriptionsEffect.OpenChannelScreen -> {
                action(MySubscriptionsAction.OpenChannelScreen(effect.channelId))
            }
        }
    }

    /**
     * Maps storage failures to UI error types. Network and unhandled errors carry a retry callback
     * that posts Refresh, while Airplane carries none.
     */
    private fun getErrorType(throwable: Throwable): ErrorType {
        return when (throwable) {
            is StorageError.AirplaneError -> ErrorType.Airplane
            is StorageError.NetworkError -> ErrorType.Network({ mutations.onNext(MySubscriptionsMutation.Refresh) })
            else -> ErrorType.Unhandled(throwable, { mutations.onNext(MySubscriptionsMutation.Refresh) })
        }
    }

    /**
     * Passes a MySubscriptionsStateError that names the state and the mutation to safeThrow. When
     * that call returns, the state is kept and no effects run.
     */
    private fun stateError(state: MySubscriptionsState, mutation: MySubscriptionsMutation) =
        safeThrow(MySubscriptionsStateError(state, mutation)).let { state to null }

    private class MySubscriptionsStateError(state: MySubscriptionsState, mutation: MySubscriptionsMutation) :
        IllegalStateException("Cannot mutate $state with $mutation")
}
