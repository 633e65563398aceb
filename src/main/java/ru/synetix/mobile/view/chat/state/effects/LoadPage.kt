/*
 * Loads one page of chat history at an offset, decorates it with team and current-user data, maps
 * it to UI items and wraps it as a NewPage mutation. Errors become paging mutations instead of an
 * error signal.
 */
package ru.synetix.mobile.view.chat.state.effects

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.chat.ChatItem
import ru.synetix.mobile.domain.usecase.ChatHistoryQuery
import ru.synetix.mobile.domain.usecase.CurrentUsernameUseCase
import ru.synetix.mobile.domain.usecase.WasdTeamUseCase
import ru.synetix.mobile.domain.usecase.decorateMessages
import ru.synetix.mobile.rx.zipWith
import ru.synetix.mobile.util.ioThread
import ru.synetix.mobile.view.chat.ChatMapper
import ru.synetix.mobile.view.chat.ChatMutation
import ru.synetix.mobile.view.chat.UiChatItem

/**
 * When isYaDonateEnabled is false, every UiChatItem.Donation is dropped after mapping, so a page
 * can hold fewer items than the query returned. subscribeOn comes last but still moves the whole
 * chain, query included, onto ioThread.
 */
fun loadPage(
    historyQuery: ChatHistoryQuery,
    wasdTeamUseCase: WasdTeamUseCase,
    usernameUseCase: CurrentUsernameUseCase,
    offset: Int,
    isYaDonateEnabled: Boolean
): Single<ChatMutation> =
    historyQuery.execute(offset)
        .zipWith(wasdTeamUseCase.execute(), usernameUseCase.execute(), ::decorateMessages)
        .map(ChatMapper::getMessages)
        .map { if (!isYaDonateEnabled) it.filterNot { it is UiChatItem.Donation } else it }
        .map { ChatMutation.NewPage(it) as ChatMutation }
        .onErrorReturn {
            // Only StorageError.NetworkError maps to PagingNetworkError. Any other throwable
            // becomes PagingUnhandledError.
            when (it) {
                is StorageError.NetworkError -> ChatMutation.PagingNetworkError
                else -> ChatMutation.PagingUnhandledError
            }
        }
        .subscribeOn(ioThread())
