/*
 * Kotlin builder helpers that let an Epoxy ModelCollector create, configure and add one donation
 * pin or donation message model per call.
 */
package ru.synetix.mobile.view.chat.donate

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.donationPinView(modelInitializer: DonationPinViewModelBuilder.() -> Unit) {
    add(DonationPinViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.donationMessageView(modelInitializer: DonationMessageViewModelBuilder.() -> Unit) {
    add(DonationMessageViewModel_().apply(modelInitializer))
}
