/*
 * Animates gifts over a stream view. Plain gifts float upward along a sine wave, and gifts with a
 * customer name show a named card that fades out. The gifts list holds the shared state. Its
 * setter merges incoming gifts with local progress, gives the next gift of each animation type a
 * ready time, then gives each ready gift a reused or newly created child view. loadGift stamps the
 * start time once the GIF arrives. A TimeAnimator then moves each assigned view every frame until
 * its end time passes, frees the view, and cancels itself when nothing is left. Local changes go
 * back through giftChanged, which reassigns the list and notifies giftUpdatedListener.
 */
package ru.synetix.mobile.view.stream.gifts

import android.animation.TimeAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sin
import kotlin.random.Random
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.accelerateDecelerate
import ru.synetix.mobile.util.extension.view.orientation
import ru.synetix.mobile.util.extension.view.widthF
import ru.synetix.mobile.util.extension.view.isInPictureInPictureMode
import ru.synetix.mobile.util.extension.view.isPortraitOrientation
import ru.synetix.mobile.util.now
import ru.synetix.mobile.view.common.custom.ExtraAlphaFrameLayout

class GiftsView : ExtraAlphaFrameLayout, LifecycleObserver {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val smallGiftSize = resources.getDimensionPixelSize(R.dimen.gift_small_size)
    private val bigGiftSize = resources.getDimensionPixelSize(R.dimen.gift_big_size)
    private val namedGiftOffsetX = resources.getDimension(R.dimen.padding_32)
    private val namedGiftOffsetY = resources.getDimension(R.dimen.padding_12)

    /**
     * Horizontal distance a sine-wave gift drifts from the start point during the first
     * MAIN_PATH_TIME_OFFSET ms. After that it only oscillates by xAmplitude.
     */
    private val xDistanceToMainPath = resources.getDimensionPixelSize(R.dimen.gift_x_distance_to_main_path)
    private val xAmplitude = resources.getDimensionPixelOffset(R.dimen.gift_x_amplitude)
    /**
     * Height above the top edge at which a rising gift is fully opaque. Above it, alpha falls in
     * proportion to y.
     */
    private val fullAlphaOffset = resources.getDimensionPixelOffset(R.dimen.gift_full_alpha_offset)

    /**
     * Dividing by 1000 turns the dimension into pixels per millisecond, so it can be multiplied by
     * elapsed ms. For example, 300 px gives 0.3 px/ms.
     */
    private val velocityYBase = resources.getDimensionPixelOffset(R.dimen.gift_y_velocity_base) / 1000.0
    private val velocityYBias = resources.getDimensionPixelOffset(R.dimen.gift_y_velocity_bias) / 1000.0

    /**
     * Maps a gift uiId to the child view currently drawing it. A child view that is not a value
     * here is free for reuse.
     */
    private val animatingGifts: MutableMap<Int, View> = mutableMapOf()

    private val animator: TimeAnimator = TimeAnimator().apply {
        // Runs every frame. It drops gifts whose animation has ended or whose id left the list,
        // hiding their view so it can be reused. It then moves the remaining gifts, and finally
        // tries to start newly ready gifts, which may restart the animator after a cancel.
        setTimeListener { _, _, _ ->
            animatingGifts.keys.retainAll { uiId ->
                val gift = gifts.find { it.uiId == uiId }
                (gift?.let { animationInProgress(it) } ?: false).also { inProgress ->
                    if (!inProgress) {
                        animatingGifts[uiId]?.alpha = 0f
                    }
                }
            }

            if (animatingGifts.isNotEmpty()) {
                // In picture-in-picture mode the animator stops instead of moving views.
                if (!context.isInPictureInPictureMode()) {
                    val now = now()
                    for ((uiId, view) in animatingGifts) {
                        updateGift(uiId, view, now)
                    }
                } else {
                    cancel()
                }
            } else {
                cancel()
            }
            startReadyGifts()
        }
    }

    /**
     * Assigning a list that equals the current one does nothing, so giftChanged calls that produce
     * no change stop here.
     */
    var gifts: List<UiGift> = emptyList()
        set(value) {
            if (field != value) {
                // Inside the setter, gifts still reads the previous list. Each incoming gift is
                // merged with the old gift that has the same uiId, so progress stamped locally is
                // not lost.
                field = value.map { chooseActualGift(gifts.find { obsoleteGift -> obsoleteGift.uiId == it.uiId }, it) }
                maybePrepareNextGiftForStart()
                startReadyGifts()
            }
        }

    var giftStartPoint: Point? = null

