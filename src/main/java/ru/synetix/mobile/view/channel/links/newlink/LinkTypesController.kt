/*
 * Builds one clickable row per ChannelLinkType, in enum order, and passes the tapped type to the
 * constructor's listener.
 */
package ru.synetix.mobile.view.channel.links.newlink

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.domain.model.channel.ChannelLinkType
import ru.synetix.mobile.view.channel.links.ChannelLinkView
import ru.synetix.mobile.view.channel.links.ChannelLinkViewModel_

class LinkTypesController(private val clickListener: (ChannelLinkType) -> Unit) :
    EpoxyController() {

    init {
        // Models are built once here; nothing else in this class asks for a rebuild.
        requestModelBuild()
    }

    override fun buildModels() {
        ChannelLinkType.values().forEach {
            ChannelLinkViewModel_()
                .id(it.name)
                .bind(it)
                .listener(ChannelLinkView.Listener(
                    it.name.hashCode().toLong(), { clickListener(it) }, null
                ))
                .addTo(this)
        }
    }
}
