/*
 * Builds the Epoxy models for one sticker pack. These are a header with the pack name, a notice
 * model when the pack is unavailable, and one single-span cell per sticker. Until both name and
 * stickers are non-null, it shows an empty header and six placeholder cells instead. Only
 * assigning stickers requests a rebuild, so name and isAvailable should be set before stickers or
 * their new values are not shown until the next build.
 */
package ru.synetix.mobile.view.chat.sticker

import com.airbnb.epoxy.EpoxyController

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.sticker.Sticker
import ru.synetix.mobile.util.extension.view.buildHeader
import ru.synetix.mobile.util.types.right

internal class StickerPackController(private val stickerClickListener: (Long) -> Unit) : EpoxyController() {

    var name: String? = null
    /**
     * Null renders real stickers as unavailable but placeholders as available. Only true attaches
     * click listeners. Only false adds the notice model.
     */
    var isAvailable: Boolean? = null
    var stickers: List<Sticker>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    init {
        requestModelBuild()
    }

    override fun buildModels() {
        when {
            // Stickers is assigned through a setter, but name can still be null here, so both are
            // checked before the non-null assertion in buildStickers.
            name != null && stickers != null -> buildStickers()
            else -> buildPlaceholders()
        }
    }

    private fun buildPlaceholders() {
        buildHeader("".right(), textColor = R.color.gray_dark)
        repeat(STICKER_PLACEHOLDER_COUNT) { position ->
            StickerViewModel_()
                .id("sticker_placeholder_$position")
                .bind(null)
                .isAvailable(isAvailable ?: true)
                .clickListener(null)
                .spanSizeOverride { _, _, _ -> 1 }
                .addTo(this)
        }
    }

    private fun buildStickers() {
        buildHeader(name!!.right(), textColor = R.color.gray_dark)
        if (isAvailable == false) {
            SubModeStickerPackViewModel_()
                .id("submode_$name")
                .addTo(this)
        }
        // Each sticker's model id comes from the sticker id, so duplicate ids within a pack would
        // clash.
        stickers?.forEach { sticker ->
            StickerViewModel_()
                .id("sticker_${sticker.id}")
                .bind(sticker)
                .isAvailable(isAvailable ?: false)
                .let { viewModel ->
                    if (isAvailable == true) {
                        // The wrapper carries the sticker id alongside the callback, and the same
                        // id is what the controller's listener receives.
                        viewModel.clickListener(StickerView.ClickListener(sticker.id) {
                            stickerClickListener(sticker.id)
                        })
                    } else {
                        viewModel
                    }
                }
                .spanSizeOverride { _, _, _ -> 1 }
                .addTo(this)
        }
    }

    companion object {
        private const val STICKER_PLACEHOLDER_COUNT = 6
    }
}
