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

    /**
     * Запрашиваем данные из текущего оффсета
     */
    fun run(): Single<List<Subscription>> {
        return subscriptionRepository
            .getSubscribers(channelId,
                limit = SUBSCRIBERS_PAGE_SIZE,
                offset = offset)
            .doOnSuccess {
                // Advances by the items actually returned; pages of 30, 30, 12 give offsets 30,
                // 60, 72. A failed call leaves the offset unchanged.
                offset += it.size
            }
    }

    /**
     * Call before reloading from the first page.
     */
    fun reset() {
        offset = 0
    }
}
