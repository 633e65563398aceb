package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.stream.GiftGroup
import ru.synetix.mobile.view.stream.gifts.UiGift

/**
 * A zero group.amount appends nothing; a negative amount makes List() throw
 * IllegalArgumentException.
 */
private class StreamPresenterUpdateGiftsQueueWith1(
    private val trimmed: List<UiGift>,
    private val group: GiftGroup
) : () -> List<UiGift> {

    // Appends one UiGift per gift in the group to the trimmed queue
    override fun invoke() =
        trimmed + List(size = group.amount) { UiGift.fromGroup(group = group) }
}
