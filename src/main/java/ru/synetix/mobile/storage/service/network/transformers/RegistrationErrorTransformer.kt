/*
 * Turns registration failures whose error body carries a known code into RegistrationError
 * objects, leaving successes and all other failures as they are. apply routes upstream errors
 * through errorMapper using onErrorResumeNext.
 */
package ru.synetix.mobile.storage.service.network.transformers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import okhttp3.ResponseBody
import retrofit2.HttpException
import ru.synetix.mobile.domain.error.RegistrationError
import ru.synetix.mobile.storage.service.network.RetrofitErrorHelper
import ru.synetix.mobile.storage.service.network.dto.response.Error

class RegistrationErrorTransformer : SingleTransformer<ResponseBody, ResponseBody> {

    /**
     * The HTTP status is not checked; any HttpException has its body inspected. The parsed code is
     * compared with the code property of each RegistrationError object. An unmatched code, a
     * missing body or a null parse result yields null, so the elvis re-emits the original
     * throwable.
     */
    private val errorMapper: (Throwable) -> SingleSource<ResponseBody> = {
        ((it as? HttpException)?.let { httpError ->
            RetrofitErrorHelper.getErrorBodyFromHttpException(httpError)
                ?.run { gson.fromJson<Error<String>>(this, object : TypeToken<Error<String>>() {}.type) }
                ?.let { errorInfo ->
                    when (errorInfo.error.code) {
                        RegistrationError.UserExistsError.code -> RegistrationError.UserExistsError
                        RegistrationError.EmailExistsError.code -> RegistrationError.EmailExistsError
                        else -> null
                    }
                }
        }?.let { error -> Single.error<ResponseBody>(error) }) ?: Single.error(it)
    }

    override fun apply(upstream: Single<ResponseBody>): SingleSource<ResponseBody> {
        return upstream.onErrorResumeNext(errorMapper)
    }

    private companion object {
        val gson: Gson = Gson()
    }
}
