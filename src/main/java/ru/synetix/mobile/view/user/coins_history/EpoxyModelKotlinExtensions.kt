/*
 * Lets Epoxy model-building code add a CoinsTransactionViewModel_ that the given builder block
 * sets up.
 */
package ru.synetix.mobile.view.user.coins_history

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.coinsTransactionView(modelInitializer: CoinsTransactionViewModelBuilder.() -> Unit) {
  add(CoinsTransactionViewModel_().apply { modelInitializer() })
}
