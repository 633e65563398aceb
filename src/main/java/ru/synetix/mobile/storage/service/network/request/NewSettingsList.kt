/*
 * Gson request body wrapping a list of user setting objects under the key new_settings.
 */
package ru.synetix.mobile.storage.service.network.request

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto

data class NewSettingsList(
    @SerializedName("new_settings") val newSettings: List<UserSettingDto>
)
