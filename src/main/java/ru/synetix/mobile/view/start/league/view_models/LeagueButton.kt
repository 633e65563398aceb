/*
 * A card-style button that inflates view_league_btn into itself and drives its title, info text,
 * background image, end image and border through small setters. The three mode methods leagueType,
 * preregistration and announcement rewrite the same child views and info constraints, so whichever
 * runs last decides the look. XML attributes are read once in init, right after inflation, so any
 * later setter overrides them.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.makeramen.roundedimageview.RoundedImageView
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.util.extension.view.processAttrs
import ru.synetix.mobile.util.extension.view.show

class LeagueButton : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Passes 0 as defStyleAttr to both super and init, so no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * The border shows only for a non-null type, and only then is the background swapped. With
     * null, the XML or earlier background stays, while header, info text and end image are always
     * reset.
     */
    fun leagueType(leagueType: LeagueType?) {
        if (leagueType != null) {
            findViewById<RoundedImageView>(R.id.league_btn_bg_image).setImageResource(R.drawable.league_about_button_bg)
        }
        findViewById<View>(R.id.leaguent_btn_border).show(leagueType != null)
        header(R.string.league_of_streamers_join)
        text(R.string.league_of_streamers_prize)
        image(R.drawable.league_about_button_fg)
    }

    /**
     * A non-null member gets the member layout and leaves the view disabled, unclickable and
     * borderless. Null restores the non-member layout, enabled, clickable and bordered.
     */
    fun preregistration(leagueMember: LeagueType?) {
        val member = leagueMember != null

        if (member) {
            buildMember(leagueMember!!)
        } else {
            buildNonMember()
        }

        this.isEnabled = !member
        this.isClickable = !member

        findViewById<View>(R.id.leaguent_btn_border).show(!member)
    }

    fun announcement(show: Boolean?) {
        // Acts only on true; null or false leaves the view untouched. Inside, !show is always
        // false, so the view ends up disabled, unclickable and borderless, with no info text and
        // no end image.
        if (show == true) {
            this.isEnabled = !show
            this.isClickable = !show

            header(R.string.league_of_streamers_announcement)
            text(null)

            findViewById<View>(R.id.leaguent_btn_border).show(!show)
            findViewById<RoundedImageView>(R.id.league_btn_bg_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_league_card_frame))
            findViewById<RoundedImageView>(R.id.league_btn_end_image).setImageDrawable(null)
            findViewById<TextView>(R.id.league_btn_title).textAlignment = TEXT_ALIGNMENT_CENTER

            centerText(true)
        }
    }

    fun horizontalPadding(res: Int) {
        // A res of 0 skips the call. Otherwise the same pixel size goes left and right, and top
        // and bottom padding become 0.
        if (res != 0) setPadding(resources.getDimensionPixelSize(res), 0, resources.getDimensionPixelSize(res), 0)
    }

    /**
     * A null listener still installs a no-op listener, and setOnClickListener makes the view
     * clickable again, undoing isClickable = false from preregistration or announcement.
     */
    fun clickListener(listener: (() -> Unit)?) = setOnClickListener { listener?.invoke() }

    fun backgroundColor(resId: Int) {
        if (resId != 0) setBackgroundColor(ContextCompat.getColor(context, resId))
    }

    fun header(headerRes: Int) {
        findViewById<TextView>(R.id.league_btn_title).text = resources.getString(headerRes)
    }

    fun header(text: String) {
        findViewById<TextView>(R.id.league_btn_title).text = text
    }

    fun text(textRes: Int?) {
        // Null clears the info text rather than keeping the old one.
        textRes?.let {
            findViewById<TextView>(R.id.league_btn_info).text = resources.getString(it)
        } ?: run {
            findViewById<TextView>(R.id.league_btn_info).text = null
        }
    }

    fun image(resId: Int) {
        findViewById<RoundedImageView>(R.id.league_btn_end_image).setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        inflate(context, R.layout.view_league_btn, this)
        // The array may be null, so each read is null-safe. Resource ids are kept only when
        // positive, so an absent attribute (default 0) leaves the inflated image alone. Index 0
        // feeds the background, 1 the end image, 3 the title and 2 the info text.
        context.processAttrs(attrs, defStyleAttr, R.styleable.LeagueButton) { array ->
            array?.getResourceId(0, 0)
                ?.takeIf { it > 0 }
                ?.let { resId ->
                    findViewById<RoundedImageView>(R.id.league_btn_bg_image).setImageResource(resId)
                }

            array?.getResourceId(1, 0)
                ?.takeIf { it > 0 }
                ?.let { resId ->
                    findViewById<RoundedImageView>(R.id.league_btn_end_image).setImageResource(resId)
                }

            array?.getString(3)?.let { header ->
                findViewById<TextView>(R.id.league_btn_title).text = header
            }
            array?.getString(2)?.let { text ->
                findViewById<TextView>(R.id.league_btn_info).text = text
            }
        }
    }

    private fun buildNonMember() {
        header(R.string.league_preregistration)
        text(R.string.league_preregistration_bonus)
        findViewById<RoundedImageView>(R.id.league_btn_end_image).setImageResource(R.drawable.league_about_button_fg)
        findViewById<RoundedImageView>(R.id.league_btn_bg_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.league_about_button_bg))
        centerText(false)
    }

    private fun buildMember(league: LeagueType) {
        // The when is used as an expression, so it must cover every LeagueType; a new constant
        // fails compilation here until it gets a header.
        val headerString = when (league) {
            LeagueType.LS_S7_STREAMERS -> resources.getString(R.string.league_ls_preregistration_member_header)
            LeagueType.LS_S7_VIEWERS -> resources.getString(R.string.league_lv_preregistration_member_header)
        }
        header(headerString)
        text(R.string.league_preregistration_member_text)
        findViewById<RoundedImageView>(R.id.league_btn_end_image).setImageDrawable(null)
        findViewById<RoundedImageView>(R.id.league_btn_bg_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_league_card_frame))
        centerText(true)
    }

    private fun centerText(center: Boolean) {
        // Clones the current constraints, changes only the info view's right edge and applies them
        // back. True pins it to the guideline's right; false clears it, so the info text is no
        // longer bounded on the right.
        with(ConstraintSet()) {
            this.clone(this@LeagueButton)
            if (center) {
                this.connect(R.id.league_btn_info, ConstraintSet.RIGHT, R.id.guideline, ConstraintSet.RIGHT)
                this.applyTo(this@LeagueButton)
            } else {
                this.clear(R.id.league_btn_info, ConstraintSet.RIGHT)
            }
            this.applyTo(this@LeagueButton)
        }
    }

}
