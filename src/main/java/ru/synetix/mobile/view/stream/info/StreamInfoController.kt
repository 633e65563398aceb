/*
 * Builds the item list for a stream's info screen from one StreamState.Data snapshot. The list
 * holds support buttons, the description, a horizontal tag carousel, the channel header and card,
 * an optional league card and the channel's extra blocks. buildModels runs on every new snapshot
 * and calls the private helpers in a fixed sequence, which sets the on-screen order. The
 * constructor's callbacks go into item views so clicks reach the host. One image-height cache
 * lives as long as the controller and is shared by every custom block view across rebuilds.
 */
package ru.synetix.mobile.view.stream.info

import android.util.LruCache

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.carousel

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.channel.InfoChannelBlock
import ru.synetix.mobile.domain.model.channel.SocialChannelBlock
import ru.synetix.mobile.domain.model.image.isNullOrBlank
import ru.synetix.mobile.domain.model.league.LeagueStageUser
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.blocks.channelSocialBlockView
import ru.synetix.mobile.view.channel.blocks.customChannelBlockView
import ru.synetix.mobile.view.channel.blocks.infoChannelBlockView
import ru.synetix.mobile.view.channel.info.ChannelInfoView
import ru.synetix.mobile.view.channel.info.channelInfoView
import ru.synetix.mobile.view.common.component.sectiontitle.sectionHeaderView
import ru.synetix.mobile.view.common.custom.HashingListener
import ru.synetix.mobile.view.common.custom.paddingView
import ru.synetix.mobile.view.start.league.view_models.myLeagueCardView
import ru.synetix.mobile.view.start.league.view_models.othersLeagueCardView
import ru.synetix.mobile.view.stream.StreamState
import ru.synetix.mobile.view.stream.info.views.DescriptionInfoView
import ru.synetix.mobile.view.stream.info.views.descriptionInfoView
import ru.synetix.mobile.view.stream.info.views.supportChannelBtnsView
import ru.synetix.mobile.view.stream.info.views.tag.GameTagView
import ru.synetix.mobile.view.stream.info.views.tag.GameTagViewModel_
import ru.synetix.mobile.view.stream.info.views.tag.InfoTagViewModel_
import ru.synetix.mobile.view.stream.info.views.tag.LeagueTagViewModel_
import ru.synetix.mobile.view.stream.info.views.tag.MatureContentTagViewModel_

