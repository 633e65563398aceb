/*
 * Turns a 403 HTTP failure on a Single of Channel into the domain ChannelBannedError, but only
 * when its JSON error body has the code CHANNEL_IS_BANNED. apply hooks errorMapper in through
 * onErrorResumeNext, so successful emissions pass through untouched. The checks run in order: not
 * an HttpException, a status other than 403, no error body, a null parse result. Each of these,
 * and any other code, re-emits the original throwable unchanged.
 */
package ru.synetix.mobile.storage.service.network.transformers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException
import ru.synetix.mobile.domain.error.ChannelBannedError
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.storage.service.network.RetrofitErrorHelper
import ru.synetix.mobile.storage.service.network.dto.response.Error

class ChannelBannedErrorTransformer : SingleTransformer<Channel, Channel> {

    companion object {
        /**
         * A single Gson is shared by every instance of the transformer, because a Gson object can
         * be reused across calls.
         */
        private val gson = Gson()
    }

    override fun apply(upstream: Single<Channel>): SingleSource<Channel> {
        return upstream.onErrorResumeNext(errorMapper)
    }

    private val errorMapper: (Throwable) -> SingleSource<Channel> = error@{ error ->
        if (error !is HttpException) return@error Single.error(error)
        // Only 403 is examined, so a 404, for example, goes downstream as the original
        // HttpException.
        if (RetrofitErrorHelper.getCodeFromHttpException(error) != 403) return@error Single.error(error)

        val rawErrorBody = RetrofitErrorHelper.getErrorBodyFromHttpException(error) ?: return@error Single.error(error)
        val errorResponse = gson.fromJson<Error<Any>>(rawErrorBody, object : TypeToken<Error<Any>>() {}.type)
            ?: return@error Single.error(error)

        if (errorResponse.error.code == "CHANNEL_IS_BANNED") {
            Single.error(ChannelBannedError)
        } else {
            Single.error(error)
        }
    }

}
