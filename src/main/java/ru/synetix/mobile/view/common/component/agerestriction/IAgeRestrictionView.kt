/*
 * View contract the presenter calls to cover age-restricted content.
 */
package ru.synetix.mobile.view.common.component.agerestriction

import ru.synetix.mobile.view.IView

interface IAgeRestrictionView : IView {
    fun showRestrictionOverlay()
}
