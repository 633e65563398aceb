/*
 * Produces a one-element list with a view action effect carrying InvalidateOverlay on each
 * invocation.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.util.extension.list

private object InvalidateOverlayAction : () -> List<StreamEffect.ViewAction> {
    override fun invoke(): List<StreamEffect.ViewAction> {
        return StreamEffect.ViewAction(StreamAction.InvalidateOverlay).list()
    }
}
