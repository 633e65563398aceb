/*
 * Maps HTTP failures of an OAuth token request to OauthError variants that carry the social state
 * given to the constructor. For 406 and 409 the error also carries the email that
 * getMailFromException reads from the exception, while 412 carries only the state. Non-HTTP errors
 * and other statuses are re-emitted unchanged, and successful responses pass through.
 */
package ru.synetix.mobile.storage.service.network.transformers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException
import ru.synetix.mobile.domain.error.OauthError
import ru.synetix.mobile.storage.mapper.getMailFromException
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.storage.service.network.dto.response.TokensResponse

/**
 * socialState is a plain constructor parameter captured by the errorMapper lambda, so each
 * instance reports the state it was built with.
 */
class OAuthErrorTransformer(socialState: String) : SingleTransformer<Response<TokensResponse>, Response<TokensResponse>> {

    override fun apply(upstream: Single<Response<TokensResponse>>): SingleSource<Response<TokensResponse>> {
        return upstream.onErrorResumeNext(errorMapper)
    }

    private val errorMapper: (Throwable) -> SingleSource<Response<TokensResponse>> = { error ->
        when (error) {

            is HttpException -> {
                when (error.code()) {
                    406 -> Single.error(OauthError.NeedRegUserError(socialState, getMailFromException(error)))
                    409 -> Single.error(OauthError.NeedCreateAssociationError(socialState, getMailFromException(error)))
                    412 -> Single.error(OauthError.NoEmailFromSocialError(socialState))
                    else -> Single.error(error)
                }
            }

            else -> Single.error(error)
        }
    }

}
