/*
 * Keeps user settings in two places: the Preferences store, written at once on the calling thread,
 * and a per-user database record, written in the background on the IO scheduler. Fetching copies
 * the stored record into Preferences, while each save updates Preferences first, then reads the
 * record or default settings, changes only its own fields and saves the record back. Stream
 * quality is kept only in Preferences, as an Int.
 */
package ru.synetix.mobile.storage.repository

import javax.inject.Inject
import ru.synetix.mobile.domain.model.stream.StreamQuality
import ru.synetix.mobile.storage.service.database.IDatabaseManager
import ru.synetix.mobile.storage.service.database.entities.DbUserSettings
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.ioThread
import ru.synetix.mobile.view.chat.editchat.StickerSize

class UserSettingsRepository @Inject constructor(
		private val dbManager: IDatabaseManager
) : IUserSettingsRepository {

	/**
	 * If the read fails, the empty error handler leaves Preferences as they were.
	 */
	override fun fetchUserSettings(userId: Long) {
		dbManager
				.getUserSettings(userId)
				.subscribeOn(ioThread())
				.subscribe({
					Preferences[Preferences.ageConfirmed] = it.ageConfirmed
					Preferences[Preferences.chatSettingsStickerSizeCode] = it.stickerSizeCode
					Preferences[Preferences.chatSettingsSubscriptionsAlerts] = it.showSubscriptionMessages
					Preferences[Preferences.chatSettingMentions] = it.showMentions
					Preferences[Preferences.firTreeExpanded] = it.firTreeExpanded
				}) {
				}
	}

	override fun saveAgeConfirmed(userId: Long) {
		Preferences[Preferences.ageConfirmed] = true

		dbManager
				.getUserSettings(userId)
				.subscribeOn(ioThread())
				.onErrorReturn { getDefaultSettings(userId) }
				.flatMapCompletable { settings ->
					settings.ageConfirmed = true
					// The empty error callback below drops errors from both the read and the save.
					dbManager.saveUserSettings(settings)
				}
				.subscribe(
						{},
						{}
				)
	}

	override fun saveChatSettings(
			userId: Long,
			stickerSizeCode: Int,
			showSubscriptionMessages: Boolean,
			showMentions: Boolean
	) {
		// Preferences change right away, so readers see the new values before the asynchronous
		// database write completes.
		Preferences[Preferences.chatSettingsStickerSizeCode] = stickerSizeCode
		Preferences[Preferences.chatSettingsSubscriptionsAlerts] = showSubscriptionMessages
		Preferences[Preferences.chatSettingMentions] = showMentions

		dbManager
				.getUserSettings(userId)
				.subscribeOn(ioThread())
				.onErrorReturn { getDefaultSettings(userId) }
				.flatMapCompletable { settings ->
					settings.stickerSizeCode = stickerSizeCode
					settings.showSubscriptionMessages = showSubscriptionMessages
					settings.showMentions = showMentions
					dbManager.saveUserSettings(settings)
				}
				.subscribe(
						{},
						{}
				)
	}

	override fun saveVideoSettings(userId: Long, isPiPEnabled: Boolean) {
		Preferences.pipEnabled.set(isPiPEnabled)

		dbManager
				.getUserSettings(userId)
				.subscribeOn(ioThread())
				.onErrorReturn { getDefaultSettings(userId) }
				.flatMapCompletable { settings ->
					settings.pipEnabled = isPiPEnabled
					dbManager.saveUserSettings(settings)
				}
				.subscribe(
						{},
						{}
				)
	}

	override fun savePreferredQuality(quality: StreamQuality) {
		Preferences[Preferences.preferredQuality] = serializeQualityForPrefs(quality)
	}

	override fun getPreferredQuality(): StreamQuality {
		val prefValue = Preferences[Preferences.preferredQuality]
		return deserializeQualityFromPrefs(prefValue)
	}

	// -1 stands for automatic quality, any other value is the selected height
	private fun serializeQualityForPrefs(quality: StreamQuality): Int {
		return when (quality) {
			is StreamQuality.Auto -> -1
			is StreamQuality.Selected -> quality.height
		}
	}

	/**
	 * Reverses serializeQualityForPrefs: -1 gives Auto, and any other value is taken as a height,
	 * so 720 becomes Selected(720), and 0 or other negatives also become Selected.
	 */
	private fun deserializeQualityFromPrefs(prefValue: Int): StreamQuality {
		return when (prefValue) {
			-1 -> StreamQuality.Auto
			else -> StreamQuality.Selected(prefValue)
		}
	}

	override fun saveFirTreeExpanded(expanded: Boolean) {
		Preferences[Preferences.firTreeExpanded] = expanded

		// With no stored user, the database write is skipped and only Preferences change.
		Preferences.user.get()?.let { user ->
			val userId = user.id
			dbManager
					.getUserSettings(userId)
					.subscribeOn(ioThread())
					.onErrorReturn { getDefaultSettings(userId) }
					.flatMapCompletable { settings ->
						settings.firTreeExpanded = expanded
						dbManager.saveUserSettings(settings)
					}
					.subscribe(
							{},
							{}
					)
		}
	}

	/**
	 * Base record used when reading the stored settings fails; each save then overwrites its own
	 * fields before saving.
	 */
	fun getDefaultSettings(userId: Long): DbUserSettings = DbUserSettings(
			userId,
			false,
			StickerSize.MEDIUM.code,
			true,
			/* showMentions = */ true,
			/* broadcastIsMicroEnabled = */ true,
			/* pipEnabled = */ true,
			/* firTreeExpanded = */ false
	)
}
