/*
 * Retrofit interface with one GET to the activation path, sending the hash as a query parameter.
 */
package ru.synetix.mobile.storage.service.network

import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Query

interface IActivationManager {
    @GET(Endpoint.ACTIVATION)
    fun requestActivation(@Query(Endpoint.PARAM_RECOVERY_HASH) hash: String): Single<ResponseBody>
}
