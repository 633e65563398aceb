/*
 * Builds a reusable section header from an inflated layout: a title, an optional description, an
 * "all" button and an expand icon. Content arrives either in one pass from an Item through bind,
 * or piece by piece through the setter methods. bind hides the description and the all button when
 * their Item fields are null, and drops the whole-view click listener when none is given.
 * Rebinding a view therefore does not keep those parts from an earlier item. Each setter changes
 * only the part it names.
 */
package ru.synetix.mobile.view.common.component.sectiontitle

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.util.self
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

/**
 * Every constructor inflates view_section_header as children of this layout and sets full-width,
 * wrap-content layout params, replacing any set before.
 */
class SectionHeaderView : ConstraintLayout, Bindable<SectionHeaderView.Item> {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_section_header, this)
        id = generateViewId()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_section_header, this)
        // Keeps any android:id given in XML attributes, which the super constructor has already
        // applied.
        if (id == View.NO_ID) id = generateViewId()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_section_header, this)
        id = generateViewId()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: Item) {
        // The left side of the Either is a function of Resources, the right a string resource id,
        // and fold calls whichever is present; a null titleText sets the text to null.
        findViewById<TextView>(R.id.view_section_header_title).text =
            item.titleText?.fold({ it(resources) }, resources::getString)

        item.descriptionText?.let {
            findViewById<TextView>(R.id.view_section_header_description).show()
            // A literal String passes through unchanged via self, while an Int is read as a string
            // resource id.
            findViewById<TextView>(R.id.view_section_header_description).text =
                it.fold(::self, resources::getString)
        } ?: findViewById<TextView>(R.id.view_section_header_description).hide()

        // A null bgColorRes returns from the let block without touching the background, so a color
        // from an earlier bind stays.
        item.bgColorRes.let { setBackgroundColor(ContextCompat.getColor(context, it ?: return@let)) }

        item.onAllBtnClickListener?.let {
            findViewById<TextView>(R.id.view_section_header_all_btn).show()
            findViewById<TextView>(R.id.view_section_header_all_btn).setOnClickListener { _ ->
                it.invoke()
            }
        } ?: findViewById<TextView>(R.id.view_section_header_all_btn).hide()

        // The label is set even when the button is hidden; without allBtnTextRes it falls back to
        // R.string.common_all.
        findViewById<TextView>(R.id.view_section_header_all_btn)
            .setText(item.allBtnTextRes ?: R.string.common_all)

        findViewById<ImageView>(R.id.view_section_header_expand).show(item.showExpandImage)

        // A null listener removes any click listener set earlier.
        item.clickListener?.let { listener ->
            setOnClickListener {
                listener.invoke(it)
            }
        } ?: run {
            setOnClickListener(null)
            // Android's setOnClickListener makes the view clickable even when given null, so
            // clickability has to be switched off afterwards.
            isClickable = false
        }
    }

    fun title(@StringRes titleRes: Int) {
        findViewById<TextView>(R.id.view_section_header_title).setText(titleRes)
    }

    fun title(title: String) {
        findViewById<TextView>(R.id.view_section_header_title).apply {
            text = title
        }
    }

    /**
     * A null id hides the description instead of clearing its text.
     */
    fun description(@StringRes textRes: Int?) {
        textRes?.let {
            findViewById<TextView>(R.id.view_section_header_description).show()
            findViewById<TextView>(R.id.view_section_header_description).setText(it)
        } ?: findViewById<TextView>(R.id.view_section_header_description).hide()
    }

    /**
     * A null id leaves the current background as it is.
     */
    fun backgroundColor(@ColorRes colorRes: Int?) {
        colorRes?.let { color ->
            setBackgroundColor(context.getColorByRes(color))
        }
    }

    /**
     * Same show-or-hide rule as in bind, but the button's label is left untouched.
     */
    fun showAllListener(onClickListener: (() -> Unit)?) {
        onClickListener?.let { listener ->
            findViewById<TextView>(R.id.view_section_header_all_btn).show()
            findViewById<TextView>(R.id.view_section_header_all_btn).setOnClickListener {
                listener()
            }
        } ?: findViewById<TextView>(R.id.view_section_header_all_btn).hide()
    }

    /**
     * Here the expand icon is shown only while a listener is given, whereas bind takes its
     * visibility from showExpandImage.
     */
    fun clickListener(onClickListener: ((View) -> Unit)?) {
        onClickListener?.let { listener ->
            findViewById<ImageView>(R.id.view_section_header_expand).show()
            setOnClickListener(listener)
        } ?: run {
            findViewById<ImageView>(R.id.view_section_header_expand).hide()
            isClickable = false
        }
    }

    /**
     * Every field has a default, so Item() yields an empty title, a hidden description and all
     * button, no expand icon and no click handling.
     */
    data class Item(
        val titleText: Either<(Resources) -> String, Int>? = null,
        val descriptionText: Either<String, Int>? = null,
        val bgColorRes: Int? = null,
        val allBtnTextRes: Int? = null,
        val onAllBtnClickListener: (() -> Unit)? = null,
        val showExpandImage: Boolean = false,
        val clickListener: ((View) -> Unit)? = null,
    )
}
