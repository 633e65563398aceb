/*
 * Holds three optional notification flags, each null unless set explicitly.
 */
package ru.synetix.mobile.domain.model.notification

data class NotificationSettings(
    val showLivePush: Boolean?=null,
    val sendLiveEmail: Boolean?=null,
    val showNews: Boolean?=null
)
