/*
 * Drives the coin history screen as a reducer loop: update turns each mutation into a new state
 * plus optional effects, and effect runs the requests those effects ask for, reporting results
 * back as further mutations. Initialization stores the given coin count and triggers a refresh,
 * which fetches the user and the first transactions page together. Pagination asks for the page
 * before the oldest loaded transaction and appends it. Whether transactions are already loaded
 * decides if an error fills the screen or is shown as a one-off action.
 */
package ru.synetix.mobile.view.user.coins_history

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.usecase.CoinsUseCase
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.util.extension.paginationState
import ru.synetix.mobile.util.extension.reactivex.singleZip2
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState

class CoinHistoryPresenter: StatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryEffect, CoinsHistoryInitialData>(CoinsHistoryState()) {
    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    private val coinsUC: CoinsUseCase

    /**
     * The lateinit repository must be injected before the use case is built from it; reading it
     * earlier would throw.
     */
    init {
        App.repositoryComponent.inject(this)
        coinsUC = CoinsUseCase(currentUserRepository)
    }

    override fun initialize(data: CoinsHistoryInitialData) {
        mutation(CoinsHistoryMutation.Init(data.currentCoins))
    }

    override fun update(state: CoinsHistoryState, mutation: CoinsHistoryMutation): Pair<CoinsHistoryState, List<CoinsHistoryEffect>?> {
        return when(mutation) {
            is CoinsHistoryMutation.Init -> {
                state.copy(currentCoins = mutation.currentCoins) to CoinsHistoryEffect.Refresh.list()
            }
            is CoinsHistoryMutation.Refresh -> {
                state.copy(loading = true) to CoinsHistoryEffect.Refresh.list()
            }
            is CoinsHistoryMutation.RefreshFinished -> {
                val newError = mutation.error

                val hasTransactions = state.transactions != null

                // Full-screen error only when nothing is shown yet, otherwise a transient error action
                state.copy(
                    loading = false,
                    error = if (newError != null && !hasTransactions) newError else null
                ) to if (hasTransactions && newError != null) CoinsHistoryEffect.Action(CoinsHistoryAction.ShowErrorSalo(newError)).list() else null
            }
            is CoinsHistoryMutation.NeedMoreTransactions -> {
                // Skips the request while a full refresh runs, a page is already loading, or the
                // end was reached, so repeated triggers cannot start duplicate page loads.
                if (!state.loading && !state.paginationState.oneOf(PaginationState.LOADING, PaginationState.END)) {
                    // The last item is taken as the earliest, so the list is expected
                    // newest-first; an absent or empty list gives null, which requests the first
                    // page.
                    val earliestTransactionDate = state.transactions?.lastOrNull()?.date
                    state.copy(paginationState = PaginationState.LOADING) to
                            CoinsHistoryEffect.LoadMoreTransactions(earliestTransactionDate).list()
                } else {
                    state to null
                }
            }
            is CoinsHistoryMutation.UserCoinsReceived -> {
                state.copy(currentCoins = mutation.coins) to null
            }
            is CoinsHistoryMutation.TransactionsLoaded -> {
                // A refresh result replaces the list and a later page is appended. Example: 20
                // loaded plus 20 more gives 40. An empty page marks END; otherwise the pagination
                // state is cleared.
                val updatedTransactions = if (mutation.fromBeginning || state.transactions == null) {
                    mutation.transactions
                } else {
                    state.transactions!! + mutation.transactions
                }

                state.copy(
                    transactions = updatedTransactions,
                    paginationState = if (mutation.transactions.isEmpty()) PaginationState.END else null
                ) to null
            }
            is CoinsHistoryMutation.TransactionsPaginationError -> {
                // Only the pagination state changes; loaded transactions and the screen error stay
                // as they are.
                state.copy(paginationState = mutation.error.paginationState()) to null
            }
        }
    }

    override fun effect(effect: CoinsHistoryEffect) {
        when(effect) {
            is CoinsHistoryEffect.Refresh -> {
                // Both requests run together and their results are applied inside the zip
                // function; RefreshFinished then follows with null on success or the error if
                // either request fails.
                singleZip2(
                        currentUserRepository.getUser(StorageType.NETWORK),
                        coinsUC.getTransactionsPage(null)
                    ) { xp, transactions ->
                        mutation(CoinsHistoryMutation.UserCoinsReceived(xp.coins))
                        mutation(CoinsHistoryMutation.TransactionsLoaded(transactions, true))
                    }.execute(
                    {
                        mutation(CoinsHistoryMutation.RefreshFinished(null))
                    },
                    { e ->
                        mutation(CoinsHistoryMutation.RefreshFinished(e))
                    }
                )
            }
            is CoinsHistoryEffect.LoadMoreTransactions -> {
                // A null date means nothing was loaded yet, so the result counts as a first page
                // and replaces the list.
                coinsUC.getTransactionsPage(effect.earliestTransactionDate).execute(
                    { transactions ->
                        mutation(CoinsHistoryMutation.TransactionsLoaded(transactions, effect.earliestTransactionDate == null))
                    },
                    { e ->
                        mutation(CoinsHistoryMutation.TransactionsPaginationError(e))
                    }
                )
            }
            is CoinsHistoryEffect.Action -> {
                action(effect.action)
            }
        }
    }

}
