package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.storage.repository.ISubscriptionRepository

class MySubscriptionsUC(private val subscriptionRepository: ISubscriptionRepository) {

    private var offset = 0

    // Set by reset. offset is replaced only when the first page arrives, so a failed restart
    // leaves paging where the list shown ends.
    private var fromBeginning = false

    fun run(): Single<List<Subscription>> {
        val start = if (fromBeginning) 0 else offset
        fromBeginning = false
        return subscriptionRepository.getCurrentUserSubscriptions(
                SUBSCRIPTIONS_PAGE_SIZE,
                start
        )
                .doOnSuccess {
                    // Advances by the items received from where this page started, so repeated
                    // run() calls page forward; an empty page leaves offset there.
                    offset = start + it.size
                }
    }

    /**
     * Restarts paging from the first page on the next run().
     */
    fun reset(){
        fromBeginning = true
    }

    companion object {
        private const val SUBSCRIPTIONS_PAGE_SIZE = 30
    }

}
