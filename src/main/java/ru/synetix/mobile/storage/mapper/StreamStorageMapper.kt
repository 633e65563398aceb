/*
 * Converts stream data between network DTOs, database entities and domain models. Network media
 * containers become domain MediaContainer objects through the DTO overload of getMediaContainer,
 * and the search results reuse that same path for live and archived lists. For storage, a
 * container is split into one DbMediaContainer row plus separate game and tag join rows. It is
 * read back from a DbMediaContainer, with the preview kept as Gson JSON in both directions, and
 * user, channel, game and tag conversion is handed to the sibling mappers.
 */
package ru.synetix.mobile.storage.mapper

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.math.min
import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.domain.model.image.Image
import ru.synetix.mobile.domain.model.search.GeneralSearch
import ru.synetix.mobile.domain.model.search.StreamsSearch
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.StreamView
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.storage.service.database.entities.DbMediaContainer
import ru.synetix.mobile.storage.service.database.entities.DbStreamView
import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithGames
import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithTags
import ru.synetix.mobile.storage.service.network.dto.MediaContainerDto
import ru.synetix.mobile.storage.service.network.dto.StreamDto
import ru.synetix.mobile.storage.service.network.dto.search.GeneralSearchResponse
import ru.synetix.mobile.storage.service.network.dto.search.MediaContainerSearchResponse
import ru.synetix.mobile.util.Time
import ru.synetix.mobile.util.extension.getString
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.DateFormat

internal object StreamStorageMapper {

    /**
     * Frames per second at or above this count as high FPS in isHighFps.
     */
    private const val HIGH_FPS = 60

    /**
     * One shared Gson instance serialises the preview Image for the database row and parses it
     * back.
     */
    private val gson = Gson()

    /**
     * Each DTO gets the ServiceInfo stored under its channelId, or null when the map has no entry,
     * and containers that fail to map are dropped rather than failing the whole list.
     */
    fun getMediaContainers(mcs: List<MediaContainerDto>, channelIdToServiceInfo: Map<Long, ServiceInfo>): List<MediaContainer> =
        mcs.mapNotNull { getMediaContainer(it, channelIdToServiceInfo[it.channelId]) }

    /**
     * Returns null when there is no first stream, no first media in it, no media meta, no profile
     * or no channel, so callers using mapNotNull silently skip such containers; only the first
     * stream and its first media are read.
     */
    fun getMediaContainer(dto: MediaContainerDto, serviceInfo: ServiceInfo? = null): MediaContainer? {
        val stream = dto.streams?.firstOrNull() ?: return null
        val media = stream.media?.firstOrNull() ?: return null
        val meta = media.meta ?: return null
        val status = LiveStatus.getStatus(dto.status)
        val profileDto = dto.profile ?: return null
        val channelDto = dto.channel ?: return null
        val id = dto.id
        val streamId = stream.id
        val name = dto.name
        val description = dto.description
        // Live containers show the live preview and every other status shows the archive preview,
        // for example an archived stream uses meta.archivePreview.
        val image = ImageMapper.fromDto(if (status == LiveStatus.LIVE) meta.preview else meta.archivePreview)
        // The URL follows the same live-or-archive choice and falls back to an empty string when
        // that URL is missing.
        val url = (if (status == LiveStatus.LIVE) meta.liveUrl else meta.archiveUrl) ?: ""
        val creationDate = dto.createdAt ?: ""
        // The server gives duration in seconds, so a missing value becomes a zero-length Time.
        val duration = Time(media.duration ?: 0L, TimeUnit.SECONDS)
        val currentViewers = stream.currentViewers ?: 0
        val totalViewers = stream.totalViewers ?: 0
        val authUsers = stream.authViewers ?: 0
        val isHighDefinition = isHighDefinition(meta)
        val isHighFps = isHighFps(meta)
        // A missing maturity flag is treated as mature content.
        val matureContent = dto.isMatureContent ?: true
        val profile = UserStorageMapper.getUser(profileDto)!!
        val channel = ChannelStorageMapper.getChannel(channelDto)
        // The DTO carries at most one game, which is wrapped into a one-element list or left as an
        // empty list.
        val games = dto.game?.let { GameStorageMapper.getGame(it) }?.list() ?: emptyList()
        val tags = getTags(dto)
        return MediaContainer(
            id, streamId, name, description, image, url, status, creationDate, duration, currentViewers,
            totalViewers, authUsers, isHighDefinition, isHighFps, matureContent, profile, channel, games,
            tags, serviceInfo, null, null
        )
    }

