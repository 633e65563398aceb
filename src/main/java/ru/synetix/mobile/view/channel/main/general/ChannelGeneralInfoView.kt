/*
 * Renders a channel header row in an Epoxy list: it swaps placeholders for content once channel
 * info arrives, shows name, avatar, follower count or live viewer count, and the edit or
 * compliment and follow buttons, and forwards clicks to callbacks. The channelInfo and liveStream
 * setters share the two stored fields, because either may run first and both pick the background
 * image. A live stream's preview wins over the channel's own background. The play button is shown
 * only after that preview load finishes.
 */
package ru.synetix.mobile.view.channel.main.general

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.fragment_channel_general_info.view.*

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.FollowState
import ru.synetix.mobile.util.extension.getFollowersCountString
import ru.synetix.mobile.util.extension.getLiveSeenCountString
import ru.synetix.mobile.util.extension.onFinish
import ru.synetix.mobile.util.extension.withCrossFade
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.channel.info.presenter.FollowBtnsState
import ru.synetix.mobile.view.start.home.UiMediaContainer

/**
 * Epoxy generates ChannelGeneralInfoViewModel_ from this class and calls each annotated setter
 * with the model's values when binding.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ChannelGeneralInfoView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Read by the channelInfo setter to decide whether it may replace the background; null means
     * no live stream.
     */
    private var liveStream: UiMediaContainer.Live? = null
    private var channelInfo: ChannelInfo? = null

    init {
        inflate(context, R.layout.fragment_channel_general_info, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark))
        orientation = VERTICAL
    }

    @ModelProp
    fun channelInfo(channelInfo: ChannelInfo?) {
        this.channelInfo = channelInfo
        // A null channel info shows the placeholders instead of the content.
        if (channelInfo != null) {
            fragment_channel_general_info_placeholders.hide()
            fragment_channel_general_info_content.show()

            fragment_channel_name.text = channelInfo.name
            fragment_channel_general_info_avatar.loadAvatar(channelInfo.avatar)

            // A null count leaves the follower text as it was.
            channelInfo.followersCount?.let {
                fragment_channel_general_info_followers.text =
                    it.getFollowersCountString(resources)
            }
            // While a stream is set its preview owns the background, so the channel background
            // loads only when there is none.
            if (liveStream == null) {
                loadBackground(channelInfo.background.url)
            }
        } else {
            fragment_channel_general_info_placeholders.show()
            fragment_channel_general_info_content.hide()
        }
    }

    @ModelProp
    fun isCurrentChannel(isCurrentChannel: Boolean?) {
        // A null flag makes both comparisons false, so both buttons get false.
        channel_edit_btn.show(isCurrentChannel == true)
        fragment_compliment_btn.show(isCurrentChannel == false)
    }

    @ModelProp
    fun liveStream(stream: UiMediaContainer.Live?) {
        this.liveStream = stream
        // True whenever a stream is present, not only on a change; the follower count is then
        // swapped for the live status.
        val isStreamChanged = stream != null
        fragment_channel_general_info_followers.show(!isStreamChanged)
        fragment_channel_general_info_live_status.show(isStreamChanged)
        if (stream != null) {
            fragment_channel_general_info_live_viewers_count.apply {
                text = stream.currentViewers.getLiveSeenCountString(resources)
                show()
            }
            // The same callback is passed for success and failure, so the play button appears once
            // Glide finishes either way.
            loadBackground(stream.preview?.medium) {
                fragment_channel_play.show()
            }
        } else {
            fragment_channel_general_info_live_viewers_count.hide()
            fragment_channel_play.hide()
            // Reverts to the channel background; if channel info is also null, a null url is
            // passed.
            loadBackground(channelInfo?.background?.url)
        }
    }

    @ModelProp
    fun followBtnState(followState: FollowBtnsState?) {
        // A pending state takes precedence over the confirmed one, and both buttons render the
        // same value.
        val isSubscribed: FollowState? =
            followState?.pendingFollowState ?: followState?.followState
        fragment_channel_follow_btn.renderFollowState(isSubscribed)
        fragment_channel_subscribe_notifs_btn.renderFollowState(isSubscribed)
    }

    @CallbackProp
    fun amazingClickListener(listener: (() -> Unit)?) {
        fragment_compliment_btn.setOnClickListener {
            listener?.invoke()
        }
    }

    @CallbackProp
    fun followClickListener(listener: ((Boolean) -> Unit)?) {
        fragment_channel_follow_btn.setOnClickListener {
            // With a null listener the click does nothing.
            if (listener != null) {
                val checkBox = it.findViewById<CheckBox>(R.id.fragment_channel_follow_check_box)
                // Passes the inverse of the checkbox's current state, the state being asked for: a
                // checked box gives false.
                listener(!checkBox.isChecked)
            }
        }
    }

    @CallbackProp
    fun subscribeNotifListener(listener: ((Boolean) -> Unit)?) {
        fragment_channel_subscribe_notifs_btn.setOnClickListener {
            // Passes the checked state read at click time as is, unlike the follow button, which
            // inverts it.
            val isChecked = fragment_channel_subscribe_notifs_btn.isChecked
            listener?.invoke(isChecked)
        }
    }

    @CallbackProp
    fun playClickListener(listener: ((View) -> Unit)?) {
        fragment_channel_play.setOnClickListener {
            // Hands the background image view to the listener instead of the clicked play button.
            listener?.invoke(
                fragment_channel_general_info_background_image
            )
        }
    }

    @CallbackProp
    fun editClickListener(listener: (() -> Unit)?) {
        channel_edit_bg.setOnClickListener {
            listener?.invoke()
        }
    }

    /**
     * Center-crops into the background image view with a cross-fade, using the profile background
     * drawable on error.
     */
    private fun loadBackground(url: String?, onFinish: () -> Unit = { }) {
        Glide.with(context)
            .load(url)
            .error(R.drawable.background_profile)
            .centerCrop()
            .withCrossFade()
            .onFinish(onFinish, onFinish)
            .into(fragment_channel_general_info_background_image)
    }
}
