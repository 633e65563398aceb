/*
 * Builds the rows of the sticker pack list. It adds one StickerPackViewModel_ per pack, or a
 * single placeholder row with a null pack and no click listener while stickerPacks is still null.
 */
package ru.synetix.mobile.view.chat.sticker

import com.airbnb.epoxy.EpoxyController

import ru.synetix.mobile.domain.model.sticker.StickerPack

class StickerPacksController(private val stickerClickListener: (stickerId: Long) -> Unit) : EpoxyController() {

    var stickerPacks: List<StickerPack>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    init {
        // Builds once at creation so the placeholder row exists before any packs arrive.
        requestModelBuild()
    }

    override fun buildModels() {
        when (stickerPacks) {
            null -> buildPlaceholders()
            else -> buildStickerPacks()
        }
    }

    private fun buildPlaceholders() {
        StickerPackViewModel_()
            .id("sticker_pack_placeholder")
            .bind(null)
            .stickerClickListener(null)
            .addTo(this)
    }

    /**
     * Reached only from buildModels after its null check, so the !! holds there. Ids come from
     * pack ids, so a pack keeps its row identity across rebuilds.
     */
    private fun buildStickerPacks() = stickerPacks!!.forEach { stickerPack ->
        StickerPackViewModel_()
            .id("sticker_pack_${stickerPack.id}")
            .bind(stickerPack)
            .stickerClickListener(stickerClickListener)
            .addTo(this)
    }
}