class StreamInfoController(
    private val tagsListener: (Tag) -> Unit,
    private val gameTagListener: (gameId: Long) -> Unit,
    private val amazingExtendedListener: () -> Unit,
    private val subscribeListener: () -> Unit,
    private val channelListener: (id: Long) -> Unit,
    private val joinLeagueClickListener: () -> Unit,
    private val openCoinsHistoryListener: (userId: Int) -> Unit
) : TypedEpoxyController<StreamState.Data>() {

    /**
     * Holds at most 25 string-keyed heights and is handed to every custom block view, so values
     * stored there survive model rebuilds.
     */
    private val imageHeightCache = LruCache<String, Int>(25)

    /**
     * Epoxy diffs models by their string ids, so each id has to stay unique within one build. Most
     * ids here are fixed strings, and only tag and block ids vary with the data.
     */
    override fun buildModels(data: StreamState.Data) {
        // The support buttons are left out when the viewer is looking at their own channel.
        if (!data.isCurrentChannel)
            supportChannelBtnsView {
                id("support_channel_btns_view")
                amazingExtendedListener(amazingExtendedListener)
                // Offered only when the channel sells subscriptions.
                subscribeListener(if (data.subscriptionState?.sellerId != null) subscribeListener else null)
            }
        descriptionInfoView {
            id("description_info_view")
            // The flag passed with the description is true when this is the current channel or
            // when isWasdTeam is set.
            data(DescriptionInfoView.DescriptionInfoViewData(data.mcInfo, data.isCurrentChannel || data.isWasdTeam))
        }
        // The tag carousel is added even when it ends up with no tags at all.
        addTagsView(data)
        sectionHeaderView {
            id("channel_header_view")
            title(R.string.fragment_stream_info_channel_title)
        }
        channelInfoView {
            id("channel_info_view")
            channelInfo(data.channel)
            clickListener(ChannelInfoView.ClickListener(
                data.channel.id,
                { channelListener(data.channel.id) }
            ))
        }
        buildLeagueCard(data)
        // When channelBlocks is null, the leading padding is skipped as well as the blocks.
        data.channelBlocks?.let { additionalBlocksViews(it) }
    }

    /**
     * Adds one padding row, then one view per block in list order. Custom blocks whose title, text
     * and image are all blank are skipped, and so are social blocks with no links. Each generic
     * cast matches the type already checked by the when branch.
     */
    private fun additionalBlocksViews(blocks: List<ChannelBlockMarkdownWrapper<*>>) = with(this) {
        paddingView {
            id("additional_block_padding")
            verticalPadding(R.dimen.padding_16)
        }

        blocks.forEach { block: ChannelBlockMarkdownWrapper<*> ->
            when (val channelBlock: ChannelBlock = block.block) {
                is CustomChannelBlock ->
                    if (!channelBlock.title.isNullOrBlank() ||
                        !channelBlock.text.isNullOrBlank() ||
                        !channelBlock.image.isNullOrBlank()
                    ) {
                        customChannelBlockView {
                            // The id comes from the block's own id, so the same block keeps its
                            // model across rebuilds.
                            id("block_${channelBlock.id}")
                            imageHeightCache(imageHeightCache)
                            block(block as ChannelBlockMarkdownWrapper<CustomChannelBlock>)
                            expanded(true)
                        }
                    }
                is SocialChannelBlock ->
                    if (channelBlock.socialLinks.isNotEmpty()) {
                        channelSocialBlockView {
                            id("block_${channelBlock.id}")
                            block(block as ChannelBlockMarkdownWrapper<SocialChannelBlock>)
                            expanded(true)
                        }
                    }
                is InfoChannelBlock -> {
                    infoChannelBlockView {
                        id("info_block")
                        block(block as ChannelBlockMarkdownWrapper<InfoChannelBlock>)
                        expanded(true)
                    }
                }
            }
        }
    }

    /**
     * Collects the carousel items in this order: the first League tag, the first game tag, the
     * mature marker and then every non-league tag. For example, tags [League L, A, League M, B]
     * with games [G1, G2] and matureContent true give L, G1, mature, A, B. League M is dropped,
     * because the first step takes only one league tag and the last loop skips all of them.
     */
    private fun addTagsView(data: StreamState.Data) {
        val models = mutableListOf<EpoxyModel<*>>()
        (data.mcInfo.tags.firstOrNull { it is Tag.League } as? Tag.League)?.let { leagueTag ->
            models.add(
                LeagueTagViewModel_()
                    .id("league_tag")
                    .bind(leagueTag)
                    .clickListener(HashingListener(leagueTag.id) { tagsListener(leagueTag) })
            )
        }
        // Only the first game tag is shown, and its id includes the game id.
        data.mcInfo.gamesTags.firstOrNull()?.let { tag ->
            models.add(
                GameTagViewModel_()
                    .id("game_tag_${tag.gameId}")
                    .bind(tag)
                    .listener(GameTagView.GameTagClickListener(tag.gameId, { gameTagListener(tag.gameId) }))
            )
        }
        if (data.mcInfo.matureContent) {
            models.add(
                MatureContentTagViewModel_()
                    .id("mature_content_tag")
            )
        }
        data.mcInfo.tags.forEach { tag ->
            if (tag !is Tag.League) {
                models.add(
                    InfoTagViewModel_()
                        .id("simple_tag_${tag.id}")
                        .text(tag.name)
                        .clickListener(HashingListener(tag.id) { tagsListener(tag) })
                )
            }
        }
        carousel {
            id("tag_carousel_view")
            models(models)
            // The dimensions are left, top, right and bottom padding followed by the spacing
            // between items: 16 on the sides and bottom, 0 on top and 8 between tags.
            padding(
                Carousel.Padding.resource(
                    R.dimen.padding_16,
                    R.dimen.padding_0,
                    R.dimen.padding_16,
                    R.dimen.padding_16,
                    R.dimen.padding_8
                )
            )
        }
    }

    /**
     * Takes one of two paths. On the viewer's own channel it shows their league card with their
     * coins, but only if card.card is present and the league has not ended. On any other channel
     * it shows the card only when card.card is a StreamersLeagueUser. Both paths reuse the same
     * padding and card ids, which is fine because only one path runs per build.
     */
    private fun buildLeagueCard(state: StreamState.Data): Unit = with(this) {
        state.leagueCardInfo?.get()?.let { card ->
            if (state.isCurrentChannel) {
                card.card?.let { user ->
                    if (card.leagueEnded)
                        // The lets are inline, so this returns from buildLeagueCard itself, and no
                        // padding or card is added for an ended league.
                        return

                    paddingView {
                        id("league_card_padding")
                        verticalPadding(R.dimen.padding_16)
                        color(R.color.colorBackground_dark)
                    }

                    myLeagueCardView {
                        id("league_card")
                        avatar(state.channel.avatar.url)
                        name(state.channel.name)
                        applyStraightBage(true)
                        leagueUser(user)
                        coins(state.coins)
                        showLeagueTitle(true)
                        showConditions(false)
                        inFrame(false)
                        lpBtnClick {}
                        // The coins button passes the user id straight to the host's history
                        // callback.
                        coinsBtnClick(openCoinsHistoryListener)
                        paidBoostRate(card.paidBoostRate)
                    }
                }
            } else {
                (card.card as? LeagueStageUser.StreamersLeagueUser)?.let { streamersLeagueUser ->
                    paddingView {
                        id("league_card_padding")
                        verticalPadding(R.dimen.padding_16)
                        color(R.color.colorBackground_dark)
                    }

                    othersLeagueCardView {
                        id("league_card")
                        streamer(streamersLeagueUser)
                        applyMarginAndBackground(true)
                        currentUserLeague(card.currentUserLeague)
                        // Here an ended league is passed to the view, whereas on the viewer's own
                        // channel it hides the card.
                        leagueEnded(card.leagueEnded)
                        joinAvailable(card.joinAvailable)
                        joinClick(joinLeagueClickListener)
                        screen(Analytics.League.LeagueSuccessFrom.STREAM)
                    }
                }
            }
        }
    }
}
