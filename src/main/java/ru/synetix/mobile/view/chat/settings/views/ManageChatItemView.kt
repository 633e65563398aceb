/*
 * Binds one ManageChatAction to a row: its text and icon fill the child views, a click passes the
 * bound action to the callback set through listener, and a forward arrow is shown only for
 * OPEN_PROFILE.
 */
package ru.synetix.mobile.view.chat.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.chat.management.ManageChatAction

class ManageChatItemView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var listener: ((ManageChatAction) -> Unit)? = null

    fun data(manageChatPopupMenuItem: ManageChatAction) {
        // The child views are looked up by id on every call, so the inflated layout must already
        // contain them.
        findViewById<TextView>(R.id.manage_chat_item_text)
            .apply { text = resources.getString(manageChatPopupMenuItem.textResId) }

        findViewById<ImageView>(R.id.manage_chat_item_icon)
            .apply { setImageResource(manageChatPopupMenuItem.icon) }
        // The listener field is read at click time, so a callback set after data still receives
        // the clicks.
        setOnClickListener {
            listener?.invoke(manageChatPopupMenuItem)
        }

        findViewById<ImageView>(R.id.manage_chat_forward_arrow)
            .apply { show(manageChatPopupMenuItem == ManageChatAction.OPEN_PROFILE) }
    }

    fun listener(listener: ((ManageChatAction) -> Unit)?) {
        this@ManageChatItemView.listener = listener
    }

}
