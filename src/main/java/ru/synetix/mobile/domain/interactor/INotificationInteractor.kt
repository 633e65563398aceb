/*
 * Declares reading notification text and recording a cancel time.
 */
package ru.synetix.mobile.domain.interactor

interface INotificationInteractor {
    suspend fun getNotification(): String

    fun setCancelNotificationTime()
}
