/*
 * Reads an HttpException's error body once and caches it per exception, giving empty text when
 * there is none.
 */
package ru.synetix.mobile.util.extension

import java.util.WeakHashMap

import retrofit2.HttpException

/**
 * Weak keys let an entry go once its exception is unreachable.
 */
private val savedErrorBodies = WeakHashMap<HttpException, String>()

fun HttpException.getErrorBody(): String {
    return savedErrorBodies.getOrPut(this) {
        response()?.errorBody()?.string() ?: ""
    }
}
