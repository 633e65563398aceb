/*
 * Contract for social sign-in: creating or associating accounts and logging in, checking the
 * social provider's answer by token or by code, and reading state data.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.domain.model.oauth.StateData

interface IOAuthRepository {
    fun createUser(email: String, login: String, state: String): Completable
    fun createUserAndLogin(email: String, login: String, state: String): Completable
    fun createAssociationAndLogin(
        email: String,
        password: String,
        state: String
    ): Completable

    /**
     * email is the only nullable parameter in this contract.
     */
    fun checkAnswerFromSocialByTokenAndLogin(
        token: String,
        state: String,
        userId: String,
        email: String?
    ): Completable

    fun checkAnswerFromSocialByCodeAndLogin(code: String, state: String): Completable
    fun getSocialStateData(socialId: String): Single<StateData>
}
