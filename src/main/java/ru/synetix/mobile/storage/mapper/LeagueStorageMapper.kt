/*
 * Maps league network DTOs into domain models: the league with its stages and boost offer,
 * per-stage user standings, channel stats, history entries and modifiers. Server timestamps are
 * parsed into calendars with the server date format. Status, node type and league code strings are
 * matched exactly against enum names. An unknown status becomes NONE and an unknown node type
 * becomes OTHER, but an unknown league code throws. getLeague maps each stage with getLeagueStage,
 * and getLeagueStageUser maps each streamer modifier with getModifiers.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.League
import ru.synetix.mobile.domain.model.league.LeagueChannelStats
import ru.synetix.mobile.domain.model.league.LeagueHistoryStats
import ru.synetix.mobile.domain.model.league.LeagueMeta
import ru.synetix.mobile.domain.model.league.LeagueModifier
import ru.synetix.mobile.domain.model.league.LeagueProduct
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.domain.model.league.LeagueStageUser
import ru.synetix.mobile.domain.model.league.ModifierType
import ru.synetix.mobile.domain.model.league.NodeType
import ru.synetix.mobile.domain.model.league.Status
import ru.synetix.mobile.storage.service.network.dto.ProductDto
import ru.synetix.mobile.storage.service.network.dto.league.LeagueDto
import ru.synetix.mobile.storage.service.network.dto.league.LeagueHistoryStatsDto
import ru.synetix.mobile.storage.service.network.dto.league.LeagueModifierDto
import ru.synetix.mobile.storage.service.network.dto.league.LeagueStageUserDto
import ru.synetix.mobile.storage.service.network.dto.league.StageDto
import ru.synetix.mobile.storage.service.network.dto.league.leaderboard.LeagueInfoDto
import ru.synetix.mobile.storage.service.network.dto.league.leaderboard.LeagueMetaDto
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar
import kotlin.math.roundToInt

internal object LeagueStorageMapper {

    fun getLeagueStage(stageDto: StageDto): LeagueStage {
        return LeagueStage(
            startsAt = stageDto.startTime.getCalendar(DateFormat.SERVER),
            finishesAt = stageDto.endTime.getCalendar(DateFormat.SERVER),
            status = when (stageDto.status) {
                // The match is case-sensitive; any value other than these three names gives
                // Status.NONE.
                Status.ACTIVE.name -> Status.ACTIVE
                Status.NEW.name -> Status.NEW
                Status.PROCESSED.name -> Status.PROCESSED
                else -> Status.NONE
            },
            stageId = stageDto.stageId,
            stagePath = stageDto.path,
            prevStageId = stageDto.prevStageId,
            nodeType = when (stageDto.nodeType) {
                // Only one node type is recognised; every other value collapses to OTHER.
                NodeType.LS_S7_STREAMERS_FINAL.name -> NodeType.LS_S7_STREAMERS_FINAL
                else -> NodeType.OTHER
            }
        )
    }

    fun getLeague(leagueDto: LeagueDto, products: List<ProductDto>): League {
        // Only the first product, its first price and its first feature are read; an empty product
        // list gives a null boostPrice and a boostPaidRate of 0.
        val product = products.firstOrNull()
        val price = product?.prices?.firstOrNull()?.total
        val value = product?.features?.firstOrNull()?.data?.value
        // As a worked case for boostPaidRate, a value of 1.05 gives 1.05 * 100 - 100, about
        // 5.0000000000000142, which roundToInt turns into 5.
        return League(
            type = when (leagueDto.league.code) {
                LeagueType.LS_S7_STREAMERS.name -> LeagueType.LS_S7_STREAMERS
                LeagueType.LS_S7_VIEWERS.name -> LeagueType.LS_S7_VIEWERS
                else -> throw IllegalArgumentException("Wrong type")
            },
            start = leagueDto.league.start.getCalendar(DateFormat.SERVER),
            end = leagueDto.league.end.getCalendar(DateFormat.SERVER),
            registrationStart = leagueDto.league.registrationStart.getCalendar(DateFormat.SERVER),
            registrationEnd = leagueDto.league.registrationEnd.getCalendar(DateFormat.SERVER),
            boostPrice = price,
            // boost multiplier (e.g. 1.2) turned into a percentage (20)
            boostPaidRate = value?.let { (it * 100 - 100).roundToInt() } ?: 0,
            stages = leagueDto.stages.map { getLeagueStage(it) }
        )
    }

    /**
     * The when covers every LeagueType, so adding a type needs a branch here; the league type, not
     * the DTO, decides which user subclass is built.
     */
    fun getLeagueStageUser(leagueType: LeagueType, dto: LeagueStageUserDto): LeagueStageUser {
        return when (leagueType) {
            // For viewers a missing place becomes 0 and a missing lp becomes 0.
            LeagueType.LS_S7_VIEWERS -> LeagueStageUser.ViewersLeagueUser(
                place = dto.place ?: 0,
                lp = dto.lp ?: 0
            )
            // For streamers place and the meta-derived fields stay nullable, and only lp is
            // defaulted to 0.
            LeagueType.LS_S7_STREAMERS -> LeagueStageUser.StreamersLeagueUser(
                place = dto.place,
                lp = dto.lp ?: 0,
                avgOnline = dto.meta?.avgOnline,
                currentStageLp = dto.meta?.currentStageLp,
                minutesStreamed = dto.meta?.minutesStreamed,
                modifiers = dto.modifiers.map { getModifiers(it) }
            )
        }
    }

    /**
     * With no leagueMeta every count becomes 0 and coef becomes 0.0, while the days and qualified
     * fields stay null; leaguePoints always comes from value.
     */
    fun getChannelStats(statsDto: LeagueInfoDto<LeagueMetaDto>): LeagueChannelStats {
        return LeagueChannelStats(
            avgStreamViewers = statsDto.leagueMeta?.avgStreamViewers ?: 0,
            streamTotalMinutes = statsDto.leagueMeta?.streamTotalMinutes ?: 0,
            daysWith2hStreams = statsDto.leagueMeta?.daysWith2hSteams,
            qualified = statsDto.leagueMeta?.qualified,
            coef = statsDto.leagueMeta?.coefficient ?: 0.0,
            streamTimeMinutes = statsDto.leagueMeta?.streamTimeMinutes ?: 0,
            likesCount = statsDto.leagueMeta?.likesCount ?: 0,
            leaguePoints = statsDto.value
        )
    }

    /**
     * The meta object is dereferenced directly; missing numeric fields inside it become 0L, the
     * admin flag becomes false, and comment and streamId pass through as they are.
     */
    fun getLeagueHistoryStats(leagueHistoryStatsDto: LeagueHistoryStatsDto): LeagueHistoryStats {
        return LeagueHistoryStats(
            valueChange = leagueHistoryStatsDto.valueChange,
            activity = leagueHistoryStatsDto.meta.activity ?: 0L,
            durationSec = leagueHistoryStatsDto.meta.duration ?: 0L,
            lp = leagueHistoryStatsDto.meta.lp ?: 0L,
            startTime = leagueHistoryStatsDto.meta.startTime ?: 0L,
            viewersAuth = leagueHistoryStatsDto.meta.viewersAuth ?: 0L,
            uwt = leagueHistoryStatsDto.meta.uwt ?: 0L,
            comment = leagueHistoryStatsDto.meta.comment,
            adminLpChange = leagueHistoryStatsDto.meta.isAdminLpChange ?: false,
            streamId = leagueHistoryStatsDto.meta.streamId
        )
    }

    /**
     * A LeagueProduct is always built, because let runs even on a null product. Its code is the
     * ModifierType whose code equals the product code, or null when there is no product or no
     * match. rate is null when product or meta is absent, and boostUntil is parsed only when
     * present.
     */
    fun getModifiers(modifier: LeagueModifierDto): LeagueModifier = LeagueModifier(
        product = modifier.product.let { gotProduct ->
            LeagueProduct(
                code = ModifierType.values().firstOrNull { it.code == gotProduct?.code }
            )
        },
        meta = LeagueMeta(
            rate = modifier.product?.meta?.rate
        ),
        boostUntil = modifier.boostUntil?.let { it.getCalendar(DateFormat.SERVER) }
    )
}