    /**
     * Only runs if this view has been added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopAnimator() {
        animator.cancel()
    }

    /**
     * Called from giftChanged with each gift whose animation info was updated here, so the owner
     * can keep it and pass it back in the next list.
     */
    var giftUpdatedListener: ((UiGift) -> Unit)? = null

    /**
     * A gift counts here once its ready time has passed, even before its image has loaded. While
     * it waits, it holds a container whose alpha stays at 0.
     */
    private fun startReadyGifts() {
        gifts
            .filter { animationInProgress(it) }
            .forEach { gift ->
                if (!animatingGifts.containsKey(gift.uiId)) {
                    val type = containerType(gift)
                    val container =
                        (0 until childCount).firstNotNullOfOrNull { index -> if (type == containerType(getChildAt(index)) && !animatingGifts.containsValue(getChildAt(index))) getChildAt(index) else null }
                                ?.also {
                                    if (type == ContainerType.NAMED) {
                                        // Named cards are moved above the floating image gifts.
                                        it.bringToFront()
                                    }
                                }
                                ?: type.createNew(context).apply {
                                    alpha = 0f
                                    addView(this)
                                }

                    animatingGifts[gift.uiId] = container

                    if (container is ImageView) {
                        loadGift(container, gift)
                    } else if (container is NamedGiftView) {
                        val image = container.findViewById<ImageView>(R.id.named_gift_image)
                        loadGift(image, gift)
                    }

                    if (!animator.isRunning) {
                        animator.start()
                    }
                }
            }
    }

    /**
     * Gives each animation type its first unprepared gift, stamped with a ready time, the start
     * height and orientation, a random speed and a random phase. It does nothing until
     * giftStartPoint is set.
     */
    private fun maybePrepareNextGiftForStart() {
        val giftStartPoint = giftStartPoint ?: return

        val currentGifts = gifts

        for (animationType in AnimationType.values()) {
            // No more gifts are prepared while 20 of them are animating
            val activeGifts = currentGifts.count { animationInProgress(it) }
            if (activeGifts >= 20) return

            val nextGift = currentGifts
                .find { !it.preparedForStart && animationType(it) == animationType }
                ?: continue

            val lastStartTime = currentGifts
                .findLast { it.preparedForStart && animationType(it) == animationType }
                ?.animationInfo
                ?.readyToStartTime
                ?: 0L

            // Gifts of one type are spaced from the last prepared one. A sine-wave gift follows 50
            // to 100 ms later. A named gift follows 5200 ms later, so two cards never overlap. For
            // example, if the last card is ready at T, the next one is ready at T + 5200, or at
            // the current time if that is later.
            val readyToStartTime = max(now(), lastStartTime + animationType(nextGift).nextGiftDelay())
            giftChanged(
                nextGift.copy(
                    animationInfo = UiGift.AnimationInfo(
                        readyToStartTime = readyToStartTime,
                        startTime = null,
                        startY = giftStartPoint.y,
                        startOrientation = resources.orientation,
                        yVelocity = velocityYBase - Random.nextDouble(velocityYBias),
                        fi = Random.nextLong(X_PERIOD)
                    )
                )
            )
        }
    }

    private fun updateGift(uiId: Int, view: View, time: Long) {
        gifts.find { it.uiId == uiId }?.let { gift ->
            when (animationType(gift)) {
                AnimationType.SINE_WAVE -> updateSinWave(gift, view, time)
                AnimationType.NAME_APPEARANCE -> updateNameAppearance(gift, view, time)
            }
        }
    }

    /**
     * The update does nothing until the image has loaded and set startTime.
     */
    private fun updateSinWave(gift: UiGift, view: View, time: Long) {
        val animationInfo = gift.animationInfo ?: return
        val giftStartPoint = giftStartPoint ?: return
        val x = giftStartPoint.x
        val startY = startY(gift) ?: return
        val startTime = animationInfo.startTime ?: return

        val picProgress = time - startTime
        if (picProgress < 0) return

        // The sine has a period of 2000 ms, and fi shifts its phase so that gifts do not sway in
        // step.
        val xOffset = sin((animationInfo.fi + picProgress) * (2 * Math.PI / X_PERIOD)) * xAmplitude
        // Drift is linear over the first 300 ms. For example, at 150 ms a gift has covered half of
        // xDistanceToMainPath.
        val newX = x + MAIN_PATH_TIME_OFFSET.coerceAtMost(picProgress) * xDistanceToMainPath / MAIN_PATH_TIME_OFFSET + xOffset
        // Y falls linearly at yVelocity. Subtracting half the height keeps the view's centre on
        // the path.
        val newY = startY - picProgress * animationInfo.yVelocity - view.height / 2

        // Scale eases in over the first 300 ms, then stays at 1.
        val animationProgress = (picProgress / MAIN_PATH_TIME_OFFSET.toFloat()).coerceAtMost(1f)
        val scale = accelerateDecelerate(animationProgress)
        val alpha = (newY.toFloat() / fullAlphaOffset).coerceAtMost(1f)

        view.x = newX.toFloat() - view.width / 2
        view.y = newY.toFloat()
        view.scaleX = scale
        view.scaleY = scale
        view.alpha = alpha
    }

