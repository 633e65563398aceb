/*
 * Serves a history of XP transactions in pages of 20 and keeps an in-memory cache that merges two
 * repository sources: gift transfers and other XP transactions. A request with no date reloads the
 * first page of both sources and replaces the cache. A request with a date cuts the page from
 * cached entries older than that date, and fetches more from both sources when the cache holds too
 * few. All cache reads and writes run on one single-thread executor.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.Executors
import ru.synetix.mobile.domain.model.user.UserXpTransaction
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.util.extension.indexOfFirstOrNull
import ru.synetix.mobile.util.extension.reactivex.singleZip2
import ru.synetix.mobile.view.user.xp.history.UiXpTransaction

class XpHistoryUseCase(
    private val currentUserRepository: ICurrentUserRepository
) {
    /**
     * Cache kept sorted newest first, which the date-based page lookup depends on.
     */
    private val transactions = mutableListOf<UserXpTransaction>()
    /**
     * One thread means cache reads and writes never overlap between requests.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun getTransactionsPage(
        lastLoadedDate: Calendar?
    ): Single<List<UiXpTransaction>> =
        Single.defer {
            getFlow(
                lastLoadedDate = lastLoadedDate
            )
        }.subscribeOn(Schedulers.from(executor))
        .map { transactions ->
            transactions.map { transaction ->
                UiXpTransaction.fromXpTransaction(transaction)
            }
        }

    private fun getFlow(
        lastLoadedDate: Calendar?
    ): Single<List<UserXpTransaction>> {
        if (lastLoadedDate != null) {
            val localPage = getPageBefore(lastLoadedDate)
            // A page shorter than 20 means the cache is exhausted, so the network fills the rest.
            return if (localPage.size < TRANSACTIONS_PAGE_SIZE) {
                loadMore(localPage)
            } else {
                Single.just(localPage)
            }
        } else {
            return loadFromBeginning()
        }
    }

    private fun getPageBefore(date: Calendar): List<UserXpTransaction> {
        // The first older entry starts the page because the list is in descending order; with no
        // older entry the page is empty.
        val startIndex = transactions.indexOfFirstOrNull { transaction ->
            transaction.date < date
        } ?: return emptyList()

        // With 30 cached and startIndex 15, endIndex is min(34, 29) = 29, giving 15 items.
        val endIndex = minOf(startIndex + TRANSACTIONS_PAGE_SIZE - 1, transactions.lastIndex)

        return transactions.filterIndexed { index, _ ->
            index in startIndex..endIndex
        }
    }

    private fun loadFromBeginning(): Single<List<UserXpTransaction>> {
        // Both sources start at offset 0, so this first page can hold up to 40 merged items.
        return singleZip2(
            loadGiftTransactions(
                offset = 0
            ),
            loadOtherTransactions(
                offset = 0
            )
        ) { gifts, others ->
            (gifts + others).sortedByDescending { it.date }
        }.observeOn(Schedulers.from(executor))
        .doOnSuccess { list ->
            transactions.clear()
            transactions.addAll(list)
        }
    }

    private fun loadMore(
        localPage: List<UserXpTransaction>
    ): Single<List<UserXpTransaction>> {
        // Each source is paged separately, so its offset is the number of its items already cached.
        val localGiftTransactionsCount = transactions.count { it is UserXpTransaction.GiftXpTransfer }
        // This snapshot is taken before doOnSuccess adds to the cache, so the map below can tell
        // which fetched items are new.
        val cachedTransactions = transactions.toList()
        return singleZip2(
            loadGiftTransactions(
                offset = localGiftTransactionsCount
            ),
            loadOtherTransactions(
                offset = transactions.size - localGiftTransactionsCount
            )
        ) {gifts, others ->
            (gifts + others).sortedByDescending { it.date }
        }.observeOn(Schedulers.from(executor))
        .doOnSuccess { list ->
            list.forEach { transaction ->
                if (!transactions.contains(transaction)) {
                    transactions.add(transaction)
                }
            }
            // Re-sorting restores the newest-first order after appending.
            transactions.sortByDescending { it.date }
        }.map { newTransactions ->
            localPage + newTransactions.filterNot { it in cachedTransactions }.take(
                TRANSACTIONS_PAGE_SIZE - localPage.size
            )
        }
    }

    private fun loadGiftTransactions(
        offset: Int
    ): Single<List<UserXpTransaction>> =
        currentUserRepository.getGiftXpTransactions(
            offset = offset,
            limit = TRANSACTIONS_PAGE_SIZE
        )

    private fun loadOtherTransactions(
        offset: Int
    ): Single<List<UserXpTransaction>> =
        currentUserRepository.getUserXpTransactions(
            offset = offset,
            limit = TRANSACTIONS_PAGE_SIZE
        )

    companion object {
        private const val TRANSACTIONS_PAGE_SIZE = 20
    }
}
