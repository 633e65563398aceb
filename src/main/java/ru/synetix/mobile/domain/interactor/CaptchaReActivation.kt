/*
 * Wraps the repository's captcha reactivation call as a Kotlin function, so it can be passed
 * wherever a (String) -> Completable is expected.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Completable
import ru.synetix.mobile.storage.repository.ICurrentUserRepository

class CaptchaReActivation(private val repository: ICurrentUserRepository) : (String) -> Completable {

    override fun invoke(token: String): Completable {
        return repository.reActivationWithCaptchaToken(token)
    }

}
