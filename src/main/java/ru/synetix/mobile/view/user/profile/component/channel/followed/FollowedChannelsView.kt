/*
 * A profile block that lists followed channels in a non-scrolling RecyclerView backed by one
 * FollowedChannelsAdapter per instance. A presenter leaves the placeholder state through
 * showFollowedChannels or showNoFollowedChannelsHint, which show either the list or the empty
 * hint. A separate more-channels button is shown or hidden on its own. Views are looked up by id
 * on every call, so a constructor must inflate the layout first.
 */
package ru.synetix.mobile.view.user.profile.component.channel.followed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.custom.LockableLinearLayoutManager
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration

class FollowedChannelsView : LinearLayout, IProfileFollowedChannelsView {

    /**
     * Assigned in each constructor before the RecyclerView is wired up, because the list's adapter
     * is taken from this field.
     */
    private var adapter: FollowedChannelsAdapter

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_followed_channels, this)

        adapter = FollowedChannelsAdapter()

        with(findViewById<RecyclerView>(R.id.fragment_profile_followed_channels_list)) {
            // Scrolling is turned off on the layout manager, so the list itself cannot be
            // scrolled.
            layoutManager = LockableLinearLayoutManager(context).apply { isScrollEnabled = false }
            adapter = this@FollowedChannelsView.adapter
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.fragment_profile_followed_channels_item_offset))
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_followed_channels, this)
        // The two- and three-argument constructors repeat the same setup, so any change to the
        // list wiring must be made in all three.
        adapter = FollowedChannelsAdapter()

        with(findViewById<RecyclerView>(R.id.fragment_profile_followed_channels_list)) {
            layoutManager = LockableLinearLayoutManager(context).apply { isScrollEnabled = false }
            adapter = this@FollowedChannelsView.adapter
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.fragment_profile_followed_channels_item_offset))
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_followed_channels, this)
        adapter = FollowedChannelsAdapter()

        with(findViewById<RecyclerView>(R.id.fragment_profile_followed_channels_list)) {
            layoutManager = LockableLinearLayoutManager(context).apply { isScrollEnabled = false }
            adapter = this@FollowedChannelsView.adapter
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.fragment_profile_followed_channels_item_offset))
        }
    }

    /**
     * This layout must contain a TextView with this id, otherwise the call fails.
     */
    fun setTitle(@StringRes titleRes: Int) = findViewById<TextView>(R.id.profile_channel_title).setText(titleRes)

    override fun showFollowedChannels(
        channels: List<ChannelInfo>,
        onChannelClick: (Long) -> Unit
    ) {
        hidePlaceholders()
        findViewById<RecyclerView>(R.id.fragment_profile_followed_channels_list).show()
        findViewById<ConstraintLayout>(R.id.fragment_profile_no_followed_channels_hint).hide()
        // The listener is set before the list. Assigning channels calls notifyDataSetChanged, and
        // that rebind hands the new listener to every row. In the reverse order, rows would keep
        // the old listener until they were rebound again.
        adapter.apply {
            this.onChannelClick = onChannelClick
            this.channels = channels
        }
    }

    override fun showFollowedChannelsButton(onClick: () -> Unit) {
        // Each call replaces the earlier click listener, so only the latest onClick runs.
        findViewById<View>(R.id.fragment_profile_more_followed_channels_button).apply {
            setOnClickListener { onClick() }
            show()
        }
    }

    override fun hideFollowedChannelsButton() {
        findViewById<View>(R.id.fragment_profile_more_followed_channels_button).hide()
    }

    override fun showNoFollowedChannelsHint() {
        // The mirror of showFollowedChannels: the list is hidden and the hint is shown, while the
        // adapter keeps its previous channels.
        hidePlaceholders()
        findViewById<RecyclerView>(R.id.fragment_profile_followed_channels_list).hide()
        findViewById<ConstraintLayout>(R.id.fragment_profile_no_followed_channels_hint).show()
    }

    /**
     * The shared way out of the placeholder state: it hides the placeholder and shows the
     * followed-channels container.
     */
    private fun hidePlaceholders() {
        findViewById<ConstraintLayout>(R.id.fragment_profile_channel_placeholder).hide()
        findViewById<FrameLayout>(R.id.fragment_profile_followed_channels_container).show()
    }

}
