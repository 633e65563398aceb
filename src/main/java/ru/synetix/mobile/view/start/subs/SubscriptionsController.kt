package ru.synetix.mobile.view.start.subs

import android.view.View
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.EpoxyController
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.util.extension.view.OneSpanSizeOverride
import ru.synetix.mobile.util.extension.view.buildHeader
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorViewModel_
import ru.synetix.mobile.view.common.component.EmptyListHintViewModel_
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderViewModel_
import ru.synetix.mobile.view.common.component.streamsort.showSortStreamView
import ru.synetix.mobile.view.common.custom.PaddingViewModel_
import ru.synetix.mobile.view.common.custom.ProgressViewModel_
import ru.synetix.mobile.view.start.home.archive.HomeArchiveMediaContainerViewModel_
import ru.synetix.mobile.view.start.home.archive.UiMediaContainerPlaceholderViewModel_
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerViewModel_

/**
 * Epoxy controller for the subscriptions screen. The list is rebuilt only when a different state
 * value is assigned, plus once at construction.
 */
class SubscriptionsController(
    private val lifecycle: Lifecycle
) : EpoxyController() {

    /**
     * Set all of these before the state becomes Subscriptions. A build reads
     * showAllChannelsListener and paginationRetryListener right away, and reading an unset
     * lateinit throws. The others are read only on click.
     */
    lateinit var mcClickListener: (Boolean, Long, Long, View) -> Unit
    lateinit var showAllChannelsListener: () -> Unit
    lateinit var liveSortingTypeChanged: (StreamSortingType) -> Unit
    lateinit var archiveSortingTypeChanged: (StreamSortingType) -> Unit
    lateinit var channelClickListener: (Long) -> Unit
    lateinit var paginationRetryListener: () -> Unit

    companion object {
        // Constant to hold the quantity of placeholders number in the list.
        private const val STREAM_PLACEHOLDER_COUNT = 5

        // Constant value for a stream placeholder model.
        private const val STREAM_PLACEHOLDER_ID = "stream_placeholder"
        private const val EMPTY_LIST_HINT_ID = "empty_list_hint"
        private const val PROGRESS_ID = "progress"
        /**
         * These ids differ from PROGRESS_ID, so switching between loading and an error swaps the
         * footer model instead of rebinding it.
         */
        private const val PAGINATION_NETWORK_ERROR_ID = "progress_network_error"
        private const val PAGINATION_UNHANDLED_ERROR_ID = "progress_unhandled_error"
    }

    var state: SubscriptionsViewState = SubscriptionsViewState.Placeholders
        set(value) {
            // An equal state, or one assigned while buildModels is running, is dropped, not
            // queued. A change made during a build is lost.
            if (field != value && !isBuildingModels) {
                field = value
                // With this on, Epoxy drops models whose id repeats an earlier one in the same
                // build instead of failing.
                setFilterDuplicates(true)
                requestModelBuild()
            }
        }

    /**
     * Builds the Placeholders state at once, so the list is never blank before the first state
     * arrives.
     */
    init {
        requestModelBuild()
    }

    override fun buildModels() {
        // A local copy lets the smart cast work, and the whole build reads one state snapshot.
        when (val state: SubscriptionsViewState = state) {
            is SubscriptionsViewState.Placeholders -> buildPlaceholders()
            is SubscriptionsViewState.Subscriptions -> buildSubscriptions(state)
            is SubscriptionsViewState.Empty, is SubscriptionsViewState.Error -> Unit
        }
    }

    // Function to show ui placeholders.
    private fun buildPlaceholders() {
        // Build header models for the subscriptions screen.
        buildHeader(R.string.fragment_subscriptions_channel_section_title.left())
        // Build the channels carousel without channels.
        channelsCarousel(emptyList<Channel>(), false)
        // Build header models for the live streams.
        buildHeader(R.string.common_live_streams.left())
        repeat(STREAM_PLACEHOLDER_COUNT) {
            // Create and add a UiMediaContainerPlaceholderViewModel model for each placeholder.
            UiMediaContainerPlaceholderViewModel_()
                .id("$STREAM_PLACEHOLDER_ID$it")
                .spanSizeOverride(OneSpanSizeOverride)
                .addTo(this)
        }
    }

    // Function to show ui subscriptions.
    private fun buildSubscriptions(state: SubscriptionsViewState.Subscriptions) {
        // Build header models for the subscriptions screen.
        buildHeader(
            R.string.fragment_subscriptions_channel_section_title.left(),
            showAllChannelsListener.takeIf { state.showShowAll }
        )
        // Build carousel for the channels.
        channelsCarousel(state.channels, state.showShowAll)

        // If live is empty and archive is empty, show hint to user.
        if (state.live?.isEmpty() == true && state.archive?.isEmpty() == true) {
            // Build the header for the no-video hint.
            buildHeader(R.string.fragment_subscriptions_no_video_title.left())

            EmptyListHintViewModel_()
                .id(EMPTY_LIST_HINT_ID)
                .drawableRes(R.drawable.no_video_pic)
                .textRes(R.string.fragment_subscriptions_empty_no_video)
                .btnListener(null)
                .addTo(this)
            // Returning here also skips the pagination footer, so no progress or error row shows
            // under the hint.
            return
        }

        // Show live streams
        if (state.live?.isNotEmpty() != false) {
            // The condition above is also true when the list is null, so a null list shows the
            // section with placeholders. Only an empty list hides it.
            PaddingViewModel_()
                .id("before_live_section_padding")
                .verticalPadding(R.dimen.padding_16)
                .color(R.color.colorBackground_dark)
                .addTo(this)
            // The click reads the current state, not the captured one, so the menu opens on the
            // latest sorting. The cast assumes the state is still Subscriptions at click time.
            SectionHeaderViewModel_()
                .id("header_live")
                .title(R.string.common_live_streams)
                .description(state.liveSortingType.textRes)
                .clickListener { view ->
                    view.showSortStreamView(
                        R.string.common_live_streams,
                        Analytics.StreamSorting.From.SUBSCRIPTIONS,
                        (this.state as SubscriptionsViewState.Subscriptions).liveSortingType,
                        lifecycle,
                        liveSortingTypeChanged)
                }
                .addTo(this)
            // If live streams are available, show them
            state.live?.forEach { stream ->
                HomeLiveMediaContainerViewModel_()
                    .id(stream.id)
                    .bind(stream)
                    .lifecycle(lifecycle)
                    .clickListener { view ->
                        mcClickListener.invoke(true, stream.id, stream.channelId, view)
                    }
                    .spanSizeOverride(OneSpanSizeOverride)
                    .addTo(this)
            } ?: repeat(STREAM_PLACEHOLDER_COUNT) { index ->
                // If live streams are not available, show placeholders
                UiMediaContainerPlaceholderViewModel_()
                    .id(STREAM_PLACEHOLDER_ID + index) // create a unique id for each placeholder
                    .spanSizeOverride(OneSpanSizeOverride) // set span size override
                    .addTo(this) // add the placeholder to the layout
            }
        }

        // Show archive streams
        if (state.archive?.isNotEmpty() != false) {
            // As with live, a null archive means placeholders and an empty archive hides the
            // section.
            PaddingViewModel_()
                .id("before_archive_section_padding")
                .verticalPadding(R.dimen.padding_16)
                .color(R.color.colorBackground_dark)
                .addTo(this)
            SectionHeaderViewModel_()
                .id("header_archive")
                .title(R.string.common_archive_streams)
                .description(state.archiveSortingType.textRes)
                .clickListener { view ->
                    view.showSortStreamView(
                        R.string.common_archive_streams,
                        Analytics.StreamSorting.From.SUBSCRIPTIONS,
                        (this.state as SubscriptionsViewState.Subscriptions).archiveSortingType,
                        lifecycle,
                        archiveSortingTypeChanged)
                }
                .addTo(this)
            // If archive streams are available, show them
            if (state.archive != null) {
                state.archive.forEach { archive ->
                    HomeArchiveMediaContainerViewModel_()
                        .id(archive.id)
                        .bind(archive)
                        .lifecycle(lifecycle)
                        .clickListener { view ->
                            mcClickListener.invoke(false, archive.id, archive.channelId, view)
                        }
                        .spanSizeOverride(OneSpanSizeOverride)
                        .addTo(this)
                }
            } else {
                // If archive streams are not available, show placeholders
                repeat(STREAM_PLACEHOLDER_COUNT) {
                    // This gives the ids "archive_stream_placeholder0" through "archive_stream_placeholder4".
                    UiMediaContainerPlaceholderViewModel_()
                        .id("archive_$STREAM_PLACEHOLDER_ID$it")
                        .spanSizeOverride(OneSpanSizeOverride)
                        .addTo(this)
                }
            }
        }


        // This footer comes after both sections. Any state not listed here adds no footer.
        when (state.paginationState) {
            PaginationState.LOADING -> {
                // Add a ProgressViewModel to the layout
                ProgressViewModel_()
                    .id(PROGRESS_ID) // Set the ID of the ProgressViewModel
                    .addTo(this) // Add the ProgressViewModel to the layout
            }
            PaginationState.NETWORK_ERROR -> {
                // Add a PaginationNetworkErrorViewModel to the layout
                PaginationNetworkErrorViewModel_()
                    .id(PAGINATION_NETWORK_ERROR_ID) // Set the ID of the PaginationNetworkErrorViewModel
                    .retryClickListener(paginationRetryListener) // Set the retry click listener of
                    // the PaginationNetworkErrorViewModel
                    .addTo(this) // Add the PaginationNetworkErrorViewModel to the layout
            }
            PaginationState.UNHANDLED_ERROR -> {
                // Add a PaginationUnhandledErrorViewModel to the layout
                PaginationUnhandledErrorViewModel_()
                    .id(PAGINATION_UNHANDLED_ERROR_ID) // Set the ID of the  PaginationUnhandledErrorViewModel
                    .addTo(this) // Add the  PaginationUnhandledErrorViewModel to the layout
            }
            else -> Unit
        }
    }
}
