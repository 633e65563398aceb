/*
 * Makes a check box that looks like a bordered bell button. Its checked state shows whether a
 * followed channel sends notifications. The three constructors apply identical styling, so a
 * change to one must be copied to the others. The follow state then drives visibility and the
 * checked state through renderFollowState.
 */
package ru.synetix.mobile.view.channel.info

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.FollowState
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.setDrawableStart
import ru.synetix.mobile.util.extension.view.show

class SubscribeNotifsButton : AppCompatCheckBox {
    constructor(
        context: Context
    ) : super(context) {
        // A null buttonDrawable removes the standard check mark, so the ripple background and the
        // bell icon set just below are the only visual cues.
        setBackgroundResource(R.drawable.btn_light_gray_border_ripple)
        buttonDrawable = null
        setDrawableStart(R.drawable.ic_notifications)
        // The same pixel offset is applied to all four sides, replacing any padding from XML
        // attributes or the style.
        val padding = resources.getDimensionPixelOffset(R.dimen.padding_12)
        setPadding(padding, padding, padding, padding)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.btn_light_gray_border_ripple)
        buttonDrawable = null
        setDrawableStart(R.drawable.ic_notifications)
        val padding = resources.getDimensionPixelOffset(R.dimen.padding_12)
        setPadding(padding, padding, padding, padding)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundResource(R.drawable.btn_light_gray_border_ripple)
        buttonDrawable = null
        setDrawableStart(R.drawable.ic_notifications)
        val padding = resources.getDimensionPixelOffset(R.dimen.padding_12)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * For example, FOLLOWED_WITH_NOTIFS shows the button checked and FOLLOWED_NO_NOTIFS shows it
     * unchecked. UNFOLLOWED or null hides it, because there is nothing to subscribe to.
     */
    fun renderFollowState(state: FollowState?) {
        when (state) {
            FollowState.FOLLOWED_WITH_NOTIFS -> {
                show()
                isChecked = true
            }
            FollowState.FOLLOWED_NO_NOTIFS -> {
                show()
                isChecked = false
            }
            FollowState.UNFOLLOWED,
            null -> hide()
            // Any other state leaves the button as it is
            else -> {
            }
        }
    }
}
