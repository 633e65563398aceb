/*
 * Adds a ChallengePinViewModel_ to the collector after running the caller's initializer on it.
 */
package ru.synetix.mobile.view.chat.cl

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.challengePinView(
        modelInitializer: ChallengePinViewModelBuilder.() -> Unit
) {
    add(
        ChallengePinViewModel_().apply {
            modelInitializer()
        }
    )
}
