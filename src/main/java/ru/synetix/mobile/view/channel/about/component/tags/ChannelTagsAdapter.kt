package ru.synetix.mobile.view.channel.about.component.tags

import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.common.adapter.delegate.DelegateAdapter

/**
 * Tags of the channel "about" section, one ChannelTagItem each, appended in the order given.
 */
class ChannelTagsAdapter : DelegateAdapter() {

    companion object {
        private const val TAG_VIEW_TYPE = 0
    }

    fun addTag(tag: Tag) {
        addItem(ChannelTagItem(TAG_VIEW_TYPE, tag).get())
    }
}
