/*
 * Builds the row of sticker pack icons as Epoxy models. Until packs are assigned it shows a fixed
 * number of placeholder icons. After that it shows one icon per pack, and clicking an icon reports
 * that pack's position. Assigning packs, which the init block does not wait for, triggers each
 * rebuild.
 */
package ru.synetix.mobile.view.chat.sticker

import com.airbnb.epoxy.EpoxyController

import ru.synetix.mobile.domain.model.sticker.StickerPack

internal class StickerIconsController(private val iconClickListener: (Int) -> Unit) : EpoxyController() {

    /**
     * Null means no packs yet, so placeholders are shown; every assignment, even back to null,
     * requests a new build.
     */
    var stickerePacks: List<StickerPack>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    init {
        requestModelBuild()
    }

    override fun buildModels() {
        if (stickerePacks == null) {
            buildPlaceholders()
        } else {
            buildIcons()
        }
    }

    private fun buildPlaceholders() {
        repeat(ICON_PLACEHOLDER_COUNT) { position ->
            StickerPackIconPlaceholderViewModel_()
                .id("icon_placeholder_$position")
                .addTo(this)
        }
    }

    private fun buildIcons() {
        stickerePacks!!.forEachIndexed { index, stickerPack ->
            StickerPackIconViewModel_()
                .id("icon_${stickerPack.id}")
                .bind(stickerPack)
                .clickListener(StickerPackIconView.ClickListener(stickerPack.id) {
                    // The callback receives the list index rather than the pack id, so with packs
                    // [a, b, c] a click on b passes 1.
                    iconClickListener(index)
                })
                .addTo(this)
        }
    }

    companion object {
        /**
         * Placeholder icons shown before packs arrive, with ids icon_placeholder_0 through
         * icon_placeholder_9.
         */
        private const val ICON_PLACEHOLDER_COUNT = 10
    }
}
