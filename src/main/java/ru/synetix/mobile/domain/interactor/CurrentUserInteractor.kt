/*
 * Checks sign-in and sign-up input on the device and passes account requests to the current-user
 * repository, wrapping the captcha-protected ones in a second attempt. Registration,
 * restorePassword, recoverUser and reActivation share one shape: getCaptchaToken() is turned into
 * a Single, so an empty Maybe fails with NoSuchElementException. retryWithReCaptcha maps that
 * error or a CaptchaTokenExpiredError to a SafetyNet verification, and the repository variant
 * without the stored-token suffix is then called with its result. login does the same through
 * CaptchaLoginRetry, then calls fetchUserSettings with the user's id and passes the user to
 * SendFcmTokenOnLogin. getFollowedChannels keeps a page offset for each Observable it returns.
 */
package ru.synetix.mobile.domain.interactor

import android.util.Patterns
import com.google.android.gms.safetynet.SafetyNetClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.NoSuchElementException
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import ru.synetix.mobile.domain.error.EmailValidationError
import ru.synetix.mobile.domain.error.PasswordValidationError
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.error.UserValidationError
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.user.Agreement
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.domain.model.user.UserCredentials
import ru.synetix.mobile.domain.model.user.UserXp
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IReCaptchaRepository
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.storage.repository.IUserRepository
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.util.types.Option

/**
 * Log-in, registration, recovery, activation, log-out, agreements and the current profile.
 *
 * Captcha-protected calls first go with the stored captcha token. When there is none, or the
 * server says it has expired, the SafetyNet reCAPTCHA is passed and the call is repeated once
 * with its token.
 */
