/*
 * Produces a one-element list holding the ClearMentions effect each time it is invoked.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.util.extension.list

private object ClearMentionsEffects : () -> List<StreamEffect.ClearMentions> {
    override fun invoke(): List<StreamEffect.ClearMentions> {
        return StreamEffect.ClearMentions.list()
    }
}
