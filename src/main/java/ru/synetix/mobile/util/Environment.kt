/*
 * Works out server addresses from the build type. Because isDevBuild always returns false, host is
 * the production URL, and the login and socket addresses derive from it.
 */
package ru.synetix.mobile.util

import ru.synetix.mobile.view.dev.DevActivity

object Environment {

    internal enum class Host(val url: String) {
        DEV("https://dev.streaming.example"),
        STAGE("https://mobile.streaming.example"),
        PROD("https://streaming.example")
    }

    val isReleaseBuild: Boolean
        get() = !isDevBuild

    /**
     * In dev builds the host comes from DevActivity.HOST.
     */
    val host: String
        get() = if (isDevBuild) DevActivity.HOST.get() else Host.PROD.url

    val isHostProd: Boolean
        get() = host == Host.PROD.url

    val loginUrl: String
        get() = host + "/login"

    val socketHost: String
        get() {
            val host = host
            return when {
                host == Host.PROD.url -> "https://chat.streaming.example"
                isDevBuild -> {
                    val lastSlashIndex = host.indexOfLast { it == '/' }
                    StringBuilder(host).insert(lastSlashIndex + 1, "chat-").toString()
                }
                else -> host
            }
        }

    const val APP_ID = "ru.synetix.mobile"
    const val APP_UPDATE_URL = "https://play.google.com/store/apps/details?id=$APP_ID"
    const val SUPPORT_EMAIL = "support@streaming.example"

    val isDevBuild: Boolean
        get() = false
}
