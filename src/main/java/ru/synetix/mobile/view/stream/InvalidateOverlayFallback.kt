/*
 * Returns the same single InvalidateOverlay view action list as InvalidateOverlayAction, under a
 * separate name.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.util.extension.list

private object InvalidateOverlayFallback : () -> List<StreamEffect.ViewAction> {
    override fun invoke(): List<StreamEffect.ViewAction> {
        return StreamEffect.ViewAction(StreamAction.InvalidateOverlay).list()
    }
}
