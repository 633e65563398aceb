/*
 * Wraps the single user object that the server returns under the result key.
 */
package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.storage.service.network.dto.UserDto

class UserResponse(
    @SerializedName("result")
    val user: UserDto,
)
