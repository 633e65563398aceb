/*
 * Shows the user's level, a level image and total XP with a progress bar, and switches from a
 * loading placeholder to real content. showTotalXpInfo hides the placeholders, then fills the
 * level text, the SVG image, the progress bar and two formatted XP texts from one
 * ProfileTotalXpInfo. Callers can also use setTitle, showXpForNextLevel and showPlaceholders on
 * their own. No view references are cached.
 */
package ru.synetix.mobile.view.user.profile.component.xp.total

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.loadSvg
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.image.Image

class ProfileTotalXpView : LinearLayout, IProfileTotalXpView {

    constructor(context: Context) : super(context) {
        // Orientation is set before inflating so that the inflated children stack in a column.
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_total_xp, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_total_xp, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_total_xp, this)
    }

    fun setTitle(@StringRes titleRes: Int) {
        findViewById<TextView>(R.id.fragment_profile_total_xp_title).setText(titleRes)
    }

    /**
     * This only changes visibility, because setTotalXp fills the text whether or not it is shown.
     * So this call may come before or after showTotalXpInfo.
     */
    fun showXpForNextLevel() {
        findViewById<TextView>(R.id.total_xp_for_next_level).show()
    }

    override fun showTotalXpInfo(info: ProfileTotalXpInfo) {
        hidePlaceholders()
        setLevel(info.level, info.image)
        setTotalXp(info.totalXp, info.maxXp, info.xpLeftForNextLvl)
    }

    private fun hidePlaceholders() {
        findViewById<ConstraintLayout>(R.id.total_xp_placeholders).hide()
        findViewById<ConstraintLayout>(R.id.total_xp_container).show()
    }

    /**
     * Reverses hidePlaceholders to bring back the loading state.
     */
    fun showPlaceholders() {
        findViewById<ConstraintLayout>(R.id.total_xp_placeholders).show()
        findViewById<ConstraintLayout>(R.id.total_xp_container).hide()
    }

    private fun setLevel(level: Int, image: Image) {
        findViewById<TextView>(R.id.total_xp_level_text).apply {
            text = level.toString()
        }
        findViewById<ImageView>(R.id.xp_level_image).apply {
            loadSvg(image)
        }
    }

    private fun setTotalXp(totalXp: Int, maxXp: Int, xpLeftForNextLvl: Int) {
        findViewById<ProgressBar>(R.id.total_xp_progress).apply {
            // max is set first because ProgressBar clamps progress to the current max. With maxXp
            // 500 and totalXp 320 the bar is 64% full. In the other order, against a smaller
            // earlier max such as the default 100, progress would be clamped to 100.
            max = maxXp
            progress = totalXp
        }
        findViewById<TextView>(R.id.total_xp_text).apply {
            text = resources.getString(R.string.fragment_profile_total_xp, totalXp)
        }
        findViewById<TextView>(R.id.total_xp_for_next_level).apply {
            // xpLeftForNextLvl is formatted even while this text is hidden.
            text = resources.getString(R.string.fragment_profile_xp_for_next_lvl, xpLeftForNextLvl)
        }
    }

}
