/*
 * Replaces HTTP 400 failures of a transfer request with the domain error that
 * ChannelStorageMapper.getTransferAmazingError builds from the parsed error body, and passes
 * AmazingState successes through. apply hooks errorMapper in with onErrorResumeNext, so parsing
 * happens only on failure. The body is read as an Error carrying AmazingStateDetailsDto rather
 * than a plain string.
 */
package ru.synetix.mobile.storage.service.network.transformers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException
import ru.synetix.mobile.domain.model.channel.AmazingState
import ru.synetix.mobile.storage.mapper.ChannelStorageMapper
import ru.synetix.mobile.storage.service.network.RetrofitErrorHelper
import ru.synetix.mobile.storage.service.network.dto.AmazingStateDetailsDto
import ru.synetix.mobile.storage.service.network.dto.response.Error

class TransferAmazingErrorTransformer : SingleTransformer<AmazingState, AmazingState> {

    private val errorMapper: (Throwable) -> SingleSource<AmazingState> = { throwable ->
        ((throwable as? HttpException)
            ?.takeIf { RetrofitErrorHelper.getCodeFromHttpException(it) == 400 }
            ?.let { exception ->
                RetrofitErrorHelper
                    .getErrorBodyFromHttpException(exception)
                    ?.let { body ->
                        gson.fromJson<Error<AmazingStateDetailsDto>>(
                            body,
                            object : TypeToken<Error<AmazingStateDetailsDto>>() {}.type
                        )?.let { errorResponse ->
                            Single.error<AmazingState>(ChannelStorageMapper.getTransferAmazingError(errorResponse))
                        }
                    }
            })
            ?: Single.error(throwable)
    }


    override fun apply(upstream: Single<AmazingState>): SingleSource<AmazingState> {
        return upstream.onErrorResumeNext(errorMapper)
    }

    private companion object {
        val gson = Gson()
    }
}
