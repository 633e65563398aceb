/*
 * Tells whether the given channel id is the current user's own channel, and answers false when the
 * repository lookup fails.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.repository.ICurrentUserRepository

class IsCurrentChannelUC(
    private val repository: ICurrentUserRepository,
    private val channelId: Long
) : UseCase<Single<Boolean>> {

    override fun execute(): Single<Boolean> {
        return repository.getChannelId()
            .map { it == channelId }
            .onErrorReturn { false }
    }
}
