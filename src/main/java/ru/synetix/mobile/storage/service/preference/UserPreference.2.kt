package ru.synetix.mobile.storage.service.preference

/**
 * Changing this string orphans any value already stored under the old key.
 */
private const val USER_KEY = "user_key"
