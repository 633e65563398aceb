/*
 * Contract for the home section of promoted media containers: the focused position, a promo click
 * callback, and calls to show or hide it.
 */
package ru.synetix.mobile.view.start.home.promoted

import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.start.home.UiMediaContainer

interface IHomePromotedSectionView : IView {

    var onPromoClickListener: ((promoData: ServiceInfo) -> Unit)?

    val showedContainerPosition: Int

    /**
     * selectedItemPos defaults to the first item.
     */
    fun showPromotedMediaContainers(containers: List<UiMediaContainer.Promo>, selectedItemPos: Int = 0)

    fun hideCompletely()
}
