/*
 * Runs the subscriber list of one channel as a state machine. Mutations arrive on the shared
 * subject, update maps each state and mutation pair to a new state plus optional effects, and
 * effect runs those effects and pushes their results back as mutations. From Loading, the screen
 * waits for two results before moving on: the current-channel flag, and either a first page or an
 * error. Page loads go through one use case, and only one page subscription is kept at a time. The
 * init block injects the repositories, builds the use cases, then emits Init, in that order.
 */
package ru.synetix.mobile.view.subscription.subscribers

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.usecase.ChannelSubscribersUC
import ru.synetix.mobile.domain.usecase.IsCurrentChannelUC
import ru.synetix.mobile.domain.usecase.IsCurrentUserUC
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.ISubscriptionRepository
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.error.ErrorType

/**
 * The channelId is used only to build the channel use cases in init. The mutations subject is the
 * same one the effects write their results back into.
 */
class SubscribersPresenter(
    mutations: PublishSubject<SubscribersMutation>,
    channelId: Long
) : StatePresenter<SubscribersState, SubscribersMutation, SubscribersAction, SubscribersEffect, Unit>(SubscribersState.Loading(), mutations) {

    /**
     * These repositories are filled in by the inject call in init, so nothing may read them before
     * that call. The use case fields are built from them right after it.
     */
    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    @Inject
    lateinit var subscriptionRepository: ISubscriptionRepository

    /**
     * These are assigned in init, not where they are declared, because they need the injected
     * repositories.
     */
    private val subscribersUC: ChannelSubscribersUC
    private val isCurrentChannelUC: IsCurrentChannelUC
    private val isCurrentUserUC: IsCurrentUserUC


    /**
     * This holds the current page-load subscription, so that each new LoadSubscribers can cancel
     * the one before it.
     */
    private var subscribersDisposable: Disposable? = null


    override fun effect(effect: SubscribersEffect) {
        when (effect) {
            is SubscribersEffect.LoadSubscribers -> {
                // Cancelling first means that when a refresh starts during a next-page load, the
                // old page's result can no longer arrive and be merged into the refreshed list.
                subscribersDisposable?.dispose()
                // Reset is called only for first-page loads, and before run. Next-page loads call
                // run on the same use case instance without a reset.
                if (effect.fromBeginning) {
                    subscribersUC.reset()
                }
                subscribersDisposable = subscribersUC
                    .run()
                    .observeOn(mainThread())
                    .execute(
                        onSuccess = { subscribers -> mutations.onNext(SubscribersMutation.SubscribersPageLoaded(subscribers)) },
                        onError = { error -> mutations.onNext(SubscribersMutation.SubscribersPageError(error)) }
                    )
            }

            is SubscribersEffect.LoadIsCurrentChannel -> {
                // The flag comes back as IsCurrentChannelLoaded. Loading needs it before it can
                // leave, and every later state keeps it.
                isCurrentChannelUC
                    .execute()
                    .observeOn(mainThread())
                    .executeSafely { isCurrentChannel ->
                        mutations.onNext(SubscribersMutation.IsCurrentChannelLoaded(isCurrentChannel))
                    }
            }

            is SubscribersEffect.ShowErrorSalo -> {
                // Errors are shown through a one-off view action, not through state, so showing
                // one never changes the screen state.
                action(SubscribersAction.ShowErrorSalo(effect.errorType))
            }

            is SubscribersEffect.OpenProfileScreen -> {
                // The view gets both the user id and whether that user is the current user, so it
                // can choose which profile screen to open.
                isCurrentUserUC
                    .run(effect.userId)
                    .observeOn(mainThread())
                    .executeSafely { isCurrentUser ->
                        action(SubscribersAction.OpenProfileScreen(isCurrentUser, effect.userId))
                    }
            }
        }
    }


    /**
     * This is a pure transition: it returns the next state and a list of effects, or null when
     * there are none. Any mutation a state does not expect goes to stateError, and the state stays
     * as it was.
     */
    override fun update(
        state: SubscribersState,
        mutation: SubscribersMutation
    ): Pair<SubscribersState, List<SubscribersEffect>?> = when (state) {
        is SubscribersState.Loading -> when (mutation) {
            is SubscribersMutation.Init ->
                state to listOf(
                    SubscribersEffect.LoadSubscribers(fromBeginning = true),
                    SubscribersEffect.LoadIsCurrentChannel
                )

            is SubscribersMutation.SubscribersPageLoaded -> {
                // Each of the three results is stored in Loading, and maybeDataState decides
                // whether enough has arrived to move on.
                maybeDataState(state.copy(subscribers = mutation.subscribers)) to null
            }

            is SubscribersMutation.SubscribersPageError -> {
                maybeDataState(state.copy(error = mutation.error)) to null
            }

            is SubscribersMutation.IsCurrentChannelLoaded -> {
                maybeDataState(state.copy(isCurrentChannel = mutation.isCurrentChannel)) to null
            }

            else -> stateError(state, mutation)
        }


        is SubscribersState.Empty -> when (mutation) {
            is SubscribersMutation.Refresh -> {
                // A second Refresh while one is in flight is ignored, so only one first-page load
                // runs at a time.
                if (state.refreshing) {
                    state to null
                } else {
                    state.copy(refreshing = true) to SubscribersEffect.LoadSubscribers(fromBeginning = true).list()
                }
            }

            is SubscribersMutation.SubscribersPageLoaded ->
                (if (mutation.subscribers.isEmpty()) state.copy(refreshing = false)
                else SubscribersState.Subscribers(state.isCurrentChannel, subscribers = mutation.subscribers)) to null

            is SubscribersMutation.SubscribersPageError ->
                state.copy(refreshing = false) to SubscribersEffect.ShowErrorSalo(getErrorType(mutation.error)).list()

            else -> stateError(state, mutation)
        }


        is SubscribersState.Subscribers -> when (mutation) {
            is SubscribersMutation.Refresh -> {
                if (state.refreshing) {
                    state to null
                } else {
                    state.copy(refreshing = true) to SubscribersEffect.LoadSubscribers(fromBeginning = true).list()
                }
            }

            is SubscribersMutation.NextPageRequired -> {
                // Next-page requests are dropped during a refresh, because the refresh result will
                // replace the whole list.
                if (state.refreshing) {
                    state to null
                } else {
                    state.copy(paginationState = PaginationState.LOADING) to SubscribersEffect.LoadSubscribers(fromBeginning = false).list()
                }
            }

            is SubscribersMutation.PagingRetryClick -> {
                if (state.refreshing) {
                    state to null
                } else {
                    state.copy(paginationState = PaginationState.LOADING) to SubscribersEffect.LoadSubscribers(fromBeginning = false).list()
                }
            }

            is SubscribersMutation.SubscribersPageLoaded -> {
                // A refresh result replaces the list and clears pagination. For example, a 3-item
                // result gives a list of 3; an empty result turns the state into Empty.
                if (state.refreshing) {
                    if (mutation.subscribers.isNotEmpty()) {
                        state.copy(
                            refreshing = false,
                            paginationState = null,
                            subscribers = mutation.subscribers
                        )
                    } else {
                        SubscribersState.Empty(state.isCurrentChannel)
                    }
                } else {
                    // A page result is accepted only while a page is pending. For example, 20
                    // shown plus 20 loaded gives 40; an empty page sets END, so no more pages are
                    // requested.
                    if (state.paginationState == PaginationState.LOADING) {
                        val subscribers = state.subscribers + mutation.subscribers
                        state.copy(
                            subscribers = subscribers,
                            paginationState = if (mutation.subscribers.isEmpty()) PaginationState.END else null
                        )
                    } else {
                        // Here .first drops the effect list, because the surrounding expression
                        // already pairs the new state with null.
                        stateError(state, mutation).first
                    }
                } to null
            }

            is SubscribersMutation.SubscribersPageError -> {
                // A failed refresh keeps the list already shown and reports the error instead. A
                // page load that the refresh cancelled is no longer pending.
                if (state.refreshing) {
                    state.copy(
                        refreshing = false,
                        paginationState = state.paginationState.takeIf { it != PaginationState.LOADING }
                    ) to SubscribersEffect.ShowErrorSalo(getErrorType(mutation.error)).list()
                } else {
                    // Network and airplane failures become NETWORK_ERROR in the pagination footer,
                    // and anything else becomes UNHANDLED_ERROR. No error message is shown.
                    if (state.paginationState == PaginationState.LOADING) {
                        val errorType = getErrorType(mutation.error)
                        state.copy(
                            paginationState =
                            if (errorType is ErrorType.Network || errorType is ErrorType.Airplane) PaginationState.NETWORK_ERROR
                            else PaginationState.UNHANDLED_ERROR
                        ) to null
                    } else {
                        // A page error when no page is pending keeps the state as it is.
                        stateError(state, mutation)
                    }
                }
            }

            is SubscribersMutation.SubscriberClick ->
                state to SubscribersEffect.OpenProfileScreen(mutation.subscriberId).list()

            else -> stateError(state, mutation)
        }


        is SubscribersState.Error -> when (mutation) {
            is SubscribersMutation.Refresh -> {
                // From Error, a Refresh re-requests the first page. A new failure replaces the
                // error type, and a success moves to Empty or Subscribers.
                if (state.refreshing) {
                    state to null
                } else {
                    state.copy(refreshing = true) to SubscribersEffect.LoadSubscribers(fromBeginning = true).list()
                }
            }

            is SubscribersMutation.SubscribersPageLoaded ->
                (if (mutation.subscribers.isEmpty()) SubscribersState.Empty(state.isCurrentChannel)
                else SubscribersState.Subscribers(state.isCurrentChannel, subscribers = mutation.subscribers)) to null

            is SubscribersMutation.SubscribersPageError ->
                SubscribersState.Error(state.isCurrentChannel, getErrorType(mutation.error)) to null

            else -> stateError(state, mutation)
        }
    }


    /**
     * The state stays in Loading until the flag is known and either a page or an error has
     * arrived. For example, flag true with an empty page gives Empty, and flag false with an error
     * gives Error. With no flag, the state stays Loading whatever else has come in. If both a page
     * and an error are set, the page wins.
     */
    private fun maybeDataState(loading: SubscribersState.Loading): SubscribersState {
        if (loading.isCurrentChannel != null && (loading.subscribers != null || loading.error != null)) {
            return if (loading.subscribers?.isEmpty() == true) {
                SubscribersState.Empty(loading.isCurrentChannel)
            } else if (loading.subscribers != null) {
                SubscribersState.Subscribers(loading.isCurrentChannel, subscribers = loading.subscribers)
            } else if (loading.error != null) {
                SubscribersState.Error(loading.isCurrentChannel, getErrorType(loading.error))
            } else {
                stateError(loading)
            }
        }
        return loading
    }


    /**
     * Network and unhandled errors carry a retry callback that emits Refresh into the same stream.
     * An airplane error carries none.
     */
    private fun getErrorType(error: Throwable) =
        when (error) {
            is StorageError.NetworkError -> ErrorType.Network {
                mutations.onNext(SubscribersMutation.Refresh)
            }

            is StorageError.AirplaneError -> ErrorType.Airplane

            else -> ErrorType.Unhandled(error) {
                mutations.onNext(SubscribersMutation.Refresh)
            }
        }


    /**
     * This passes a SubscribersStateError to safeThrow, then returns the unchanged state with no
     * effects.
     */
    private fun stateError(
        state: SubscribersState,
        mutation: SubscribersMutation
    ): Pair<SubscribersState, List<SubscribersEffect>?> {
        safeThrow(SubscribersStateError(state, mutation))
        return state to null
    }


    private class SubscribersStateError(
        state: SubscribersState,
        mutation: SubscribersMutation
    ) : IllegalStateException("Cannot mutate $state with $mutation")


    /**
     * Injection must come first, because the use cases read the injected repositories. Init is
     * emitted last, so its effects find the use cases already built.
     */
    init {
        App.repositoryComponent.inject(this)

        this.subscribersUC = ChannelSubscribersUC(subscriptionRepository, channelId)
        this.isCurrentChannelUC = IsCurrentChannelUC(currentUserRepository, channelId)
        this.isCurrentUserUC = IsCurrentUserUC(currentUserRepository)

        mutations.onNext(SubscribersMutation.Init)
    }
}
