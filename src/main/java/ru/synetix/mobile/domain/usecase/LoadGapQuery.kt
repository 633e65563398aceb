/*
 * Fetches chat history for one stream, keyed by a time formatted with DateFormat.SERVER. Each
 * execute disposes the subscription left by the previous call, so only the latest request stays
 * live.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.domain.model.chat.ChatItem
import ru.synetix.mobile.storage.repository.IChatRepository
import ru.synetix.mobile.util.extension.DateFormat

class LoadGapQuery(private val streamId: Long, private val chatRepository: IChatRepository) :
        Query<Long, Single<List<ChatItem>>> {

    private var disposable: Disposable? = null

    override fun execute(data: Long): Single<List<ChatItem>> {
        disposable?.dispose()
        // Nulls are dropped from the result, and the Single fails with a timeout if no result
        // arrives within 10 seconds.
        return chatRepository.getMessageHistory(streamId, 0, 50, DateFormat.SERVER.format(
                data
        )).map { it.filterNotNull() }
                .timeout(10_000, TimeUnit.MILLISECONDS)
                .doOnSubscribe { disposable = it }
    }
}
