/*
 * Shows one sticker pack as a three-column grid. bind pushes the pack's name, availability and
 * stickers into a StickerPackController, and sticker taps coming back from that controller go to
 * whatever listener was last set through stickerClickListener.
 */
package ru.synetix.mobile.view.chat.sticker

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.decoration.GridItemOffsetDecoration

class StickerPackView(context: Context) : WasdEpoxyRecyclerView(context) {

    private val stickerPackController: StickerPackController

    /**
     * Обработчик нажатий на стикер
     */
    private var onStickerClickListener: ((stickerId: Long) -> Unit)? = null

    init {
        // The lambda reads onStickerClickListener at tap time, so a listener set or replaced after
        // construction still gets clicks, and a null listener drops them.
        stickerPackController = StickerPackController {
            onStickerClickListener?.invoke(it)
        }
        // The same span count goes to the controller and the GridLayoutManager so both agree on
        // three columns.
        stickerPackController.setSpanCount(STICKER_SPAN_COUNT)
        setController(stickerPackController)
        itemAnimator = null
        layoutManager = GridLayoutManager(context, STICKER_SPAN_COUNT)

        addItemDecoration(GridItemOffsetDecoration(context, R.dimen.padding_16))
    }

    /**
     * A null pack, as StickerPacksController passes for its placeholder row, sets all three
     * controller fields to null.
     */
    fun bind(stickerPack: StickerPack?) {
        stickerPackController.name = stickerPack?.name
        stickerPackController.isAvailable = stickerPack?.isAvailable
        stickerPackController.stickers = stickerPack?.stickers
    }

    /**
     * Установить обработчик нажатий на стикер
     */
    fun stickerClickListener(listener: ((stickerId: Long) -> Unit)?) {
        this.onStickerClickListener = listener
    }

    companion object {
        private const val STICKER_SPAN_COUNT = 3
    }
}
