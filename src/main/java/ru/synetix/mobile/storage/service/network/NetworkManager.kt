package ru.synetix.mobile.storage.service.network

import okhttp3.Request

import ru.synetix.mobile.storage.service.preference.Preferences

private const val CONNECT_TIMEOUT_SECONDS = 20L
private const val HEADER_ACCEPT = "Accept"
private const val HEADER_APP_VERSION = "app-version"
private const val HEADER_AUTHORIZATION = "Authorization"
private const val HEADER_DEVICE_ID = "wudid"
private const val HEADER_DEVICE_IP = "device-ip"
private const val HEADER_DEVICE_NAME = "device-name"
private const val HEADER_DEVICE_OS = "os"
private const val HEADER_DEVICE_OS_VERSION = "os-version"
private const val HEADER_DEVICE_SCREEN = "device-screen"
private const val HEADER_DEVICE_TYPE = "device-type"
private const val HEADER_LOCALE = "locale"
private const val HEADER_NETWORK_TYPE = "network-type"
private const val HEADER_TIMEZONE = "timezone"

/**
 * The Bearer token takes precedence. accessToken is used with the "token" scheme only when token
 * is null. If both are null, no Authorization header is added. header() replaces any existing
 * value.
 */
internal fun Request.Builder.addAuthorizationHeader() = apply {
    Preferences.token.get()?.let { token ->
        header(HEADER_AUTHORIZATION, "Bearer $token")
    } ?: run {
        Preferences.accessToken.get()?.let { token ->
            header(HEADER_AUTHORIZATION, "token $token")
        }
    }
}
