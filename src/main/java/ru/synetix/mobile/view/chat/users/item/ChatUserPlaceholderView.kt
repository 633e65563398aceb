/*
 * Row view for a placeholder entry in the chat users list whose only behaviour is switching one
 * icon child, found by id in the inflated layout, between shown and invisible.
 */
package ru.synetix.mobile.view.chat.users.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.invisible
import ru.synetix.mobile.util.extension.view.show

class ChatUserPlaceholderView : LinearLayout {
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  fun needShowIcon(needShowIcon: Boolean) {
    // The icon is looked up on every call, so this view's layout must already contain this id.
    val iconView = findViewById<View>(R.id.item_chat_users_placeholder_icon)

    if (needShowIcon) {
      iconView.show()
    } else {
      iconView.invisible()
    }
  }
}
