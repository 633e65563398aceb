/*
 * Logs any failure of a Single and re-emits it as a domain error. An error that is already a
 * BaseError passes through unchanged. Otherwise toStorageError converts it, and if that yields
 * null the error is wrapped in StorageError.UnexpectedError.
 */
package ru.synetix.mobile.storage.service.network.transformers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import java.io.IOException
import ru.synetix.mobile.domain.error.BaseError
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.util.extension.toStorageError
import ru.synetix.mobile.util.logger.Log

class NetworkErrorTransformer<T> : SingleTransformer<T, T> {

    // Retries once on I/O failure, then maps the error to a domain error
    override fun apply(upstream: Single<T>): SingleSource<T> {
        // The retry comes before the mapper, so an IOException is mapped only after the second
        // attempt has also failed.
        return upstream
            .retry(1) { it is IOException }
            .onErrorResumeNext(errorMapper)
    }

    private val errorMapper: (Throwable) -> Single<T> = { error ->

        Log.e(NetworkErrorTransformer::class.java.name, error.message)

        val baseError = error as? BaseError

        Single.error(baseError ?: error.toStorageError() ?: StorageError.UnexpectedError(error))
    }

}
