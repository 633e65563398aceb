/*
 * Turns subscription and product network responses into domain models. Missing text fields become
 * empty strings and dates are parsed with the server date format.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.subscription.Benefit
import ru.synetix.mobile.domain.model.subscription.Product
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.storage.service.network.dto.ProductBenefitDto
import ru.synetix.mobile.storage.service.network.dto.ProductDto
import ru.synetix.mobile.storage.service.network.dto.response.SubscriptionResponse
import ru.synetix.mobile.util.extension.getCalendar
import ru.synetix.mobile.util.extension.DateFormat

internal object SubscriptionStorageMapper {

    /**
     * Buyer and channel are optional and stay null when absent, while the subscription's own dates
     * and meta are read directly.
     */
    fun getSubscription(subscriptionResponse: SubscriptionResponse): Subscription =
        Subscription(
            productName = subscriptionResponse.subscription.product.name ?: "",
            firstSubscribed = subscriptionResponse.subscription.firstSubscribed.getCalendar(DateFormat.SERVER),
            activeFrom = subscriptionResponse.subscription.activeFrom.getCalendar(DateFormat.SERVER),
            activeTo = subscriptionResponse.subscription.activeTo.getCalendar(DateFormat.SERVER),
            daysAsSub = subscriptionResponse.subscription.meta.daysAsSub,
            buyer = subscriptionResponse.buyer?.let(UserStorageMapper::getUser),
            channel = subscriptionResponse.channel?.let(ChannelStorageMapper::getChannel)
        )

    /**
     * Only the first listed price is shown, and benefits that getBenefit cannot map are filtered
     * out.
     */
    fun getProduct(productDto: ProductDto): Product =
        Product(
            code = productDto.code ?: "",
            name = productDto.name ?: "",
            lifetime = productDto.lifetime,
            displayPrice = productDto.prices?.firstOrNull()?.displayPrice ?: "",
            benefits = productDto.benefits?.mapNotNull(::getBenefit) ?: emptyList()
        )

    /**
     * Only sticker-pack benefits have a domain counterpart; every other benefit type maps to null.
     */
    private fun getBenefit(benefitDto: ProductBenefitDto): Benefit? = when (benefitDto) {
        is ProductBenefitDto.StickerPack -> Benefit.StickerPack(
            stickerPackId = benefitDto.stickerPackId
        )
        else -> null
    }
}
