/*
 * Turns a MentionReceived mutation into a one-element list holding an AddMention effect with its
 * mention; any other mutation fails the cast.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.util.extension.list

private class AddMentionEffects(
    private val mutation: StreamMutation
) : () -> List<StreamEffect.AddMention> {
    override fun invoke(): List<StreamEffect.AddMention> {
        return StreamEffect.AddMention((mutation as StreamMutation.MentionReceived).mention).list()
    }
}
