/*
 * Stores cached users, channels, games, tags, media containers, stream views and user settings
 * through one greenDAO session on an SQLite file that uses write-ahead logging. Reads come back as
 * RxJava Singles that fail with NoSuchEntryError when no row matches, and most writes are
 * Completables. saveMediaContainers batch-upserts a whole response but keeps the local watch state
 * of containers already stored. truncateDb clears cached content and can spare the current user
 * and channel.
 */
package ru.synetix.mobile.storage.service.database

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import org.greenrobot.greendao.query.WhereCondition

import ru.synetix.mobile.domain.error.NoSuchEntryError
import ru.synetix.mobile.storage.service.database.entities.DbChannel
import ru.synetix.mobile.storage.service.database.entities.DbGame
import ru.synetix.mobile.storage.service.database.entities.DbMediaContainer
import ru.synetix.mobile.storage.service.database.entities.DbStreamView
import ru.synetix.mobile.storage.service.database.entities.DbTag
import ru.synetix.mobile.storage.service.database.entities.DbUser
import ru.synetix.mobile.storage.service.database.entities.DbUserSettings
import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithGames
import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithTags
import ru.synetix.mobile.storage.service.database.generated.DaoMaster
import ru.synetix.mobile.storage.service.database.generated.DaoSession
import ru.synetix.mobile.storage.service.database.generated.DbChannelDao
import ru.synetix.mobile.storage.service.database.generated.DbStreamViewDao
import ru.synetix.mobile.storage.service.database.generated.DbUserDao

class DatabaseManager(context: Context) : IDatabaseManager {
	companion object {
		private const val DATABASE_NAME = "wasd_db"
	}

	/**
	 * Created in the constructor, and every DAO field below reads from it, so it must stay first.
	 */
	private val daoSession = createDaoSession(context)
	internal val mediaContainerDao = daoSession.dbMediaContainerDao
	private val userDao = daoSession.dbUserDao
	private val channelDao = daoSession.dbChannelDao
	private val gameDao = daoSession.dbGameDao
	private val tagDao = daoSession.dbTagDao
	private val mediaContainerGamesDao = daoSession.joinMediaContainersWithGamesDao
	private val mediaContainerTagsDao = daoSession.joinMediaContainersWithTagsDao
	private val streamViewDao = daoSession.dbStreamViewDao
	private val userSettingsDao = daoSession.dbUserSettingsDao

	private fun createDaoSession(context: Context): DaoSession {
		// Opens the file for writing right away, so building this class touches disk.
		val database = DaoMaster.DevOpenHelper(context, DATABASE_NAME).writableDatabase
		// Lets reads go on while a write is in progress.
		database.enableWriteAheadLogging()
		val daoMaster = DaoMaster(database)
		return daoMaster.newSession()
	}

	/**
	 * Looks the row up again on each subscription.
	 */
	override fun getMediaContainer(id: Long): Single<DbMediaContainer> =
		Single.create {
			val container = mediaContainerDao.load(id)

			if (container != null) {
				it.onSuccess(container)
			} else {
				it.onError(NoSuchEntryError)
			}
		}

	override fun saveMediaContainer(mediaContainer: DbMediaContainer) =
		Completable.fromCallable { mediaContainerDao.save(mediaContainer) }

	/**
	 * Runs at once on the caller's thread, and each list is written in its own transaction.
	 */
	override fun saveMediaContainers(
		mediaContainers: List<DbMediaContainer>,
		channels: List<DbChannel>,
		users: List<DbUser>,
		games: List<DbGame>,
		tags: List<DbTag>,
		mediaContainerToGames: List<JoinMediaContainersWithGames>,
		mediaContainerToTags: List<JoinMediaContainersWithTags>
	) {
		// Writes related rows first, then containers, then the join rows that link them.
		userDao.insertOrReplaceInTx(users)
		channelDao.insertOrReplaceInTx(channels)
		gameDao.insertOrReplaceInTx(games)
		tagDao.insertOrReplaceInTx(tags)

		mediaContainers.forEach {
			val oldMediaContainer = mediaContainerDao.load(it.id)

			// Copies watch state from the stored row, so an incoming container with watchProgress
			// 0 is saved with the stored 120.
			if (oldMediaContainer != null) {
				it.watchProgress = oldMediaContainer.watchProgress
				it.lastWatchedAt = oldMediaContainer.lastWatchedAt
				mediaContainerDao.save(it)
			} else {
				mediaContainerDao.insertOrReplace(it)
			}
		}

		mediaContainerGamesDao.insertOrReplaceInTx(mediaContainerToGames)
		mediaContainerTagsDao.insertOrReplaceInTx(mediaContainerToTags)
	}

	/**
	 * A plain insert, so an existing key makes it fail rather than replace.
	 */
	override fun saveStreamView(streamView: DbStreamView) {
		streamViewDao.insertInTx(streamView)
	}

	/**
	 * Picks this user's oldest view by Date. With removeStreamView, callers can take views
	 * first-in, first-out.
	 */
	override fun getNextStreamView(userId: Long): Single<DbStreamView> =
		Single.create {
			val view = streamViewDao.queryBuilder()
				.where(DbStreamViewDao.Properties.UserId.eq(userId))
				.orderAsc(DbStreamViewDao.Properties.Date)
				.limit(1)
				.list()
				.firstOrNull()

			if (view != null) {
				it.onSuccess(view)
			} else {
				it.onError(NoSuchEntryError)
			}
		}

	/**
	 * Deleting a key that is not stored changes nothing.
	 */
	override fun removeStreamView(id: Long) {
		streamViewDao.deleteByKeyInTx(id)
	}

	override fun saveUserSettings(settings: DbUserSettings) =
		Completable.fromAction { userSettingsDao.insertOrReplace(settings) }

	/**
	 * Settings are keyed by user id, and a missing row becomes the Single's error.
	 */
	override fun getUserSettings(userId: Long): Single<DbUserSettings> =
		Single.fromCallable {
			userSettingsDao.load(userId) ?: throw NoSuchEntryError
		}

	override fun saveChannels(channels: List<DbChannel>) =
		Completable.fromCallable { channelDao.insertOrReplaceInTx(channels) }

	override fun getChannel(id: Long): Single<DbChannel> =
		Single.fromCallable { channelDao.load(id) ?: throw NoSuchEntryError }

	/**
	 * A null id clears that whole table. With currentUserId 7, every user whose id is not 7 is
	 * deleted. The content and join tables are always fully cleared, while stream views and user
	 * settings are left alone.
	 */
	override fun truncateDb(currentUserId: Long?, currentChannelId: Long?) =
		Completable.fromCallable {
			if (currentUserId != null) {
				val condition = DbUserDao.Properties.Id.notEq(currentUserId)
				daoSession.deleteByCondition(DbUser::class.java, condition)
			} else {
				userDao.deleteAll()
			}

			if (currentChannelId != null) {
				val condition = DbChannelDao.Properties.Id.notEq(currentChannelId)
				daoSession.deleteByCondition(DbChannel::class.java, condition)
			} else {
				channelDao.deleteAll()
			}

			mediaContainerDao.deleteAll()
			gameDao.deleteAll()
			tagDao.deleteAll()
			mediaContainerTagsDao.deleteAll()
			mediaContainerGamesDao.deleteAll()
		}

	/**
	 * Runs a bulk delete for rows matching the condition. Entities already loaded into the session
	 * stay in its cache.
	 */
	private fun <T> DaoSession.deleteByCondition(tableClass: Class<T>, where: WhereCondition) {
		this.queryBuilder(tableClass).where(where).buildDelete()
			.executeDeleteWithoutDetachingEntities()
	}
}
