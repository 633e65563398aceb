/*
 * Reads optional Int and Long values from a Bundle or from Intent extras, and turns the absent
 * case into null by asking for a -1 default.
 */
package ru.synetix.mobile.util.extension

import android.content.Intent
import android.os.Bundle

private const val INT_NOT_FOUND = -1
private const val LONG_NOT_FOUND = -1L

fun Bundle.getLongOrNull(name: String): Long? {
    // A key that really stores -1 cannot be told apart from a missing key, so it also yields null.
    val value = getLong(name, LONG_NOT_FOUND)
    return when (value) {
        LONG_NOT_FOUND -> null
        else -> value
    }
}

fun Bundle.getIntOrNull(name: String): Int? {
    val value = getInt(name, INT_NOT_FOUND)
    return when (value) {
        INT_NOT_FOUND -> null
        else -> value
    }
}

fun Intent.getLongOrNull(name: String): Long? {
    val value = getLongExtra(name, LONG_NOT_FOUND)
    return when (value) {
        LONG_NOT_FOUND -> null
        else -> value
    }
}

fun Intent.getIntOrNull(name: String): Int? {
    val value = getIntExtra(name, INT_NOT_FOUND)
    return when (value) {
        INT_NOT_FOUND -> null
        else -> value
    }
}
