/*
 * Renders a channel's follow state as a button that inflates its own layout and restyles itself on
 * each call. A null state hides it. Either followed state shows a checked check box with the
 * unfollow text on a bordered background. The unfollowed state shows an unchecked check box with
 * the follow text in white. The check box is looked up by id on every call, so the method can be
 * called repeatedly as the state changes.
 */
package ru.synetix.mobile.view.channel.info

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.FollowState
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show

class ChannelFollowButton : FrameLayout {
    /**
     * Both constructors inflate the same layout as children of this view; with no Context-only
     * constructor, code that builds it directly must pass attrs, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.fragment_channel_follow_btn, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.fragment_channel_follow_btn, this)
    }

    fun renderFollowState(followState: FollowState?) {
        if (followState == null) {
            hide()
        } else {
            when (followState) {
                // The two followed states look the same here; whether notifications are on is
                // shown only by SubscribeNotifsButton.
                FollowState.FOLLOWED_WITH_NOTIFS, FollowState.FOLLOWED_NO_NOTIFS -> {
                    show()
                    setBackgroundResource(R.drawable.btn_light_gray_border_ripple)
                    // If the layout has no such check box, only the visibility and background
                    // change.
                    findViewById<CheckBox?>(R.id.fragment_channel_follow_check_box)?.run {
                        isChecked = true
                        setText(R.string.fragment_channel_unfollow)
                        setTextColor(ContextCompat.getColor(context, R.color.gray_light))
                    }
                }
                FollowState.UNFOLLOWED -> {
                    show()
                    setBackgroundResource(R.drawable.btn_gray_ripple)
                    findViewById<CheckBox?>(R.id.fragment_channel_follow_check_box)?.run {
                        isChecked = false
                        setText(R.string.fragment_channel_follow)
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                }
                // Any other state leaves the button as it is
                else -> {
                }
            }
        }
    }
}
