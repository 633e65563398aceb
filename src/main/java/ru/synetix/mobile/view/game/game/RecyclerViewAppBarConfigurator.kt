package ru.synetix.mobile.view.game.game

import android.graphics.Color
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxjava3.core.Observable
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.util.extension.view.addOnScrollListener
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.heightF
import ru.synetix.mobile.view.HiddenChangedEvent

/**
 * Moves and restyles the app bar as the first RecyclerView item scrolls. Scroll events are ignored
 * while the view is hidden.
 */
class RecyclerViewAppBarConfigurator(private val recyclerView: RecyclerView,
                                     private var isShown: Boolean,
                                     hiddenChangedEvents: Observable<HiddenChangedEvent>) {

    private var toolbar: Toolbar? = null
    var appBar: AppBarLayout? = null
        set(value) {
            field = value
            // The toolbar is looked up inside the new bar, and a null bar clears it.
            toolbar = value?.findViewById(R.id.toolbar)
        }

    /**
     * Заголовок для [appBar]. Используется для управления им на основе состояния [AppBarLayout]
     * Если зависимая вью [RecyclerView] скрыта либо [appBar] находится вверху [RecyclerView] — его не будет
     * */
    var title: String? = null
        set(value) {
            field = value
            // While hidden or translucent the title is only stored. setTranslucent(false) shows it
            // later.
            if (isShown && !isTranslucent) {
                toolbar?.title = value
            }
        }

    /**
     * [appBar] становится "эфемерной" шапкой, когда находится вверху [RecyclerView];
     * В момент этого [appBar] находится поверх самых первых элементов [RecyclerView]
     */
    private var isTranslucent = true

    init {
        // Showing the view repositions the bar at once, because scrolls made while hidden were
        // ignored.
        hiddenChangedEvents.subscribe {
            when (it) {
                HiddenChangedEvent.SHOWN -> {
                    isShown = true
                    positionAppBar()
                }
                HiddenChangedEvent.HIDDEN -> isShown = false
                else -> {
                }
            }
        }

        recyclerView.addOnScrollListener { _, _, _ ->
            if (isShown) {
                positionAppBar()
            }
        }
    }

    private fun setTranslucent(value: Boolean) {
        isTranslucent = value
        appBar?.let {
            it.elevation = if (value) 0f else it.resources.getDimensionPixelOffset(R.dimen.padding_4).toFloat()
            toolbar?.title = if (value) emptyString() else title
            toolbar?.setBackgroundColor(if (value) Color.TRANSPARENT else it.context.getColorByRes(R.color.gray_dark))
        }
    }

    private fun positionAppBar() {
        // How far the first item has moved above the top. When that item has no holder the value
        // is Float.MAX_VALUE, which gives zero offset and an opaque bar.
        val itemVisibleY = recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.y?.let { -it } ?: Float.MAX_VALUE
        appBar?.let {
            // With a 100 px bar: a scroll of 40 gives y -40, 100 to 200 gives -100, 250 gives -50,
            // and above 300 the bar is back at 0.
            val newY = when {
                itemVisibleY < it.height -> {
                    //Элемент лезет на AppBarLayout — отпускаем "эфемерную" шапку вверх
                    -itemVisibleY
                }
                itemVisibleY in it.heightF..it.heightF * 2 -> {
                    //Элемент исчез полностью — убираем AppBarLayout наверх
                    -it.height.toFloat()
                }
                itemVisibleY in it.heightF * 2..it.heightF * 3 -> {
                    //Элемент появялется сверху — опускаем AppBarLayout вниз вместе с ним
                    itemVisibleY - it.height * 3
                }
                else -> {
                    //Всё спокойно либо ещё не вышли на рисовку на первом вью - смещения нет
                    0f
                }
            }
            it.y = newY
            // At exactly twice the height the style is left unchanged.
            when {
                itemVisibleY > it.height * 2 -> {
                    //Элемент ушёл далеко вверх — шапка становится непрозрачной
                    setTranslucent(false)
                }
                itemVisibleY < it.height * 2 -> {
                    setTranslucent(true)
                }
                else -> {
                    //Не шевелимся
                }
            }
        }
    }
}
