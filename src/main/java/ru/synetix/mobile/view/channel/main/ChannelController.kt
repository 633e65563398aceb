/*
 * Builds the Epoxy model list for a channel screen from one ChannelState. The order is the channel
 * header and about section, an optional league card, and the channel blocks, which are cut to the
 * first grid row unless expanded. After those come a sortable video or clip list and its
 * pagination footer. Setting a different state requests a rebuild, and the constructor callbacks
 * are wired into the models so that clicks and page requests go back to the host. The forceImages
 * flag and the image height cache are the only state kept between builds.
 */
package ru.synetix.mobile.view.channel.main

import android.content.Context
import android.util.LruCache
import android.view.View
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.channel.InfoChannelBlock
import ru.synetix.mobile.domain.model.channel.SocialChannelBlock
import ru.synetix.mobile.domain.model.image.isNullOrBlank
import ru.synetix.mobile.domain.model.league.LeagueStageUser
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.util.extension.view.OneSpanSizeOverride
import ru.synetix.mobile.view.channel.about.base.ChannelAboutViewModel_
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.blocks.ChannelBlockToggleViewModel_
import ru.synetix.mobile.view.channel.blocks.ChannelBlockView
import ru.synetix.mobile.view.channel.blocks.ChannelSocialBlockViewModel_
import ru.synetix.mobile.view.channel.blocks.CustomChannelBlockViewModel_
import ru.synetix.mobile.view.channel.blocks.EmptyChannelBlocksViewModel_
import ru.synetix.mobile.view.channel.blocks.InfoChannelBlockViewModel_
import ru.synetix.mobile.view.channel.main.general.ChannelGeneralInfoViewModel_
import ru.synetix.mobile.view.channel.stream.ChannelListItemViewModel_
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.adapter.epoxy.VerticalBindMarkerModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarViewModel_
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderViewModel_
import ru.synetix.mobile.view.common.component.streamlist.StreamListEmptyViewModel_
import ru.synetix.mobile.view.common.component.streamsort.showSortStreamView
import ru.synetix.mobile.view.common.custom.ChipsItemViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModel_
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.VideoContainer
import ru.synetix.mobile.view.start.home.archive.UiMediaContainerPlaceholderViewModel_
import ru.synetix.mobile.view.start.league.view_models.MyLeagueCardViewModel_
import ru.synetix.mobile.view.start.league.view_models.OthersLeagueCardViewModel_

/**
 * Every listener is handed to a model as is. The controller itself calls only expandStateChanged,
 * needMoreListener, videoItemClickListener and videoTypeSelected, with the value computed from the
 * current state.
 */
