/*
 * Turns 400 HTTP failures on a Single of ChannelLink into domain errors, chosen by the code field
 * of the JSON error body. Because it is declared as an object, one instance and its Gson are
 * shared wherever it is composed. Checks run in order: a non-HTTP error, another status, an absent
 * body or a null parse result each fall back to the original throwable. Successful emissions pass
 * through untouched.
 */
package ru.synetix.mobile.storage.service.network.transformers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException
import ru.synetix.mobile.domain.error.ChannelLinkInvalidUrlError
import ru.synetix.mobile.domain.error.ChannelLinksCountError
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.storage.service.network.RetrofitErrorHelper
import ru.synetix.mobile.storage.service.network.dto.response.Error

object ChannelLinksErrorTransformer : SingleTransformer<ChannelLink, ChannelLink> {

    private val gson = Gson()

    override fun apply(upstream: Single<ChannelLink>): SingleSource<ChannelLink> {
        return upstream.onErrorResumeNext(errorMapper)
    }

    private val errorMapper: (Throwable) -> SingleSource<ChannelLink> = error@{ error ->
        if (error !is HttpException) return@error Single.error(error)
        if (RetrofitErrorHelper.getCodeFromHttpException(error) != 400) return@error Single.error(error)

        val rawErrorBody = RetrofitErrorHelper.getErrorBodyFromHttpException(error) ?: return@error Single.error(error)
        val errorResponse = gson.fromJson<Error<Any>>(rawErrorBody, object : TypeToken<Error<Any>>() {}.type)
            ?: return@error Single.error(error)

        // A 400 whose code matches neither listed value still reaches subscribers as the raw
        // HttpException.
        when (errorResponse.error.code) {
            "LINK_URL_INVALID" -> Single.error(ChannelLinkInvalidUrlError)
            "LINK_COUNT_ERROR" -> Single.error(ChannelLinksCountError)
            else -> Single.error(error)
        }
    }

}
