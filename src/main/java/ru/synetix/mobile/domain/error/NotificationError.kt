/*
 * Two notification failures; both are classes, so each construction creates a new instance.
 */
package ru.synetix.mobile.domain.error

sealed class NotificationError: BaseError() {
    class EmptyNotificationError: NotificationError()
    class TimeValidationError(): NotificationError()
}
