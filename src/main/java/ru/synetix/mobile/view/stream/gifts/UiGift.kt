/*
 * Gift queued for on-screen animation, built from a GiftGroup by fromGroup. AnimationInfo is
 * attached once the gift is prepared, and a non-null startTime inside it marks the animation as
 * begun.
 */
package ru.synetix.mobile.view.stream.gifts

import java.util.concurrent.atomic.AtomicInteger
import ru.synetix.mobile.domain.model.stream.GiftGroup
import ru.synetix.mobile.util.ScreenOrientation

data class UiGift(
    val uiId: Int = idCounter.getAndIncrement(),
    val code: String,
    val animation: String,
    val customerId: Long,
    val customerName: String?,
    val grade: Int,
    val sendTimeString: String,
    val small: Boolean,
    val animationInfo: AnimationInfo? = null
) {
    /**
     * Both flags are computed at construction, so copy() with new animationInfo recomputes them.
     */
    val preparedForStart = animationInfo != null
    val animationStarted = animationInfo?.startTime != null

    data class AnimationInfo(
        val readyToStartTime: Long,
        val startTime: Long?,
        val startY: Int,
        val startOrientation: ScreenOrientation,
        val yVelocity: Double,
        val fi: Long
    )

    companion object {
        private val idCounter = AtomicInteger()

        fun fromGroup(group: GiftGroup): UiGift {
            return UiGift(
                code = group.code,
                animation = group.animation,
                customerId = group.customerId,
                customerName = group.customerName,
                grade = group.grade,
                sendTimeString = group.sendTimeString,
                small = group.code == "gift_1"
            )
        }
    }
}
