/*
 * Declares what a stickers panel view offers. Its setters push state in: keyboard visibility, the
 * sticker button's checked state, sticker visibility and sticker packs. Its listener registrations
 * report events back out: sticker clicks carrying a Long, received packs, pager page changes,
 * collapse, message delivery and back presses while stickers are visible.
 */
package ru.synetix.mobile.view.chat.sticker

import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.view.IView

interface IStickersView : IView {
    fun setOnMessageDeliveredListener(listener: () -> Unit)
    fun setOnKeyboardVisibilityChangedListener(listener: (Boolean) -> Unit)

    fun setKeyboardVisibility(isVisible: Boolean)
    fun setStickerBtnChecked(isChecked: Boolean)
    fun sendSticker(stickerId: Long)
    fun setOnStickerPacksReceivedListener(listener: (List<StickerPack>) -> Unit)

    fun setOnBackPressedWithVisibleStickersListener(listener: () -> Unit)
    fun setOnCollapseListener(listener: () -> Unit)

    fun setStickersVisibility(visibility: Int)
    /**
     * Sets listener that's called whenever sticker button is clicked. It should pass isChecked
     * parameter as a argument
     */
    fun setOnStickerButtonCheckedChanged(listener: (Boolean) -> Unit)
    fun setOnStickerClickListener(listener: (Long) -> Unit)
    fun setOnPagerPageChangedListener(listener: () -> Unit)

    fun setStickerPacks(stickerPacks: List<StickerPack>)
}
