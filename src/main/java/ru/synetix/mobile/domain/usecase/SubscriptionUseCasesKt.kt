package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.storage.repository.ISubscriptionRepository
import ru.synetix.mobile.util.types.Self

// The subscriptions are loaded one at a time until one matches channelId; no match gives an empty Self
fun ISubscriptionRepository.findChannelSubscription(channelId: Long, offset: Int = 0): Single<Self<Subscription?>> = getCurrentUserSubscriptions(1, offset)
    .flatMap { list ->
        val found = list.firstOrNull { it.channel?.id == channelId }
        if (found != null || list.isEmpty()) Single.just(Self(found)) else findChannelSubscription(channelId, offset + list.size)
    }
