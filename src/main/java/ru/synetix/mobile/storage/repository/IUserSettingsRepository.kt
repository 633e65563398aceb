/*
 * Declares user-settings storage: stream quality and fir-tree state without a user id, per-user
 * age, video and chat settings, and fetching them. Every call returns directly, with no Rx type.
 */
package ru.synetix.mobile.storage.repository

import ru.synetix.mobile.domain.model.stream.StreamQuality

interface IUserSettingsRepository {
    fun savePreferredQuality(quality: StreamQuality)
    fun getPreferredQuality(): StreamQuality
    fun saveAgeConfirmed(userId: Long)
    fun saveVideoSettings(userId: Long, isPiPEnabled: Boolean)
    fun saveChatSettings(userId: Long, stickerSizeCode: Int, showSubscriptionMessages: Boolean, showMentions: Boolean)
    fun fetchUserSettings(userId: Long)
    fun saveFirTreeExpanded(expanded: Boolean)
}
