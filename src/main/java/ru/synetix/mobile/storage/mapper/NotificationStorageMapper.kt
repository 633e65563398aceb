/*
 * Converts between the server's per-channel notification entries and one NotificationSettings
 * value, reading Mobile and Email entries and writing Mobile, Email and Web ones.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.notification.NotificationSettings
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto
import ru.synetix.mobile.util.noneNull
import java.util.NoSuchElementException

object NotificationStorageMapper {

    @Throws(NoSuchElementException::class) fun getNotificationSettings(settings: List<UserSettingDto>): NotificationSettings {
        // Only the first entry of each type is read; any later duplicates of that type are
        // ignored.
        val mobile = settings.filterIsInstance<UserSettingDto.Notifications.Mobile>().firstOrNull()
        val email = settings.filterIsInstance<UserSettingDto.Notifications.Email>().firstOrNull()
        if (!noneNull(mobile, email)) throw NoSuchElementException()
        val liveSettings = mobile!!.live ?: false
        val liveEmail = email!!.live ?: false
        // News is on if either channel says true, with null counting as false, so mobile null and
        // email true gives true.
        val newsSettings = mobile.news == true || email.news == true

        return NotificationSettings(liveSettings, liveEmail, newsSettings)
    }

    /**
     * Web reuses the mobile push flag, and showNews is written into all three entries.
     */
    fun getUserSettingList(settings: NotificationSettings): List<UserSettingDto> {
        return listOf(
            UserSettingDto.Notifications.Mobile(settings.showLivePush, settings.showNews),
            UserSettingDto.Notifications.Email(settings.sendLiveEmail, settings.showNews),
            UserSettingDto.Notifications.Web(settings.showLivePush, settings.showNews)
        )
    }
}
