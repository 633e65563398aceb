/*
 * Returns notification text from INotificationRepository unless a cancel time stored in
 * Preferences is under an hour old. setCancelNotificationTime passes the current time to the
 * repository.
 */
package ru.synetix.mobile.domain.interactor

import javax.inject.Inject
import ru.synetix.mobile.domain.error.NotificationError
import ru.synetix.mobile.storage.repository.INotificationRepository
import ru.synetix.mobile.storage.service.preference.Preferences

class NotificationInteractor
@Inject constructor(
    private val notificationRepo: INotificationRepository,
) : INotificationInteractor {

    override suspend fun getNotification(): String {
        val currentTime = System.currentTimeMillis()
        val cancelNotificationTime = Preferences.notificationCancelTimeMS.get()

        // Zero means no cancel is recorded. For example, a cancel 30 minutes ago gives 1,800,000
        // ms, which is under 3,600,000, so TimeValidationError is thrown.
        if (cancelNotificationTime != 0L) {
            if (currentTime - cancelNotificationTime < 3_600_000) throw NotificationError.TimeValidationError()
        }
        val notificationText = notificationRepo.getNotification()
        if (notificationText.isEmpty()) throw NotificationError.EmptyNotificationError()
        return notificationText
    }

    override fun setCancelNotificationTime() =
        notificationRepo.setCancelNotificationTime(System.currentTimeMillis())
}
