/*
 * Manages the current user: registration, activation, login, password recovery, profile, XP and
 * coin queries, channel creation and logout. The login paths store tokens and the login flag in
 * Preferences, then load the profile through getUserFromNetwork. That call creates a default
 * channel when the user has none and ends in saveUser. saveUser keeps Preferences.user as the
 * cached current user and broadcasts a time-stamped UserChanged event through SharedEvents, and
 * observeUserChanged refetches when an event is stale. Logout clears preferences, invalidates the
 * API and sends an empty user, empty leagues and an empty league card.
 */
package ru.synetix.mobile.storage.repository

import android.util.Base64
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.user.Agreement
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.domain.model.user.UserCoinsTransactions
import ru.synetix.mobile.domain.model.user.UserCredentials
import ru.synetix.mobile.domain.model.user.UserXp
import ru.synetix.mobile.domain.model.user.UserXpTransaction
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.mapper.ChannelStorageMapper
import ru.synetix.mobile.storage.mapper.UserStorageMapper
import ru.synetix.mobile.storage.mapper.UserXpStorageMapper
import ru.synetix.mobile.storage.service.SharedEvent
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.database.IDatabaseManager
import ru.synetix.mobile.storage.service.network.IActivationManager
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.IRecoveryManager
import ru.synetix.mobile.storage.service.network.dto.AgreementDto
import ru.synetix.mobile.storage.service.network.dto.PatchUserDto
import ru.synetix.mobile.storage.service.network.dto.UpdatePasswordDto
import ru.synetix.mobile.storage.service.network.dto.auth_token.AuthTokenDto
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.storage.service.network.dto.response.TokenResponse
import ru.synetix.mobile.storage.service.network.dto.response.TokensResponse
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.storage.service.network.transformers.RegistrationErrorTransformer
import ru.synetix.mobile.storage.service.network.transformers.UpdateProfileErrorTransformer
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.storage.service.preference.clearMainPrefs
import ru.synetix.mobile.util.ioThread
import ru.synetix.mobile.util.now
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.util.types.none
import ru.synetix.mobile.util.types.option

/**
 * Репозиторий текущего пользователя
 */
