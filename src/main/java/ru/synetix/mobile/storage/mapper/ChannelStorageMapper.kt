/*
 * Converts channel data between network DTOs, database rows and domain models, in both directions
 * for channels and channel blocks. Network channels get a default for each missing field and a
 * follow state derived from two flags. Database channels lack several fields, which are filled
 * with fixed values. Blocks are mapped one by one, dropped when their id or type is unknown or a
 * custom block is empty, then sorted by order; the reverse path builds request DTOs with blank
 * fields. Amazing-state responses and transfer errors share the same detail fields, are mapped
 * alike, and have their dates parsed in the server format.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.error.TransferAmazingError
import ru.synetix.mobile.domain.model.channel.AmazingState
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.domain.model.channel.ChannelBlockType
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.model.channel.ChannelLinkType
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.channel.FollowState
import ru.synetix.mobile.domain.model.channel.SocialChannelBlock
import ru.synetix.mobile.domain.model.search.ChannelsSearch
import ru.synetix.mobile.storage.service.database.entities.DbChannel
import ru.synetix.mobile.storage.service.network.dto.AmazingStateDetailsDto
import ru.synetix.mobile.storage.service.network.dto.AmazingStateDto
import ru.synetix.mobile.storage.service.network.dto.ImageDto
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelBlockDto
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelDto
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelLinkDto
import ru.synetix.mobile.storage.service.network.dto.search.ChannelSearchResponse
import ru.synetix.mobile.storage.service.network.dto.response.Error
import ru.synetix.mobile.storage.service.network.dto.isNullOrBlank
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.allNull
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar

object ChannelStorageMapper {
    /**
     * Every nullable DTO field falls back to a fixed default. The background falls back to the
     * host's default profile image when the owner or its background is missing, and owner is
     * mapped only when present.
     */
    fun getChannel(channelDto: ChannelDto): Channel {
        return Channel(
            id = channelDto.id,
            nameHtml = channelDto.name,
            description = channelDto.description ?: "",
            descriptionEnabled = channelDto.descriptionEnabled ?: true,
            avatarUrl = channelDto.avatar?.large,
            followersCount = channelDto.followersCount ?: 0,
            backgroundUrl = channelDto.owner?.background?.medium
                ?: (Environment.host + "/assets/images/profiles/bg.jpg"),
            donationUrl = channelDto.donationUrl,
            ownerId = channelDto.ownerId ?: 0L,
            owner = channelDto.owner?.let { UserStorageMapper.getUser(it) },
            isLive = channelDto.isLive ?: false,
            subscriptionSeller = channelDto.subscriptionSeller ?: false,
            subscribersCount = channelDto.subscribersCount ?: 0,
            clipsCount = channelDto.clipsCount,
            followState = getFollowState(channelDto),
        )
    }

    /**
     * A DbChannel row stores only basic fields, so the description toggle, seller flag, counts and
     * follow state get fixed values. A channel read back from the database therefore always looks
     * unfollowed, with zero subscribers and clips.
     */
    fun getChannel(channel: DbChannel): Channel {
        return Channel(
            id = channel.id,
            nameHtml = channel.name,
            description = channel.description,
            descriptionEnabled = false,
            avatarUrl = channel.avatarUrl,
            followersCount = channel.followersCount,
            donationUrl = channel.donationUrl,
            ownerId = channel.ownerId,
            isLive = channel.isLive,
            subscriptionSeller = false,
            subscribersCount = 0,
            clipsCount = 0,
            followState = FollowState.UNFOLLOWED,
        )
    }

    /**
     * Arguments are positional and must follow DbChannel's constructor order. A null avatar is
     * stored as an empty string, and the owner, subscriber and clip counts and the follow state
     * are not kept.
     */
    fun getDbChannel(channel: Channel): DbChannel {
        return DbChannel(
            channel.id,
            channel.ownerId,
            channel.name,
            channel.avatarUrl ?: "",
            channel.description,
            channel.followersCount,
            channel.donationUrl,
            channel.isLive,
        )
    }

    /**
     * nextAmazingDate stays null when the server sends none; a missing xpCost becomes 0, while
     * xpNeeded is passed through unchanged.
     */
    fun getAmazingState(amazingState: AmazingStateDto): AmazingState {
        return AmazingState(
            allowed = amazingState.allowed,
            nextAmazingDate = amazingState.details.nextAmazingDate?.getCalendar(DateFormat.SERVER),
            xpNeeded = amazingState.details.xpNeeded,
            xpCost = amazingState.details.xpCost ?: 0,
        )
    }

    /**
     * The error code string must match a TransferAmazingError.Code name exactly, because enum
     * valueOf throws IllegalArgumentException for any other value.
     */
    fun getTransferAmazingError(
        errorResponse: Error<AmazingStateDetailsDto>
    ): TransferAmazingError {
        val error = errorResponse.error
        return TransferAmazingError(
            code = TransferAmazingError.Code.valueOf(error.code),
            nextAmazingDate = error.details.nextAmazingDate?.getCalendar(DateFormat.SERVER),
            xpNeeded = error.details.xpNeeded,
            xpCost = error.details.xpCost ?: 0,
        )
    }

    /**
     * Unwraps the response envelope and delegates to the Result overload.
     */
    fun getChannelsSearch(response: ChannelSearchResponse): ChannelsSearch {
        return getChannelsSearch(response.result)
    }

    /**
     * count is taken from the server as is and is not recomputed from the size of the mapped list.
     */
    fun getChannelsSearch(result: ChannelSearchResponse.Result): ChannelsSearch {
        return ChannelsSearch(
            count = result.count,
            channels = result.channels.map(::getChannel)
        )
    }

    fun getChannelLink(channelLinkDto: ChannelLinkDto): ChannelLink {
        var type = ChannelLinkType.typeOf(channelLinkDto.type.type)
        // Generic web links pointing to the platform itself are shown as platform links
        if (type == ChannelLinkType.WEB && channelLinkDto.url.startsWith("https://${ChannelLinkType.WASD.type}")) {
            type = ChannelLinkType.WASD
        }
        return ChannelLink(
            id = channelLinkDto.id,
            url = channelLinkDto.url,
            type = type,
        )
    }

    fun getChannelBlocks(
        blocksDto: List<ChannelBlockDto>,
        socialLinks: List<ChannelLinkDto>,
    ): List<ChannelBlock> {
        val blocks = mutableListOf<ChannelBlock>()
        // The position in the server list is passed as index and becomes the block's order when
        // the DTO has none; blocks that map to null are skipped.
        blocksDto.forEachIndexed { index, dto ->
            getChannelBlock(dto, index, socialLinks)
                ?.let(blocks::add)
        }
        // sortedBy is stable, so equal orders keep server order. For example, DTOs with orders 2,
        // null (at index 1) and 0 get orders 2, 1, 0 and come out as 0, 1, 2.
        return blocks.sortedBy { it.order }
    }

    fun getChannelBlockDto(block: ChannelBlock): ChannelBlockDto {
        // Ids that are null or not positive are sent as null; for example, 0 and -1 both become
        // null.
        val id: Long? = block.id?.takeIf { it > 0 }
        return when (block) {
            is CustomChannelBlock -> {
                // Null title, link and text are sent as empty strings, and the image goes through
                // ImageMapper.toDto.
                ChannelBlockDto(
                    id = id,
                    title = block.title ?: "",
                    blockType = ChannelBlockType.CUSTOM.serverName,
                    image = ImageMapper.toDto(block.image),
                    link = block.link ?: "",
                    text = block.text ?: "",
                    order = block.order,
                )
            }

            is SocialChannelBlock -> {
                // A social block has no content of its own, so every text field is blank and the
                // image is an ImageDto of three empty strings.
                ChannelBlockDto(
                    id = id,
                    title = "",
                    blockType = ChannelBlockType.SOCIAL.serverName,
                    image = ImageDto("", "", ""),
                    link = "",
                    text = "",
                    order = block.order,
                )
            }

            else -> TODO()
        }
    }

    /**
     * Returns null when the DTO has no id or its blockType matches no serverName. The default
     * arguments let callers map a single block without list context.
     */
    fun getChannelBlock(
        dto: ChannelBlockDto,
        index: Int = 0,
        socialLinks: List<ChannelLinkDto> = emptyList(),
    ): ChannelBlock? {
        val id = dto.id ?: return null
        // Matching on serverName is exact, so any difference in case or spacing makes the block
        // unknown.
        val type = ChannelBlockType.values()
            .firstOrNull { type -> type.serverName == dto.blockType }
            ?: return null

        // Types other than CUSTOM and SOCIAL map to null, so getChannelBlocks drops them.
        return when (type) {
            // Blank strings count as missing, and a link alone does not keep a block. For example,
            // a title of spaces with no image, no text and a set link yields null.
            ChannelBlockType.CUSTOM -> {
                // A custom block without title, image and text is dropped
                CustomChannelBlock(
                    id = id,
                    order = dto.order ?: index,
                    title = dto.title?.takeIf { it.isNotBlank() },
                    image = if (!dto.image.isNullOrBlank()) ImageMapper.fromDto(dto.image) else null,
                    link = dto.link?.takeIf { it.isNotBlank() },
                    text = dto.text?.takeIf { it.isNotBlank() },
                ).takeIf { block ->
                    !allNull(block.title, block.image, block.text)
                }
            }

            ChannelBlockType.SOCIAL -> {
                // The same socialLinks list is mapped into each SOCIAL block, so several social
                // blocks carry identical links.
                SocialChannelBlock(
                    id = id,
                    order = dto.order ?: index,
                    socialLinks = socialLinks.map { dto -> ChannelStorageMapper.getChannelLink(dto) }
                )
            }

            else -> null
        }
    }

    /**
     * Check order matters: isFollowed == false wins even when notificationsSubscribed is true. A
     * null isFollowed is not treated as unfollowed; it falls through to the notifications flag,
     * where null counts as not subscribed.
     */
    private fun getFollowState(channelDto: ChannelDto): FollowState {
        return when {
            channelDto.isFollowed == false -> FollowState.UNFOLLOWED
            channelDto.notificationsSubscribed != true -> FollowState.FOLLOWED_NO_NOTIFS
            else -> FollowState.FOLLOWED_WITH_NOTIFS
        }
    }
}
