/*
 * Drives social (OAuth) sign-in: it first requests state data for a social provider, then
 * exchanges a provider token or code, an email/password association, or a new-user request for
 * tokens. Each login path funnels through doOnOauthLogin, which runs the request on the IO
 * scheduler and applies successRefreshableLogin. It then maps errors through a path-specific
 * transformer and NetworkErrorTransformer, loads the current user and triggers FCM token sending.
 * Any error in that chain clears the main preferences. Every call after getSocialStateData takes a
 * state string and passes it to its error transformer.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.oauth.StateData
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.storage.service.network.dto.response.TokensResponse
import ru.synetix.mobile.storage.service.network.request.oauth.AssociationRequest
import ru.synetix.mobile.storage.service.network.request.oauth.CreateUserRequest
import ru.synetix.mobile.storage.service.network.request.oauth.SocialCodeRequest
import ru.synetix.mobile.storage.service.network.request.oauth.SocialTokenBaseExtra
import ru.synetix.mobile.storage.service.network.request.oauth.SocialTokenRequest
import ru.synetix.mobile.storage.service.network.request.oauth.UserCreds
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.storage.service.network.transformers.OAuthErrorTransformer
import ru.synetix.mobile.storage.service.network.transformers.OauthCreateUserTransformer
import ru.synetix.mobile.storage.service.preference.clearMainPrefs
import ru.synetix.mobile.util.ioThread

class OAuthRepository @Inject constructor(
    val networkManager: INetworkManager,
    val currentUserRepository: ICurrentUserRepository
) : IOAuthRepository {

    /**
     * Copies the response's state and redirectTo into StateData. NetworkErrorTransformer is
     * composed after the map, so a failure while mapping goes through it too.
     */
    override fun getSocialStateData(socialId: String): Single<StateData> {
        return networkManager.getSocialState(socialId)
            .subscribeOn(ioThread())
            .map { StateData(it.result.state, it.result.redirectTo) }
            .compose(NetworkErrorTransformer())
    }

    override fun checkAnswerFromSocialByTokenAndLogin(
        token: String,
        state: String,
        userId: String,
        email: String?
    ): Completable {
        return doOnOauthLogin(
            networkManager.checkAnswerFromSocialByToken(SocialTokenRequest(
                token, state = state, extra = if(email != null) {
                    SocialTokenBaseExtra.SocialTokenExtra(email, userId)
                } else {
                    SocialTokenBaseExtra.SocialTokenExtraNoEmail(userId)
                }
            )),
            OAuthErrorTransformer(state)
        )
    }

    override fun checkAnswerFromSocialByCodeAndLogin(code: String, state: String): Completable {
        return doOnOauthLogin(
            networkManager.checkAnswerFromSocialByCode(
                SocialCodeRequest(code, state)
            ),
            OAuthErrorTransformer(state)
        )
    }

    override fun createAssociationAndLogin(
        email: String,
        password: String,
        state: String
    ): Completable {
        return doOnOauthLogin(
            networkManager.createAssociation(
                AssociationRequest(email, password),
                state
            ),
            OAuthErrorTransformer(state)
        )
    }

    /**
     * Creates the account without logging in: there is no successRefreshableLogin, user fetch, FCM
     * send or preference clearing, only the create-user and network error transformers.
     */
    override fun createUser(email: String, login: String, state: String): Completable {
        return networkManager.createUser(
            CreateUserRequest(UserCreds(email, login), state)
        )
            .subscribeOn(ioThread())
            .compose(OauthCreateUserTransformer(state))
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    /**
     * Sends the same request as createUser, but routes it through doOnOauthLogin so the returned
     * tokens also log the user in.
     */
    override fun createUserAndLogin(email: String, login: String, state: String): Completable {
        return doOnOauthLogin(
            networkManager.createUser(CreateUserRequest(UserCreds(email, login), state)),
            OauthCreateUserTransformer(state)
        )
    }

    /**
     * Step order matters. successRefreshableLogin is applied to the raw response before either
     * error transformer, and getUserFromNetwork runs only after the response passes both.
     * doOnError sits after flatMap, so a failed user fetch also clears preferences.
     */
    private fun doOnOauthLogin(
        source: Single<Response<TokensResponse>>,
        transformer: SingleTransformer<Response<TokensResponse>, Response<TokensResponse>>
    ): Completable {
        return source
            .subscribeOn(ioThread())
            .successRefreshableLogin()
            .compose(transformer)
            .compose(NetworkErrorTransformer())
            .flatMap { currentUserRepository.getUserFromNetwork() }
            .doOnSuccess { App.fcmManager.sendFCMTokenIfNeeded(true) }
            .doOnError { clearMainPrefs() }
            .ignoreElement()
    }
}
