/*
 * Builds the channel "about" block by inflating fragment_channel_about into a vertical
 * LinearLayout and then updating its child views, found again by ID on every call. channelInfo
 * switches between a placeholder and the content section depending on whether data is present,
 * then fills in the subscriber text and the follower count. followersInfo separately drives the
 * counter and avatars of the same ChannelFollowersView. subscribersListener and challengeListener
 * attach click handlers. No fields hold state, so the methods depend only on the views inflated in
 * init.
 */
package ru.synetix.mobile.view.channel.about.base

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.toShortCountString
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.channel.about.followers.ChannelFollowersInfo
import ru.synetix.mobile.view.channel.about.followers.ChannelFollowersView
import ru.synetix.mobile.view.channel.info.ChannelInfo

class ChannelAboutView(context: Context) : LinearLayout(context) {
    init {
        inflate(context, R.layout.fragment_channel_about, this)
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark))
    }

    fun channelInfo(channelInfo: ChannelInfo?) {
        val placeholder = findViewById<ConstraintLayout>(R.id.fragment_channel_about_placeholder)
        placeholder.show(channelInfo == null)

        val content = findViewById<ConstraintLayout>(R.id.fragment_channel_about_content)
        content.show(channelInfo != null)

        // With null info, nothing below runs, so the subscriber and follower views keep their
        // previous contents and only the content section is hidden.
        channelInfo?.apply {
            // A null count leaves the subscribers button untouched, so it keeps whatever
            // visibility it already had.
            subscribersCount?.let {
                val subscribersBtn =
                    findViewById<LinearLayout>(R.id.fragment_channel_about_subscribers_btn)
                subscribersBtn.show()

                // The plural form is picked from the count capped at 1000
                val str = resources.getQuantityString(
                    R.plurals.subscribers_count,
                    if (it < 1000) it else 1000,
                    it.toShortCountString(resources)
                )
                // The plural phrase is the format argument of fragment_channel_subscribers. For
                // example, 25 picks the plural form for 25, while 5000 picks the form for 1000 and
                // is shown with its short count string.
                findViewById<TextView>(R.id.fragment_channel_about_subscribers_btn_text).text =
                    resources.getString(R.string.fragment_channel_subscribers, str)
            }

            followersCount?.let {
                findViewById<ChannelFollowersView>(R.id.fragment_channel_about_followers).showFollowersCount(
                    it
                )
            }
        }
    }

    fun followersInfo(followersInfo: ChannelFollowersInfo?) {
        // A null followersInfo changes nothing. Otherwise the avatars are shown whether or not the
        // counter is shown.
        followersInfo?.apply {
            if (showCount) {
                findViewById<ChannelFollowersView>(R.id.fragment_channel_about_followers).showFollowersCounter(
                    count
                )
            } else {
                findViewById<ChannelFollowersView>(R.id.fragment_channel_about_followers).hideFollowersCounter()
            }
            findViewById<ChannelFollowersView>(R.id.fragment_channel_about_followers).showFollowers(
                avatars
            )
        }
    }

    fun showChallengeBtn(show: Boolean) {
        val challengeBtn = findViewById<LinearLayout>(R.id.fragment_channel_cl_btn)
        challengeBtn.show(show)
    }

    fun subscribersListener(listener: (() -> Unit)?) {
        val subscribersBtn =
            findViewById<LinearLayout>(R.id.fragment_channel_about_subscribers_btn)
        // Each call replaces the previous click listener. A null listener still leaves the button
        // clickable, but a click does nothing.
        subscribersBtn.setOnClickListener {
            listener?.invoke()
        }
    }

    fun challengeListener(clickListener: (() -> Unit)?) {
        val challengeBtn =
            findViewById<LinearLayout>(R.id.fragment_channel_cl_btn)
        // Same rule as subscribersListener: the newest handler wins, and null means clicks are
        // ignored.
        challengeBtn.setOnClickListener {
            clickListener?.invoke()
        }
    }
}
