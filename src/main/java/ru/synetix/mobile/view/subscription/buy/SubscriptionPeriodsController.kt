/*
 * Builds one period chip per product and marks the one equal to selectedPeriod as selected.
 * Changing either property rebuilds the models only on a real change.
 */
package ru.synetix.mobile.view.subscription.buy

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.domain.model.subscription.Product

class SubscriptionPeriodsController(
    private val periodSelectedListener: (period: Product) -> Unit
) : EpoxyController() {

    var periods: List<Product> = emptyList()
        set(value) {
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }

    var selectedPeriod: Product? = null
        set(value) {
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }

    override fun buildModels() {
        periods.forEach { period ->
            subscriptionPeriodView {
                id("period_${period.code}")
                text(period.name)
                selected(period == selectedPeriod)
                // Only unselected periods get a click handler, so tapping the current period does
                // nothing. For example, with periods A and B and B selected, only A reports a
                // selection.
                listener(if (period != selectedPeriod) SubscriptionPeriodView.ClickListener(period) {
                    periodSelectedListener(period)
                } else null)
            }
        }
    }
}
