/*
 * Hosts a row of pack icons above a list of sticker packs paged by a PagerSnapHelper, and keeps
 * the two in step. setStickerPacks gives the same list to both controllers and turns on
 * StickerPackIconsDecoration. That decoration highlights, in the icon row, the pack visible in the
 * pack list. Each scroll of the pack list invalidates the icon row so the highlight is redrawn.
 * Tapping an icon scrolls the pack list to that pack. Sticker taps and the close button reach
 * callers through the public listener properties.
 */
package ru.synetix.mobile.view.chat.sticker

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper

import kotlinx.android.synthetic.main.view_sticker_panel.view.*

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.util.extension.view.addOnScrollListener
import ru.synetix.mobile.util.extension.view.isLandscapeOrientation
import ru.synetix.mobile.util.extension.view.show

class StickerPanelView : ConstraintLayout {

    /**
     * Read at each tap, so it may be set or replaced at any time after construction.
     */
    var onStickerClickListener: ((stickerId: Long) -> Unit)? = null

    var onCloseClickListener: (() -> Unit)? = null

    val snapHelper = PagerSnapHelper()

    private val iconsController: StickerIconsController

    /**
     * Assigned in initIconList, which every constructor calls, so setStickerPacks can use it on
     * any constructed panel.
     */
    private lateinit var iconDecoration: StickerPackIconsDecoration

    private val stickerPacksController: StickerPacksController

    /**
     * With no primary constructor, this runs before each secondary constructor body, so both
     * controllers exist when the init methods attach them. The lambdas touch the inflated views
     * only when invoked.
     */
    init {
        iconsController = StickerIconsController { packPosition ->
            view_sticker_panel_sticker_packs.scrollToPosition(packPosition)
        }
        stickerPacksController = StickerPacksController {
            onStickerClickListener?.invoke(it)
        }
    }

    /**
     * initIconList must come after inflate: the decoration casts the pack list's layoutManager to
     * LinearLayoutManager when it is created, so the inflated layout must already supply one.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_sticker_panel, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark2))
        initIconList()
        initStickerPackList()
        initCloseBtn()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_sticker_panel, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark2))
        initIconList()
        initStickerPackList()
        initCloseBtn()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.view_sticker_panel, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark2))
        initIconList()
        initStickerPackList()
        initCloseBtn()
    }

    fun setStickerPacks(stickerPacks: List<StickerPack>) {
        iconsController.stickerePacks = stickerPacks
        stickerPacksController.stickerPacks = stickerPacks
        // The highlight stays off until packs are set, so nothing is drawn over the icons while
        // only the placeholder is shown.
        iconDecoration.isActive = true
    }

    fun clear() {
        view_sticker_panel_icons.clear()
        view_sticker_panel_sticker_packs.clear()
    }

    private fun initIconList() {
        view_sticker_panel_icons.apply {
            setController(iconsController)
            iconDecoration = StickerPackIconsDecoration(this@StickerPanelView.view_sticker_panel_sticker_packs)
            addItemDecoration(iconDecoration)
        }
    }

    private fun initStickerPackList() {
        view_sticker_panel_sticker_packs.apply {
            // Анимации для стикеров не нужны
            itemAnimator = null
            setController(stickerPacksController)
            snapHelper.attachToRecyclerView(this)
        }
        // The icon row is redrawn only when invalidated, and the decoration recomputes the
        // highlight there and may scroll the icon row to keep it in view.
        view_sticker_panel_sticker_packs.addOnScrollListener { _, _, _ ->
            view_sticker_panel_icons.invalidate()
        }
    }

    private fun initCloseBtn() {
        // The close button is shown and wired only in landscape, so in portrait
        // onCloseClickListener is never invoked.
        if (resources.isLandscapeOrientation()) {
            sticker_panel_close.show()
            sticker_panel_close_btn.setOnClickListener { onCloseClickListener?.invoke() }
        }
    }
}
