/*
 * Drives the login screen by starting social sign-in and turning each outcome into calls on the
 * view. onSocialLogin runs the OAuth use case with the social credentials and observes it on the
 * main thread. On success the view closes; otherwise the error type picks an association,
 * registration or email form, an unconfirmed-email message, or a general error. Twitch and Yandex
 * clicks first fetch a redirect URL from the repository and pass it to a web view. Both paths send
 * network, airplane and unknown failures through onLoginError.
 */
package ru.synetix.mobile.view.user.login

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.OauthError
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.usecase.OAuthUseCases
import ru.synetix.mobile.domain.usecase.SocialType
import ru.synetix.mobile.storage.repository.IOAuthRepository
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.user.login_email.oauth.OauthData
import ru.synetix.mobile.view.user.login_email.oauth.OauthFragment

class LoginPresenter : BasePresenter<ILoginView>() {

    init {
        // Injection runs at construction, so oauthRepo is set before any handler below reads it.
        App.interactorComponent.inject(this)
    }

    @Inject
    lateinit var oauthRepo: IOAuthRepository

    fun onRegistrationClicked() {
        Analytics.Authorization.reportSignUpBtnClicked()
        view?.showRegistrationScreen()
    }

    fun onSocialLogin(
        socialType: SocialType,
        secret: String,
        email: String?,
        userId: String
    ) {
        // The success branch closes the view without calling hideProgress; only the error branch
        // hides it.
        view?.showProgress()
        OAuthUseCases(oauthRepo).authorizeFromSocial(socialType, secret, email, userId)
            .observeOn(mainThread())
            .execute(
                {
                    view?.close(true)
                },
                { error ->
                    view?.hideProgress()
                    // Each OAuth error carries the server state the next form needs, so each one
                    // picks a screen type rather than failing outright.
                    when {
                        error is OauthError.NeedCreateAssociationError -> {
                            view?.showOathFillFragment(
                                OauthData(
                                    if (error.mail.isNotEmpty()) error.mail else email,
                                    error.state,
                                    socialType
                                ),
                                OauthFragment.Companion.ScreenType.ASSOCIATION
                            )
                        }
                        error is OauthError.NeedRegUserError -> {
                            view?.showOathFillFragment(
                                OauthData(
                                    if (error.mail.isNotEmpty()) error.mail else email,
                                    error.state,
                                    socialType
                                ),
                                OauthFragment.Companion.ScreenType.REGISTRATION
                            )
                        }
                        // No email is known here, so null is passed and the NEED_MAIL form asks
                        // the user for one.
                        error is OauthError.NoEmailFromSocialError -> {
                            view?.showOathFillFragment(
                                OauthData(null, error.state, socialType),
                                OauthFragment.Companion.ScreenType.NEED_MAIL
                            )
                        }
                        // This storage error gets its own message instead of the generic handling
                        // in onLoginError.
                        error is StorageError.AuthorizationError -> {
                            view?.showUnconfirmedEmailError()
                        }
                        else -> {
                            onLoginError(error)
                        }
                    }
                }
            )
    }


    /**
     * Shared by both sign-in flows; only network and airplane errors are treated as recoverable,
     * with a fixed message.
     */
    private fun onLoginError(error: Throwable) {
        when (error) {
            is StorageError.NetworkError,
            is StorageError.AirplaneError -> {
                // The analytics event is sent before the error view is shown and is tagged as a
                // snack-style error.
                Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)
                view?.showErrorView(R.string.error_network)
            }
            else -> {
                view?.showUnhandledError(error)
            }
        }
    }

    fun onTwitchClicked() {
        getSocialRedirectUrl(SocialType.TWITCH)
    }

    fun onYandexClicked() {
        getSocialRedirectUrl(SocialType.YANDEX)
    }

    /**
     * Unlike onSocialLogin, this shows no progress, and a failure only reaches the user through
     * onLoginError.
     */
    private fun getSocialRedirectUrl(type: SocialType) {
        oauthRepo.getSocialStateData(type.value)
            .observeOn(mainThread())
            .subscribe(
                { socialData ->
                    view?.showSocialWebView(
                        socialData.redirectUrl,
                        type
                    )
                },
                { e ->
                    onLoginError(e)
                }
            )
    }
}
