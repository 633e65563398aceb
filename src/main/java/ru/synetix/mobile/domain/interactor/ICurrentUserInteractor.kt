/*
 * Declares the signed-in user's account operations: login, registration with checks for each
 * field, logout, password restore and change, activation, profile reads and updates, followed
 * channels and admin authorization. Calls that take a SafetyNetClient get it from the caller.
 * Actions return Completable, and reads return Single, Maybe or Observable.
 */
package ru.synetix.mobile.domain.interactor

import com.google.android.gms.safetynet.SafetyNetClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.user.Agreement
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.domain.model.user.UserCredentials
import ru.synetix.mobile.domain.model.user.UserXp
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.util.types.Option

interface ICurrentUserInteractor {
    fun login(credentials: UserCredentials, safetyNetClient: SafetyNetClient): Completable
    /**
     * Each validate call gives no value and signals the outcome only by completing or erroring.
     */
    fun validateEmail(email: String): Completable
    fun validatePassword(password: String): Completable
    fun validateUserName(userName: String): Completable
    fun registration(
        email: String,
        password: String,
        username: String,
        safetyNetClient: SafetyNetClient
    ): Completable

    fun logout(): Completable
    fun isAuthorized(): Single<Boolean>
    fun getUser(storageType: StorageType): Single<User>
    /**
     * Unlike getUser, this emits again on every change, with each user wrapped in Option.
     */
    fun observeUserChanged(): Observable<Option<User>>
    fun getUserId(): Single<Long>
    fun getEmail(): Single<String>
    fun getUsername(): Single<String>
    fun acceptAgreements(agreements: List<Agreement>): Completable
    fun restorePassword(email: String, safetyNetClient: SafetyNetClient): Completable
    /**
     * The result type is a nullable String, so the Single may succeed with null.
     */
    fun recoverUser(hash: String, safetyNetClient: SafetyNetClient): Single<String?>
    fun loginThroughPasswordChange(temporalToken: String, newPassword: String): Completable
    fun reActivation(safetyNetClient: SafetyNetClient): Completable
    fun activation(hash: String): Completable
    fun getUserXp(): Single<UserXp>
    fun updatePassword(oldPassword: String, newPassword: String): Completable
    fun updateUser(username: String, description: String): Single<User>
    fun getFollowedChannels(): Observable<List<Channel>>
    /**
     * Maybe, so this may complete without emitting any media container.
     */
    fun getCurrentLiveMediaContainer(): Maybe<MediaContainer>
    fun getFollowedChannelsPageSize(): Single<Int>
    fun authorizeAdminByUser(userId: Long): Completable
    fun isCurrentProfile(profileId: Long): Single<Boolean>
}
