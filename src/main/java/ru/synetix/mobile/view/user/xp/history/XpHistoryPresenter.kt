/*
 * Runs the XP history screen as a reducer. update turns each mutation into a new XpHistoryState
 * plus optional effects, and effect runs those effects and reports their results back as more
 * mutations. Init and Refresh both load the user's XP and the first transaction page, then send
 * RefreshFinished. Scrolling sends NeedMoreTransactions, which asks for the page older than the
 * last loaded transaction.
 */
package ru.synetix.mobile.view.user.xp.history

import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.usecase.XpHistoryUseCase
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.util.extension.paginationState
import ru.synetix.mobile.util.extension.reactivex.singleZip2
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState

class XpHistoryPresenter : StatePresenter<XpHistoryState, XpHistoryMutation, XpHistoryAction, XpHistoryEffect, XpHistoryInitialData>(
    XpHistoryState()
) {

    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    init {
        App.repositoryComponent.inject(this)
    }

    /**
     * The property is initialized after the init block above, so currentUserRepository is already
     * injected. Declaring it before init would read the lateinit before it is set.
     */
    private val historyUC: XpHistoryUseCase = XpHistoryUseCase(currentUserRepository)

    override fun initialize(data: XpHistoryInitialData) {
        mutation(XpHistoryMutation.Init(data.currentXp))
    }

    override fun update(state: XpHistoryState, mutation: XpHistoryMutation) = when (mutation) {
        is XpHistoryMutation.Init -> {
            state.copy(currentXp = mutation.currentXp) to XpHistoryEffect.Refresh.list()
        }
        XpHistoryMutation.Refresh -> {
            state.copy(loading = true) to XpHistoryEffect.Refresh.list()
        }
        is XpHistoryMutation.RefreshFinished -> {
            // Without loaded transactions the error fills the screen, otherwise it is shown as an action
            val hasTransactions = state.transactions != null
            state.copy(
                loading = false,
                error = if (mutation.error != null && !hasTransactions) mutation.error else null
            ) to if (hasTransactions && mutation.error != null) {
                XpHistoryEffect.Action(XpHistoryAction.ShowErrorSalo(mutation.error)).list()
            } else null
        }
        is XpHistoryMutation.NeedMoreTransactions -> {
            // The request is ignored while a refresh runs, a page is already loading or the end
            // was reached. Setting LOADING below means repeated scroll callbacks start only one
            // request.
            if (!state.loading && !state.paginationState.oneOf(PaginationState.LOADING, PaginationState.END)) {
                // The date of the last loaded item is the cursor for the next page. With no
                // transactions it is null, the same cursor Refresh uses for the first page.
                val earliestTransactionDate = state.transactions?.lastOrNull()?.date
                state.copy(paginationState = PaginationState.LOADING) to XpHistoryEffect.LoadMoreTransactions(earliestTransactionDate).list()
            } else state to null
        }
        is XpHistoryMutation.UserXpReceived -> {
            state.copy(currentXp = mutation.xp) to null
        }
        is XpHistoryMutation.TransactionsLoaded -> {
            // A fromBeginning page replaces the list and any other page is appended. An empty page
            // sets END, and a non-empty page clears an earlier pagination error.
            state.copy(
                transactions = if (mutation.fromBeginning || state.transactions == null)
                    mutation.transactions
                else state.transactions.plus(mutation.transactions),
                paginationState = if (mutation.transactions.isEmpty()) PaginationState.END else null
            ) to null
        }
        is XpHistoryMutation.TransactionsPaginationError -> {
            state.copy(paginationState = mutation.error.paginationState()) to null
        }
    }

    override fun effect(effect: XpHistoryEffect) {
        when (effect) {
            XpHistoryEffect.Refresh -> {
                // Both results arrive in one callback, which posts the XP and a replacing first
                // page. execute then reports RefreshFinished with or without an error.
                singleZip2(currentUserRepository.getUserXp(), historyUC.getTransactionsPage(null)) { xp, transactions ->
                        mutation(XpHistoryMutation.UserXpReceived(xp.current))
                        mutation(XpHistoryMutation.TransactionsLoaded(transactions, true))
                    }.execute(
                    { mutation(XpHistoryMutation.RefreshFinished(null)) },
                    { error -> mutation(XpHistoryMutation.RefreshFinished(error)) }
                )
            }
            is XpHistoryEffect.LoadMoreTransactions -> {
                historyUC.getTransactionsPage(effect.earliestTransactionDate).execute(
                    { transactions -> mutation(XpHistoryMutation.TransactionsLoaded(transactions, effect.earliestTransactionDate == null)) },
                    { error -> mutation(XpHistoryMutation.TransactionsPaginationError(error)) }
                )
            }
            is XpHistoryEffect.Action -> action(effect.action)
        }
    }
}