    /**
     * Pins the card near the top corner: on the right in portrait and on the left in landscape.
     * The inner image's x is factored into the card's horizontal position.
     */
    private fun updateNameAppearance(gift: UiGift, view: View, time: Long) {
        val namedGiftView = view as? NamedGiftView ?: return
        val animationInfo = gift.animationInfo ?: return
        val startTime = animationInfo.startTime ?: return
        val picProgress = time - startTime
        if (picProgress < 0) return

        namedGiftView.x = if (namedGiftView.context.resources.isPortraitOrientation()) {
            widthF - namedGiftOffsetX - namedGiftView.width + namedGiftView.findViewById<ImageView>(R.id.named_gift_image).x
        } else {
            namedGiftOffsetX - namedGiftView.findViewById<ImageView>(R.id.named_gift_image).x
        }
        namedGiftView.y = namedGiftOffsetY
        // The card stays opaque until 4700 ms, then fades linearly until 5200 ms. For example, at
        // 4950 ms alpha is 0.5.
        namedGiftView.alpha = when {
            picProgress < NAME_ALPHA_TIME_OFFSET -> 1f
            picProgress > NAME_ALPHA_TIME_OFFSET + NAME_ALPHA_ANIM_DURATION -> 0f
            else -> 1f - (picProgress - NAME_ALPHA_TIME_OFFSET).toFloat() / NAME_ALPHA_ANIM_DURATION
        }

        val textView = namedGiftView.findViewById<TextView>(R.id.named_gift_name)
        if (textView.text != gift.customerName) {
            textView.text = gift.customerName
        }

        // The name is hidden until 3100 ms, then grows to full size by 3200 ms.
        val scale = when {
            picProgress < NAME_SCALE_TIME_OFFSET -> 0f
            picProgress > NAME_SCALE_TIME_OFFSET + NAME_SCALE_ANIM_DURATION -> 1f
            else -> (picProgress - NAME_SCALE_TIME_OFFSET).toFloat() / NAME_SCALE_ANIM_DURATION
        }
        textView.scaleX = scale
        textView.scaleY = scale
    }

    /**
     * A gift without animation info is never in progress. A gift with a start point but no
     * startTime is in progress once its ready time has passed. A started gift is in progress until
     * its end time.
     */
    private fun animationInProgress(gift: UiGift): Boolean {
        val animationInfo = gift.animationInfo ?: return false
        // If the orientation has changed and giftStartPoint is null, there is no height to test,
        // so the gift is kept.
        val startY = startY(gift) ?: return true
        // Not started yet: the gift counts as soon as it is ready to start
        val startTime = animationInfo.startTime
            ?: return animationInfo.readyToStartTime <= now()
        val endTime = when (animationType(gift)) {
            // End time is the time needed to rise startY pixels. For example, 1000 px at 0.5 px/ms
            // ends 2000 ms after the start.
            AnimationType.SINE_WAVE -> (startY.toFloat() / animationInfo.yVelocity).toLong() + startTime
            AnimationType.NAME_APPEARANCE -> NAME_ALPHA_TIME_OFFSET + startTime + NAME_ALPHA_ANIM_DURATION
        }
        val now = now()
        return startTime <= now && endTime >= now
    }

    /**
     * The stored height is used only in the orientation it was recorded in. After a rotation, the
     * current start point's y is used instead.
     */
    private fun startY(gift: UiGift) = gift.animationInfo?.let {
        if (it.startOrientation == resources.orientation) it.startY else giftStartPoint?.y
    }

