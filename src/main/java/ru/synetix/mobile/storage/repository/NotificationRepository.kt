/*
 * Fetches a notification text from the network and stores the time a notification was cancelled in
 * preferences.
 */
package ru.synetix.mobile.storage.repository

import javax.inject.Inject
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.catchStorageError

class NotificationRepository @Inject constructor(
    private val networkManger: INetworkManager
) : INotificationRepository {

    /**
     * Suspends on the network call inside catchStorageError, and a null response or null result
     * yields an empty string.
     */
    override suspend fun getNotification(): String = catchStorageError {
        networkManger.getNotificationAsync()?.result ?: ""
    }

    /**
     * Writes straight to the shared Preferences entry, whose name says the value is in
     * milliseconds.
     */
    override fun setCancelNotificationTime(time: Long) {
        Preferences.notificationCancelTimeMS.set(time)
    }
}
