package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.getMaxSizeFromMeasureSpec
import ru.synetix.mobile.util.extension.view.forEachChild
import ru.synetix.mobile.util.extension.view.processAttrs
import ru.synetix.mobile.util.extension.view.show

/**
 * [ViewGroup], который отображает горизонтально элементы списка, пока они помещаются в доступную ширину,
 * полученную в [onMeasure]
 */
abstract class CroppedHorizontalLayout<T> : ViewGroup {

    companion object {
        /**
         * Width is left unconstrained so each child reports its natural width. Whether it fits is
         * decided by this layout.
         */
        private val unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        processAttrs(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        processAttrs(attrs, defStyleAttr)
    }

    /**
     * Элементы, которые следует отображать список
     */
    var items = listOf<T>()
        set(value) {
            // не показывать лейаут, если контент отсутствует
            show(value.isNotEmpty())
            // Visibility is updated before the equality check, so it stays in sync even when an
            // equal list is assigned. Lists compare element by element.
            if (field == value) return
            field = value
            requestLayout()
        }

    /**
     * Коллбэк на нажатие на элемент
     */
    var itemClickListener: ((T) -> Unit)? = null

    /**
     * Генератор для создания дочерних [View]
     */
    protected abstract val viewCreator: (T) -> View

    /**
     * [Map] из [T] в соответствующие [View] для быстрой работы
     *
     * @see [viewCreator]
     */
    private val itemToView = mutableMapOf<T, View>()

    /**
     * Отступы между [View]
     */
    private var offset: Int = 0

    /**
     * Элементы, использованные при последнем измерении
     */
    private var lastMeasuredItems: List<T> = emptyList()

    /**
     * Максимальная ширина при последнем измерении
     */
    private var lastMaxWidth = 0

    /**
     * When GONE the size is 0x0, and the cached items and width are left untouched.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // если данная View невидна, не нужно ее измерять - это операция дорогая
        if (visibility == GONE) return setMeasuredDimension(0, 0)

        val maxWidth = widthMeasureSpec.getMaxSizeFromMeasureSpec()

        // если размер View не изменился с прошлого замера, то позиции, а как следствие, и точки нажатия не изменятся,
        // поэтому вызов такой же
        if (lastMeasuredItems == items && lastMaxWidth == maxWidth) {
            // тем не менее, дочерние Views обязаны быть измерены
            measureChildren(heightMeasureSpec).let { (width, height) ->
                setMeasuredDimension(width, height)
            }
            // The same items at the same width give the same fitted children, so they are only
            // re-measured here.
            return
        }

        val targetChildren = getTargetChildren(maxWidth, heightMeasureSpec)
        val (children, width, height) = targetChildren

        // вытаскиваем View, которые были размещены до этого
        val lastMeasuredChildren = itemToView.filter { (_, view) -> view in children }

        // убираем все View, если они есть
        for (i in childCount - 1 downTo 0) {
            // в данном случае лучше использовать inLayout версию удаления, тк контент все равно будет пересоздан
            removeViewInLayout(getChildAt(i))
        }

        // и добавляем его в линейку
        children.forEachIndexed { index, child ->
            addViewInLayout(child, index, generateDefaultLayoutParams(), true)
        }

        // Cache keys are stored only after the fitted children are attached, so the short path
        // always measures the current set.
        lastMeasuredItems = items
        lastMaxWidth = maxWidth

        // используем то, что наши View уже измерены
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // если данная View невидна, не нужно ее размещать - это операция дорогая
        if (visibility == GONE) return

        // Children go left to right from x = 0 at the top edge. With widths 40 and 30 and offset 8
        // they occupy 0–40 and 48–78.
        var currentWidth = 0
        forEachChild { position, child ->
            // если это не первый элемент, то используем отступ
            if (position > 0) currentWidth += offset

            // располагаем View друг за другом по горизонтали
            child.layout(currentWidth, 0, currentWidth + child.measuredWidth, child.measuredHeight)

            currentWidth += child.measuredWidth
        }
    }

    private fun processAttrs(attributeSet: AttributeSet?, defStyleAttr: Int) {
        // The offset is attribute 0 of CroppedLinearLayout in pixels, and 0 when the attribute is
        // missing.
        context.processAttrs(
            attributeSet,
            defStyleAttr,
            R.styleable.CroppedLinearLayout
        ) { attrs ->
            offset = attrs?.getDimensionPixelOffset(
                /* index = */ 0,
                /* defValue = */ 0
            ) ?: 0
        }

        // A ViewGroup skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false)
    }

    /**
     * Данная функция позволяет получить данные по высоте и ширине, а так же позвращает дочерние [View], которые
     * удалось разместить в заданном диапазоне
     */
    private fun getTargetChildren(maxWidth: Int, heightMeasureSpec: Int): TargetChildren {
        val contentHeight = heightMeasureSpec.getMaxSizeFromMeasureSpec()
        // Cached views are kept only for items that are still in the list.
        itemToView.keys.retainAll(items.toSet())
        // итоговый лист с View
        val result = mutableListOf<View>()
        // итоговая на данный момент ширина/высота
        var currentWidth = 0
        // Height is the tallest fitted child, capped at the max size taken from heightMeasureSpec.
        var currentHeight = 0

        // Items are taken in order until the first one that doesn't fit, and later items are never
        // tried. With maxWidth 100, offset 8 and widths 40, 60, 10: 40 fits, 40 + 8 + 60 = 108
        // does not, and the 10 is dropped although 40 + 8 + 10 = 58 would fit.
        for (item in items) {
            // если данный [View] ранее не создавался, то нужно создать
            val view = itemToView[item]?.takeIf { it !in result } ?: viewCreator(item)

            // пытаемся измерить данную View
            view.measure(unspecifiedMeasureSpec, heightMeasureSpec)
            // получаем измеренные размеры
            val viewWidth = view.measuredWidth

            // если данный элемент не первый, то необходима добавка отступа
            val requiredWidth = if (result.isNotEmpty()) currentWidth + viewWidth + offset
            else currentWidth + viewWidth

            // если данной длины не хватает, то мы ничего делать больше не можем
            if (requiredWidth > maxWidth) break

            // Only fitting views are cached. A view created for an item that didn't fit is
            // discarded and built again on the next full measure.
            itemToView[item] = view
            currentWidth = requiredWidth
            // берем максимальную высоту (чтобы выровнять элементы по высоте) и проверяем, чтобы она лежала в рамках
            // нашей свободной height
            currentHeight = currentHeight
                .coerceAtLeast(view.measuredHeight)
                .coerceAtMost(contentHeight)

            // вешаем обработчик нажатия на View
            view.setOnClickListener {
                // The listener is read at click time, so replacing itemClickListener takes effect
                // without a new measure.
                itemClickListener?.invoke(item)
            }
            result.add(view)
        }

        return TargetChildren(
            children = result,
            width = currentWidth,
            height = currentHeight,
        )
    }

    /**
     * Измерение всех дочерних View, что позволяет получить габариты данной ViewGroup после этого трюка
     *
     * @return [Pair] по ширине/высоте данного [ViewGroup] после измерения дочерних [View]
     */
    private fun measureChildren(heightMeasureSpec: Int): Pair<Int, Int> {
        val contentHeight = heightMeasureSpec.getMaxSizeFromMeasureSpec()
        var width = 0
        var height = 0
        // This is the same width sum with offsets as in getTargetChildren, so the short path
        // reports the same size for the same children.
        forEachChild { index, child ->
            child.measure(unspecifiedMeasureSpec, heightMeasureSpec)

            // если не первый элемент, используем отступ
            if (index > 0) width += offset
            width += child.measuredWidth
            height = height
                .coerceAtLeast(child.measuredHeight)
                .coerceAtMost(contentHeight)
        }

        return width to height
    }

    private data class TargetChildren(
        val children: List<View>,
        val width: Int,
        val height: Int,
    )
}
