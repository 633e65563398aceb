/*
 * Carries a navigation destination through an Intent as one Serializable extra. toIntent stores
 * the target under a private key, and fromIntent reads it back from a received Intent. Every
 * variant holds an optional unsubscribeCrypt alongside its own payload, such as stream ids, news
 * content, deep-link start data or a redirect string.
 */
package ru.synetix.mobile.view.start.intentproc

import android.content.Intent
import java.io.Serializable
import ru.synetix.mobile.view.deeplinkage.StartData

sealed class NavigationIntentTarget : Serializable {

    data class StreamScreen(
        val unsubscribeCrypt: String?,
        val mcId: Long,
        val streamId: Long,
        val channelId: Long
    ) : NavigationIntentTarget()

    data class NewsScreen(
        val unsubscribeCrypt: String?,
        val title: String?,
        val body: String?,
        val imageUrl: String?,
        val url: String?
    ) : NavigationIntentTarget()


    data class DeepLinkScreen(
        val unsubscribeCrypt: String?,
        val startData: StartData
    ) : NavigationIntentTarget()

    data class RedirectScreen(
        val unsubscribeCrypt: String?,
        val redirect: String
    ) : NavigationIntentTarget()


    fun toIntent(intent: Intent): Intent {
        return intent.putExtra(TARGET_KEY, this)
    }

    companion object {
        private const val TARGET_KEY = "target"

        fun fromIntent(intent: Intent): NavigationIntentTarget? {
            // The safe cast gives null both when the extra is absent and when it holds another
            // type, so callers must handle null.
            return intent.getSerializableExtra(TARGET_KEY) as? NavigationIntentTarget
        }
    }
}
