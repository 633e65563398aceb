package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.ProfileDto
import ru.synetix.mobile.storage.service.network.dto.SubscriptionDto
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelDto

/**
 * Subscription together with its channel and buyer profile
 */
data class SubscriptionResponse(
    @SerializedName(value = "channel")
    val channel: ChannelDto?,
    @SerializedName(value = "profile")
    val buyer: ProfileDto?,
    @SerializedName(value = "subscription")
    val subscription: SubscriptionDto
)
