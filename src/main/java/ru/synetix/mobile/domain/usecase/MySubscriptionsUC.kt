package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.storage.repository.ISubscriptionRepository

class MySubscriptionsUC(private val subscriptionRepository: ISubscriptionRepository) {

    private var offset = 0

    fun run(): Single<List<Subscription>> {
        return subscriptionRepository.getCurrentUserSubscriptions(
                SUBSCRIPTIONS_PAGE_SIZE,
                offset
        )
                .doOnSuccess {
                    // Advances by the items received, so repeated run() calls page forward; an
                    // empty page leaves offset unchanged.
                    offset += it.size
                }
    }

    /**
     * Restarts paging from the first page.
     */
    fun reset(){
        offset = 0
    }

    companion object {
        private const val SUBSCRIPTIONS_PAGE_SIZE = 30
    }

}