    /**
     * When the GIF is ready, it sets startTime and motion begins. A failed load, a cleared load,
     * or a context that is not a live Activity sets startTime to 0 instead. That makes the end
     * time fall relative to time zero, so once now() is past it the gift stops counting as in
     * progress.
     */
    private fun loadGift(imageView: ImageView, gift: UiGift) {
        val image = imageView.context.let { context ->
            if (context is Activity && !context.isDestroyed) {
                Glide.with(imageView)
                    .asGif()
                    .load(gift.animation)
                    .into(object : CustomTarget<GifDrawable>() {
                        override fun onResourceReady(
                            resource: GifDrawable,
                            transition: Transition<in GifDrawable>?
                        ) {
                            resource.start()
                            imageView.setImageDrawable(resource)

                            giftChanged(gift.copy(animationInfo = gift.animationInfo?.copy(startTime = now())))
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            ignoreGift()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            ignoreGift()
                        }

                        private fun ignoreGift() {
                            giftChanged(gift.copy(animationInfo = gift.animationInfo?.copy(startTime = 0)))
                        }
                    })
            } else null
        }

        if (image == null) {
            giftChanged(gift.copy(animationInfo = gift.animationInfo?.copy(startTime = 0)))
        }
    }

    private fun containerType(gift: UiGift) = when {
        gift.customerName != null -> ContainerType.NAMED
        gift.small -> ContainerType.SMALL_IMAGE
        else -> ContainerType.LARGE_IMAGE
    }

    private fun animationType(gift: UiGift) = when {
        gift.customerName != null -> AnimationType.NAME_APPEARANCE
        else -> AnimationType.SINE_WAVE
    }

    /**
     * Classifies an existing child for reuse. A child that is not an ImageView is a named card. An
     * ImageView is matched to small or large by comparing its width with the two gift sizes.
     */
    private fun containerType(view: View) = when {
        view !is ImageView -> ContainerType.NAMED
        abs(smallGiftSize - view.width) < abs(bigGiftSize) - view.width -> ContainerType.SMALL_IMAGE
        else -> ContainerType.LARGE_IMAGE
    }

    /**
     * Reassigning the list goes through the setter, which merges the gift, schedules the next
     * gifts and starts any that are ready.
     */
    private fun giftChanged(gift: UiGift) {
        gifts = gifts.map { if (it.uiId == gift.uiId) gift else it }
        giftUpdatedListener?.invoke(gift)
    }

    /**
     * Keeps whichever copy has progressed further. Having animation info beats having none, and a
     * set startTime beats an unset one. When both copies are at the same stage, the new copy wins.
     */
    private fun chooseActualGift(old: UiGift?, new: UiGift): UiGift {
        return if (old == null) {
            new
        } else if (old.animationInfo == null) {
            new
        } else if (new.animationInfo == null) {
            old
        } else if (old.animationInfo.startTime == null) {
            new
        } else if (new.animationInfo.startTime == null) {
            old
        } else {
            new
        }
    }

    private enum class AnimationType {
        SINE_WAVE {
            // The upper bound is exclusive, so adding 1 makes 100 ms a possible delay.
            override fun nextGiftDelay() = Random.nextLong(
                RANDOM_TIME_OFFSET_RANGE.first,
                RANDOM_TIME_OFFSET_RANGE.last + 1
            )
        },
        NAME_APPEARANCE {
            override fun nextGiftDelay() = NAME_ALPHA_TIME_OFFSET + NAME_ALPHA_ANIM_DURATION
        };

        abstract fun nextGiftDelay(): Long
    }

    private enum class ContainerType {
        LARGE_IMAGE {
            override fun createNew(context: Context) =
                context.resources.getDimensionPixelSize(R.dimen.gift_big_size)
                    .let {
                        ImageView(context).apply {
                            layoutParams = FrameLayout.LayoutParams(it, it)
                        }
                    }
        },
        SMALL_IMAGE {
            override fun createNew(context: Context) =
                context.resources.getDimensionPixelSize(R.dimen.gift_small_size)
                    .let {
                        ImageView(context).apply {
                            layoutParams = FrameLayout.LayoutParams(it, it)
                        }
                    }
        },
        NAMED {
            override fun createNew(context: Context) = NamedGiftView(context)
        };

        abstract fun createNew(context: Context): View
    }

    companion object {
        private const val X_PERIOD = 2000L
        private val RANDOM_TIME_OFFSET_RANGE = 50L..100L
        private const val MAIN_PATH_TIME_OFFSET = 300L
        private const val NAME_ALPHA_ANIM_DURATION = 500L
        /**
         * This works out to 4700 ms after the start, when the card begins to fade.
         */
        private const val NAME_ALPHA_TIME_OFFSET = MAIN_PATH_TIME_OFFSET + 4400L
        private const val NAME_SCALE_ANIM_DURATION = 100L
        private const val NAME_SCALE_TIME_OFFSET = 3100L
    }
}
