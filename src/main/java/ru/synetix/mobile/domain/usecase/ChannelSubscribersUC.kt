package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.storage.repository.ISubscriptionRepository

class ChannelSubscribersUC(
    private val subscriptionRepository: ISubscriptionRepository,
    private val channelId: Long,
) {
    companion object {
        private const val SUBSCRIBERS_PAGE_SIZE = 30
    }

    // Для пагинации
    private var offset: Int = 0

    // Set by reset. offset is replaced only when the first page arrives, so a failed restart
    // leaves paging where the list shown ends.
    private var fromBeginning = false

    /**
     * Запрашиваем данные из текущего оффсета
     */
    fun run(): Single<List<Subscription>> {
        val start = if (fromBeginning) 0 else offset
        fromBeginning = false
        return subscriptionRepository
            .getSubscribers(channelId,
                limit = SUBSCRIBERS_PAGE_SIZE,
                offset = start)
            .doOnSuccess {
                // Advances by the items actually returned from where the page started; pages of
                // 30, 30, 12 give offsets 30, 60, 72. A failed call leaves the offset unchanged.
                offset = start + it.size
            }
    }

    /**
     * Call before reloading from the first page; the next run() starts there.
     */
    fun reset() {
        fromBeginning = true
    }
}
