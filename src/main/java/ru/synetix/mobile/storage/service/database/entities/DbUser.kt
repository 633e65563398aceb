package ru.synetix.mobile.storage.service.database.entities

/**
 * Cached user row (table "User"). Only these seven fields are stored; see UserStorageMapper.
 * The properties are mutable so that DbUserDao can refill an instance from a cursor.
 */
class DbUser(
    var id: Long,
    var username: String,
    var description: String?,
    var backgroundUrl: String,
    var avatarUrl: String,
    var email: String?,
    var channelId: Long?
)
