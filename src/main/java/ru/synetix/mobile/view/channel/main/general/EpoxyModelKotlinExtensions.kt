/*
 * Creates this view's generated Epoxy model, applies the initializer, and adds it to the
 * collector.
 */
package ru.synetix.mobile.view.channel.main.general

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.channelGeneralInfoView(modelInitializer: ChannelGeneralInfoViewModelBuilder.() -> Unit) {
	val model = ChannelGeneralInfoViewModel_()
	model.modelInitializer()
	add(model)
}
