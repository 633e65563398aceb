/*
 * Declares the push-notification operations as Rx results: sending the device token with its
 * active flag, reporting that a push was opened, and reading or saving notification settings.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.notification.NotificationSettings

interface IPushRepository {
    fun sendFCMToken(token: String, isActive: Boolean): Completable
    fun notifyPushOpen(unsubscribeCrypt: String): Completable
    fun getNotificationSettings(): Single<NotificationSettings>
    fun saveNotificationSettings(settings: NotificationSettings): Completable
}
