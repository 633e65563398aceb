/*
 * Image view that takes its click handler as a nullable lambda. A click handler is always
 * installed, and it does nothing while the lambda is null.
 */
package ru.synetix.mobile.view.settings.channel

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AddChannelBlockView : AppCompatImageView {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  fun clickListener(listener: (() -> Unit)?) {
    setOnClickListener { listener?.invoke() }
  }
}
