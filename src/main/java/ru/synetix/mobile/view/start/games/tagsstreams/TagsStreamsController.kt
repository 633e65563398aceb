/*
 * Renders an Epoxy list of live and archive streams for a tag, with a pagination footer below
 * them. Five nullable fields hold the screen state. `set` and `reset` write those fields and
 * request a rebuild only when something differs. `buildModels` then reads the fields and picks one
 * layout: placeholders until all four list fields are present, an empty hint when both lists are
 * empty, and otherwise the stream sections. User actions are not handled here; they are forwarded
 * through the constructor callbacks.
 */
package ru.synetix.mobile.view.start.games.tagsstreams

import android.view.View
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.EpoxyController
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.allNull
import ru.synetix.mobile.util.anyNull
import ru.synetix.mobile.util.extension.view.OneSpanSizeOverride
import ru.synetix.mobile.util.extension.view.buildHeader
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.adapter.epoxy.VerticalBindMarkerModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorViewModel_
import ru.synetix.mobile.view.common.component.EmptyListHintViewModel_
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderViewModel_
import ru.synetix.mobile.view.common.component.streamsort.showSortStreamView
import ru.synetix.mobile.view.common.custom.PaddingViewModel_
import ru.synetix.mobile.view.common.custom.ProgressViewModel_
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.archive.HomeArchiveMediaContainerViewModel_
import ru.synetix.mobile.view.start.home.archive.UiMediaContainerPlaceholderViewModel_
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerViewModel_

