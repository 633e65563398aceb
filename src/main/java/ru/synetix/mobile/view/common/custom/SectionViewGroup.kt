/*
 * Builds a titled section container: a vertical LinearLayout on the theme's primary color that
 * inflates its header layout into itself and reads its title and description from XML attributes.
 * The title and description setters write straight into the inflated header views, so init
 * inflates first and assigns afterwards. Callers can also show a header action button with a click
 * lambda or hide it again.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getThemeColor
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show

open class SectionViewGroup : LinearLayout {

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    var title: String? = null
        set(value) {
            field = value
            updateTitle()
        }

    var description: String? = null
        set(value) {
            field = value
            showDescription()
        }

    /**
     * Passing textRes replaces the button label; leaving it null keeps whatever label the button
     * already has.
     */
    fun showAllButton(onClickListener: () -> Unit, textRes: Int? = null) {
        if (textRes != null)
            findViewById<TextView>(R.id.view_section_header_all_btn).setText(textRes)

        findViewById<TextView>(R.id.view_section_header_all_btn).show()
        findViewById<TextView>(R.id.view_section_header_all_btn).setOnClickListener {
            onClickListener()
        }
    }

    fun hideAllButton() {
        findViewById<TextView>(R.id.view_section_header_all_btn).hide()
        // Clearing the listener drops the last lambda, so a hidden button no longer runs it.
        findViewById<TextView>(R.id.view_section_header_all_btn).setOnClickListener(null)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        orientation = VERTICAL
        setBackgroundColor(context.getThemeColor(R.attr.colorPrimary))
        inflate(context, R.layout.view_group_section, this)

        // defStyle is passed as the default style attribute, with no default style resource.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SectionViewGroup, defStyle, 0)

        title = a?.getString(R.styleable.SectionViewGroup_sectionTitle)
        // Description is assigned only when the attribute is present, because any assignment makes
        // the description view visible.
        a?.getString(R.styleable.SectionViewGroup_sectionDescription)?.let {
            description = it
        }

        a?.recycle()
    }

    private fun updateTitle() {
        findViewById<TextView>(R.id.view_section_header_title)?.apply {
            text = title
        }
    }

    private fun showDescription() {
        findViewById<TextView>(R.id.view_section_header_description).apply {
            show()
            text = description
        }
    }
}
