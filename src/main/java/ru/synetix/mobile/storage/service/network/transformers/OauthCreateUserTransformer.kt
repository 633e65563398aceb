/*
 * Maps failures of a token-returning user-creation request into OauthError values that carry the
 * social state given to the constructor, while successful responses pass through unchanged. apply
 * attaches errorMapper with onErrorResumeNext, so the mapper runs only when the upstream Single
 * fails. An HttpException with status 406 has its error body parsed, and its error code is matched
 * against two reasons. Status 409 becomes NeedCreateAssociationError, with a mail read from the
 * exception. Every other failure, and any 406 whose body or parsed result is null, is re-emitted
 * as the original throwable.
 */
package ru.synetix.mobile.storage.service.network.transformers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException
import ru.synetix.mobile.domain.error.OauthError
import ru.synetix.mobile.storage.mapper.getMailFromException
import ru.synetix.mobile.storage.service.network.RetrofitErrorHelper
import ru.synetix.mobile.storage.service.network.dto.response.Error
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.storage.service.network.dto.response.TokensResponse
import java.net.HttpURLConnection

class OauthCreateUserTransformer(
    private val socialState: String
) : SingleTransformer<Response<TokensResponse>, Response<TokensResponse>> {

    /**
     * Each branch returns a Single.error, so the mapper never recovers into a success. A null from
     * the let chain falls through to the elvis at the end, which re-emits the untouched throwable.
     */
    private val errorMapper: (Throwable) -> SingleSource<Response<TokensResponse>> = {
        ((it as? HttpException)?.let { exception ->
            when (exception.code()) {
                HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                    RetrofitErrorHelper
                        .getErrorBodyFromHttpException(exception)
                        ?.let { body ->
                            gson.fromJson<Error<String>>(
                                body,
                                object : TypeToken<Error<String>>() {}.type
                            )?.let { errorResponse ->
                                when (errorResponse.error.code) {
                                    REASON_REGISTRATION_EMAIL_EXISTS -> {
                                        Single.error<Response<TokensResponse>>(
                                            OauthError.EmailAlreadyExist(socialState)
                                        )
                                    }
                                    REASON_REGISTRATION_USER_EXISTS -> {
                                        Single.error<Response<TokensResponse>>(
                                            OauthError.UserNameAlreadyExist(socialState)
                                        )
                                    }
                                    else -> {
                                        // A 406 with an unrecognised error code keeps the
                                        // HttpException itself rather than an OauthError.
                                        Single.error<Response<TokensResponse>>(exception)
                                    }
                                }
                            }
                        }
                }
                // A 409 needs no body parsing here; the mail comes from getMailFromException on
                // the same exception.
                HttpURLConnection.HTTP_CONFLICT -> {
                    Single.error<Response<TokensResponse>>(
                        OauthError.NeedCreateAssociationError(
                            state = socialState,
                            mail = getMailFromException(exception)
                        )
                    )
                }
                else -> {
                    Single.error<Response<TokensResponse>>(exception)
                }
            }
        }) ?: Single.error(it)
    }

    override fun apply(upstream: Single<Response<TokensResponse>>): SingleSource<Response<TokensResponse>> {
        return upstream.onErrorResumeNext(errorMapper)
    }

    private companion object {
        private const val REASON_REGISTRATION_USER_EXISTS = "REASON_REGISTRATION_USER_EXISTS"
        private const val REASON_REGISTRATION_EMAIL_EXISTS = "REASON_REGISTRATION_EMAIL_EXISTS"

        /**
         * One Gson instance is shared by every instance of the transformer.
         */
        val gson: Gson = Gson()
    }
}
