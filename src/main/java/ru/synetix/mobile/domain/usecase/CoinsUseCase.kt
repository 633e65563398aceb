/*
 * Serves the current user's coin transactions in pages of 20 from an in-memory cache that grows as
 * pages are fetched. A null date reloads from offset zero and replaces the cache. Otherwise the
 * page starts at the first cached transaction dated before the given date, and it is topped up
 * from the server when the cache holds fewer than 20 from there. Cache reads and writes run on one
 * single-thread executor.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.synetix.mobile.domain.model.user.UserCoinsTransactions
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar
import ru.synetix.mobile.util.extension.indexOfFirstOrNull
import ru.synetix.mobile.view.user.coins_history.UiCoinTransaction
import java.util.Calendar
import java.util.concurrent.Executors

class CoinsUseCase(
    private val currentUserRepository: ICurrentUserRepository
) {

	companion object {
		private const val TRANSACTIONS_COINS_PAGE_SIZE = 20
	}

	private val transactions = mutableListOf<UserCoinsTransactions>()

	private val executor = Executors.newSingleThreadExecutor()

	fun getTransactionsPage(lastLoadedDate: Calendar?): Single<List<UiCoinTransaction>> {
		return Single.defer { getFlow(lastLoadedDate) }
			.subscribeOn(Schedulers.from(executor))
			.map { transactions ->
				transactions.map { transaction -> UiCoinTransaction.fromCoinsTransaction(transaction) }
			}
	}

	private fun getFlow(lastLoadedDate: Calendar?): Single<List<UserCoinsTransactions>> {
		return if (lastLoadedDate != null) {
			// Example: with 30 cached and the first older transaction at index 25, the local page
			// holds indices 25 to 29, which is 5 items. The other 15 are taken from a server page
			// fetched at offset 30.
			val localPage = getPageBefore(lastLoadedDate)
			if (localPage.size < TRANSACTIONS_COINS_PAGE_SIZE) loadMore(localPage)
			else Single.just(localPage)
		} else {
			loadFromBeginning()
		}
	}

	/**
	 * Returns an empty list when no cached transaction is older than date, which makes the caller
	 * fetch the next server page.
	 */
	private fun getPageBefore(date: Calendar): List<UserCoinsTransactions> {
		val startIndex = transactions.indexOfFirstOrNull { transaction ->
			transaction.date.getCalendar(DateFormat.SERVER) < date
		} ?: return emptyList()
		val endIndex = minOf(startIndex + TRANSACTIONS_COINS_PAGE_SIZE - 1, transactions.lastIndex)
		return transactions.filterIndexed { index, _ -> index in startIndex..endIndex }
	}

	private fun loadFromBeginning(): Single<List<UserCoinsTransactions>> {
		return loadCoinsTransactions(0)
			.observeOn(Schedulers.from(executor))
			.doOnSuccess { response ->
				transactions.clear()
				transactions.addAll(response)
			}
	}

	private fun loadMore(localPage: List<UserCoinsTransactions>): Single<List<UserCoinsTransactions>> {
		return loadCoinsTransactions(transactions.size)
			.observeOn(Schedulers.from(executor))
			.doOnSuccess { response ->
				response.forEach { transaction ->
					if (transactions.contains(transaction).not()) {
						transactions.add(transaction)
					}
				}
			}
			.map { response -> localPage + response.take(TRANSACTIONS_COINS_PAGE_SIZE - localPage.size) }
	}

	private fun loadCoinsTransactions(offset: Int): Single<List<UserCoinsTransactions>> {
		return currentUserRepository.getUserCoinsTransactions(offset, TRANSACTIONS_COINS_PAGE_SIZE)
	}
}
