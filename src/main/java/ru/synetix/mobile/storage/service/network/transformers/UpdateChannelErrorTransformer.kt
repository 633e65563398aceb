/*
 * Maps a 400 response whose error code marks a duplicate channel to ChannelAlreadyExistsError when
 * updating a Channel; all other outcomes pass through unchanged. apply wraps the upstream with
 * onErrorResumeNext so that errorMapper sees only failures. The body is parsed as an Error with a
 * string payload.
 */
package ru.synetix.mobile.storage.service.network.transformers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException
import ru.synetix.mobile.domain.error.ChannelAlreadyExistsError
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.storage.service.network.RetrofitErrorHelper
import ru.synetix.mobile.storage.service.network.dto.response.Error

class UpdateChannelErrorTransformer : SingleTransformer<Channel, Channel> {

    private val errorMapper: (Throwable) -> SingleSource<Channel> = { throwable ->
        ((throwable as? HttpException)
            ?.takeIf { RetrofitErrorHelper.getCodeFromHttpException(it) == 400 }
            ?.let { exception ->
                RetrofitErrorHelper
                    .getErrorBodyFromHttpException(exception)
                    ?.let { body ->
                        gson.fromJson<Error<String>>(
                            body,
                            object : TypeToken<Error<String>>() {}.type
                        )?.let { errorResponse ->
                            if (errorResponse.error.code == CHANNEL_ALREADY_EXISTS) {
                                Single.error<Channel>(ChannelAlreadyExistsError)
                            } else {
                                null
                            }
                        }
                    }
            })
            ?: Single.error(throwable)
    }

    override fun apply(upstream: Single<Channel>): SingleSource<Channel> = upstream.onErrorResumeNext(errorMapper)

    private companion object {
        private const val CHANNEL_ALREADY_EXISTS = "VALIDATION_CHANNEL_ALREADY_EXISTS"

        // A single Gson is kept in the companion and reused on every failure.
        val gson = Gson()
    }
}
