/*
 * Converts game data between the network DTO, the domain Game and the database row DbGame, and
 * wraps search responses into a GameSearch. A network game becomes a Game with a missing name,
 * icon or color turned into an empty string and a missing viewer count into 0. That Game can be
 * stored with getDbGame and read back with getGame(DbGame), with the image and background carried
 * only as URLs. Search results reuse getGame(GameDto) for each game, so the same defaults apply.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.search.GameSearch
import ru.synetix.mobile.storage.service.database.entities.DbGame
import ru.synetix.mobile.storage.service.network.dto.GameDto
import ru.synetix.mobile.storage.service.network.dto.search.GameSearchResponse
import ru.synetix.mobile.util.control.takeFirstNotNull
import ru.synetix.mobile.view.common.image.GameBackgroundImage
import ru.synetix.mobile.view.common.image.GameImage

internal object GameStorageMapper {
    /**
     * The image URL is chosen by takeFirstNotNull from the medium, small and large variants, in
     * that order; the background uses only the small variant, and description is passed through
     * unchanged.
     */
    fun getGame(game: GameDto): Game {
        return Game(
            id = game.id,
            name = game.name ?: "",
            description = game.description,
            iconUrl = game.icon?.small ?: "",
            colorHex = game.colorHex ?: "",
            viewersCount = game.viewersCount ?: 0,
            image = GameImage(takeFirstNotNull(game.image?.medium, game.image?.small, game.image?.large)),
            background = GameBackgroundImage(game.background?.small)
        )
    }

    /**
     * The image and background objects are flattened to their url values; these are the only parts
     * of them that survive a round trip through the database.
     */
    fun getDbGame(game: Game): DbGame {
        return DbGame(
            id = game.id,
            name = game.name,
            description = game.description,
            iconUrl = game.iconUrl,
            colorHex = game.colorHex,
            viewersCount = game.viewersCount,
            imageUrl = game.image.url,
            backgroundUrl = game.background.url
        )
    }

    /**
     * The image and background are rebuilt from the stored imageUrl and backgroundUrl.
     */
    fun getGame(dbGame: DbGame): Game {
        return Game(
            id = dbGame.id,
            name = dbGame.name,
            description = dbGame.description,
            iconUrl = dbGame.iconUrl,
            colorHex = dbGame.colorHex,
            viewersCount = dbGame.viewersCount,
            image = GameImage(dbGame.imageUrl),
            background = GameBackgroundImage(dbGame.backgroundUrl)
        )
    }

    fun getGameSearch(result: GameSearchResponse.Result): GameSearch {
        return GameSearch(
            count = result.count,
            games = result.games.map { getGame(it) }
        )
    }
}
