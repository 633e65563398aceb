/*
 * Returns the current user's subscription to the given channel, as a nullable Subscription wrapped
 * in Self. The code passes the repository's Single through unchanged.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.storage.repository.ISubscriptionRepository
import ru.synetix.mobile.util.types.Self

class ChannelSubscriptionUC(
    private val subscriptionRepository: ISubscriptionRepository,
    private val channelId: Long,
) {
    /**
     * Является ли текущий пользователь подписчиком канала.
     */
    fun run(): Single<Self<Subscription?>> {
        return subscriptionRepository.findChannelSubscription(channelId)
    }
}
