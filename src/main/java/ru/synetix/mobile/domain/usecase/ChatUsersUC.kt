/*
 * Loads one page of a stream's chat users, walking the user types in enum order, from channel
 * owners to ordinary users. Each type is paged by offset. When a response is shorter than the page
 * size, the use case moves to the next type, resets the offset and resubscribes, so one page can
 * hold users of several types. Offset and type persist between execute calls until reset is
 * called.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.chat.ChatUser
import ru.synetix.mobile.storage.repository.IChatRepository
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.chat.users.ChatUsersMapper
import ru.synetix.mobile.view.chat.users.UIChatUser

class ChatUsersUC(
    private val chatRepository: IChatRepository,
    private val streamId: Long,
    private val pageSize: Int
) : UseCase<Single<ListPage<UIChatUser>>> {

    @Volatile
    private var offset: Int = 0

    @Volatile
    private var userType: UserType = UserType.values().first()

    /**
     * Users gathered across resubscriptions collect in result, and only the last response decides
     * listEnded. With pageSize 20, owners returning 2 and then moderators returning 20 give a page
     * of 22 users that is not ended.
     */
    override fun execute(): Single<ListPage<UIChatUser>> {
        val result: MutableList<UIChatUser> = mutableListOf()

        return Single.defer { chatRepository.getChatUsers(streamId, offset, pageSize, userType.name) }
            .observeOn(mainThread())
            .doOnSuccess { serverResponse ->
                offset += serverResponse.receivedSize
                result.addAll(serverResponse.list.map(ChatUsersMapper::getUIChatUser))
                if (serverResponse.receivedSize < pageSize) {
                    val needLoadMore = nextUserType()
                    if (needLoadMore) {
                        throw NeedLoadMore
                    }
                }
            }
            // Resubscribes to load the next user type when the current one is exhausted
            .retry { throwable -> throwable is NeedLoadMore }
            .map { serverResponse -> ListPage(elements = result, listEnded = serverResponse.receivedSize < pageSize) }
    }

    fun reset() {
        userType = UserType.values().first()
        offset = 0
    }

    private fun nextUserType(): Boolean {
        val currentTypeIndex = UserType.values().indexOf(userType)
        return UserType.values().getOrNull(currentTypeIndex + 1)
            ?.also { newUserType ->
                offset = 0
                userType = newUserType
            } != null
    }

    private enum class UserType { CHANNEL_OWNER, CHANNEL_MODERATOR, CHANNEL_BANNED, CHANNEL_USER }
    private object NeedLoadMore : Exception()

}
