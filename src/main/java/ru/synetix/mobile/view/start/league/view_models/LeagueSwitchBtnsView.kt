/*
 * Builds one SelectableButtonView per LeagueType value during construction and tags each button
 * with its enum value, so later lookups can find it with findViewWithTag. A click first passes the
 * clicked type to the callback registered through listener(), then checks only the clicked button.
 * currentSelected() applies the same single-check rule from outside without calling the callback.
 * All three constructors run the same setup, and listener() must be called before the first click
 * because the callback field is lateinit.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.view.common.custom.SelectableButtonView

class LeagueSwitchBtnsView : LinearLayout {

    /**
     * Assigned only through listener(); reading it before then throws
     * UninitializedPropertyAccessException, so a click before registration fails.
     */
    private lateinit var listener: (LeagueType) -> Unit
    /**
     * Holds the enum values in creation order; each value is also the tag of its button, which is
     * how the click handler and currentSelected() reach every button.
     */
    private val childButtonsTag = mutableListOf<LeagueType>()

    private var selectedType: LeagueType? = null

    constructor(context: Context) : super(context) {
        // Buttons are added in enum declaration order, so the first and last enum values sit at
        // the layout's edges, which setPadding relies on.
        LeagueType.values().forEach { type ->
            SelectableButtonView(context).apply {
                tag = type
                setBtnCheckedDrawable(R.drawable.rounded_league)
                setBtnUncheckedColorColor(R.drawable.rounded_darkgrey_with_league_color_corners)
                headerStyle(R.style.TextRoboto_Button_Small_White)
                setButtonText(type, this)
                // addView gives the child default LinearLayout.LayoutParams, so it must run before
                // setPadding, which casts layoutParams to that type.
                this@LeagueSwitchBtnsView.addView(this)
                setPadding(type, this)
                childButtonsTag.add(type)
                setOnClickListener {
                    val clickedTag = tag as LeagueType
                    // The callback runs before the check states change. For example, clicking the
                    // second type reports that type, then checks that button and unchecks every
                    // other one.
                    listener.invoke(clickedTag)
                    childButtonsTag.forEach {
                        this@LeagueSwitchBtnsView.findViewWithTag<SelectableButtonView>(it).checked(it == clickedTag)
                    }
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LeagueType.values().forEach { type ->
            SelectableButtonView(context).apply {
                tag = type
                setBtnCheckedDrawable(R.drawable.rounded_league)
                setBtnUncheckedColorColor(R.drawable.rounded_darkgrey_with_league_color_corners)
                headerStyle(R.style.TextRoboto_Button_Small_White)
                setButtonText(type, this)
                this@LeagueSwitchBtnsView.addView(this)
                setPadding(type, this)
                childButtonsTag.add(type)
                setOnClickListener {
                    val clickedTag = tag as LeagueType
                    listener.invoke(clickedTag)
                    childButtonsTag.forEach {
                        this@LeagueSwitchBtnsView.findViewWithTag<SelectableButtonView>(it).checked(it == clickedTag)
                    }
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LeagueType.values().forEach { type ->
            SelectableButtonView(context).apply {
                tag = type
                setBtnCheckedDrawable(R.drawable.rounded_league)
                setBtnUncheckedColorColor(R.drawable.rounded_darkgrey_with_league_color_corners)
                headerStyle(R.style.TextRoboto_Button_Small_White)
                setButtonText(type, this)
                this@LeagueSwitchBtnsView.addView(this)
                setPadding(type, this)
                childButtonsTag.add(type)
                setOnClickListener {
                    val clickedTag = tag as LeagueType
                    listener.invoke(clickedTag)
                    childButtonsTag.forEach {
                        this@LeagueSwitchBtnsView.findViewWithTag<SelectableButtonView>(it).checked(it == clickedTag)
                    }
                }
            }
        }
    }

    /**
     * A null argument is ignored and leaves the checked button unchanged; a non-null one checks
     * only the matching button and does not call the listener.
     */
    fun currentSelected(leagueType: LeagueType?) {
        leagueType?.let {
            selectedType = leagueType
            childButtonsTag.forEach {
                this.findViewWithTag<SelectableButtonView>(it).checked(it == leagueType)
            }
        }
    }

    fun listener(listener: (LeagueType) -> Unit) {
        this.listener = listener
    }

    /**
     * Types other than the two handled here get no header text.
     */
    private fun setButtonText(value: LeagueType, button: SelectableButtonView) {
        button.apply {
            when (value) {
                LeagueType.LS_S7_STREAMERS -> this@LeagueSwitchBtnsView.resources.getString(R.string.streamers,).let {
                    headerText(it)
                }
                LeagueType.LS_S7_VIEWERS -> this@LeagueSwitchBtnsView.resources.getString(R.string.viewers).let {
                    headerText(it)
                }
                else -> Unit
            }
        }
    }

    /**
     * Spaces neighbours with the padding_4 dimension and leaves the outer edges flush. With three
     * types, the first gets only a right margin, the middle one gets both and the last gets only a
     * left margin; a single type matches the first branch.
     */
    private fun setPadding(value: LeagueType, button: SelectableButtonView) {
        button.apply {
            val lp = layoutParams as LayoutParams
            when (value) {
                LeagueType.values().first() -> {
                    lp.rightMargin = this@LeagueSwitchBtnsView.resources.getDimensionPixelSize(R.dimen.padding_4)
                }
                LeagueType.values().last() -> {
                    lp.leftMargin = this@LeagueSwitchBtnsView.resources.getDimensionPixelSize(R.dimen.padding_4)
                }
                else -> {
                    lp.leftMargin = this@LeagueSwitchBtnsView.resources.getDimensionPixelSize(R.dimen.padding_4)
                    lp.rightMargin = this@LeagueSwitchBtnsView.resources.getDimensionPixelSize(R.dimen.padding_4)
                }
            }
            layoutParams = lp
        }
    }
}
