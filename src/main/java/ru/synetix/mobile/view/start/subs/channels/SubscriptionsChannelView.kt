package ru.synetix.mobile.view.start.subs.channels

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.image.ChannelAvatar

/**
 * One followed channel in the carousel at the top of the subscriptions tab: avatar, a live mark
 * while the channel streams, and the name below.
 */
class SubscriptionsChannelView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bind(channel: Channel) {
        findViewById<ImageView>(R.id.view_subscriptions_channel_avatar).loadAvatar(ChannelAvatar(channel.avatarUrl))
        findViewById<TextView>(R.id.view_subscriptions_channel_name).text = channel.name
        findViewById<TextView>(R.id.view_subscriptions_channel_live).show(channel.isLive)
    }

    /**
     * A null listener leaves the channel not clickable.
     */
    fun clickListener(listener: (() -> Unit)?) {
        if (listener == null) {
            setOnClickListener(null)
            isClickable = false
        } else {
            setOnClickListener { listener() }
        }
    }
}
