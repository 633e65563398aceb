/*
 * Opens the chat message socket for one stream and channel. Any stream error becomes a final
 * GiveUp event, after which the stream completes instead of signalling an error.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Observable
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.storage.repository.IChatRepository

class ConnectionEventUseCase(
    private val streamId: Long,
    private val channelId: Long,
    private val chatRepository: IChatRepository,
) : UseCase<Observable<ConnectionEvent>> {

    override fun execute(): Observable<ConnectionEvent> =
        chatRepository.connectToMessageSocket(streamId, channelId)
            .onErrorReturn { ConnectionEvent.GiveUp }
}
