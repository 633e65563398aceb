/*
 * Adds a NoPromoViewModel_ to any Epoxy ModelCollector after configuring it with the given lambda.
 */
package ru.synetix.mobile.view.start.subs

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.noPromoView(modelInitializer: NoPromoViewModelBuilder.() -> Unit) {
    add(
        NoPromoViewModel_()
            .apply(modelInitializer)
    )
}
