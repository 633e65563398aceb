/*
 * A closed set of player actions: attach a player together with its progress stream, offer a
 * quality list with the current choice given by index, and report that media ended.
 */
package ru.synetix.mobile.view.player

import com.google.android.exoplayer2.Player
import io.reactivex.rxjava3.core.Observable
import ru.synetix.mobile.domain.Progress
import ru.synetix.mobile.view.stream.player.quality.Quality

sealed class PlayerAction {
    data class AttachPlayer(
        val player: Player,
        val progress: Observable<Progress>,
    ) : PlayerAction()

    data class ShowQualitySelection(
        val qualities: List<Quality>,
        val currentIndex: Int,
    ) : PlayerAction()

    object MediaEnded : PlayerAction()
}
