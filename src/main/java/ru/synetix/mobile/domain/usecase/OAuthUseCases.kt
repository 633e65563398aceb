/*
 * Completes a social-network login in two steps. It fetches state data for the social type, then
 * sends the secret together with that state to the matching check call. The Completable finishes
 * when that check finishes.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import ru.synetix.mobile.storage.repository.IOAuthRepository

class OAuthUseCases(private val oauthRepo: IOAuthRepository) {
    fun authorizeFromSocial(
            type: SocialType,
            secret: String,
            email: String?,
            userId: String
    ): Completable =
            oauthRepo.getSocialStateData(type.value)
                    .flatMapCompletable {
                        // TOKEN secrets also send userId and email. Every other secret type is
                        // checked by code with only the secret and the state.
                        if (type.secretType == SecretType.TOKEN)
                            oauthRepo.checkAnswerFromSocialByTokenAndLogin(
                                    secret,
                                    it.state,
                                    userId,
                                    email
                            )
                        else
                            oauthRepo.checkAnswerFromSocialByCodeAndLogin(
                                    secret,
                                    it.state
                            )
                    }

}
