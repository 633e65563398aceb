/*
 * Contract for a view that receives a channel's tags and can drop its loading placeholder.
 */
package ru.synetix.mobile.view.channel.about.component.tags

import ru.synetix.mobile.domain.model.stream.Tag

interface IChannelTagsView {
    fun fillTags(tags: List<Tag>)

    fun hideTagsPlaceholder()
}
