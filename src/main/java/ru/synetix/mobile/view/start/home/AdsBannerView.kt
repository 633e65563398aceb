/*
 * Shows a clickable advertising banner image whose height follows its visibility. bind starts the
 * image load and sets a click listener that opens the item's link and reports the click. loadImage
 * fetches the picture with Glide into the inflated ImageView; its first completion callback shows
 * the view and reports it visible, and the other hides it. onMeasure sizes the view from that
 * visibility, so a hidden banner takes no space.
 */
package ru.synetix.mobile.view.start.home

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.ads.AdsBanner
import ru.synetix.mobile.util.extension.onFinish
import ru.synetix.mobile.util.extension.withCrossFade
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isVisible
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class AdsBannerView : FrameLayout, Bindable<AdsBanner> {

    constructor(context: Context) : super(context) {
        // Every constructor inflates the same layout into this view and sets width to match the
        // parent with wrapped height; onMeasure then overrides the height.
        FrameLayout.inflate(this.context, R.layout.view_ad_banner, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(this.context, R.layout.view_ad_banner, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(this.context, R.layout.view_ad_banner, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Height is half the width while visible, collapsed otherwise
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                when {
                    // For example, a 1080 px wide spec gives an exact height of 540, while a
                    // hidden banner is measured at 0 whatever the parent offers.
                    isVisible() -> MeasureSpec.getSize(widthMeasureSpec) / 2
                    else -> 0
                },
                MeasureSpec.EXACTLY
            )
        )
    }

    override fun bind(item: AdsBanner) {
        loadImage(item.image)
        // Each bind replaces the previous listener, so a reused view opens only the latest item's
        // link.
        setOnClickListener {
            context.openUrl(item.link)
            Analytics.Ads.reportMainBannerClick()
        }
    }

    private fun loadImage(url: String) {
        Glide.with(this@AdsBannerView)
            .load(url)
            .withCrossFade()
            .onFinish(
                {
                    show()
                    Analytics.Ads.reportMainBannerVisible()
                },
                { hide() }
            )
            .into(findViewById<ImageView>(R.id.ad_banner_image))
    }
}
