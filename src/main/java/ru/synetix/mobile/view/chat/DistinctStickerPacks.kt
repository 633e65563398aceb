/*
 * Removes sticker packs whose id was already seen, keeping the first pack for each id and the
 * input order, so ids [a, b, a] give [a, b].
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Function
import ru.synetix.mobile.domain.model.sticker.StickerPack

object DistinctStickerPacks : Function<List<StickerPack>, List<StickerPack>> {
    override fun apply(t: List<StickerPack>): List<StickerPack> {
        val seen = mutableSetOf<Any?>()
        val filtered = mutableListOf<StickerPack>()
        t.forEach {
            if (seen.add(it.id)) {
                filtered.add(it)
            }
        }
        return filtered
    }
}
