/*
 * Exposes the current user's name as a Single and hands the whole lookup to the repository's
 * username-or-empty call.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.repository.ICurrentUserRepository

class CurrentUsernameUseCase(private val repository: ICurrentUserRepository) :
    UseCase<Single<String>> {
    override fun execute(): Single<String> = repository.getUsernameOrEmpty()
}
