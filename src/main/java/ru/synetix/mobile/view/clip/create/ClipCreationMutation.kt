/*
 * Closed set of inputs that change clip creation state: lifecycle events, load results and
 * retries, typed text and done clicks, new clip bounds, and player mutations or updates.
 */
package ru.synetix.mobile.view.clip.create

import ru.synetix.mobile.domain.model.clip.ClipCreateData
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerState
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo

sealed class ClipCreationMutation {
    object Init : ClipCreationMutation()
    object OnStop : ClipCreationMutation()
    object OnStart : ClipCreationMutation()
    /**
     * Carries either the loaded ClipCreateData or the Throwable the load failed with.
     */
    data class CreateDataLoadFinish(val result: Either<ClipCreateData, Throwable>) :
        ClipCreationMutation()

    object RetryLoading : ClipCreationMutation()
    data class StreamLoaded(val mc: UiMediaContainerInfo) : ClipCreationMutation()
    data class InputChanged(val input: String) : ClipCreationMutation()
    object DoneClick : ClipCreationMutation()
    data class NewClipData(val clipStart: Long, val clipEnd: Long) : ClipCreationMutation()
    /**
     * Player passes a PlayerMutation in, while PlayerUpdated below delivers a whole PlayerState.
     */
    data class Player(val mutation: PlayerMutation) : ClipCreationMutation()
    data class PlayerUpdated(val playerState: PlayerState) : ClipCreationMutation()
}
