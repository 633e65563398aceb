/*
 * Adds DSL-style entry points for building chat list models inside an Epoxy ModelCollector. Each
 * function creates a new generated model, runs the caller's initializer on it through the model's
 * builder interface, and adds it to the collector. Models therefore appear in the order these
 * calls are made.
 */
package ru.synetix.mobile.view.chat.list

import com.airbnb.epoxy.ModelCollector

/**
 * Because the function is inline, the initializer lambda is not allocated as an object. A new
 * model instance is created on every call, so added models share no state.
 */
inline fun ModelCollector.chatErrorView(modelInitializer: ChatErrorViewModelBuilder.() -> Unit) {
    add(ChatErrorViewModel_().also(modelInitializer))
}

inline fun ModelCollector.textMessageView(modelInitializer: TextMessageViewModelBuilder.() -> Unit) {
    add(TextMessageViewModel_().also(modelInitializer))
}

inline fun ModelCollector.skinswipeView(modelInitializer: SkinswipeViewModelBuilder.() -> Unit) {
    add(SkinswipeViewModel_().also(modelInitializer))
}

inline fun ModelCollector.banMessageView(modelInitializer: BanMessageViewModelBuilder.() -> Unit) {
    add(BanMessageViewModel_().also(modelInitializer))
}

inline fun ModelCollector.followMessageView(modelInitializer: FollowMessageViewModelBuilder.() -> Unit) {
    add(FollowMessageViewModel_().also(modelInitializer))
}

inline fun ModelCollector.messageLayoutView(modelInitializer: MessageLayoutViewModelBuilder.() -> Unit) {
    add(MessageLayoutViewModel_().also(modelInitializer))
}

inline fun ModelCollector.stickerMessageView(modelInitializer: StickerMessageViewModelBuilder.() -> Unit) {
    add(StickerMessageViewModel_().also(modelInitializer))
}

inline fun ModelCollector.deleteMessageRenderView(modelInitializer: DeleteMessageRenderViewModelBuilder.() -> Unit) {
    add(DeleteMessageRenderViewModel_().also(modelInitializer))
}

inline fun ModelCollector.challengeMessageView(modelInitializer: ChallengeMessageViewModelBuilder.() -> Unit) {
    add(ChallengeMessageViewModel_().also(modelInitializer))
}

inline fun ModelCollector.chatConnectingErrorView(modelInitializer: ChatConnectingErrorViewModelBuilder.() -> Unit) {
    add(ChatConnectingErrorViewModel_().also(modelInitializer))
}
