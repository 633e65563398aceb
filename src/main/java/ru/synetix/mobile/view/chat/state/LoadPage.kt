/*
 * Switches the chat to loading a page: paging becomes a progress-bar item, and a LoadPage effect
 * is emitted with the items already loaded.
 */
package ru.synetix.mobile.view.chat.state

import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.types.variant1
import ru.synetix.mobile.view.chat.ChatEffect
import ru.synetix.mobile.view.chat.ChatState
import ru.synetix.mobile.view.chat.loadedItems
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarView

fun ChatState.Data.loadPage(): Pair<ChatState, List<ChatEffect>> =
    copy(paging = ProgressBarView.Item().variant1()) to
            ChatEffect.LoadPage(loadedItems).list()
