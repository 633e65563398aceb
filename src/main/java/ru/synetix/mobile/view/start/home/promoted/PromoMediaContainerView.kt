/*
 * Builds a fixed-width card for a promoted media container. Each constructor inflates the same
 * layout into this view and sets block-item width params, and onMeasure enforces that width. bind
 * fills the preview, avatar, name and description from a UiMediaContainer.Promo. The preview child
 * is looked up by id in bind, lifecycle and clickListener, so lifecycle events and clicks are both
 * routed to it.
 */
package ru.synetix.mobile.view.start.home.promoted

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.view.getMediaContainerAdditionalInfo
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.start.home.HomeMediaContainerPreviewView
import ru.synetix.mobile.view.start.home.UiMediaContainer

class PromoMediaContainerView : ConstraintLayout, Bindable<UiMediaContainer.Promo> {

    /**
     * Inflating with this view as root attaches the layout's children here, which is what lets the
     * later findViewById calls find them.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_promo_stream, this)

        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.block_item_width),
            LayoutParams.WRAP_CONTENT
        )
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        inflate(context, R.layout.view_promo_stream, this)

        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.block_item_width),
            LayoutParams.WRAP_CONTENT
        )
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_promo_stream, this)

        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.block_item_width),
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val preferredWidth = resources.getDimensionPixelSize(R.dimen.block_item_width)

        // A positive dimension replaces whatever the parent offers: with a 160 px dimen, an
        // AT_MOST 1080 or UNSPECIFIED spec both become EXACTLY 160. A zero dimension falls back to
        // the parent's own spec.
        val ws = if (preferredWidth > 0) {
            MeasureSpec.makeMeasureSpec(preferredWidth, MeasureSpec.EXACTLY)
        } else {
            widthMeasureSpec
        }

        super.onMeasure(ws, heightMeasureSpec)
    }

    override fun bind(item: UiMediaContainer.Promo) {
        findViewById<HomeMediaContainerPreviewView>(R.id.view_promo_stream_preview).bind(item)

        // The placeholder is set before the avatar load is requested, so an image left from an
        // earlier bind is replaced straight away.
        clearState(item)

        findViewById<ImageView>(R.id.view_promo_stream_channel_avatar).apply {
            loadAvatar(item.channelAvatar)
        }

        findViewById<TextView>(R.id.view_promo_stream_name).apply {
            text = item.name
        }

        // The localized "and" word is padded with spaces and passed as the joiner, with the
        // channel name wrapped as a one-item list.
        val separator = " ${resources.getString(R.string.common_and)} "
        findViewById<TextView>(R.id.view_promo_stream_description).apply {
            text = this@PromoMediaContainerView.context.getMediaContainerAdditionalInfo(
                item.channelName.list(),
                separator,
                item.games,
                item.matureContent,
            )
        }
    }

    /**
     * The preview only receives lifecycle events after this is called, and each call adds it as an
     * observer of the lifecycle passed in.
     */
    fun lifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(findViewById<HomeMediaContainerPreviewView>(R.id.view_promo_stream_preview))
    }

    /**
     * The listener is given the preview child as its argument, not this card. A null listener
     * still installs a click handler that does nothing.
     */
    fun clickListener(listener: ((View) -> Unit)?) {
        setOnClickListener {
            listener?.invoke(
                findViewById<HomeMediaContainerPreviewView>(R.id.view_promo_stream_preview)
            )
        }
    }

    private fun clearState(stream: UiMediaContainer.Promo) {
        findViewById<ImageView>(R.id.view_promo_stream_channel_avatar)
            .setImageResource(stream.channelAvatar.placeholderResId)
    }
}
