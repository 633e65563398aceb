/*
 * Loads one leaderboard page for a league type, using the type's name as the key. The
 * current-leagues info is read from the cache first but its value is dropped. A failure there
 * fails the whole Single and skips the leaderboard request.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.ILeagueRepository

class LeagueLeaderboardUC(val repository: ILeagueRepository) {

    fun loadLeaderboardPage(
            offset: Int,
            pageSize: Int,
            type: LeagueType
    ): Single<Pair<LeagueStage, List<User>>> = repository.getCurrentLeaguesInfo(StorageType.CACHE)
            .flatMap { repository.getLeagueLeaderboard(offset, pageSize, type.name) }

}
