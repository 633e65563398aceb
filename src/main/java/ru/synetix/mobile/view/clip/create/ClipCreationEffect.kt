/*
 * Closed set of side effects the clip creation flow requests: loading data or the stream, creating
 * a clip, changing the player, or emitting an action.
 */
package ru.synetix.mobile.view.clip.create

import ru.synetix.mobile.view.player.PlayerMutation

sealed class ClipCreationEffect {
    object LoadClipCreateData : ClipCreationEffect()
    object LoadStream : ClipCreationEffect()
    data class CreateClip(val start: Long, val end: Long, val clipName: String) :
        ClipCreationEffect()

    data class MutatePlayer(val mutation: PlayerMutation) : ClipCreationEffect()
    /**
     * Lets a ClipCreationAction be emitted through the effect channel.
     */
    data class Action(val action: ClipCreationAction) : ClipCreationEffect()
}