    /**
     * Database path: a missing preview becomes an Image of empty strings. ServiceInfo is not
     * stored, so it comes back null, while watch progress and last-watched time come only from the
     * row.
     */
    fun getMediaContainer(dbMediaContainer: DbMediaContainer): MediaContainer =
        MediaContainer(
            dbMediaContainer.id,
            dbMediaContainer.hostId,
            dbMediaContainer.name,
            dbMediaContainer.description,
            dbMediaContainer.preview?.let { gson.fromJson(it, Image::class.java) } ?: Image("", "", ""),
            dbMediaContainer.videoUrl,
            LiveStatus.getStatus(dbMediaContainer.status),
            dbMediaContainer.createdAt,
            Time(dbMediaContainer.durationSeconds, TimeUnit.SECONDS),
            dbMediaContainer.currentViewers,
            dbMediaContainer.totalViewers,
            dbMediaContainer.authUsers,
            dbMediaContainer.isHighDefinition,
            dbMediaContainer.isHighFps,
            dbMediaContainer.matureContent,
            UserStorageMapper.getUser(dbMediaContainer.user),
            ChannelStorageMapper.getChannel(dbMediaContainer.channel),
            dbMediaContainer.games.map(GameStorageMapper::getGame),
            dbMediaContainer.tags.mapNotNull(TagStorageMapper::getTag),
            null,
            dbMediaContainer.watchProgress,
            dbMediaContainer.lastWatchedAt
        )

    /**
     * Games and tags are not part of this row and need the join rows built below. Status is stored
     * by its serialized name, profile and channel by id only, and dates as server-format strings.
     */
    fun getDbMediaContainer(mediaContainer: MediaContainer): DbMediaContainer =
        DbMediaContainer(
            mediaContainer.id,
            mediaContainer.hostId,
            mediaContainer.name,
            mediaContainer.description,
            mediaContainer.preview?.let(gson::toJson),
            mediaContainer.videoUrl,
            mediaContainer.status.serializedName,
            mediaContainer.currentViewers,
            mediaContainer.totalViewers,
            mediaContainer.authUsers,
            mediaContainer.duration.toSeconds(),
            mediaContainer.isHighDefinition,
            mediaContainer.isHighFps,
            mediaContainer.matureContent,
            mediaContainer.profile.id,
            mediaContainer.channel.id,
            mediaContainer.creationDate.getString(DateFormat.SERVER),
            mediaContainer.watchProgress,
            mediaContainer.closedTime?.getString(DateFormat.SERVER)
        )

    /**
     * Builds one link row per game, each pointing at this container's id.
     */
    fun getJoinMediaContainerWithGames(mediaContainer: MediaContainer): List<JoinMediaContainersWithGames> =
        mediaContainer.games.map {
            JoinMediaContainersWithGames().apply {
                mediaContainerId = mediaContainer.id
                gameId = it.id
            }
        }

    /**
     * Builds one link row per tag, in the container's tag order.
     */
    fun getJoinMediaContainerWithTags(mediaContainer: MediaContainer): List<JoinMediaContainersWithTags> =
        mediaContainer.tags.map {
            JoinMediaContainersWithTags().apply {
                mediaContainerId = mediaContainer.id
                tagId = it.id
            }
        }

    /**
     * Live and archived results both go through the same container mapping, so entries missing
     * required parts vanish from either list.
     */
    fun getGeneralSearchResult(response: GeneralSearchResponse): GeneralSearch =
        GeneralSearch(
            games = GameStorageMapper.getGameSearch(response.result.games),
            live = getStreamsSearchResult(response.result.mediaContainers.live),
            channel = ChannelStorageMapper.getChannelsSearch(response.result.channels),
            archive = getStreamsSearchResult(response.result.mediaContainers.archived)
        )

    /**
     * Public entry that unwraps the response and delegates to the private overload.
     */
    fun getStreamsSearchResult(response: MediaContainerSearchResponse): StreamsSearch =
        getStreamsSearchResult(response.result)

    fun getStreamView(dbStreamView: DbStreamView): StreamView =
        StreamView(
            dbStreamView.id,
            dbStreamView.userId,
            dbStreamView.date
        )

    // League tags go before default ones
    private fun getTags(mediaContainerDto: MediaContainerDto): List<Tag> =
        mediaContainerDto.tags?.mapNotNull { TagStorageMapper.getTag(it) }?.sortedBy { tag ->
            when (tag) {
                is Tag.League -> 0
                is Tag.Default -> 1
            }
        } ?: emptyList()

    /**
     * count is copied as reported, so it can exceed the list size when some containers fail to
     * map.
     */
    private fun getStreamsSearchResult(result: MediaContainerSearchResponse.Result): StreamsSearch =
        StreamsSearch(
            count = result.count,
            mediaContainers = result.mediaContainers.mapNotNull { getMediaContainer(it) }
        )

    // Resolution comes as "WIDTHxHEIGHT"; the smaller side decides
    private fun isHighDefinition(meta: StreamDto.MediaMeta): Boolean {
        // Input that does not split into exactly two parts, or a missing resolution, counts as not
        // high definition.
        val sides = meta.resolution?.split("x")?.takeIf { it.size == 2 } ?: return false
        // Using the smaller side makes orientation irrelevant: "1920x1080" and "1080x1920" both
        // give 1080 and pass, while "1280x720" gives 720 and fails.
        return min(sides[0].toInt(), sides[1].toInt()) >= 1080
    }

    /**
     * A missing fps counts as 0, so only a reported value of 60 or more passes.
     */
    private fun isHighFps(meta: StreamDto.MediaMeta) =
        (meta.fps ?: 0) >= HIGH_FPS
}
