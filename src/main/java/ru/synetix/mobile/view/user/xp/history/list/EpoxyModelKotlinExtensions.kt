/*
 * Adds builder helpers so a ModelCollector can create a transaction or placeholder model, set it
 * up through the lambda and add it in one call.
 */
package ru.synetix.mobile.view.user.xp.history.list

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.xpTransactionView(modelInitializer: XpTransactionViewModelBuilder.() -> Unit) {
    add(XpTransactionViewModel_().apply(modelInitializer))
}

fun ModelCollector.xpTransactionPlaceholderView(
    modelInitializer: XpTransactionPlaceholderViewModelBuilder.() -> Unit
) {
    add(XpTransactionPlaceholderViewModel_().apply(modelInitializer))
}
