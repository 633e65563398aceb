/*
 * Builds a stats view event from a Placeholders state and a PlayerStateChanged mutation, using the
 * stream id from dbMcInfo and the playing flag.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.util.extension.list

private class SendStatsEffects(
    private val state: StreamState,
    private val mutation: StreamMutation
) : () -> List<StreamEffect.SendStatsViewEvent>? {
    override fun invoke(): List<StreamEffect.SendStatsViewEvent>? {
        // Yields null, not an empty list, when dbMcInfo is missing; other state or mutation
        // subtypes fail the casts.
        return (state as StreamState.Placeholders).dbMcInfo
            ?.let {
                StreamEffect.SendStatsViewEvent(
                    it.streamId,
                    (mutation as StreamMutation.PlayerStateChanged).state.isPlaying
                ).list()
            }
    }
}
