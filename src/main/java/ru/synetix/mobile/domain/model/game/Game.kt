/*
 * Holds one game's data and derives a packed color integer from colorHex once, at construction.
 */
package ru.synetix.mobile.domain.model.game

import android.graphics.Color
import java.io.Serializable
import ru.synetix.mobile.view.common.image.GameBackgroundImage
import ru.synetix.mobile.view.common.image.GameImage

data class Game(
    val id: Long,
    val name: String,
    val description: String?,
    val iconUrl: String,
    val colorHex: String,
    val viewersCount: Int,
    val image: GameImage,
    val background: GameBackgroundImage,
) : Serializable {
    val color: Int

    init {
        var color = 0
        try {
            // colorHex is stored without a leading hash, e.g. "FF0000" becomes "#FF0000" and
            // parses to opaque red.
            color = Color.parseColor("#$colorHex")
        } catch (e: IllegalArgumentException) {
            // malformed hex falls back to 0
        }
        this.color = color
    }
}
