/*
 * Gson model of a chat user list: the result array parses into a ParsedList of users, each with an
 * id and a nullable login, channel role and avatar.
 */
package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.ImageDto
import ru.synetix.mobile.util.collection.ParsedList

/**
 * Chat users response
 */
data class ChatUsersResponse(
    @SerializedName(value = "result")
    val users: ParsedList<User>
) {
    /**
     * One member entry, in which only id is declared non-null.
     */
    data class User(
        @SerializedName(value = "user_id")
        val id: Long,
        @SerializedName(value = "user_login")
        val username: String?,
        @SerializedName(value = "user_channel_role")
        val role: String?,
        @SerializedName(value = "user_avatar")
        val avatar: ImageDto?
    )
}
