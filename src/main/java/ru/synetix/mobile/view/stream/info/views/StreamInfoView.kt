/*
 * Header with stream name, channel name, first game and channel avatar. Each constructor inflates
 * view_stream_info into this view, so the children exist before updateStreamInfo fans the
 * UiMediaContainerInfo out to the private show helpers. Avatar taps are forwarded to
 * onChannelAvatarClickListener, which is read at click time, so it can be set or replaced after
 * binding.
 */
package ru.synetix.mobile.view.stream.info.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.view.common.image.ChannelAvatar
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo

class StreamInfoView : FrameLayout {

    /**
     * Gets the isCurrentChannel flag and the channel id captured by the latest updateStreamInfo
     * call; while null, taps do nothing.
     */
    var onChannelAvatarClickListener: ((isCurrentChannel: Boolean, channelId: Long) -> Unit)? =
        null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_stream_info, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_stream_info, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_stream_info, this)
    }

    fun updateStreamInfo(mediaContainerInfo: UiMediaContainerInfo, isCurrentChannel: Boolean) {
        showStreamName(mediaContainerInfo.name)
        showChannelName(mediaContainerInfo.channelInfo.name)
        // Only the first game tag is used, and an empty list passes null, which hides the game
        // name.
        showGameName(mediaContainerInfo.gamesTags.firstOrNull()?.name)
        showChannelAvatar(
                isCurrentChannel,
                mediaContainerInfo.channelInfo.id,
            mediaContainerInfo.channelInfo.avatar
        )
    }

    private fun showStreamName(streamName: String?) {
        findViewById<TextView>(R.id.stream_name_text).run {
            text = streamName
        }
    }

    private fun showChannelName(channelName: String?) {
        findViewById<TextView>(R.id.channel_name_text).run {
            text = channelName
        }
    }

    private fun showGameName(gameName: String?) {
        // The game name and its divider dot are toggled together: both are visible with a game
        // name and both are GONE without one.
        if (gameName != null) {
            findViewById<TextView>(R.id.game_name_text).run {
                text = gameName
                visibility = View.VISIBLE
            }
            findViewById<View>(R.id.channel_game_divider_dot).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.channel_game_divider_dot).visibility = View.GONE
            findViewById<TextView>(R.id.game_name_text).visibility = View.GONE
        }
    }

    private fun showChannelAvatar(isCurrentChannel: Boolean, channelId: Long, channelAvatar: ChannelAvatar) {
        findViewById<ImageView>(R.id.avatar_image).loadAvatar(channelAvatar)
        findViewById<FrameLayout>(R.id.view_stream_info_channel_avatar_container).apply {
            // Each bind replaces the container's click listener, so taps report the values from
            // the most recent updateStreamInfo call.
            setOnClickListener {
                onChannelAvatarClickListener?.invoke(isCurrentChannel, channelId)
            }
        }
    }
}