class CurrentUserInteractor @Inject constructor(
    val currentUserRepository: ICurrentUserRepository,
    private val userRepository: IUserRepository,
    private val channelRepository: IChannelRepository,
    private val streamRepository: IStreamRepository,
    val reCaptchaRepository: IReCaptchaRepository,
    private val userSettingsRepository: IUserSettingsRepository
) : ICurrentUserInteractor {

    companion object {
        /**
         * Used both as the limit sent to the channel repository and as the value
         * getFollowedChannelsPageSize reports.
         */
        private const val FOLLOWED_CHANNELS_PAGE_SIZE = 15
        private const val USERNAME_MIN_LENGTH = 3
        private const val USERNAME_MAX_LENGTH = 24
        /**
         * matches() needs the whole name to fit, so "john_doe" passes while "john-doe" or "jöhn"
         * fails; length is left to the range check in validateUserName.
         */
        private val USERNAME_REGEX = Regex("[A-Za-z0-9_]+")
    }

    /** An empty field fails before any request, with the error its screen shows under that field. */
    override fun login(credentials: UserCredentials, safetyNetClient: SafetyNetClient): Completable =
        Completable.defer {
            // defer runs the checks at subscription, not when login() is called; the captcha chain
            // given to andThen is subscribed only after this completes, so invalid input never
            // starts a request.
            when {
                // Mail is checked first, so with both fields empty only EmailValidationError.Empty
                // is reported; isBlank treats "   " as empty.
                credentials.mail.isBlank() -> Completable.error(EmailValidationError.Empty)
                // isEmpty, not isBlank: a password made only of spaces passes this check and is
                // sent on.
                credentials.password.isEmpty() -> Completable.error(PasswordValidationError.Empty)
                else -> Completable.complete()
            }
        }.andThen(
            reCaptchaRepository.getCaptchaToken()
                .toSingle()
                .flatMap { captchaToken -> currentUserRepository.loginWithCaptchaToken(credentials, captchaToken) }
                .onErrorResumeNext(CaptchaLoginRetry(this, safetyNetClient, credentials))
                .doOnSuccess { user -> userSettingsRepository.fetchUserSettings(user.id) }
                .doOnSuccess(SendFcmTokenOnLogin)
                .ignoreElement()
        )

    /**
     * Blank input gives Empty, not Incorrect, because that case is tested first.
     */
    override fun validateEmail(email: String): Completable = Completable.defer {
        when {
            email.isBlank() -> Completable.error(EmailValidationError.Empty)
            !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() ->
                Completable.error(EmailValidationError.Incorrect)
            else -> Completable.complete()
        }
    }

    /**
     * Uses the domain use case of the same name, so its rules live in one place.
     */
    override fun validatePassword(password: String): Completable =
        ru.synetix.mobile.domain.usecase.validatePassword(password)

    override fun validateUserName(userName: String): Completable = Completable.defer {
        when {
            // Length comes first: "ab" fails with SizeError even though its characters are
            // allowed. The range is inclusive, so 3 and 24 characters pass and 25 fail.
            userName.length !in USERNAME_MIN_LENGTH..USERNAME_MAX_LENGTH ->
                Completable.error(UserValidationError.SizeError)
            // Reached only with a length of 3..24; for example "ab-c" gives FormatError.
            !USERNAME_REGEX.matches(userName) -> Completable.error(UserValidationError.FormatError)
            else -> Completable.complete()
        }
    }

    /**
     * With no stored token, toSingle turns the empty Maybe into NoSuchElementException, which
     * retryWithReCaptcha treats as a missing token. The second attempt calls registration, not
     * registrationWithCaptchaToken, with the SafetyNet token, and an error from it is passed on
     * without another retry.
     */
    override fun registration(
        email: String,
        password: String,
        username: String,
        safetyNetClient: SafetyNetClient
    ): Completable =
        reCaptchaRepository.getCaptchaToken()
            .toSingle()
            .flatMapCompletable { captchaToken ->
                currentUserRepository.registrationWithCaptchaToken(email, password, username, captchaToken)
            }
            .onErrorResumeNext { e ->
                retryWithReCaptcha(e, safetyNetClient)
                    .flatMapCompletable { reCaptchaToken ->
                        currentUserRepository.registration(email, password, username, reCaptchaToken)
                    }
            }

    /**
     * The action runs only when the repository logout completes; on error it is skipped.
     */
    override fun logout(): Completable =
        currentUserRepository.logout()
            .doOnComplete(SendFcmTokenOnLogout)

    override fun isAuthorized(): Single<Boolean> = currentUserRepository.isAuthorized()

    override fun getUser(storageType: StorageType): Single<User> = currentUserRepository.getUser(storageType)

    override fun observeUserChanged(): Observable<Option<User>> = currentUserRepository.observeUserChanged()

    /**
     * Without a stored user the id is 0.
     */
    override fun getUserId(): Single<Long> =
        currentUserRepository.getProfileId()
            .onErrorResumeNext(UserIdErrorFallback)

    override fun getEmail(): Single<String> = currentUserRepository.getEmail()

    override fun getUsername(): Single<String> = currentUserRepository.getUsernameOrEmpty()

    override fun acceptAgreements(agreements: List<Agreement>): Completable =
        currentUserRepository.acceptAgreements(agreements)

    /**
     * Same two-step pattern as registration, ending in restorePassword with the SafetyNet token.
     */
    override fun restorePassword(email: String, safetyNetClient: SafetyNetClient): Completable =
        reCaptchaRepository.getCaptchaToken()
            .toSingle()
            .flatMapCompletable { captchaToken ->
                currentUserRepository.restorePasswordWithCaptchaToken(email, captchaToken)
            }
            .onErrorResumeNext { e ->
                retryWithReCaptcha(e, safetyNetClient)
                    .flatMapCompletable { reCaptchaToken ->
                        currentUserRepository.restorePassword(email, reCaptchaToken)
                    }
            }

    /**
     * Gives the temporary token with which a new password is set.
     */
    override fun recoverUser(hash: String, safetyNetClient: SafetyNetClient): Single<String?> =
        reCaptchaRepository.getCaptchaToken()
            .toSingle()
            .flatMap { captchaToken -> currentUserRepository.recoverUserWithCaptchaToken(hash, captchaToken) }
            .onErrorResumeNext { e ->
                retryWithReCaptcha(e, safetyNetClient)
                    .flatMap { reCaptchaToken -> currentUserRepository.recoverUser(hash, reCaptchaToken) }
            }
            .map<String?> { it }

    /**
     * The success value goes to SendFcmTokenOnPasswordLogin and is then dropped, so callers see
     * only completion or error; no captcha step is involved.
     */
    override fun loginThroughPasswordChange(temporalToken: String, newPassword: String): Completable =
        currentUserRepository.loginThroughPasswordChange(temporalToken, newPassword)
            .doOnSuccess(SendFcmTokenOnPasswordLogin)
            .ignoreElement()

    /**
     * The first attempt goes through CaptchaReActivation with the stored token and the retry
     * through ReActivation with the SafetyNet token; both are built on the same repository.
     */
    override fun reActivation(safetyNetClient: SafetyNetClient): Completable =
        reCaptchaRepository.getCaptchaToken()
            .toSingle()
            .flatMapCompletable(CaptchaReActivation(currentUserRepository))
            .onErrorResumeNext { e ->
                retryWithReCaptcha(e, safetyNetClient)
                    .flatMapCompletable(ReActivation(currentUserRepository))
            }

    override fun activation(hash: String): Completable = currentUserRepository.activation(hash)

    override fun getUserXp(): Single<UserXp> = currentUserRepository.getUserXp()

    override fun updatePassword(oldPassword: String, newPassword: String): Completable =
        currentUserRepository.updatePassword(oldPassword, newPassword)

    override fun updateUser(username: String, description: String): Single<User> =
        currentUserRepository.updateUser(username, description)

    /**
     * Every subscription loads the next page of the channels the current user follows; an empty
     * page leaves the offset where it was.
     */
    override fun getFollowedChannels(): Observable<List<Channel>> {
        // Created on each call and starting at 0, so each Observable returned here has its own
        // offset, shared by all of its subscriptions; a fresh call starts from the first page
        // again.
        val offset = Ref.IntRef()
        // defer makes each subscription read offset.element anew; without it the request and its
        // offset would be fixed once, when the Observable is built. With page size 15, the first
        // subscription asks for (15, 0).
        return Observable.defer {
            channelRepository.getFollowedChannels(FOLLOWED_CHANNELS_PAGE_SIZE, offset.element)
                .toObservable()
        }
            .doOnNext(ChannelOffsetCounter(offset))
    }

    /**
     * The current user's live stream, if there is one. Without a stored user the id is 0, which
     * owns no stream, so the result is empty.
     */
    override fun getCurrentLiveMediaContainer(): Maybe<MediaContainer> =
        getUserId()
            .flatMap { userId -> streamRepository.getLiveMediaContainers(userId) }
            .flatMapMaybe(FirstLiveMediaContainerMapper)

    /**
     * A constant, yet emitted on the computation scheduler, so subscribers get it asynchronously
     * rather than during subscribe().
     */
    override fun getFollowedChannelsPageSize(): Single<Int> =
        Single.just(FOLLOWED_CHANNELS_PAGE_SIZE).subscribeOn(Schedulers.computation())

    /**
     * Asks for an admin token for the account of the given user; the user must have an email.
     */
    override fun authorizeAdminByUser(userId: Long): Completable =
        userRepository.getProfile(userId)
            .flatMapCompletable { user ->
                user.email
                    ?.let { currentUserRepository.requestAdminToken(it) }
                    ?: Completable.error(NoSuchElementException("user $userId has no email"))
            }

    /**
     * Any error, or no stored user, gives false.
     */
    override fun isCurrentProfile(profileId: Long): Single<Boolean> =
        currentUserRepository.getProfileId()
            .map(ProfileIdMatcher(profileId))
            .onErrorReturn(AlwaysFalseOnError)

    /**
     * A missing or expired captcha token leads to the SafetyNet reCAPTCHA, whose token is then used
     * once; any other error is passed on.
     */
    private fun retryWithReCaptcha(e: Throwable, safetyNetClient: SafetyNetClient): Single<String> =
        when (e) {
            is StorageError.CaptchaTokenExpiredError, is NoSuchElementException ->
                reCaptchaRepository.verifyWithReCaptcha(safetyNetClient)
            else -> Single.error(e)
        }
}
