/*
 * A dialog-list row for one management action, labelled from the action's text resource, described
 * by its enum constant name, and tinted pale red for BAN and UNBAN.
 */
package ru.synetix.mobile.view.chat.management

import android.content.Context
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.custom.DialogListItemView

class ManageChatItemView(context: Context, action: ManageChatAction) : DialogListItemView(context, action.textResId) {
    init {
        contentDescription = action.name
        if (action == ManageChatAction.BAN || action == ManageChatAction.UNBAN) {
            setTextColor(ContextCompat.getColor(context, R.color.pale_red))
        }
    }
}
