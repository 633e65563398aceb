/*
 * ConstraintLayout that inflates the profile header layout. Through showGeneralInfo, it replaces
 * placeholder views with the user's avatar, background image, experience bar, level and username.
 * Each setter finds its child by id on every call, so the layout inflated in every constructor
 * must contain those ids. The background loads asynchronously through Glide. The current-profile
 * indicator is shown only by showCurrentProfileIndicator.
 */
package ru.synetix.mobile.view.user.profile.component.general

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.onFinish
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.image.ProfileBackground
import ru.synetix.mobile.view.common.image.UserAvatar

class ProfileGeneralInfoView : ConstraintLayout, IProfileGeneralInfoView {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.fragment_profile_general_info, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.fragment_profile_general_info, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defSyleAttr: Int) : super(
        context,
        attrs,
        defSyleAttr
    ) {
        inflate(context, R.layout.fragment_profile_general_info, this)
    }

    fun showCurrentProfileIndicator() {
        findViewById<TextView>(R.id.fragment_profile_general_info_current_indicator).show()
    }

    fun setUsername(username: String) {
        findViewById<TextView>(R.id.fragment_profile_general_info_username).text = username

    }

    fun setAvatar(avatar: UserAvatar) {
        findViewById<ImageView>(R.id.fragment_profile_general_info_avatar).loadAvatar(avatar)
    }

    override fun showGeneralInfo(info: ProfileGeneralInfo) {
        hidePlaceholders()

        setAvatar(info.avatar)
        setBackground(info.background)
        setTotalXp(info.totalXp, info.maxXp)
        setLevel(info.level)
        setUsername(info.username)
    }

    private fun hidePlaceholders() {
        // The indicator is enabled and given white text here but not shown, because showing it is
        // left to showCurrentProfileIndicator.
        with(findViewById<TextView>(R.id.fragment_profile_general_info_current_indicator)) {
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        findViewById<View>(R.id.fragment_profile_general_info_username_placeholder).hide()
        findViewById<View>(R.id.fragment_profile_general_info_level_placeholder).hide()

        findViewById<TextView>(R.id.fragment_profile_general_info_username).show()
        findViewById<TextView>(R.id.fragment_profile_general_info_level).show()
    }

    private fun setBackground(background: ProfileBackground) {
        // Glide shows placeholderResId while loading and errorResId if loading the url fails, and
        // the image is scaled with fitCenter.
        Glide.with(context).load(background.url).error(background.errorResId).placeholder(
            background.placeholderResId
        )
            .fitCenter()
            .onFinish(
                onSuccess = {
                    findViewById<View>(R.id.fragment_profile_general_info_foreground).show()
                })
            .into(findViewById<ImageView>(R.id.fragment_profile_general_info_background_image))
    }

    private fun setTotalXp(totalXp: Int, maxXp: Int) =
        with(findViewById<ProgressBar>(R.id.fragment_profile_general_info_progress)) {
            // max is set before progress because ProgressBar clamps progress to the current max.
            // With maxXp 200 and totalXp 50 the bar is a quarter full, while secondaryProgress at
            // maxXp fills the secondary track completely.
            max = maxXp
            secondaryProgress = maxXp
            progress = totalXp
        }

    private fun setLevel(level: Int) {
        // The level number is passed as the format argument of the level string resource.
        findViewById<TextView>(R.id.fragment_profile_general_info_level).text =
            resources.getString(R.string.level, level)
    }

}
