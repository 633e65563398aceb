/*
 * Defines the storage contract for cached content, queued stream views and per-user settings.
 * Lookups return Singles and most writes return Completables. saveMediaContainers, saveStreamView
 * and removeStreamView run directly on the caller's thread.
 */
package ru.synetix.mobile.storage.service.database

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.storage.service.database.entities.DbChannel
import ru.synetix.mobile.storage.service.database.entities.DbGame
import ru.synetix.mobile.storage.service.database.entities.DbMediaContainer
import ru.synetix.mobile.storage.service.database.entities.DbStreamView
import ru.synetix.mobile.storage.service.database.entities.DbTag
import ru.synetix.mobile.storage.service.database.entities.DbUser
import ru.synetix.mobile.storage.service.database.entities.DbUserSettings
import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithGames
import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithTags

interface IDatabaseManager {
	/**
	 * In DatabaseManager, a missing id fails with NoSuchEntryError.
	 */
	fun getMediaContainer(id: Long): Single<DbMediaContainer>

	fun saveMediaContainer(mediaContainer: DbMediaContainer): Completable

	/**
	 * Writes all lists in one call and keeps the stored watch progress of containers that already
	 * exist.
	 */
	fun saveMediaContainers(
		mediaContainers: List<DbMediaContainer>,
		channels: List<DbChannel>,
		users: List<DbUser>,
		games: List<DbGame>,
		tags: List<DbTag>,
		mediaContainerToGames: List<JoinMediaContainersWithGames>,
		mediaContainerToTags: List<JoinMediaContainersWithTags>
	)

	fun saveStreamView(streamView: DbStreamView)

	/**
	 * Gives the user's oldest stored view.
	 */
	fun getNextStreamView(userId: Long): Single<DbStreamView>

	fun removeStreamView(id: Long)

	fun saveUserSettings(settings: DbUserSettings): Completable

	fun getUserSettings(userId: Long): Single<DbUserSettings>

	fun saveChannels(channels: List<DbChannel>): Completable

	fun getChannel(id: Long): Single<DbChannel>

	/**
	 * A non-null id keeps that user or channel, and a null id clears its table.
	 */
	fun truncateDb(currentUserId: Long?, currentChannelId: Long?): Completable
}
