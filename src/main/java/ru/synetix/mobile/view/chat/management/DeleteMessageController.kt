/*
 * Builds the one-item Epoxy list for the delete-message sheet from a user name and a delete
 * callback that are fixed at construction.
 */
package ru.synetix.mobile.view.chat.management

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.view.chat.settings.views.ChatDeleteMessageViewModelBuilder
import ru.synetix.mobile.view.chat.settings.views.ChatDeleteMessageViewModel_

class DeleteMessageController(
    val userName: String,
    val deleteListener: (itIsUser : Boolean) -> Unit
) : EpoxyController() {

    /**
     * The inputs never change, so this build at construction is the only one ever requested.
     */
    init {
        requestModelBuild()
    }

    override fun buildModels() {
        val model = ChatDeleteMessageViewModel_()
        val builder: ChatDeleteMessageViewModelBuilder = model
        // A constant ID is enough because the list only ever holds this one model.
        builder.id("chatDeleteMessageView")
        builder.listener(deleteListener)
        builder.userNameText(userName)
        add(model)
    }
}
