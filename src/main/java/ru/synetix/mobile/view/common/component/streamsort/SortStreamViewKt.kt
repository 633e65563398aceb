/*
 * Opens a sort-option popup over the current screen. The public extension turns every
 * StreamSortingType into a label-and-action pair that reports the choice to analytics and then
 * calls the listener, marks the child-view state as open, and hands the pairs to the private
 * builder. The builder wraps a SortStreamView in a full-screen FrameLayout on the Activity's
 * content, places it just below the anchor view, and hides the anchor until the popup's close
 * callback shows it again.
 */
package ru.synetix.mobile.view.common.component.streamsort

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.kotlin.addTo
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.util.ChildViewState
import ru.synetix.mobile.util.ChildViewUtil
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.extension.view.getRectOnScreen
import ru.synetix.mobile.util.extension.view.getStatusBarHeight
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.navigation.BackPressedResult

fun View.showSortStreamView(
    @StringRes titleRes: Int,
    from: Analytics.StreamSorting.From,
    selected: StreamSortingType,
    lifecycle: Lifecycle,
    listener: (StreamSortingType) -> Unit
) {
    // The pairs keep StreamSortingType.values() order, so selected.ordinal below points at the
    // matching pair: the constant with ordinal n marks the nth pair, counting from zero.
    val types = StreamSortingType.values()
        .map { option ->
            option.textRes to {
                Analytics.StreamSorting.reportSortTypeSelected(
                    from, when (option) {
                        StreamSortingType.POPULAR -> Analytics.StreamSorting.Type.POPULAR
                        StreamSortingType.DATE -> Analytics.StreamSorting.Type.DATE
                    }
                )
                // Analytics is reported before the caller's listener runs.
                listener.invoke(option)
            }
        }
    ChildViewUtil.currentScreenState = ChildViewState.OPEN
    showSortStreamView(
        titleRes,
        types,
        selectedIndex = selected.ordinal,
        lifecycle = lifecycle
    )
        .apply {
            // Only back-press results from the popup's screenResultProvider are handled, on the
            // main thread, and they collapse the popup; the subscription is disposed with the
            // popup's disposable.
            screenResultProvider.allResults
                .observeOn(mainThread())
                .filter { it is BackPressedResult }
                .map { it as BackPressedResult }
                .subscribe {
                    collapse()
                }
                .addTo(disposable)
        }
}

/**
 * Builds and attaches the popup, then returns it so the caller can add subscriptions to it.
 */
private fun View.showSortStreamView(
    @StringRes titleRes: Int,
    types: List<Pair<Int, () -> Unit>>,
    selectedIndex: Int,
    lifecycle: Lifecycle
): SortStreamView {
    val context = context
    val container = FrameLayout(context)

    // The trailing lambda runs when the popup closes: it shows the anchor view again and detaches
    // the container from whatever parent holds it, undoing the hide and addContentView steps
    // below.
    val streamSortView = SortStreamView(
        context = context,
        titleRes = titleRes,
        types = types,
        lifecycle = lifecycle,
        selectedIndex = selectedIndex
    ) {
        /** вернуть зрительные элементы UI в нулевое состояние когда он закрывается **/
        this.show()
        (container.parent as? ViewGroup)?.removeView(container)
    }

    // A tap on the full-screen container outside the popup collapses the popup.
    container.setOnClickListener { streamSortView.collapse() }

    // Vertical position is the anchor's on-screen top minus the status bar height plus padding_8.
    // For example, top 300px, status bar 72px and padding 24px give y = 252.
    streamSortView.y = (getRectOnScreen().top -
            context.getStatusBarHeight() +
            resources.getDimensionPixelOffset(R.dimen.padding_8)).toFloat()

    // The container is added to the content only when the view's context is itself an Activity;
    // with any other context the popup is built but never attached.
    container.addView(streamSortView)

    (context as? Activity)?.let { activity ->
        activity.addContentView(
            container, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * скрываем плашку так как она открывается поверх контейнера.
     * При закрытии view возвращаем ее видимость
     * */
    this.hide()
    return streamSortView
}
