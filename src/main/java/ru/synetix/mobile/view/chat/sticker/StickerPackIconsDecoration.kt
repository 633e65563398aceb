package ru.synetix.mobile.view.chat.sticker

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.center

/**
 * Декорация, подсвечивающая в списке иконок иконку набора стикеров,
 * видимого в [stickerPackList]
 */
class StickerPackIconsDecoration(private val stickerPackList: RecyclerView) : RecyclerView.ItemDecoration() {

    /**
     * Stays false until StickerPanelView.setStickerPacks sets it, so nothing is drawn before the
     * first data arrives.
     */
    var isActive = false

    /**
     * The sticker pack list must already have a LinearLayoutManager when this decoration is
     * created, or this cast throws.
     */
    private val layoutManager = stickerPackList.layoutManager as LinearLayoutManager

    /**
     * Кисть для рисования фона выделения иконки набора стикеров
     */
    private val paint: Paint

    /**
     * Прямоугольник выделения иконки
     */
    private val rect = Rect()

    /**
     * Смещение прокрутки списка стикеров [stickerPackList]
     */
    private var stickerPackListScrollOffset = -1

    init {
        paint = Paint().apply {
            color = ContextCompat.getColor(stickerPackList.context, R.color.gray_light)
            // Alpha is on the 0..255 scale, so 51 gives a fill at about 20% opacity.
            alpha = SELECTION_ALPHA
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (!isActive) return

        // Размеры полосы выбранности равны размеру (высоте) [parent] RV,
        // который содержит иконки наборов стикеров
        val selectionSize = parent.height

        // Не изменилось ли смещение прокрутки списка стикеров
        val previousScrollOffset = stickerPackListScrollOffset
        // Stored on every draw, so the next draw compares against this frame. The initial -1 makes
        // the first draw count as a scroll change.
        stickerPackListScrollOffset = stickerPackList.computeHorizontalScrollOffset()
        val scrollUnchanged = previousScrollOffset == stickerPackListScrollOffset

        val firstVisibleStickerPack = findFirstVisiblePack()
        val lastVisibleStickerPack = findLastVisiblePack()

        var selectionLeft: Int  // левая граница выбранной группы
        var selectionRight: Int // правая граница выбранной группы

        if (firstVisibleStickerPack != null && lastVisibleStickerPack != null) {
            // An adapter position in the sticker pack list is reused as a position in the icon
            // list. Both lists must hold the same packs in the same order.
            val position = stickerPackList.getChildAdapterPosition(firstVisibleStickerPack)
            // Попробуем найти иконку первого видимого набора стикеров
            val firstIconStart = findIconStart(position, parent, selectionSize)
            // Попробуем найти иконку следующего набора стикеров
            val nextIconStart = findIconStart(position + 1, parent, selectionSize)

            // По умолчанию используем границы предыдущего выделения
            selectionLeft = rect.left
            // If neither icon gets bounds below, the rectangle keeps its previous bounds.
            selectionRight = rect.right

            if (firstIconStart != null) {
                // Иконка первого видимого набора найдена,
                // сделаем её стартом отрисовки фона выделения
                selectionLeft = findSelectionEdge(
                    firstIconStart,
                    firstVisibleStickerPack,
                    lastVisibleStickerPack,
                    selectionSize
                )
                // The selection is square, with its width equal to the icon strip's height.
                selectionRight = selectionLeft + selectionSize
            } else if (nextIconStart != null) {
                // Иконка следующего за первым видимым набора найдена,
                // сделаем её конечной точкой отрисовки фона выделения
                selectionRight = findSelectionEdge(nextIconStart, firstVisibleStickerPack, lastVisibleStickerPack, selectionSize)
                selectionLeft = selectionRight - selectionSize
            } else {
                // Neither icon is laid out. When the list has scrolled, the icon list jumps to the
                // pack, and the old rectangle is drawn until a later redraw finds the icon.
                if (scrollUnchanged) {
                    // Прокрутка не произошла, ничего не нужно обрабатывать
                    return
                }
                // Прокрутка произошла и иконки не видны,
                // переведем список на иконку новой активной группы стикеров
                parent.scrollToPosition(position)
            }

            // After a scroll, a selection that overhangs an edge scrolls the icon list by the
            // overhang and leaves the rectangle unchanged for this frame. For example, left = -30
            // gives scrollBy(-30, 0), and right = width + 20 gives scrollBy(20, 0).
            if (scrollUnchanged) {
                // Обновим границы прямоугольника выделения
                rect.set(selectionLeft, 0, selectionRight, selectionSize)
            } else {
                when {
                    // Полоса ушла за левый край - скорректируем прокрутку
                    selectionLeft < 0 -> parent.scrollBy(selectionLeft, 0)

                    // Полоса ушла за правый край - скорректируем прокрутку
                    selectionRight > parent.width -> parent.scrollBy(selectionRight - parent.width, 0)

                    else -> rect.set(selectionLeft, 0, selectionRight, selectionSize)
                }
            }
            // Draws the current rectangle, which may still hold the previous frame's bounds.
            c.drawRect(rect, paint)
        }
    }

    /**
     * Найти первый видимый набор стикеров. Если [layoutManager] не нашел такой,
     * вернёт null, допустимый результат, если список пустой
     */
    private fun findFirstVisiblePack(): View? =
        layoutManager.findFirstVisibleItemPosition().let { index ->
            stickerPackList.findViewHolderForLayoutPosition(index)?.itemView
        }

    /**
     * Найти последний видимый набор стикеров. Если [layoutManager] не нашел такой,
     * вернёт null, допустимый результат, если список пустой
     */
    private fun findLastVisiblePack(): View? {
        // On an empty list the position is NO_POSITION, which matches no view holder, so the
        // result is null.
        val index = layoutManager.findLastVisibleItemPosition()
        return stickerPackList.findViewHolderForLayoutPosition(index)?.itemView
    }

    /**
     * Найти начальную точку отрисовки фона выделения
     */
    private fun findIconStart(iconAdapterPosition: Int, parent: RecyclerView, selectionSize: Int): Int? {
        val iconPosition = iconAdapterPosition
        val firstVisibleIcon = parent.findViewHolderForAdapterPosition(iconPosition)?.itemView
        // Shifts the icon center back by half the selection size so the selection is centered on
        // the icon. The result is null when that icon's view holder is not laid out.
        return firstVisibleIcon?.center?.run { this - selectionSize / 2 }
    }

    /**
     * Найти границу выделения с учётом прокрутки наборов стикеров
     */
    private fun findSelectionEdge(iconStart: Int, firstVisibleStickerPack: View, lastVisibleStickerPack: View, selectionSize: Int): Int =
        if (firstVisibleStickerPack != lastVisibleStickerPack) {
            // Доля видимой части последнего видимого набора стикеров
            val lastVisibleStickerPackVisibleFactor = (lastVisibleStickerPack.width - lastVisibleStickerPack.x) / lastVisibleStickerPack.width
            (iconStart + selectionSize * lastVisibleStickerPackVisibleFactor).toInt()
        } else {
            // With a single visible pack, no shift is applied.
            iconStart
        }

    companion object {
        private const val SELECTION_ALPHA = 51
    }
}
