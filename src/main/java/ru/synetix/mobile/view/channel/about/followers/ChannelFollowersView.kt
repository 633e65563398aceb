/*
 * A LinearLayout that inflates the followers layout into itself and then drives that layout's
 * children by id. showFollowersCount and hideFollowers both first swap the loading placeholder for
 * the count text, then either write a plural count or a no-followers message. showFollowers fills
 * the avatar row's image children in order, and showFollowersCounter and hideFollowersCounter
 * toggle a separate plus-prefixed counter. Each method looks its views up again on every call, so
 * the inflated layout must contain all of these ids.
 */
package ru.synetix.mobile.view.channel.about.followers

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.toShortCountString
import ru.synetix.mobile.util.extension.view.forEachChild
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.image.UserAvatar

class ChannelFollowersView : LinearLayout {

    /**
     * Each constructor inflates the same layout into this view, so the children exist whether the
     * view is built from code or from XML.
     */
    constructor(context: Context?) : super(context) {
        inflate(getContext(), R.layout.fragment_channel_followers, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.fragment_channel_followers, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.fragment_channel_followers, this)
    }

    fun showFollowersCount(count: Int) {
        showFollowersCountView()
        findViewById<ImageView>(R.id.fragment_channel_about_followers_icon).imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_light))
        // For a count of zero or less the text keeps whatever it held before, for example a
        // no-followers message set by hideFollowers.
        if (count > 0) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            findViewById<TextView>(R.id.fragment_channel_followers_count).text =
                resources.getQuantityString(R.plurals.followers_count, count, count)
        }
    }

    fun showFollowers(avatars: List<UserAvatar>) {
        val followersAvatars = findViewById<LinearLayout>(R.id.fragment_channel_followers_avatars)
        // With five image children and three avatars, children 0 to 2 are shown and loaded and
        // children 3 and 4 are hidden; children below avatars.size are cast to ImageView, so those
        // positions must hold image views.
        followersAvatars.forEachChild { i, view ->
            when {
                i < avatars.size -> {
                    view.show()
                    (view as ImageView).loadAvatar(avatars[i])
                }
                view is ImageView -> {
                    view.hide()
                }
            }
        }
    }

    fun hideFollowers(isCurrentChannel: Boolean) {
        showFollowersCountView()
        // The whole avatar row is hidden here, not just its children.
        findViewById<LinearLayout>(R.id.fragment_channel_followers_avatars).hide()
        findViewById<TextView>(R.id.fragment_channel_followers_count).setText(
            if (isCurrentChannel) {
                R.string.fragment_channel_current_no_followers
            } else {
                R.string.fragment_channel_no_followers
            }
        )
    }

    fun showFollowersCounter(count: Int) {
        findViewById<TextView>(R.id.fragment_channel_counter).show()
        // The text is a plus sign followed by the count as shortened by toShortCountString.
        findViewById<TextView>(R.id.fragment_channel_counter).text =
            "+${count.toShortCountString(resources)}"
    }

    fun hideFollowersCounter() {
        findViewById<TextView>(R.id.fragment_channel_counter).hide()
    }

    /**
     * Replaces the placeholder with the real count text and must run before that text is expected
     * to be visible.
     */
    private fun showFollowersCountView() {
        findViewById<View>(R.id.fragment_channel_followers_count_placeholder).hide()
        findViewById<TextView>(R.id.fragment_channel_followers_count).show()
    }

}
