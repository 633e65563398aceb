/*
 * Builds league card info for the current user and for other users. It combines the cached league
 * list with repository card and league streams. The observe methods emit Option values: a card
 * with its league data, league data without a card, or none. The fetch methods return Completable
 * and discard what they load.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.LeagueCardInfo
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.util.types.just
import ru.synetix.mobile.util.types.none
import ru.synetix.mobile.util.types.option

class LeagueCardUC(val repository: ILeagueRepository) {
	/**
	 * Observe my current league and my stage belonging to this league
	 */
	fun observeMyCard(leagueType: LeagueType? = null): Observable<Option<LeagueCardInfo>> {
		// combineLatest emits again whenever the cached leagues or the user's card stream emit.
		// The cached list comes from a Single converted to an Observable.
		return Observable.combineLatest(
			repository.getCurrentLeaguesInfo(StorageType.CACHE).toObservable(),
			repository.observeCurrentUserLeagueCard(),
			BiFunction { leagues, option ->
				option.fold(
					{ card ->
						val league = leagues.find { it.type == card.leagueType }
						// With a card, the league is found by the card's own type. If no league
						// matches, the boost price is null and the paid rate is 0.
						just(LeagueCardInfo(
							card = card,
							currentUserLeague = card.leagueType,
							leagueEnded = league.ended(),
							joinAvailable = league.joinAvailable(),
							boostPrice = league?.boostPrice,
							paidBoostRate = league?.boostPaidRate ?: 0,
						))
					},
					{
						// Without a card, the league matching the leagueType argument is described
						// with no card. If no league matches, option receives null.
						val league = leagues.find { it.type == leagueType }
						option(league?.let{ LeagueCardInfo(
							card = null,
							currentUserLeague = null,
							leagueEnded = it.ended(),
                            joinAvailable = it.joinAvailable(),
							boostPrice = it.boostPrice,
							paidBoostRate = it.boostPaidRate,
						) })
					}
				)
			}
		)
	}

	/**
	 * Observe others card and the league they belong to
	 */
	fun observeOthersCard(userId: Long): Observable<Option<LeagueCardInfo>> {
		// Other users' cards are always loaded for LS_S7_STREAMERS. This call passes false where
		// fetchMyCard passes true. A missing card yields none().
		return Observable.combineLatest(
			repository.getCurrentLeaguesInfo(StorageType.CACHE).toObservable(),
			repository.observeCurrentUserLeagues(),
			repository.loadLeagueStageUser(LeagueType.LS_S7_STREAMERS, userId, false)
				.toObservable(),
			Function3 { leagues, currentUserLeagues, option ->
				option.fold(
					{
						// currentUserLeague comes from the viewer's own leagues, not from the
						// viewed user's card.
						val userLeague = getUserLeague(leagues, currentUserLeagues)
						val league = leagues.find { it.type == LeagueType.LS_S7_STREAMERS }
						just(LeagueCardInfo(
							card = it,
							currentUserLeague = userLeague?.type,
							leagueEnded = league.ended(),
							joinAvailable = league.joinAvailable(),
							boostPrice = null
						))
					},
					{ none() }
				)
			}
		)
	}

	/**
	 * Fetch my card; if [loadLastIfEnded] is set and the league has ended, the last stage is loaded
	 */
	fun fetchMyCard(loadLastIfEnded: Boolean): Completable {
		// zip waits for both the cached leagues and the user's leagues, then picks the user's
		// league.
		return Single.zip(
			repository.getCurrentLeaguesInfo(StorageType.CACHE),
			repository.getCurrentUserLeagues(),
			{ currentLeagues, currentUserLeagues ->
				option(getUserLeague(currentLeagues, currentUserLeagues))
			}
		)
			.flatMap {
				val league = it.get()
				val userId = Preferences.user.get()?.id
				// With no league or no stored user id, nothing is loaded and the chain completes.
				if (league == null || userId == null) {
					Single.just(none())
				} else {
					// stageId stays null unless loadLastIfEnded is set and the league has ended.
					// In that case it is the stage with the latest finishesAt, and a missing time
					// counts as 0. For example, stages finishing at 100 and at null select the
					// first one.
					val stageId =
						league.takeIf { loadLastIfEnded && league.ended() }?.stages
							?.maxByOrNull { stage -> stage.finishesAt?.timeInMillis ?: 0L }
							?.stageId
					repository.loadLeagueStageUser(league.type, userId, true, stageId)
				}
			}
			.ignoreElement()
	}

	fun fetchCurrentUserLeagues(): Completable {
		// The loaded leagues are discarded, and only completion or error is passed on.
		return repository.getCurrentUserLeagues().ignoreElement()
	}
}
