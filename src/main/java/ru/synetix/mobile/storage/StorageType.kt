/*
 * Enumerates two storage sources, NETWORK and CACHE, for callers to choose between.
 */
package ru.synetix.mobile.storage

enum class StorageType {
    NETWORK,
    CACHE,
}