class TagsStreamsController constructor(
    private val lifecycle: Lifecycle,
    private val sortingTypeChanged: (LiveStatus, StreamSortingType) -> Unit,
    private val streamClicked: (UiMediaContainer, View) -> Unit,
    private val nextPageRequired: () -> Unit,
    private val tagClicked: (Tag) -> Unit,
) : EpoxyController() {

    /**
     * Null in any of the four list fields means the data has not arrived yet, so placeholders are
     * shown. `paginationState` is different: null there is a valid state that makes the footer a
     * bind marker.
     */
    private var liveSortingType: StreamSortingType? = null
    private var live: List<UiMediaContainer.Live>? = null
    private var archiveSortingType: StreamSortingType? = null
    private var archive: List<UiMediaContainer.Archive>? = null
    private var paginationState: PaginationState? = null

    /**
     * Builds once at construction so the placeholder layout appears before the first `set` call.
     */
    init {
        requestModelBuild()
    }

    override fun buildModels() {
        when {
            // `paginationState` is left out of this check because null is an accepted value for
            // it.
            anyNull(liveSortingType, live, archiveSortingType, archive)
            -> buildPlaceholders()
            // The `!!` calls cannot fail here, because the previous branch catches the case where
            // any of the four fields is null.
            live!!.isEmpty() && archive!!.isEmpty()
            -> buildEmpty()
            else
            -> buildStreams()
        }
    }

    fun set(
        liveSortingType: StreamSortingType,
        live: List<UiMediaContainer.Live>,
        archiveSortingType: StreamSortingType,
        archive: List<UiMediaContainer.Archive>,
        paginationState: PaginationState?,
    ) {
        // Kotlin `!=` on lists compares their contents. A new list instance with equal items
        // therefore counts as unchanged and does not trigger a rebuild.
        if (liveSortingType != this.liveSortingType
            || live != this.live
            || archiveSortingType != this.archiveSortingType
            || archive != this.archive
            || (paginationState != this.paginationState)
        ) {
            this.liveSortingType = liveSortingType
            this.live = live
            this.archiveSortingType = archiveSortingType
            this.archive = archive
            this.paginationState = paginationState

            requestModelBuild()
        }
    }

    /**
     * Returns the controller to the placeholder layout. If every field is already null, no rebuild
     * is requested.
     */
    fun reset() {
        if (!allNull(
                liveSortingType,
                live,
                archiveSortingType,
                archive,
                paginationState,
            )
        ) {
            liveSortingType = null
            live = null
            archiveSortingType = null
            archive = null
            paginationState = null

            requestModelBuild()
        }
    }

    private fun buildPlaceholders() {
        buildHeader(left(R.string.common_live_streams))

        // Adds `PLACEHOLDER_COUNT` items with ids `placeholder_0` through `placeholder_4`, so
        // their ids stay the same across rebuilds.
        for (i in 0 until PLACEHOLDER_COUNT) {
            UiMediaContainerPlaceholderViewModel_()
                .id("placeholder_$i")
                .spanSizeOverride(OneSpanSizeOverride)
                .addTo(this)
        }
    }

    private fun buildEmpty() {
        buildHeader(left(R.string.common_live_streams))

        // The hint is shown without a button action, because its listener is set to null.
        EmptyListHintViewModel_()
            .id("empty_hint")
            .drawableRes(R.drawable.no_video_pic)
            .textRes(R.string.tags_streams_empty_hint)
            .btnListener(null)
            .addTo(this)
    }

    /**
     * Reached only when at least one of the two lists is non-empty, so at least one section header
     * is added.
     */
    private fun buildStreams() {
        PaddingViewModel_()
            .id("live_offset")
            .verticalPadding(R.dimen.padding_16)
            .color(R.color.colorBackground_dark)
            .addTo(this)
        // A section header and its items are added only when that list has entries, so an empty
        // live list produces no live header.
        if (live!!.isNotEmpty()) {
            SectionHeaderViewModel_()
                .id("header_live")
                .title(R.string.common_live_streams)
                .description(liveSortingType!!.textRes)
                .clickListener { view ->
                    view.showSortStreamView(
                        R.string.common_live_streams,
                        Analytics.StreamSorting.From.TAGS,
                        liveSortingType!!,
                        lifecycle,
                    ) {
                        // The chosen type is only reported to the callback with `LiveStatus.LIVE`.
                        // The header keeps showing the old type until `set` supplies the new one.
                        sortingTypeChanged.invoke(LiveStatus.LIVE, it)
                    }
                }
                .addTo(this)
            // Each item id is built from the stream id, for example `live_42`, so Epoxy can match
            // items between rebuilds.
            live!!.forEach {
                HomeLiveMediaContainerViewModel_()
                    .id("live_${it.id}")
                    .bind(it)
                    .lifecycle(lifecycle)
                    .clickListener { view -> streamClicked.invoke(it, view) }
                    .tagClickListener(tagClicked)
                    .spanSizeOverride(OneSpanSizeOverride)
                    .addTo(this)
            }
        }

        // The archive padding is added only when the archive list has entries, which keeps the
        // live and archive sections separated by a 16dp strip.
        if (archive!!.isNotEmpty()) {
            PaddingViewModel_()
                .id("archive_offset")
                .verticalPadding(R.dimen.padding_16)
                .color(R.color.colorBackground_dark)
                .addTo(this)
            SectionHeaderViewModel_()
                .id("header_archive")
                .title(R.string.common_archive_streams)
                .description(archiveSortingType!!.textRes)
                .clickListener { view ->
                    view.showSortStreamView(
                        R.string.common_archive_streams,
                        Analytics.StreamSorting.From.TAGS,
                        archiveSortingType!!,
                        lifecycle,
                    ) {
                        // Works the same way as the live header, but reports the choice with
                        // `LiveStatus.ARCHIVE`.
                        sortingTypeChanged.invoke(LiveStatus.ARCHIVE, it)
                    }
                }
                .addTo(this)
            archive!!.forEach {
                HomeArchiveMediaContainerViewModel_()
                    .id("archive_${it.id}")
                    .bind(it)
                    .lifecycle(lifecycle)
                    .clickListener { view -> streamClicked.invoke(it, view) }
                    .tagClickListener(tagClicked)
                    .spanSizeOverride(OneSpanSizeOverride)
                    .addTo(this)
            }
        }

        // Пагинация
        val pagination = paginationState
        // With no pagination state, a marker model bound to `nextPageRequired` is placed after the
        // last item.
        if (pagination == null) {
            VerticalBindMarkerModel_()
                .id("marker")
                .bind(nextPageRequired)
                .addTo(this)
        } else {
            // The footer is added only after both sections, so it always follows the archive
            // items, or the live items when the archive list is empty.
            when (pagination) {
                PaginationState.LOADING -> {
                    ProgressViewModel_()
                        .id("loader")
                        .addTo(this)
                }
                // Retry calls the same `nextPageRequired` callback as the marker, so it repeats
                // the same page request.
                PaginationState.NETWORK_ERROR -> {
                    PaginationNetworkErrorViewModel_()
                        .id("pagination_network_error")
                        .retryClickListener(nextPageRequired)
                        .addTo(this)
                }
                // This error footer has no retry listener attached.
                PaginationState.UNHANDLED_ERROR -> {
                    PaginationUnhandledErrorViewModel_()
                        .id("pagination_unhandled_error")
                        .addTo(this)
                }
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * Sets how many placeholder items appear while data is missing.
         */
        private const val PLACEHOLDER_COUNT = 5
    }
}
