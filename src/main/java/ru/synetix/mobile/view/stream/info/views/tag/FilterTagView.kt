/*
 * A selectable filter tag made of tag_text, tag_bg and tag_selected_image, which the three setters
 * look up by id on every call, so those children must already be attached. Selection swaps the
 * background tint between two color lists built once per view and shows or hides a check image.
 * The click setter attaches a callback to the background child.
 */
package ru.synetix.mobile.view.stream.info.views.tag

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show

class FilterTagView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun text(text: String) {
        findViewById<TextView>(R.id.tag_text).text = text
    }

    /**
     * Both branches set the tint and the image visibility together, so a reused view cannot keep
     * half of the other state.
     */
    fun selected(selected: Boolean) {
        if (selected) {
            findViewById<View>(R.id.tag_bg).backgroundTintList = selectedColorList
            findViewById<ImageView>(R.id.tag_selected_image).show()
        } else {
            findViewById<View>(R.id.tag_bg).backgroundTintList = unselectedColorList
            findViewById<ImageView>(R.id.tag_selected_image).hide()
        }
    }

    fun listener(tagClickListener: TagClickListener?) {
        tagClickListener?.listener?.let { listener ->
            findViewById<View>(R.id.tag_bg).setOnClickListener { listener() }
        }
    }

    /**
     * Both lists are built from color resources when the view is constructed, so selected() only
     * swaps prebuilt lists.
     */
    private val selectedColorList: ColorStateList =
        ColorStateList.valueOf(context.getColorByRes(R.color.blurple))
    private val unselectedColorList: ColorStateList =
        ColorStateList.valueOf(context.getColorByRes(R.color.gray_50per))

    /**
     * The tag id is stored beside the callback; as data class fields, both count in equals and
     * hashCode.
     */
    data class TagClickListener(val tagId: Long, val listener: () -> Unit)
}
