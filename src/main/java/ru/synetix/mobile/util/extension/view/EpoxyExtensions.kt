package ru.synetix.mobile.util.extension.view

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import ru.synetix.mobile.R
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.adapter.epoxy.VerticalBindMarkerModel_
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarViewModel_
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderViewModel_

/**
 * Runs the action once, after the next model build has been applied, then removes itself.
 */
fun EpoxyController.addOneShotModelBuildListener(action: () -> Unit) {
    addModelBuildListener(object : OnModelBuildFinishedListener {
        override fun onModelBuildFinished(result: DiffResult) {
            removeModelBuildListener(this)
            action()
        }
    })
}

/**
 * Adds a section header. The title is a string resource (left) or a plain string (right); the
 * "all" button shows only when a listener is given.
 */
fun EpoxyController.buildHeader(
    header: Either<Int, String>,
    onAllClickListener: (() -> Unit)? = null,
    @ColorRes textColor: Int? = null
) {
    val model = SectionHeaderViewModel_()
        .id("header", header.fold({ it.toString() }, { it }))
    header.fold({ model.title(it) }, { model.title(it) })
    model
        .showAllListener(onAllClickListener)
        .onBind { _, view, _ ->
            textColor?.let {
                view.findViewById<TextView>(R.id.view_section_header_title)
                    .setTextColor(ContextCompat.getColor(view.context, it))
            }
        }
        .addTo(this)
}

/**
 * Adds the list footer for the pagination state: a progress bar while loading, nothing at the end
 * or on an error, and otherwise a marker that asks for the next page once it is bound.
 */
fun EpoxyController.buildPagination(paginationState: PaginationState?, needMoreListener: () -> Unit) {
    when (paginationState) {
        PaginationState.LOADING ->
            ProgressBarViewModel_()
                .id("pagination_progress")
                .addTo(this)
        PaginationState.END,
        PaginationState.NETWORK_ERROR,
        PaginationState.UNHANDLED_ERROR -> Unit
        null ->
            VerticalBindMarkerModel_()
                .id("paging_marker")
                .bind(needMoreListener)
                .addTo(this)
    }
}
