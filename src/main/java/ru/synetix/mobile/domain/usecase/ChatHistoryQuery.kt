/*
 * Loads one page of chat history for a fixed stream. execute's argument and ChatPageSize (50) go
 * to the repository, and null items are dropped, so a page may hold fewer than 50 items.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.chat.ChatItem
import ru.synetix.mobile.storage.repository.IChatRepository

class ChatHistoryQuery(private val streamId: Long, private val chatRepository: IChatRepository) :
    Query<Int, Single<List<ChatItem>>> {
    override fun execute(data: Int): Single<List<ChatItem>> {
        return chatRepository.getMessageHistory(streamId, data, ChatPageSize)
            .map { items -> items.filterNotNull() }
    }
}
