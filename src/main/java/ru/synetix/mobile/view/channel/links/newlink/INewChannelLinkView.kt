/*
 * View contract for a new-link screen: loading, invalid with a message, and valid states, plus
 * handing the created link back.
 */
package ru.synetix.mobile.view.channel.links.newlink

import androidx.annotation.StringRes
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.view.IView

interface INewChannelLinkView : IView {

    fun showLoadingState()

    fun showInvalidState(@StringRes errorRes: Int)

    fun showValidState()

    fun returnToLinks(createdLink: ChannelLink)
}
