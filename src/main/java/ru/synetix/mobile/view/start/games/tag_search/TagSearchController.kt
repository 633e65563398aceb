/*
 * Turns the tag search state into an Epoxy list: one row per tag, checked when it is among the
 * selected tags, or a single empty-state row, followed by a pagination footer and bottom padding.
 * setTags stores new data and pagination state and requests a rebuild only when either one
 * changed, and buildModels reads those fields. If that change comes as loading goes from true to
 * false, a flag makes the next build call doAfterBind once. The footer calls pagingListener when
 * its marker is bound or when retry is pressed.
 */
package ru.synetix.mobile.view.start.games.tag_search

import com.airbnb.epoxy.EpoxyController

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.adapter.epoxy.VerticalBindMarkerModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarViewModel_
import ru.synetix.mobile.view.common.custom.HashingListener
import ru.synetix.mobile.view.common.custom.PaddingViewModel_

class TagSearchController(
    private val onTagClick: (Tag) -> Unit,
    private val pagingListener: () -> Unit,
    private val doAfterBind: () -> Unit
) : EpoxyController() {

    private var data: DataTagSearch? = null

    private var paginationState: PaginationState? = null

    private var isNeedScrollUp = false

    /**
     * Starts true, so the first changed update made with loading false counts as a finished load.
     */
    private var loading: Boolean = true

    fun setTags(data: DataTagSearch, paginationState: PaginationState?, loading: Boolean) {
        if (this.data != data || this.paginationState != paginationState) {
            // Scroll to the top once after loading has finished
            if (this.loading && !loading) {
                isNeedScrollUp = true
            }
            this.data = data
            this.paginationState = paginationState
            requestModelBuild()
        }
        // Updated even when nothing changed, so the next call compares against the latest loading
        // value.
        this.loading = loading
    }

    override fun buildModels() {
        buildTags()
        buildPagination()
        add(PaddingViewModel_().apply {
            id("padding_view_after_buttons")
            verticalPadding(R.dimen.padding_64)
        })
        // Checked after all models are added, then cleared so doAfterBind runs once per finished
        // load.
        if (isNeedScrollUp) {
            doAfterBind()
            isNeedScrollUp = false
        }
    }

    private fun buildTags() {
        data?.let { data ->
            if (data.tags.isNotEmpty()) {
                data.tags.forEach { tag ->
                    tagSearchItemView {
                        id(tag.id)
                        text(tag.name)
                        isChecked(data.selectTags.contains(tag))
                        listener(HashingListener(tag.id) { onTagClick(tag) })
                    }
                }
            } else {
                emptyView {
                    id(EmptyView.TAG)
                    text(R.string.search_tag_empty_tags)
                }
            }
        }
    }

    private fun buildPagination() {
        when (paginationState) {
            PaginationState.LOADING -> {
                add(ProgressBarViewModel_().apply { id("pagination_progress") })
            }
            PaginationState.NETWORK_ERROR -> {
                add(PaginationNetworkErrorViewModel_().apply {
                    id("pagination_network_error")
                    retryClickListener(pagingListener)
                })
            }
            PaginationState.UNHANDLED_ERROR -> {
                add(PaginationUnhandledErrorViewModel_().apply {
                    id("pagination_unhandled_error")
                })
            }
            // END adds no footer, so no further page is requested.
            PaginationState.END -> Unit
            else ->
                add(VerticalBindMarkerModel_().apply {
                    id("paging_marker")
                    bind(pagingListener)
                })
        }
    }
}
