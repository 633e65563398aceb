package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.subscription.SubscriptionState
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.ISubscriptionRepository

class SubscriptionStateUC(
        private val channelRepository: IChannelRepository,
        private val subscriptionRepository: ISubscriptionRepository,
        private val channelId: Long
) {
    /**
     * The subscription is looked up only after the channel loads, and a failure in either fails
     * the result. The seller is the channel's owner, and there is none when the channel sells no
     * subscriptions or has no owner.
     */
    fun run(): Single<SubscriptionState> = channelRepository.getChannel(channelId).flatMap { channel ->
        subscriptionRepository.findChannelSubscription(channelId)
                .map { self ->
                    SubscriptionState(
                            channelId = channelId,
                            channelName = channel.name,
                            sellerId = channel.owner?.id?.takeIf { channel.subscriptionSeller },
                            subscription = self.value
                    )
                }
    }
}