class CurrentUserRepository @Inject constructor(
    private val networkManager: INetworkManager,
    private val dbManager: IDatabaseManager,
    private val recoveryManager: IRecoveryManager,
    private val activationManager: IActivationManager,
    private val sharedEvents: SharedEvents
) : ICurrentUserRepository {

    /**
     * A UserChanged event older than one minute triggers a network refresh, and if that refresh
     * fails, the event's own user is emitted instead. For example, an event stamped 90 seconds ago
     * is refetched, while one stamped 30 seconds ago passes through. A successful refetch calls
     * saveUser, which sends a new event stamped now, and that event passes through without another
     * request.
     */
    override fun observeUserChanged(): Observable<Option<User>> {
        return sharedEvents.observe(SharedEvent.UserChanged::class)
            .flatMapSingle {
                if (now() - it.updateTime > TimeUnit.MINUTES.toMillis(1)) {
                    getUserFromNetwork().map { user -> option(user) }.onErrorReturn { _ -> it.user }
                } else {
                    Single.just(it.user)
                }
            }
    }


    /**
     * Reflects only the stored login flag, not whether any token is still valid.
     */
    override fun isAuthorized(): Single<Boolean> {
        return Single.just(Preferences.isLogin.get())
    }

    /**
     * Fails with NullPointerException in three cases: the user is not logged in, no user is
     * cached, or the cached id equals NO_PROFILE_ID (-1). Callers therefore get an error and never
     * the sentinel value.
     */
    override fun getProfileId(): Single<Long> {
        return isAuthorized().flatMap {
            if (it) {
                Preferences.user.get()?.id?.let { id -> Single.just(id) } ?: Single.error(NullPointerException())
            } else {
                Single.error<Long>(NullPointerException())
            }
        }.map { id ->
            if (id == NO_PROFILE_ID) {
                throw NullPointerException()
            } else {
                id
            }
        }
    }

    /**
     * Registration-specific errors are mapped before the general network ones, and the response
     * body is dropped.
     */
    override fun registration(
        email: String,
        password: String,
        username: String,
        reCaptchaToken: String
    ): Completable {
        return networkManager
            .requestRegistrationUser(reCaptchaToken, username, email, password)
            .subscribeOn(ioThread())
            .compose(RegistrationErrorTransformer())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }


    /**
     * Activation goes through the activation manager rather than the main network manager.
     */
    override fun activation(hash: String): Completable {
        return activationManager
            .requestActivation(hash)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    /**
     * Subscribes on Schedulers.io directly, and errors reach the caller as the network manager
     * emits them.
     */
    override fun reActivation(gCaptchaToken: String): Completable {
        return networkManager.requestResendActivation(gCaptchaToken)
            .subscribeOn(Schedulers.io())

    }

    override fun reActivationWithCaptchaToken(token: String): Completable {
        return networkManager.requestResendActivationWithCaptchaToken(token)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Follows the same flow as registration, but with a captcha token that has already passed.
     */
    override fun registrationWithCaptchaToken(
        email: String,
        password: String,
        username: String,
        captchaToken: String
    ): Completable {
        return networkManager.requestRegistrationUserCaptchaPassed(
            captchaToken,
            username,
            email,
            password
        )
            .subscribeOn(ioThread())
            .compose(RegistrationErrorTransformer())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    /**
     * Stores the access and refresh tokens and sets the login flag before the profile is loaded.
     * Any error in the chain, including one from the profile fetch, calls clearMainPrefs.
     */
    override fun login(userCredentials: UserCredentials, reCaptchaToken: String): Single<User> {
        return networkManager.requestTokens(
            reCaptchaToken,
            userCredentials.mail,
            userCredentials.password
        )
            .subscribeOn(ioThread())
            .successRefreshableLogin()
            .flatMap { getUserFromNetwork() }
            .compose(NetworkErrorTransformer())
            .doOnError { clearMainPrefs() }
    }

    /**
     * Follows the same flow as login, using a captcha token that has already passed.
     */
    override fun loginWithCaptchaToken(
        userCredentials: UserCredentials,
        captchaToken: String
    ): Single<User> {
        return networkManager.requestTokenCaptchaPassed(
            captchaToken,
            userCredentials.mail,
            userCredentials.password
        ).subscribeOn(ioThread())
            .successRefreshableLogin()
            .flatMap { getUserFromNetwork() }
            .compose(NetworkErrorTransformer())
            .doOnError { clearMainPrefs() }
    }

    /**
     * Emits the temporary token that loginThroughPasswordChange takes.
     */
    override fun recoverUser(hash: String, reCaptchaToken: String): Single<String> {
        return networkManager.requestRecoveryToken(reCaptchaToken, hash)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { it.token }
    }

    override fun recoverUserWithCaptchaToken(hash: String, captchaToken: String): Single<String> {
        return networkManager.requestRecoveryTokenCaptchaPassed(captchaToken, hash)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { it.token }
    }

    /**
     * Sends the temporary token as a Bearer header together with the new password. successLogin
     * stores the returned token before the profile is loaded.
     */
    override fun loginThroughPasswordChange(temporalToken: String, newPassword: String): Single<User> {
        return recoveryManager
            .requestChangePassword("Bearer $temporalToken", PatchUserDto(newPassword))
            .subscribeOn(ioThread())
            .successLogin()
            .flatMap { getUserFromNetwork() }
    }

    /**
     * Without a cached user it fails with AuthorizationError whatever the storage type, so NETWORK
     * refetches only for a user who is already cached.
     */
    override fun getUser(storageType: StorageType): Single<User> {
        val cachedUser = Preferences.user.get()
        return when {
            cachedUser == null -> {
                Single.error(StorageError.AuthorizationError)
            }

            storageType == StorageType.CACHE -> {
                Single.just(cachedUser)
            }

            else -> {
                // если пользователь был закэширован, но кто-то попросил его обновить,
                // то он хочет получить самую последнюю версию
                getUserFromNetwork()
            }
        }
    }

    /**
     * On success the new XP is copied into the cached user. Nothing is stored when no user is
     * cached, and no UserChanged event is sent.
     */
    override fun getUserXp(): Single<UserXp> {
        return networkManager.requestXp()
            .subscribeOn(ioThread())
            .map { UserXpStorageMapper.getUserXpEntity(it.result) }
            .compose(NetworkErrorTransformer())
            .doOnSuccess {
                val user = Preferences.user.get()
                if (user != null) {
                    Preferences.user.set(user.copy(xp = it))
                }
            }

    }

    override fun getUserXpTransactions(offset: Int, limit: Int): Single<List<UserXpTransaction>> {
        return networkManager.requestXpTransactions(offset, limit)
            .subscribeOn(ioThread())
            .map { UserXpStorageMapper.getUserXpTransactions(it) }
            .compose(NetworkErrorTransformer())
    }

    override fun getUserCoinsTransactions(offset: Int, limit: Int): Single<List<UserCoinsTransactions>> {
        return networkManager.requestCoinsTransactions(offset, limit)
            .subscribeOn(ioThread())
            .map { UserXpStorageMapper.getUserCoinsTransactions(it) }
            .compose(NetworkErrorTransformer())
    }

    /**
     * The balance is the COIN wallet of the current profile, read fresh from the network.
     */
    override fun getUserCoins(): Single<Int> {
        // Fetches the whole profile but returns only its coins, and the cached user is not
        // updated.
        return networkManager.requestUser()
            .subscribeOn(ioThread())
            .map { UserStorageMapper.getUser(it).coins }
            .compose(NetworkErrorTransformer())
    }

    /**
     * The response is destructured, and only its first component, the transaction list, is mapped.
     */
    override fun getGiftXpTransactions(offset: Int, limit: Int): Single<List<UserXpTransaction>> {
        return networkManager.requestGiftsXpTransactions(offset, limit)
            .subscribeOn(ioThread())
            .map { (transactions) -> UserXpStorageMapper.getUserXpTransactions(transactions) }
            .compose(NetworkErrorTransformer())
    }

    /**
     * Profile-specific errors are mapped first, and success updates the cache and broadcasts
     * UserChanged.
     */
    override fun updateUser(username: String, description: String): Single<User> {
        return networkManager.updateUser(username, description)
            .subscribeOn(ioThread())
            .map { UserStorageMapper.getUser(it) }
            .compose(UpdateProfileErrorTransformer())
            .compose(NetworkErrorTransformer())
            .doOnSuccess(::saveUser)
    }

    /**
     * Each agreement in the list is sent as true and each one missing from it as null, never
     * false. The call resubscribes up to three times, and only on SocketTimeoutException.
     */
    override fun acceptAgreements(agreements: List<Agreement>): Completable {
        return AgreementDto(
            if (agreements.contains(Agreement.USER_AGREEMENT)) true else null,
            if (agreements.contains(Agreement.PERSONAL_DATA_PROCESSING)) true else null
        )
            .let { networkManager.setAgreement(it) }
            .subscribeOn(ioThread())
            .retry(3) { it is SocketTimeoutException }
    }

    /**
     * The response carries a token, which replaces the stored one before completion.
     */
    override fun updatePassword(oldPassword: String, newPassword: String): Completable {
        return UpdatePasswordDto(oldPassword, newPassword).let {
            networkManager.updatePassword(it)
        }
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { it.token }
            .doOnSuccess {
                Preferences.token.set(it)
            }
            .ignoreElement()
    }

    /**
     * The clearing runs on the IO scheduler when the call is subscribed. userChanged(null) tells
     * observers that no user is present, and the two league events reset their listeners to empty
     * values.
     */
    override fun logout(): Completable {
        return Single.just(Unit)
            .subscribeOn(ioThread())
            .doOnSuccess {
                clearMainPrefs()
                Preferences.ageConfirmed.clear()
                Preferences.chatSettingsStickerSizeCode.clear()
                Preferences.chatSettingsSubscriptionsAlerts.clear()
                Preferences.chatSettingMentions.clear()
                Preferences.broadcastVASettings.clear()
                networkManager.invalidateApi()
                userChanged(null)
                sharedEvents.sendEvent(SharedEvent.CurrentUserLeaguesReceived(listOf()))
                sharedEvents.sendEvent(SharedEvent.CurrentUserLeagueCardReceived(none()))
            }
            .ignoreElement()

    }

    override fun restorePassword(username: String, reCaptchaToken: String): Completable {
        return networkManager.requestRestorePassword(reCaptchaToken, username)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    override fun restorePasswordWithCaptchaToken(
        username: String,
        captchaToken: String
    ): Completable {
        return networkManager.requestRestorePasswordCaptchaPassed(captchaToken, username)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    /**
     * A missing user or email surfaces as a plain Exception.
     */
    override fun getEmail(): Single<String> {
        return Single.fromCallable { Preferences.user.get()?.email ?: throw Exception() }
            .subscribeOn(ioThread())
    }

    /**
     * This call has no subscribeOn, so the lookup runs on the subscribing thread.
     */
    override fun getChannelId(): Single<Long> {
        return Single.fromCallable { Preferences.user.get()?.channelId ?: throw Exception() }
    }

    /**
     * A missing user or username yields an empty string instead of an error.
     */
    override fun getUsernameOrEmpty(): Single<String> {
        return Single.fromCallable {
            Preferences.user.get()?.username ?: ""
        }
            .subscribeOn(ioThread())
    }

    /**
     * The admin token goes through successLogin, which stores it and sets isAdmin from its role,
     * and then the profile is loaded.
     */
    override fun requestAdminToken(email: String): Completable =
        networkManager
            .requestAdminToken(email)
            .subscribeOn(ioThread())
            .successLogin()
            .flatMap { getUserFromNetwork() }
            .compose(NetworkErrorTransformer())
            .ignoreElement()


    /**
     * defer reads the string resources at subscription time. If the formatted default name is
     * MAX_CHANNEL_LENGTH (20) characters or longer, the bare username is used instead: a
     * 24-character name falls back to the username, while a 15-character name is kept. The new
     * channel is cached in the background, and its id is copied into the user, which is then saved
     * and broadcast.
     */
    override fun createChannel(user: User): Single<User> =
        Single.defer {
            val defaultChanelName = App.context.getString(R.string.default_channel_name, user.username)
            networkManager.createChannel(
                if (defaultChanelName.length >= MAX_CHANNEL_LENGTH) user.username else defaultChanelName,
                App.context.getString(R.string.default_channel_description),
                null
            )
        }.subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { ChannelStorageMapper.getChannel(it) }
            .doOnSuccess {
                dbManager.saveChannels(
                    listOf(
                        ChannelStorageMapper.getDbChannel(it)
                    )
                )
                    .onErrorComplete()
                    .subscribe()
            }
            .map { channel -> user.copy(channelId = channel.id) }
            .doOnSuccess(::saveUser)

    /**
     * Sets the login flag and stores the single token; the password-change and admin-token paths
     * use this.
     */
    private fun Single<TokenResponse>.successLogin(): Single<TokenResponse> {
        return doOnSuccess { tokenResponse ->
            Preferences.isLogin.set(true)
            parseAndSaveToken(tokenResponse.token)
        }
    }

    /**
     * The token is treated as a JWT: the second dot-separated part is the payload, decoded as
     * URL-safe Base64 without padding and parsed as JSON. isAdmin is true only when userRole
     * equals "admin", ignoring case.
     */
    private fun parseAndSaveToken(token: String) {
        Preferences.token.set(token)
        // A token without a dot has no element at index 1, so this throws, and the exception
        // surfaces through the surrounding doOnSuccess into the stream.
        val payload = token.split(".")[1]
        val decodedPayload = String(
            Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP),
            Charsets.UTF_8
        )
        val parsedAuthTokenDto = Gson().fromJson(decodedPayload, AuthTokenDto::class.java)
        Preferences.isAdmin.set(parsedAuthTokenDto.userRole.equals("admin", ignoreCase = true))
    }

    /**
     * A user whose role is GUEST is rejected with AuthorizationError. A user without a channel
     * gets one created first, and the resulting user is cached and broadcast.
     */
    override fun getUserFromNetwork(): Single<User> {
        return networkManager.requestUser()
            .subscribeOn(ioThread())
            .map { UserStorageMapper.getUser(it) }
            .flatMap {
                when {
                    it.role == NO_AUTH_USER -> Single.error(StorageError.AuthorizationError)
                    it.channelId == null -> createChannel(it)
                    else -> Single.just(it)
                }
            }
            .compose(NetworkErrorTransformer())
            .doOnSuccess(::saveUser)
    }

    /**
     * Passes the cached ids, or nulls when no user is stored, to the truncate call, which runs
     * detached and ignores its errors.
     */
    override fun truncateDb() {
        val user = Preferences.user.get()
        val (userId, channelId) = user?.id to user?.channelId
        dbManager.truncateDb(userId, channelId)
            .subscribeOn(ioThread())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Every cache write is paired with a broadcast so that observers see the change.
     */
    private fun saveUser(user: User) {
        Preferences.user.set(user)
        userChanged(user)
    }

    private fun userChanged(user: User?) {
        // observeUserChanged uses the timestamp to decide whether the event is stale.
        sharedEvents.sendEvent(SharedEvent.UserChanged(option(user), now()))
    }

    companion object {
        private const val NO_AUTH_USER = "GUEST"
        private const val NO_PROFILE_ID = -1L
        private const val MAX_CHANNEL_LENGTH = 20
    }
}

/**
 * Used by both login paths: marks the session as logged in and stores the access and refresh token
 * pair from the response result.
 */
fun Single<Response<TokensResponse>>.successRefreshableLogin(): Single<Response<TokensResponse>> =
	doOnSuccess {
		Preferences.isLogin.set(true)
		Preferences.accessToken.set(it.result.accessToken)
		Preferences.refreshToken.set(it.result.refreshToken)
	}
