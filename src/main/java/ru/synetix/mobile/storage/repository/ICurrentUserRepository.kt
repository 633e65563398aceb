/*
 * Contract for the current user's account: authorization state, ids, login and logout,
 * registration, recovery and activation, XP and coin history, agreements and change notifications.
 * Many actions come in pairs. One version takes a reCaptcha token, and a WithCaptchaToken twin
 * takes a different captcha token with the same other arguments.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.domain.model.user.Agreement
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.domain.model.user.UserCoinsTransactions
import ru.synetix.mobile.domain.model.user.UserCredentials
import ru.synetix.mobile.domain.model.user.UserXp
import ru.synetix.mobile.domain.model.user.UserXpTransaction
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.util.types.Option

interface ICurrentUserRepository {
    fun isAuthorized(): Single<Boolean>
    fun getChannelId(): Single<Long>
    fun getProfileId(): Single<Long>
    fun getUsernameOrEmpty(): Single<String>
    fun getEmail(): Single<String>
    fun getUserFromNetwork(): Single<User>
    fun login(userCredentials: UserCredentials, reCaptchaToken: String): Single<User>
    fun loginThroughPasswordChange(temporalToken: String, newPassword: String): Single<User>
    /**
     * Same credentials as login, but with captchaToken in place of reCaptchaToken. The same
     * pairing repeats for registration, recovery, password restore and reactivation.
     */
    fun loginWithCaptchaToken(userCredentials: UserCredentials, captchaToken: String): Single<User>
    fun logout(): Completable
    fun registration(
        email: String,
        password: String,
        username: String,
        reCaptchaToken: String
    ): Completable

    fun registrationWithCaptchaToken(
        email: String,
        password: String,
        username: String,
        captchaToken: String
    ): Completable

    /**
     * Emits a String on success, unlike restorePassword, which only completes.
     */
    fun recoverUser(hash: String, reCaptchaToken: String): Single<String>
    fun recoverUserWithCaptchaToken(hash: String, captchaToken: String): Single<String>
    fun restorePassword(username: String, reCaptchaToken: String): Completable
    fun restorePasswordWithCaptchaToken(username: String, captchaToken: String): Completable
    fun updatePassword(oldPassword: String, newPassword: String): Completable
    fun updateUser(username: String, description: String): Single<User>
    fun activation(hash: String): Completable
    fun reActivation(gCaptchaToken: String): Completable
    fun reActivationWithCaptchaToken(token: String): Completable
    fun getUserXp(): Single<UserXp>
    /**
     * The XP and coin transaction lists are paged by offset and limit, with offset first.
     */
    fun getUserXpTransactions(offset: Int, limit: Int): Single<List<UserXpTransaction>>
    fun getGiftXpTransactions(offset: Int, limit: Int): Single<List<UserXpTransaction>>
    fun getUserCoinsTransactions(offset: Int, limit: Int): Single<List<UserCoinsTransactions>>
    fun getUserCoins(): Single<Int>
    fun createChannel(user: User): Single<User>
    fun acceptAgreements(agreements: List<Agreement>): Completable
    /**
     * Option<User> lets an emission represent no user as a value, which an RxJava 3 Observable
     * cannot carry as null.
     */
    fun observeUserChanged(): Observable<Option<User>>
    fun getUser(storageType: StorageType): Single<User>
    fun requestAdminToken(email: String): Completable
    /**
     * The only member that returns no Rx type, so callers get no completion or error signal
     * through a stream.
     */
    fun truncateDb()
}
