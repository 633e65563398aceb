/*
 * Displays one channel link row made of a circle-cropped icon, a text line and a trailing image
 * button. After construction, callers fill it with one of the two bind overloads, choose the
 * trailing icon with isCurrentChannel and wire clicks with listener. These calls touch separate
 * child views, so they can come in any order. Clicks on the whole row and on the trailing image
 * are routed through the optional lambdas held in Listener.
 */
package ru.synetix.mobile.view.channel.links

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.model.channel.ChannelLinkType
import ru.synetix.mobile.util.extension.view.setRippleBackground

class ChannelLinkView(context: Context) : LinearLayout(context) {

    /**
     * One CircleCrop instance is reused for every image load of this view.
     */
    private val circleCrop = CircleCrop()

    init {
        inflate(context, R.layout.view_social_link, this)
        setRippleBackground(false)
    }

    fun bind(link: ChannelLink) {
        loadImage(link.type.iconRes)

        // A real link shows its url, while the type-only overload below shows the type's title
        // instead.
        findViewById<TextView>(R.id.view_social_link_text).text = link.url
    }

    fun bind(linkType: ChannelLinkType) {
        loadImage(linkType.iconRes)

        findViewById<TextView>(R.id.view_social_link_text).text = linkType.title
    }

    fun isCurrentChannel(isCurrentChannel: Boolean) {
        findViewById<ImageView>(R.id.view_social_link_popup_menu).setImageResource(
            if (isCurrentChannel) R.drawable.ic_more_square else R.drawable.ic_arrow_forward_white
        )
    }

    /**
     * With a null listener, or null lambdas inside it, both views still get click handlers, so
     * they stay clickable but do nothing.
     */
    fun listener(listener: Listener?) {
        setOnClickListener { listener?.onClick?.invoke() }
        // The tapped image itself is passed as the anchor, so a popup can be positioned against
        // it.
        findViewById<ImageView>(R.id.view_social_link_popup_menu).setOnClickListener { listener?.onPopupMenuClick?.invoke(it) }
    }

    private fun loadImage(resId: Int) {
        Glide.with(this)
                .load(resId)
                .transform(circleCrop)
                .into(findViewById<ImageView>(R.id.view_social_link_image))
    }

    data class Listener(val channelLinkId: Long,
                        val onClick: (() -> Unit)?,
                        val onPopupMenuClick: ((anchor: View) -> Unit)?)
}
