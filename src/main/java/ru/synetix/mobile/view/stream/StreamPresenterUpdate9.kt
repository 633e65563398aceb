/*
 * Builds the stats-view effect reporting the current stream's id and whether its player is
 * playing.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.util.extension.list

private class StreamPresenterUpdate9(
    private val state: StreamState,
    private val mutation: StreamMutation
) : () -> List<StreamEffect.SendStatsViewEvent> {

    /**
     * Both casts are preconditions: any state other than Data or any mutation other than
     * PlayerStateChanged throws ClassCastException.
     */
    override fun invoke(): List<StreamEffect.SendStatsViewEvent> =
        StreamEffect.SendStatsViewEvent(
                streamId = (state as StreamState.Data).mcInfo.streamId,
                isPlaying = (mutation as StreamMutation.PlayerStateChanged).state.isPlaying,
            )
            .list()
}
