/*
 * DSL helpers for Epoxy controllers: each function builds one generated model, applies the
 * caller's builder lambda to it, and adds it to the ModelCollector, for the empty hint, link and
 * placeholder rows.
 */
package ru.synetix.mobile.view.channel.links

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.channelLinksEmptyHintView(
    modelInitializer: ChannelLinksEmptyHintViewModelBuilder.() -> Unit
) { val model = ChannelLinksEmptyHintViewModel_().apply(modelInitializer); add(model) }

fun ModelCollector.channelLinkView(
    modelInitializer: ChannelLinkViewModelBuilder.() -> Unit
) { val model = ChannelLinkViewModel_().apply(modelInitializer); add(model) }

fun ModelCollector.channelLinkPlaceholderView(
    modelInitializer: ChannelLinkPlaceholderViewModelBuilder.() -> Unit
) { val model = ChannelLinkPlaceholderViewModel_().apply(modelInitializer); add(model) }
