/*
 * Provides a selectable button that inflates a header and description layout into a
 * ConstraintLayout and switches its background between a checked and an unchecked drawable.
 * Callers set header text, header style and description after construction, then call checked() to
 * reflect selection. The drawable setters only store resource ids, so they take effect on the next
 * checked() call.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.setStyle

class SelectableButtonView : ConstraintLayout {

  /**
   * Default drawables for checked(), replaced through the two setters below.
   */
  private var checkedDrawable = R.drawable.rounded_blurple
  private var unCheckedDrawable = R.drawable.rounded_darkgrey_with_blurple_corners

  constructor(context: Context) : super(context) {
    inflate(context, R.layout.view_selectable_button, this)
    // These params are used when the button is added in code with addView(view), giving a fixed
    // height from resources and weight 1 in a LinearLayout parent.
    layoutParams = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      resources.getDimensionPixelSize(R.dimen.selectable_button_height),
      1f
    )
    init(context, null, 0)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflate(context, R.layout.view_selectable_button, this)
    layoutParams = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      resources.getDimensionPixelSize(R.dimen.selectable_button_height),
      1f
    )
    init(context, attrs, 0)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    inflate(context, R.layout.view_selectable_button, this)
    layoutParams = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      resources.getDimensionPixelSize(R.dimen.selectable_button_height),
      1f
    )
    init(context, attrs, 0)
  }

  fun headerText(text: String) {
    findViewById<TextView>(R.id.selectable_button_header_text).text = text
  }

  fun headerStyle(res: Int) {
    findViewById<TextView>(R.id.selectable_button_header_text).setStyle(res)
  }

  fun setBtnCheckedDrawable(res: Int) {
    checkedDrawable = res
  }

  fun setBtnUncheckedColorColor(res: Int) {
    unCheckedDrawable = res
  }

  /**
   * Null or empty text sets the description to GONE so it takes no space; any other text makes it
   * visible and shows it.
   */
  fun descriptionText(text: String?) {
    if (text.isNullOrEmpty()) {
      findViewById<TextView>(R.id.selectable_button_description_text).visibility = View.GONE
    } else {
      findViewById<TextView>(R.id.selectable_button_description_text).visibility = View.VISIBLE
      findViewById<TextView>(R.id.selectable_button_description_text).text = text
    }

  }

  /**
   * The drawable is loaded on each call, so ids from the setters are picked up here; with
   * defaults, checked(true) shows rounded_blurple.
   */
  fun checked(isChecked: Boolean) {
    if (isChecked)
      background = context.getDrawable(checkedDrawable)
    else
      background = context.getDrawable(unCheckedDrawable)

  }

  private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
    val a = context.obtainStyledAttributes(attrs, R.styleable.SelectableButtonView, defStyle, 0)
    // A missing header_text attribute gives null, which leaves the header TextView empty.
    val headerText = a?.getString(R.styleable.SelectableButtonView_header_text)

    findViewById<TextView>(R.id.selectable_button_header_text).text = headerText
    // The styleable has no description attribute, so the description stays hidden until
    // descriptionText() sets it.
    descriptionText(null)
    a?.recycle()
  }

}
