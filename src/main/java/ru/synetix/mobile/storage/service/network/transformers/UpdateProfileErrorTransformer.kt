/*
 * Turns one server validation failure of a User-returning Single into a domain error. apply routes
 * every upstream error to errorMapper, which accepts only an HttpException with code 400. It
 * parses that body as Error<String> with the shared Gson, and when the code matches it emits
 * ProfileAlreadyExistsError; otherwise it re-emits the original throwable.
 */
package ru.synetix.mobile.storage.service.network.transformers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException
import ru.synetix.mobile.domain.error.ProfileAlreadyExistsError
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.service.network.RetrofitErrorHelper
import ru.synetix.mobile.storage.service.network.dto.response.Error

class UpdateProfileErrorTransformer : SingleTransformer<User, User> {
    override fun apply(upstream: Single<User>): SingleSource<User> {
        // Successful values pass through untouched; only errors reach errorMapper.
        return upstream.onErrorResumeNext(errorMapper)
    }

    // Maps a 400 response with the "profile already exists" code to ProfileAlreadyExistsError
    private val errorMapper: (Throwable) -> SingleSource<User> = {
        (it as? HttpException)?.takeIf { error -> RetrofitErrorHelper.getCodeFromHttpException(error) == 400 }
            ?.let { error -> RetrofitErrorHelper.getErrorBodyFromHttpException(error) }
            ?.let { errorBody ->
                gson.fromJson<Error<String>>(errorBody, object : TypeToken<Error<String>>() {}.type)
            }
            ?.takeIf { apiError -> apiError.error.code == "VALIDATION_PROFILE_ALREADY_EXISTS" }
            ?.let { Single.error<User>(ProfileAlreadyExistsError) }
            ?: Single.error(it)
    }

    companion object {
        /**
         * The TypeToken keeps the String type argument of Error, which a plain class literal would
         * lose to erasure.
         */
        private val gson: Gson = Gson()
    }
}
