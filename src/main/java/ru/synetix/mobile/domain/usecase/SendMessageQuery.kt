/*
 * Sends either a text chat message or a sticker to a fixed stream and channel, depending on which
 * side of the payload's Either is set, and emits the caller's hash once the repository call
 * completes.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.repository.IChatRepository
import ru.synetix.mobile.util.types.Either

class SendMessageQuery(
    private val streamId: Long,
    private val channelId: Long,
    private val chatRepository: IChatRepository
) : Query<SendMessageQuery.Data, Single<String>> {

    override fun execute(data: Data): Single<String> {
        // The left String branch is the message text and the right Long branch is the sticker id;
        // both forward the same hash and socketId.
        return data.payload.fold({
            chatRepository.sendMessage(
                message = it,
                streamId = streamId,
                channelId = channelId,
                hash = data.hash,
                socketId = data.socketId
            )
        }, {
            chatRepository.sendSticker(
                stickerId = it,
                streamId = streamId,
                channelId = channelId,
                hash = data.hash,
                socketId = data.socketId
            )
        }).toSingleDefault(data.hash)
    }

    /**
     * hash is forwarded to the repository and is also the value the returned Single emits.
     */
    data class Data(val socketId: Long, val payload: Either<String, Long>, val hash: String)

}
