/*
 * Shows the user's current XP in a tappable block and replaces a loading placeholder once data
 * arrives. showCurrentXp first swaps the placeholders for the content, then formats the XP into a
 * string resource and sets the tap handler. Child views are looked up on every call instead of
 * being cached.
 */
package ru.synetix.mobile.view.user.profile.component.xp.current

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show

class ProfileCurrentXpView : FrameLayout, IProfileCurrentXpView {

    /**
     * Every constructor inflates the same layout into this frame, which is why the findViewById
     * lookups below can find their ids.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.fragment_profile_current_xp, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.fragment_profile_current_xp, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.fragment_profile_current_xp, this)
    }

    /**
     * A view holds only one click listener, so calling this again replaces the earlier handler.
     * For example, with currentXp 120 the number 120 is inserted into the title format string.
     */
    override fun showCurrentXp(info: ProfileCurrentXpInfo, clickListener: () -> Unit) {
        hidePlaceholders()
        findViewById<TextView>(R.id.fragment_profile_current_xp_text).apply {
            text = resources.getString(R.string.fragment_profile_current_xp_title, info.currentXp)
        }
        findViewById<ConstraintLayout>(R.id.fragment_profile_current_xp_btn).apply {
            setOnClickListener {
                clickListener()
            }
        }
    }

    private fun hidePlaceholders() {
        findViewById<LinearLayout>(R.id.fragment_profile_current_xp_container).show()
        findViewById<LinearLayout>(R.id.fragment_profile_current_xp_placeholders).hide()
    }

}
