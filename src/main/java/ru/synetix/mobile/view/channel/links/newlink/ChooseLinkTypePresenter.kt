/*
 * Keeps the channel id given at attach time and turns a link type click into showNewLinkScreen on
 * the attached view.
 */
package ru.synetix.mobile.view.channel.links.newlink

import ru.synetix.mobile.domain.model.channel.ChannelLinkType
import ru.synetix.mobile.view.BasePresenter

class ChooseLinkTypePresenter : BasePresenter<IChooseLinkTypeView>() {

    private var channelId: Long? = null

    fun attachView(view: IChooseLinkTypeView, channelId: Long) {
        this.channelId = channelId
        attachView(view)
    }

    fun onLinkTypeClick(linkType: ChannelLinkType) {
        // channelId!! needs the two-argument attachView to have run first.
        view?.showNewLinkScreen(channelId!!, linkType)
    }
}
