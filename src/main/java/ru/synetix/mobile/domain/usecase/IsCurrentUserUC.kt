/*
 * Compares a user id with the current profile id, and treats a failed profile lookup as not the
 * current user.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.repository.ICurrentUserRepository

class IsCurrentUserUC(private val repository: ICurrentUserRepository) {

    fun run(userId: Long): Single<Boolean> {
        return repository.getProfileId()
            .map { it == userId }
            .onErrorReturn { false }
    }
}
