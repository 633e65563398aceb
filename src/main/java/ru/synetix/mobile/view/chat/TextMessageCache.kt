/*
 * Builds and caches one StaticLayout per text message, laying out the user name followed by the
 * message text at a fixed paint and width.
 */
package ru.synetix.mobile.view.chat

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.LruCache
import ru.synetix.mobile.util.collection.getOrPut
import ru.synetix.mobile.view.chat.UiChatItem.UserMessage.Text

/**
 * Cache of [StaticLayout]s for [Text] messages, keyed by message id.
 */
internal class TextMessageCache(
    private val paint: TextPaint,
    private val usernameFactory: UserNameFactory,
    private val width: Int
) {
    /**
     * Holds at most 60 layouts and evicts the least recently used.
     */
    private val stlCache = LruCache<String, StaticLayout>(60)

    operator fun get(message: Text): StaticLayout {
        // The layout is built only on a miss, so a message id that is already cached keeps its
        // first layout.
        return stlCache.getOrPut(message.id) {
            val resultSpanned = TextUtils.concat(
                usernameFactory.get(message),
                message.text
            )
            StaticLayout(
                resultSpanned,
                paint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false
            )
        }
    }
}
