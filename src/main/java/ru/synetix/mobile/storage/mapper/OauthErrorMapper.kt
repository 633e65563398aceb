/*
 * Pulls the user's mail address out of an HTTP error body by parsing that body as a Response
 * wrapping UserDataDto.
 */
package ru.synetix.mobile.storage.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import ru.synetix.mobile.storage.service.network.dto.oauth.UserDataDto
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.util.extension.getErrorBody

fun getMailFromException(exception: HttpException): String {
    val body = exception.getErrorBody()
    val gson = Gson()
    // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so Gson
    // builds a UserDataDto for result.
    val responseDataType = object : TypeToken<Response<UserDataDto>>() {}.type
    val apiResponse = gson.fromJson<Response<UserDataDto>>(body, responseDataType)
    return apiResponse.result.mail
}
