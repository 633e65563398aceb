/*
 * Builds a typed push-notification event from a string map of message data and decides which
 * screen a tapped notification should open. The companion parse reads the title, body, image, deep
 * link, redirect URL and unsubscribe value from the map. It hands the event type and JSON to
 * Info.parse to get a typed payload, and returns null if both texts are missing or no payload can
 * be built. The notification channel comes from the payload, and navigationTarget maps each
 * payload kind to a navigation target once, on first access.
 */
package ru.synetix.mobile.storage.service.firebase.fcm

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.ImageDto
import ru.synetix.mobile.util.allNull
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.view.deeplinkage.DeepLinkParser
import ru.synetix.mobile.view.start.intentproc.NavigationIntentTarget

data class FcmEvent(
    val title: String?,
    val body: String?,
    val unsubscribeCrypt: String?,
    val info: Info,
) {
    val notifChannel get() = info.notifChannel

    /**
     * Lazy, so the deep link is parsed only when a target is first requested. The when has no else
     * branch because Info is sealed, so adding a new subtype means adding a branch here.
     */
    val navigationTarget: NavigationIntentTarget by lazy {
        when (info) {
            is Info.Live -> NavigationIntentTarget.StreamScreen(
                unsubscribeCrypt,
                info.mcId,
                info.streamId,
                info.channelId,
            )
            is Info.News.DeepLinkNews -> NavigationIntentTarget.DeepLinkScreen(
                unsubscribeCrypt,
                DeepLinkParser().getScreen(info.deepLink),
            )
            is Info.News.RedirectNews -> NavigationIntentTarget.RedirectScreen(
                unsubscribeCrypt,
                info.redirectUrl,
            )
            is Info.News.OldNews -> NavigationIntentTarget.NewsScreen(
                unsubscribeCrypt,
                title,
                body,
                info.imageUrl,
                info.url,
            )
        }
    }

    sealed class Info {

        abstract val notifChannel: WasdNotifChannel

        data class Live(
            @SerializedName("media_container_id") val mcId: Long,
            @SerializedName("stream_id") val streamId: Long,
            @SerializedName("channel_id") val channelId: Long,
            @SerializedName("avatar") val channelAvatar: ImageDto
        ): Info() {

            companion object {
                const val EVENT_TYPE = "live"
            }

            override val notifChannel get() = WasdNotifChannel.LIVE
        }

        /**
         * OldNews reads the JSON key image_url into image and overrides imageUrl to return it, so
         * the NewsScreen target gets that value.
         */
        sealed class News(open val imageUrl: String?): Info() {

            data class OldNews(
                @SerializedName("url") val url: String?,
                @SerializedName("image_url") val image: String?,
            ): News(image) {
                override val imageUrl: String? get() = image
                override val notifChannel get() = WasdNotifChannel.NEWS
            }

            data class DeepLinkNews(
                val image: String?,
                val deepLink: String,
            ): News(image) {
                override val notifChannel get() = WasdNotifChannel.NEWS
            }

            data class RedirectNews(
                val image: String?,
                val redirectUrl: String,
            ): News(image) {
                override val notifChannel get() = WasdNotifChannel.NEWS
            }

            companion object {
                const val EVENT_TYPE = "wasd_news"
            }
        }

        companion object {
            fun parse(
                eventType: String?,
                json: String?,
                gson: Gson,
                pushImage: String?,
                deepLink: String?,
                redirectUrl: String?,
            ): Info? = try {
                // For news, a deep link takes priority over a redirect URL, which takes priority
                // over the JSON body. For example, a message carrying both deeplink and
                // redirect_url yields DeepLinkNews. A null or unknown event type throws and ends
                // in the catch below.
                when (eventType) {
                    Live.EVENT_TYPE -> gson.fromJson(json, Live::class.java)
                    News.EVENT_TYPE -> when {
                        deepLink != null -> News.DeepLinkNews(pushImage, deepLink)
                        redirectUrl != null -> News.RedirectNews(pushImage, redirectUrl)
                        else -> gson.fromJson(json, News.OldNews::class.java)
                    }
                    else -> throw IllegalArgumentException()
                }
            } catch (t: Throwable) {
                // Any failure, including a Gson parse error, is passed to safeThrow with the event
                // type and raw JSON. If it returns, the result is null and the event is dropped.
                safeThrow(IllegalArgumentException(
                    "Wrong fcm event! Event type: $eventType, json: $json"
                ))
                null
            }
        }
    }

    companion object {
        fun parse(map: Map<String, String>, gson: Gson): FcmEvent? {
            val title = map["text_title"]
            val body = map["text_body"]
            val image = map["push_img_url"]
            val deepLink = map["deeplink"]
            val redirectUrl = map["redirect_url"]
            // A message with neither title nor body is discarded before its payload is parsed.
            if (allNull(title, body)) {
                return null
            }
            // A null payload also discards the whole event. unsubscribe_crypt is optional and is
            // passed unchanged into every navigation target.
            val info = Info.parse(map["event_type"], map["json"], gson, image, deepLink, redirectUrl) ?: return null
            val unsubCrypt = map["unsubscribe_crypt"]
            return FcmEvent(title, body, unsubCrypt, info)
        }
    }
}
