package ru.synetix.mobile.storage.service.database.entities

/**
 * Cached game row (table "Game"). The image and background URLs are stored and GameStorageMapper
 * reads them back. The properties are mutable so that DbGameDao can refill an instance
 * from a cursor.
 */
class DbGame(
    var id: Long,
    var name: String,
    var description: String?,
    var iconUrl: String,
    var colorHex: String,
    var viewersCount: Int,
    var imageUrl: String?,
    var backgroundUrl: String?
)
