/*
 * Contract for storing a notification cancel time and fetching a notification String in a
 * coroutine.
 */
package ru.synetix.mobile.storage.repository

interface INotificationRepository {
    fun setCancelNotificationTime(time: Long)

    suspend fun getNotification(): String
}
