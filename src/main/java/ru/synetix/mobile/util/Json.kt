/*
 * Runs a parse block on a JSONObject and turns any JSONException into null. parseOrDefault also
 * uses default() when the parse yields null.
 */
package ru.synetix.mobile.util

import org.json.JSONException
import org.json.JSONObject

inline fun <R> JSONObject.parseOrDefault(default: () -> R, parse: JSONObject.() -> R?): R = try {
    parse()
} catch (exc: JSONException) {
    null
} ?: default()

inline fun <R> JSONObject.parseOrNull(parse: JSONObject.() -> R?): R? = try {
    parse()
} catch (exc: JSONException) {
    null
}
