/*
 * Declares what an edit-chat screen offers its caller: showing sticker size options with the
 * current value, setting the alert and mention toggles, a checkbox listener and a change
 * notification.
 */
package ru.synetix.mobile.view.chat.editchat

import ru.synetix.mobile.view.IView

interface EditChatView : IView {

    fun showStickersSizeParams(values: Array<StickerSize>, stickerSize: Int)

    fun initSubscriptionAlerts(isChecked: Boolean)

    fun initMentions(isChecked: Boolean)

    fun setCheckBoxListener(listener: (Int) -> Unit)

    fun notifySettingsChanged()
}
