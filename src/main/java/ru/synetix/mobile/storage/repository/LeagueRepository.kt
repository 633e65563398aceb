/*
 * Loads league data from the network manager as RxJava streams on the io scheduler, maps the DTOs
 * through LeagueStorageMapper and UserStorageMapper, and publishes results as SharedEvents. The
 * two observe methods only relay those events, so they emit nothing until a load, join, exit or
 * boost call sends one. Current league info doubles as a cache: each network load posts a
 * timestamped CurrentLeaguesReceived event that later CACHE requests read back. Join, exit and
 * boost publish updated card or league events after the server call succeeds. Client and
 * authorization errors become empty results in the stage-user and user-league loads.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.League
import ru.synetix.mobile.domain.model.league.LeagueChannelStats
import ru.synetix.mobile.domain.model.league.LeagueHistoryStats
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.domain.model.league.LeagueStageUser
import ru.synetix.mobile.domain.model.league.ModifierType
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.mapper.LeagueStorageMapper
import ru.synetix.mobile.storage.mapper.UserStorageMapper
import ru.synetix.mobile.storage.service.SharedEvent
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.dto.league.LeagueDto
import ru.synetix.mobile.storage.service.network.dto.response.Response
import ru.synetix.mobile.storage.service.network.request.BuyBoostRequest
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.catchStorageError
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.reactivex.onErrorReturn
import ru.synetix.mobile.util.ioThread
import ru.synetix.mobile.util.now
import ru.synetix.mobile.util.realNowCalendar
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.util.types.just
import ru.synetix.mobile.util.types.none
import ru.synetix.mobile.util.types.option

class LeagueRepository @Inject constructor(
    private val networkManager: INetworkManager,
    private val sharedEvents: SharedEvents,
) : ILeagueRepository {

    /**
     * In CACHE mode it waits up to 3 seconds for a CurrentLeaguesReceived event, and a timeout or
     * error falls through to a network load. An event 40 minutes old exceeds CACHE_TIME and
     * triggers a reload; if that reload fails, the old leagues are returned anyway.
     */
    override fun getCurrentLeaguesInfo(storageType: StorageType): Single<List<League>> {
        return when (storageType) {
            StorageType.CACHE -> {
                // Stale or missing cached data is reloaded from the network
                sharedEvents.observe(SharedEvent.CurrentLeaguesReceived::class)
                    .timeout(3, TimeUnit.SECONDS)
                    .firstOrError()
                    .flatMap { event ->
                        if (now() - event.updateTime > CACHE_TIME) getCurrentLeaguesInfo(StorageType.NETWORK)
                            .onErrorReturn { event.leagues }
                        else Single.just(event.leagues)
                    }
                    .onErrorResumeNext { getCurrentLeaguesInfo(StorageType.NETWORK) }
            }
            // The two league requests and the boost-info request run in parallel, and the result
            // list keeps the order of this LeagueType list.
            StorageType.NETWORK -> {
                val requests = listOf(LeagueType.LS_S7_STREAMERS, LeagueType.LS_S7_VIEWERS)
                    .map { networkManager.requestLeague(it.name) }
                val rewardsRequest = networkManager.getLeagueBoostInfo()
                // Zipping a list of Singles yields an array of untyped values, so each element is
                // cast back to a league response and any element that fails the cast is dropped.
                val leaguesRequest = Single.zip(requests) { it.mapNotNull { leagueDto -> leagueDto as? Response<LeagueDto>? } }
                // Every league is mapped with the same boost-info result. On success the list is
                // broadcast with the current time, which is what the CACHE branch later reads.
                Single.zip(leaguesRequest, rewardsRequest) { dtos, rewards ->
                    val rewardsDto = rewards.result
                    dtos.map { LeagueStorageMapper.getLeague(it.result, rewardsDto) }
                }.subscribeOn(ioThread())
                    .compose(NetworkErrorTransformer())
                    .doOnSuccess { sharedEvents.sendEvent(SharedEvent.CurrentLeaguesReceived(it, now())) }
            }
        }
    }

    override fun observeCurrentUserLeagues(): Observable<List<LeagueType>> {

        return sharedEvents.observe(SharedEvent.CurrentUserLeaguesReceived::class)
            .map { it.leagues }
    }

    override fun observeCurrentUserLeagueCard(): Observable<Option<LeagueStageUser>> {
        return sharedEvents.observe(SharedEvent.CurrentUserLeagueCardReceived::class)
            .map { it.card }
    }

    /**
     * Client and authorization errors become an empty Option instead of failing; all other errors
     * still propagate.
     */
    override fun loadLeagueStageUser(
        leagueType: LeagueType,
        userId: Long,
        currentUser: Boolean,
        stageId: Int?
    ): Single<Option<LeagueStageUser>> {

        return networkManager.getLeagueStageUser(leagueType.name, userId, stageId)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { option(LeagueStorageMapper.getLeagueStageUser(leagueType, it.result)) }
            .onErrorReturn(none()) { it is StorageError.ClientError || it is StorageError.AuthorizationError }
            .doOnSuccess {
                // Only a current-user load updates shared state: it publishes the card and a
                // league list derived from the card's leagueType, or an empty list when there is
                // no card.
                if (!currentUser) return@doOnSuccess
                sharedEvents.sendEvent(SharedEvent.CurrentUserLeagueCardReceived(it))
                sharedEvents.sendEvent(
                    SharedEvent.CurrentUserLeaguesReceived(
                        it.get()?.leagueType?.list() ?: emptyList()
                    )
                )
            }
    }

    /**
     * Competitors for which the user mapper returns null are dropped. Because mapping runs before
     * NetworkErrorTransformer, mapping failures also pass through that transformer.
     */
    override fun getLeagueLeaderboard(
        offset: Int,
        limit: Int,
        league: String,
        division: Int?,
        stageId: Int?
    ): Single<Pair<LeagueStage, List<User>>> {
        return networkManager.requestLeagueLeaderboard(league, offset, limit, division, stageId)
            .subscribeOn(ioThread())
            .map {
                Pair(
                    it.result.stage.let(LeagueStorageMapper::getLeagueStage),
                    it.result.competitors.mapNotNull(UserStorageMapper::getUser)
                )
            }
            .compose(NetworkErrorTransformer())
    }

    override fun getLeagueChannelStats(
        leagueCode: String,
        stagePath: String,
        channelId: Long,
    ): Single<LeagueChannelStats> {
        return networkManager.requestLeagueChannelStats(leagueCode, stagePath, channelId)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { it.result.let(LeagueStorageMapper::getChannelStats) }
    }

    /**
     * Server league codes are matched by name against LeagueType, and codes with no matching enum
     * value are silently skipped.
     */
    override fun getCurrentUserLeagues(): Single<List<LeagueType>> {
        return networkManager.getCurrentUserLeagues()
            .subscribeOn(ioThread())
            .map { it.result.mapNotNull { channelLeague -> LeagueType.values().find { it.name == channelLeague.leagueCode } } }
            .compose(NetworkErrorTransformer())
            .onErrorReturn(emptyList()) { it is StorageError.ClientError || it is StorageError.AuthorizationError }
            .doOnSuccess {
                sharedEvents.sendEvent(SharedEvent.CurrentUserLeaguesReceived(it))
                // An empty league list also clears the card, so observers do not keep showing a
                // card for a league the user has left.
                if (it.isEmpty())
                    sharedEvents.sendEvent(SharedEvent.CurrentUserLeagueCardReceived(none()))
            }
    }

    /**
     * After a successful exit both shared streams are reset: the league list first, then the card.
     */
    override fun exitLeague(leagueCode: String): Completable {
        return networkManager.exitLeague(leagueCode)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
            .doOnComplete {
                sharedEvents.sendEvent(SharedEvent.CurrentUserLeaguesReceived(emptyList()))
                sharedEvents.sendEvent(SharedEvent.CurrentUserLeagueCardReceived(none()))
            }
    }

    override suspend fun getLeagueStageHistory(
        channelId: Long,
        limit: Int,
        offset: Int,
        from: Long,
        to: Long,
        leagueCode: String
    ): List<LeagueHistoryStats> {
        // Unlike the other methods this is a suspend call rather than an Rx stream; each history
        // entry is mapped individually.
        return catchStorageError {
            networkManager.getStageHistoryAsync(leagueCode, channelId, limit, offset, from, to)
                .result
                .map { LeagueStorageMapper.getLeagueHistoryStats(it) }
        }
    }

    /**
     * Returns true if any listed type is among the current leagues. With no arguments the result
     * is always false. It also triggers getCurrentUserLeagues and the events that method sends.
     */
    override fun isInLeague(vararg anyOf: LeagueType): Single<Boolean> =
        getCurrentUserLeagues().map { currentLeagues ->
            anyOf.any { currentLeagues.contains(it) }
        }

    override fun joinLeague(leagueCode: LeagueType): Completable {
        return networkManager.joinLeague(leagueCode.name)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
            .doOnComplete {
                // Refreshes the card for the stored user as a fire-and-forget load whose errors
                // are ignored. The returned Completable does not wait for it, and nothing happens
                // when no user is stored.
                Preferences.user.get()?.id?.also { id ->
                    loadLeagueStageUser(leagueCode, id, true).subscribeBy(onError = {})
                }
            }
    }

    /**
     * Buys the STANDART boost. On success it extends the cached card's boost expiry and deducts
     * the price from the stored user's coins.
     */
    override fun buyBoost(): Completable = networkManager
        .buyLeagueBoost(BuyBoostRequest(ModifierType.STANDART.code))
        .subscribeOn(ioThread())
        .compose(NetworkErrorTransformer())
        .doOnSuccess { response ->
            response.result.product.lifetime?.let { boostLifetime ->
                sharedEvents.sendEvent(SharedEvent.CurrentUserLeagueCardReceived::class) {
                    // Builds the next card event from the current one. Only streamer-league cards
                    // carry a boost expiry, so any other card is returned unchanged.
                    val user = it.card.get() as? LeagueStageUser.StreamersLeagueUser
                        ?: return@sendEvent it
                    // Extends from the existing expiry, or from now if there is none. The Calendar
                    // is cloned so the old card's object is not mutated. Example: an expiry of
                    // 12:00 and a lifetime of 3600 gives 13:00.
                    just<LeagueStageUser>(user.copy(payBoostUntil = ((user.payBoostUntil?.clone() as? Calendar)
                        ?: realNowCalendar())
                        .apply { add(Calendar.SECOND, boostLifetime.toInt()) }))
                        .let(SharedEvent::CurrentUserLeagueCardReceived)
                }
            }
            // Only the first price's total is charged, and coins are floored at 0, so 50 coins
            // minus 80 gives 0. If there is no price or no stored user, nothing changes.
            response.result.product.prices?.firstOrNull()?.total?.also { total ->
                Preferences.user.get()?.let { user ->
                    user.copy(coins = (user.coins - total).coerceAtLeast(0))
                }?.also {
                    Preferences.user.set(it)
                    sharedEvents.sendEvent(SharedEvent.UserChanged(just(it), now()))
                }
            }
        }
        .ignoreElement()

    companion object {
        // Thirty minutes in milliseconds (1,800,000). It is compared with now() minus the event's
        // updateTime, so both must be in milliseconds.
        private val CACHE_TIME = TimeUnit.MINUTES.toMillis(30)
    }

}
