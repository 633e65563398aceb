/*
 * Reads the current profile id, and emits -1 instead of an error when the repository lookup fails.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.repository.ICurrentUserRepository

class CurrentUserIdUseCase(private val repository: ICurrentUserRepository) :
    UseCase<Single<Long>> {
    override fun execute(): Single<Long> = repository.getProfileId().onErrorReturnItem(-1L)
}
