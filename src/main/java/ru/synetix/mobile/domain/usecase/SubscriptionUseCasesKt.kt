package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.storage.repository.ISubscriptionRepository
import ru.synetix.mobile.util.types.Self

// The loaded subscriptions are matched against channelId; no match gives an empty Self
fun ISubscriptionRepository.findChannelSubscription(channelId: Long): Single<Self<Subscription?>> = getCurrentUserSubscriptions(1, 0)
    .map { list -> Self(list.firstOrNull { it.channel?.id == channelId }) }
