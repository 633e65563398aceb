/*
 * Sends one chat message. The current user id is hashed and combined with the socket id and
 * payload into SendMessageQuery.Data. That data is executed, and the result is wrapped as
 * ChatInputMutation.Sent inside ChatMutation.InputMutation.
 */
package ru.synetix.mobile.view.chat.state.effects

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.chat.ChatInputMutation
import ru.synetix.mobile.domain.usecase.CurrentUserIdUseCase
import ru.synetix.mobile.domain.usecase.SendMessageQuery
import ru.synetix.mobile.domain.usecase.messageHash
import ru.synetix.mobile.util.functions.partialize
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.chat.ChatMutation

/**
 * socketId and payload are bound first through partialize, and the hash from the previous map
 * fills the remaining argument. Unlike the loading effects, this chain sets no scheduler and maps
 * no error, so failures reach the subscriber.
 */
fun sendMessage(
    sendMessageQuery: SendMessageQuery,
    userIdUseCase: CurrentUserIdUseCase,
    socketId: Long,
    payload: Either<String, Long>
) : Single<ChatMutation> =
    userIdUseCase.execute()
        .map(::messageHash)
        .map((SendMessageQuery::Data).partialize()(socketId)(payload))
        .flatMap(sendMessageQuery::execute)
        .map(ChatInputMutation::Sent)
        .map(ChatMutation::InputMutation)
