/*
 * Fixed-text chip for age-restricted content: it themes the context for text style, then sets the
 * age background, the restriction string and padding in init.
 */
package ru.synetix.mobile.view.stream.info.views.tag

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R

class MatureContentTagView(context: Context) : AppCompatTextView(
    ContextThemeWrapper(context, R.style.TextRoboto_Body_Small_White)
) {

    /**
     * Property initializers run before init in declaration order, so both paddings are set when
     * setPadding reads them.
     */
    private val horizontalPadding: Int = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding: Int = resources.getDimensionPixelOffset(R.dimen.fragment_stream_info_coop_tag_padding_vertical)

    init {
        background = ContextCompat.getDrawable(context, R.drawable.background_age_tag)
        text = resources.getText(R.string.age_restriction_tag)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
}
