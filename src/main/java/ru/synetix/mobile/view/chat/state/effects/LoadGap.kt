/*
 * Builds a one-shot effect that loads the chat messages for a gap and turns them into a chat
 * mutation. Upstream errors become GapLoadingFailed rather than an error signal.
 */
package ru.synetix.mobile.view.chat.state.effects

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.chat.ChatItem
import ru.synetix.mobile.domain.usecase.CurrentUsernameUseCase
import ru.synetix.mobile.domain.usecase.LoadGapQuery
import ru.synetix.mobile.domain.usecase.WasdTeamUseCase
import ru.synetix.mobile.domain.usecase.decorateMessages
import ru.synetix.mobile.rx.single3
import ru.synetix.mobile.util.ioThread
import ru.synetix.mobile.view.chat.ChatMapper
import ru.synetix.mobile.view.chat.ChatMutation

/**
 * single3 combines the gap query, the team data and the current username through decorateMessages
 * on ioThread. since goes into both LoadedGap and GapLoadingFailed, which ties each outcome to its
 * gap.
 */
fun loadGap(
    loadGapQuery: LoadGapQuery,
    wasdTeamUseCase: WasdTeamUseCase,
    usernameUseCase: CurrentUsernameUseCase,
    since: Long,
) : Single<ChatMutation> =
    single3(loadGapQuery.execute(since), wasdTeamUseCase.execute(), usernameUseCase.execute(), ::decorateMessages)
        .subscribeOn(ioThread())
        .map(ChatMapper::getMessages)
        .map { items -> ChatMutation.LoadedGap(items, since) as ChatMutation }
        .onErrorReturn { ChatMutation.GapLoadingFailed(since) }
