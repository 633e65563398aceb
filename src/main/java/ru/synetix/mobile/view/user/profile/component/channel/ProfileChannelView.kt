/*
 * A profile block that switches one inflated layout between three states: a placeholder, a
 * no-channel hint, and a ChannelInfoView showing the channel. Presenter calls leave the
 * placeholder state through hidePlaceholders, then showChannelInfo or showNoChannelHint toggle the
 * hint against the info view. Every call finds its children by id instead of caching them, so a
 * constructor must inflate the layout first. Channel clicks are passed on through
 * onChannelClickListener.
 */
package ru.synetix.mobile.view.user.profile.component.channel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.channel.info.ChannelInfoView
import ru.synetix.mobile.view.common.image.ChannelAvatar

class ProfileChannelView : LinearLayout, IProfileChannelView {

    /**
     * Receives the channel id. It may be set after showChannelInfo, because the wrapper lambda
     * passed there reads this property each time it fires.
     */
    var onChannelClickListener: ((Long) -> Unit)? = null

    // Only registers the channel info view as an observer; the value itself is not kept
    var lifecycle: Lifecycle? = null
        set(value) {
            // Each non-null assignment adds the info view as an observer, and assigning null does
            // nothing.
            value?.addObserver(findViewById<ChannelInfoView>(R.id.fragment_profile_channel_info))
        }

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_channel, this)
        // In edit mode nothing else drives the view, so the hint state is shown instead of the
        // placeholder.
        if (isInEditMode) {
            showNoChannelHint()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        orientation = VERTICAL
        // Same setup as the one-argument constructor. Inflation has to come before
        // showNoChannelHint, because its lookups need the inflated children.
        inflate(context, R.layout.fragment_profile_channel, this)
        if (isInEditMode) {
            showNoChannelHint()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_channel, this)
        if (isInEditMode) {
            showNoChannelHint()
        }
    }

    fun setTitle(@StringRes titleRes: Int) = findViewById<TextView>(R.id.profile_channel_title).setText(titleRes)

    fun setNoChannelHintInfo(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        findViewById<TextView>(R.id.fragment_profile_no_channel_hint_title).setText(titleRes)
        findViewById<TextView>(R.id.fragment_profile_no_channel_hint_description).setText(
            descriptionRes
        )
    }

    fun enableFollow() {
        findViewById<ChannelInfoView>(R.id.fragment_profile_channel_info).canShowFollowButton = true
    }

    override fun showChannelInfo(channelInfo: ChannelInfo) {
        // The hint is hidden and the placeholder state is left before binding, so the info view
        // ends up visible whatever state came before.
        hideNoChannelHint()
        hidePlaceholders()
        findViewById<ChannelInfoView>(R.id.fragment_profile_channel_info)
            .showChannelInfo(channelInfo) { onChannelClickListener?.invoke(it) }
    }

    override fun updateChannel(channelName: String, channelDescription: String, avatar: ChannelAvatar) {
        // These ids belong to views inside the nested ChannelInfoView. findViewById searches the
        // whole subtree, so they are reached directly from here.
        findViewById<TextView>(R.id.view_channel_info_name).text = channelName
        findViewById<TextView>(R.id.view_channel_info_description).text = channelDescription
        findViewById<ChannelInfoView>(R.id.fragment_profile_channel_info)
            .updateAvatar(avatar.url ?: "")
    }

    override fun showChannelLiveStatus(isChannelOnline: Boolean, currentViewers: Int) {
        // Passed straight through. The info view can still be hidden if showNoChannelHint set the
        // last state.
        findViewById<ChannelInfoView>(R.id.fragment_profile_channel_info)
            .showChannelLiveStatus(isChannelOnline, currentViewers)
    }

    override fun showNoChannelHint() {
        // The placeholder state is left first, and then the info view is hidden so only the hint
        // remains.
        hidePlaceholders()
        findViewById<ChannelInfoView>(R.id.fragment_profile_channel_info).hide()
        findViewById<ConstraintLayout>(R.id.fragment_profile_no_channel_hint).show()
    }

    private fun hidePlaceholders() {
        // Besides hiding the placeholder, this also shows the channel container, and both
        // showChannelInfo and showNoChannelHint rely on that.
        findViewById<FrameLayout>(R.id.fragment_profile_channel_container).show()
        findViewById<ConstraintLayout>(R.id.fragment_profile_channel_placeholder).hide()
    }

    private fun hideNoChannelHint() {
        findViewById<ConstraintLayout>(R.id.fragment_profile_no_channel_hint).hide()
        findViewById<ChannelInfoView>(R.id.fragment_profile_channel_info).show()
    }

    override fun showUnhandledError(throwable: Throwable) {
    }

}
