/*
 * Retrofit interface with one PATCH that changes the current user's password. The caller supplies
 * the Authorization header value, and the result is decoded as a TokenResponse.
 */
package ru.synetix.mobile.storage.service.network

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH

import ru.synetix.mobile.storage.service.network.dto.PatchUserDto
import ru.synetix.mobile.storage.service.network.dto.response.TokenResponse

interface IRecoveryManager {
    @PATCH(Endpoint.CHANGE_PASSWORD)
    fun requestChangePassword(
        @Header("Authorization")
        temporalAuthToken: String,
        @Body()
        dto: PatchUserDto
    ): Single<TokenResponse>
}
