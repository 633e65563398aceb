/*
 * Frame layout with one button whose click runs the callback given through Epoxy's callback prop.
 */
package ru.synetix.mobile.view.channel.challengelive

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import ru.synetix.mobile.R

class GoToClSiteView : FrameLayout {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    super(context, attrs, defStyleAttr)

  @CallbackProp
  fun clickListener(listener: (() -> Unit)?) {
    // The handler is always set, so a null callback leaves a button whose clicks do nothing.
    findViewById<Button>(R.id.go_to_cl_site_btn).setOnClickListener {
      listener?.invoke()
    }
  }
}