class ChannelController(
        private val context: Context,
        private val amazingBtnListener: () -> Unit,
        private val editBtnClickListener: () -> Unit,
        private val followListener: (isChecked: Boolean) -> Unit,
        private val subscribeNotifListener: (isChecked: Boolean) -> Unit,
        private val subscribersListener: () -> Unit,
        private val challengeListener: () -> Unit,
        private val sortingTypeListener: (StreamSortingType) -> Unit,
        private val videoTypeSelected: (VideoType) -> Unit,
        private val videoItemClickListener: (VideoContainer, view: View) -> Unit,
        private val videoItemMoreListener: (VideoContainer, view: View) -> Unit,
        private val needMoreListener: (VideoType) -> Unit,
        private val expandStateChanged: (expand: Boolean) -> Unit,
        private val joinLeagueListener: () -> Unit,
        private val buyBoostClicked: () -> Unit,
        private val lifecycle: Lifecycle,
        private val openCoinsHistoryListener: (Int) -> Unit
) : EpoxyController() {
    companion object {
        /**
         * Number of placeholder rows shown while the selected list has no data and no pagination
         * error.
         */
        const val PLACEHOLDERS_COUNT = 5
    }

    /**
     * A one-shot flag set by forceBlocksImagesLoad and passed to every custom block model. It is
     * cleared only after a non-empty block list has been built, so it stays raised across builds
     * where channelBlocks is null or empty.
     */
    private var forceImages = false

    var state = ChannelState()
        set(value) {
            // An assignment equal to the current state is ignored, so repeated emissions of the
            // same state do not rebuild the models.
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }

    /**
     * Holds up to 25 String to Int entries. One instance is shared by every custom block model and
     * outlives each build, so values stored during one build are still there in later ones.
     */
    private val imageHeightCache = LruCache<String, Int>(25)

    /**
     * Raises the one-shot flag and rebuilds, so the next block pass tells custom blocks to force
     * their image load.
     */
    fun forceBlocksImagesLoad() {
        forceImages = true
        requestModelBuild()
    }

    /**
     * The call order here is the on-screen order: header, league card, blocks, a spacer, the list
     * header, then the list body.
     */
    override fun buildModels() {
        buildTopItems()
        buildLeagueCard()
        buildChannelBlocks()

        PaddingViewModel_()
                .id("padding_2")
                .verticalPadding(R.dimen.padding_16)
                .color(R.color.colorBackground_dark)
                .addTo(this)

        buildListHeader()

        // With dataList null and the pagination state an error, buildList adds only the error
        // footer. With dataList null and no error, placeholders show instead. A non-null empty
        // list shows the empty view, even if pagination reports an error.
        when {
            state.currentVideoData.dataList != null -> {
                state.currentVideoData.dataList?.let { data ->
                    if (data.isEmpty()) {
                        buildEmptyList()
                    } else {
                        buildList()
                    }
                }
            }
            state.currentVideoData.paginationState?.isError ?: false -> buildList()
            else -> buildListPlaceholders()
        }
    }

    private fun buildTopItems() {
        // The play callback looks up the live stream at click time. It does nothing if the first
        // item of the VIDEO list is not a live container by then.
        ChannelGeneralInfoViewModel_()
                .id("channel_general_info")
                .channelInfo(state.channelInfo)
                .isCurrentChannel(state.isCurrentChannel)
                .liveStream(getLiveStream())
                .followBtnState(state.followState)
                .amazingClickListener(amazingBtnListener)
                .followClickListener(followListener)
                .subscribeNotifListener(subscribeNotifListener)
                .playClickListener { view ->
                    getLiveStream()?.let { live ->
                        videoItemClickListener(live, view)
                    }
                }.editClickListener(editBtnClickListener)
                .addTo(this)

        PaddingViewModel_()
                .id("padding_1")
                .verticalPadding(R.dimen.padding_16)
                .color(R.color.colorBackground_dark)
                .addTo(this)

        ChannelAboutViewModel_()
            .id("channel_about")
            .channelInfo(state.channelInfo)
            .followersInfo(state.followersInfo)
            .showChallengeBtn(state.haveChallenges)
            .subscribersListener(subscribersListener)
            .challengeListener(challengeListener)
            .addTo(this)

    }

    /**
     * Adds at most one league card plus its spacer. Every early return happens before the spacer,
     * so the spacer appears only together with a card.
     */
    private fun buildLeagueCard() {
        // Nothing is built until it is known whether this is the current user's channel.
        val isCurChannel = state.isCurrentChannel ?: return
        state.leagueCardInfo?.get()?.let { leagueCardInfo ->
            when {
                isCurChannel -> {
                    // On the user's own channel the card shows only while a card exists and the
                    // league has not ended. In that case leagueEnded is passed as a fixed false.
                    if (leagueCardInfo.card != null && !leagueCardInfo.leagueEnded) {
                        MyLeagueCardViewModel_()
                                .id("league_card")
                                .avatar(state.channelInfo?.avatar?.url)
                                .name(state.channelInfo?.name)
                                .leagueUser(leagueCardInfo.card)
                                .coins(state.currentUserCoins)
                                .leagueEnded(false)
                                .showLeagueTitle(true)
                                .showConditions(false)
                                .showBoost(true)
                                .boostPrice(leagueCardInfo.boostPrice)
                                .boostBuyingInProgress(state.boostBuyingProgress)
                                .inFrame(false)
                                .buyBoostClick(buyBoostClicked)
                                .lpBtnClick { }
                                .coinsBtnClick(openCoinsHistoryListener)
                                .paidBoostRate(leagueCardInfo.paidBoostRate)
                                .addTo(this)
                    } else {
                        return
                    }
                }
                else -> {
                    // Other channels show a card only for a streamers-league participant. There
                    // leagueEnded is passed through, so an ended league can still be shown.
                    when (val card = leagueCardInfo.card) {
                        is LeagueStageUser.StreamersLeagueUser -> {
                            OthersLeagueCardViewModel_()
                                    .id("league_card")
                                    .streamer(card)
                                    .currentUserLeague(leagueCardInfo.currentUserLeague)
                                    .leagueEnded(leagueCardInfo.leagueEnded)
                                    .joinAvailable(leagueCardInfo.joinAvailable)
                                    .joinClick(joinLeagueListener)
                                    .screen(Analytics.League.LeagueSuccessFrom.CHANNEL)
                                    .addTo(this)
                        }
                        else -> return
                    }
                }
            }

            PaddingViewModel_()
                    .id("league_card_padding")
                    .verticalPadding(R.dimen.padding_16)
                    .color(R.color.colorBackground_dark)
                    .addTo(this)
        }
    }

    /**
     * A null block list adds nothing, and an empty list adds one empty-state model. Otherwise
     * blocks are emitted in order. When collapsed, only indexes up to getFirstItemEndIndex are
     * emitted, followed by the toggle if more blocks exist.
     */
    private fun buildChannelBlocks() {
        state.channelBlocks?.let {blocks ->
            if (blocks.isEmpty()) {
                EmptyChannelBlocksViewModel_()
                        .id("empty_channel_blocks")
                        .addTo(this)
            } else {
                // For example, a span integer of 3 gives an end index of 2, so collapsed mode
                // emits blocks 0 to 2 and expanded mode emits them all.
                blocks.forEachIndexed { i, block ->
                    if (state.blocksExpanded || i <= getFirstItemEndIndex()) {
                        // The position is computed against the full list's last index, including
                        // blocks that are later skipped as empty. The block kept as last may
                        // therefore get no LAST edge.
                        val position = getBlockPosition(i, blocks.lastIndex)
                        when (val rawBlock = block.block) {
                            is InfoChannelBlock -> {
                                InfoChannelBlockViewModel_()
                                        .id("info_block")
                                        .block(block as ChannelBlockMarkdownWrapper<InfoChannelBlock>)
                                        .blockPosition(position)
                                        .expanded(state.blocksExpanded)
                                        .spanSizeOverride(OneSpanSizeOverride)
                                        .addTo(this)
                            }
                            is CustomChannelBlock -> {
                                // A custom block is dropped when its title, text and image are all
                                // blank. The position already computed for it is simply unused.
                                if (rawBlock.title.isNullOrBlank()
                                        && rawBlock.text.isNullOrBlank()
                                        && rawBlock.image.isNullOrBlank()) {
                                    return@forEachIndexed
                                }
                                CustomChannelBlockViewModel_()
                                        .id("block_${rawBlock.id}")
                                        .forceImageLoad(forceImages)
                                        .imageHeightCache(imageHeightCache)
                                        .block(block as ChannelBlockMarkdownWrapper<CustomChannelBlock>)
                                        .blockPosition(position)
                                        .expanded(state.blocksExpanded)
                                        .spanSizeOverride(OneSpanSizeOverride)
                                        .addTo(this)
                            }
                            is SocialChannelBlock -> {
                                // A social block without links is not shown.
                                if (rawBlock.socialLinks.isEmpty()) return@forEachIndexed
                                ChannelSocialBlockViewModel_()
                                        .id("block_${rawBlock.id}")
                                        .block(block as ChannelBlockMarkdownWrapper<SocialChannelBlock>)
                                        .blockPosition(position)
                                        .expanded(state.blocksExpanded)
                                        .spanSizeOverride(OneSpanSizeOverride)
                                        .addTo(this)
                            }
                        }
                    }
                }
                // The toggle appears when the block count exceeds one grid row: with a span
                // integer of 3, four or more blocks. Its click reads state.blocksExpanded at click
                // time and reports the inverse to the host, which must feed a new state back.
                if (blocks.size > getFirstItemEndIndex() + 1) ChannelBlockToggleViewModel_()
                        .id("block_toggle")
                        .toggleBtnClickListener { expandStateChanged(!state.blocksExpanded) }
                        .expand(state.blocksExpanded)
                        .addTo(this)
                // Consumes the one-shot flag after custom blocks have received it, so later builds
                // stop forcing image loads.
                forceImages = false
            }

        }
    }

    /**
     * Builds the section title, a spacer and the video/clip chip carousel. All of them read the
     * same currentVideoData snapshot, except the sort click, which rereads the state when tapped.
     */
    private fun buildListHeader() {
        val currentVideoData = state.currentVideoData
        SectionHeaderViewModel_()
                .id("table_header")
                .title(getHeaderTitleRes())
                .apply {
                    when {
                        // Only the VIDEO type is sortable. It shows the current sorting label and
                        // opens the sort picker, which reports the choice through
                        // sortingTypeListener. Other types get an empty description and a null
                        // click listener.
                        currentVideoData.videoType == VideoType.VIDEO -> {
                            description(currentVideoData.sortingType.textRes)
                            clickListener { view ->
                                view.showSortStreamView(
                                        getHeaderTitleRes(),
                                        Analytics.StreamSorting.From.CHANNEL,
                                        state.currentVideoData.sortingType,
                                        lifecycle,
                                        sortingTypeListener)
                            }
                        }
                        else -> {
                            description(R.string.common_empty)
                            clickListener(null)
                        }
                    }
                }.addTo(this)

        PaddingViewModel_()
                .id("padding_3")
                .verticalPadding(R.dimen.padding_8)
                .addTo(this)

        // The chip whose type matches the selected one is marked selected. Tapping a chip only
        // reports the type, and the selection changes after the host sets new state. The clip chip
        // shows clipsCount, or 0 when channel info is missing.
        CarouselModel_().id("chips_carousel")
                .models(
                        listOf(
                                ChipsItemViewModel_()
                                        .id("video_chip")
                                        .text(context.getString(R.string.fragment_channel_videos))
                                        .selected(currentVideoData.videoType == VideoType.VIDEO)
                                        .chipListener { videoTypeSelected(VideoType.VIDEO) },
                                ChipsItemViewModel_()
                                        .id("clip_chip")
                                        .text(context.getString(R.string.clip_count, state.channelInfo?.clipsCount ?: 0))
                                        .selected(currentVideoData.videoType == VideoType.CLIP)
                                        .chipListener { videoTypeSelected(VideoType.CLIP) }
                        )
                ).padding(Carousel.Padding.resource(
                        R.dimen.padding_16,
                        R.dimen.padding_0,
                        R.dimen.padding_16,
                        R.dimen.padding_16,
                        R.dimen.padding_16))
                .addTo(this)
    }

    /**
     * Placeholders take the ids 0 to 4, which are numeric and so do not match the string ids used
     * elsewhere.
     */
    private fun buildListPlaceholders() {
        repeat(PLACEHOLDERS_COUNT) { i ->
            UiMediaContainerPlaceholderViewModel_()
                    .id(i)
                    .spanSizeOverride(OneSpanSizeOverride)
                    .addTo(this)
        }
    }

    private fun buildEmptyList() {
        StreamListEmptyViewModel_()
                .id("empty_list")
                .addTo(this)
    }

    /**
     * Emits one row per loaded item, then at most one footer. Error, loading and end states each
     * add their own footer or nothing and return early. Any other state, or none, adds the paging
     * marker that asks for more.
     */
    private fun buildList() {
        val currentVideoData: VideoData = state.currentVideoData
        currentVideoData.dataList?.let { data ->
            data.forEach { element ->
                ChannelListItemViewModel_()
                        .id("channel_list_item$element")
                        .data(element)
                        .itemClickListener(videoItemClickListener)
                        .moreClickListener(videoItemMoreListener)
                        .spanSizeOverride(OneSpanSizeOverride)
                        .addTo(this)
            }
        }
        // The lambda parameter shadows the controller's state property, so inside this block it
        // means the pagination state.
        currentVideoData.paginationState?.let { state ->
            when (state) {
                PaginationState.NETWORK_ERROR -> {
                    // Retry asks for the next page of the type that was selected when this model
                    // was built.
                    PaginationNetworkErrorViewModel_()
                            .id("pagination_network_error")
                            .retryClickListener { needMoreListener(currentVideoData.videoType) }
                            .addTo(this)
                    return
                }
                PaginationState.UNHANDLED_ERROR -> {
                    PaginationUnhandledErrorViewModel_()
                            .id("pagination_unhandled_error")
                            .addTo(this)
                    return
                }
                PaginationState.LOADING -> {
                    ProgressBarViewModel_()
                            .id("pagination_progress")
                            .addTo(this)
                    return
                }
                // At the end of the data no marker is added, so no further page is requested.
                PaginationState.END -> return
                else -> {}
            }
        }
        // The marker's bind callback requests the next page for the type selected in this build.
        // It is reached only when pagination state is null or none of the four handled values.
        VerticalBindMarkerModel_()
                .id("paging_marker")
                .bind { needMoreListener(currentVideoData.videoType) }
                .addTo(this)
    }

    /**
     * While it is still unknown whether this is the current user's channel, the title uses the
     * empty string resource.
     */
    private fun getHeaderTitleRes() = when (state.isCurrentChannel) {
        true -> R.string.fragment_current_channel_stream_list_title
        false -> R.string.fragment_channel_stream_list_title
        null -> R.string.common_empty
    }

    /**
     * Always looks at the VIDEO entry, whatever type is selected. Only the first loaded item
     * counts, and it yields null when that item is not a live container or the list is not loaded.
     */
    private fun getLiveStream(): UiMediaContainer.Live? = state.videoData.getValue(VideoType.VIDEO).dataList?.firstOrNull() as? UiMediaContainer.Live

    /**
     * FIRST marks every block in the first grid row, not only index 0. With an end index of 2 and
     * a last index of 5, indexes 0 to 2 give FIRST, 5 gives LAST and 3 or 4 give null. With a last
     * index of 1, both indexes give BOTH.
     */
    private fun getBlockPosition(index: Int, lastIndex: Int): ChannelBlockView.EdgePosition? {
        val lastAlign = index == lastIndex
        val visibleFirstItems = getFirstItemEndIndex() - index >= 0
        return when {
            visibleFirstItems && lastAlign -> ChannelBlockView.EdgePosition.BOTH
            visibleFirstItems -> ChannelBlockView.EdgePosition.FIRST
            lastAlign -> ChannelBlockView.EdgePosition.LAST
            else -> null
        }
    }

    /**
     * The grid span integer minus one is the last index of the first row. Integer resources can
     * differ per configuration, so this bound can change with the device setup. For example, a
     * span of 1 gives 0, which collapses the blocks to the first one.
     */
    private fun getFirstItemEndIndex() = context.resources.getInteger(R.integer.grid_span_size_streams) - 1
}
