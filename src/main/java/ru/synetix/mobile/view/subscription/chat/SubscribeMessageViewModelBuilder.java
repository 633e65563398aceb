/*
 * Declares the chainable setup calls for a list item that shows one chat subscription message in a
 * SubscribeMessageView. Every call returns the builder, so a caller can set an id, a layout,
 * optional listeners and the subscription in one expression, and SubscribeMessageViewModel_
 * narrows each return to its own type.
 */
package ru.synetix.mobile.view.subscription.chat;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.view.chat.UiChatItem;

public interface SubscribeMessageViewModelBuilder {

  SubscribeMessageViewModelBuilder id(long id);

  SubscribeMessageViewModelBuilder id(long id1, long id2);

  SubscribeMessageViewModelBuilder id(CharSequence key);

  SubscribeMessageViewModelBuilder id(CharSequence key, long id);

  /**
   * All the id overloads feed the model's one id, which Epoxy uses to match items between list
   * rebuilds, so a stable id per subscription message keeps the view from being rebound
   * needlessly.
   */
  SubscribeMessageViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SubscribeMessageViewModelBuilder id(Number... otherIds);

  SubscribeMessageViewModelBuilder layout(int layoutRes);

  SubscribeMessageViewModelBuilder onBind(OnModelBoundListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelBoundListener);

  SubscribeMessageViewModelBuilder onUnbind(OnModelUnboundListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelUnboundListener);

  SubscribeMessageViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelVisibilityChangedListener);

  SubscribeMessageViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelVisibilityStateChangedListener);

  /**
   * Set a callback to determine the total span size of this View in a grid layout.
   */
  SubscribeMessageViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Required before the model is added to a controller: the model rejects null here and fails in
   * addTo if this was never called.
   */
  SubscribeMessageViewModelBuilder subscription(UiChatItem.Subscription subscription);
}
