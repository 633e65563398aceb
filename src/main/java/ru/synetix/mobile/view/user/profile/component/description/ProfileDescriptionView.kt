/*
 * Vertical LinearLayout that inflates the profile description layout into itself and shows a title
 * and a description text. Until showDescriptionInfo is called, a placeholders container fills that
 * spot. That call hides the placeholders, shows the text view and fills it from
 * ProfileDescriptionInfo. Each setter looks up its child by id on every call, so the layout must
 * already be inflated, which every constructor does.
 */
package ru.synetix.mobile.view.user.profile.component.description

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show

class ProfileDescriptionView : LinearLayout, IProfileDescriptionView {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_description, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_description, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defSyleAttr: Int) : super(
        context,
        attrs,
        defSyleAttr
    ) {
        orientation = VERTICAL
        inflate(context, R.layout.fragment_profile_description, this)
    }

    /**
     * Takes a string resource id, not text, and TextView.setText resolves it.
     */
    fun setTitle(@StringRes title: Int) {
        findViewById<TextView>(R.id.fragment_profile_description_title).setText(title)
    }

    fun setDescription(description: String) {
        findViewById<TextView>(R.id.fragment_profile_description_text).text =
            description
    }

    override fun showDescriptionInfo(info: ProfileDescriptionInfo) {
        hidePlaceholders()
        setDescription(info.description)
    }

    private fun hidePlaceholders() {
        findViewById<LinearLayout>(R.id.fragment_profile_description_placeholders).hide()
        findViewById<TextView>(R.id.fragment_profile_description_text).show()
    }

}
