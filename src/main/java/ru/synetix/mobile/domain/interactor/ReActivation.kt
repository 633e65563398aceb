/*
 * Wraps the repository's reActivation call as a (String) -> Completable; CaptchaReActivation calls
 * reActivationWithCaptchaToken instead.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Completable
import ru.synetix.mobile.storage.repository.ICurrentUserRepository

class ReActivation(private val repository: ICurrentUserRepository) : (String) -> Completable {

    override fun invoke(token: String): Completable {
        return repository.reActivation(token)
    }

}
