/*
 * Records one subscription's product name, start and active-period dates and day count, plus a
 * buyer and channel that may each be null.
 */
package ru.synetix.mobile.domain.model.subscription

import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.user.User
import java.util.Calendar

data class Subscription(
    val productName: String,
    val firstSubscribed: Calendar,
    val activeFrom: Calendar,
    val activeTo: Calendar,
    val daysAsSub: Int,
    val buyer: User?,
    val channel: Channel?,
)
