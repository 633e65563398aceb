/*
 * Image view for one social link of a channel. socialLink() opens the link's URL on tap and loads
 * the icon resource for the link's type through Glide, showing a rounded placeholder until the
 * icon loads.
 */
package ru.synetix.mobile.view.channel.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.util.extension.view.openUrl

class SocialLinkImageView : AppCompatImageView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    fun socialLink(socialLink: ChannelLink) {
        // Each call replaces the earlier click listener, so a reused view opens the most recently
        // bound link.
        setOnClickListener { context.openUrl(socialLink.url) }
        Glide.with(this)
            .load(socialLink.type.iconRes)
            .placeholder(R.drawable.background_placeholder_radius_4dp)
            .into(this)
    }
}
