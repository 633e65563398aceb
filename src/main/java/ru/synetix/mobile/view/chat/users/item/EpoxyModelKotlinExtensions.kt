/*
 * Kotlin DSL helpers that build the Epoxy model for each row view, run the caller's initializer
 * block on it, and add it to the collector.
 */
package ru.synetix.mobile.view.chat.users.item

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.chatUserView(modelInitializer: ChatUserViewModelBuilder.() -> Unit) {
  add(ChatUserViewModel_().apply { modelInitializer() })
}

fun ModelCollector.chatUserPlaceholderView(modelInitializer: ChatUserPlaceholderViewModelBuilder.() -> Unit) {
  add(ChatUserPlaceholderViewModel_().apply { modelInitializer() })
}
