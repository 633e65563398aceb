/*
 * Declares the chained setters that configure a ban-message list row before it is added: identity
 * keys, bound and unbound listeners, visibility listeners, the UiChatItem.UserBan data and span
 * sizing. Every method returns the builder so calls can be chained. BanMessageViewModel_
 * implements it and returns itself from each call.
 */
package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.view.chat.UiChatItem;

public interface BanMessageViewModelBuilder {
  BanMessageViewModelBuilder id(CharSequence key);

  BanMessageViewModelBuilder id(CharSequence key, long secondaryKey);

  BanMessageViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  BanMessageViewModelBuilder id(Number... ids);

  BanMessageViewModelBuilder id(long id);

  BanMessageViewModelBuilder id(long id1, long id2);

  BanMessageViewModelBuilder onBind(
      OnModelBoundListener<BanMessageViewModel_, BanMessageView> listener);

  BanMessageViewModelBuilder onUnbind(
      OnModelUnboundListener<BanMessageViewModel_, BanMessageView> listener);

  BanMessageViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BanMessageViewModel_, BanMessageView> listener);

  BanMessageViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BanMessageViewModel_, BanMessageView> listener);

  /**
   * The only data setter. The implementing model rejects null here and refuses to be added without
   * it.
   */
  BanMessageViewModelBuilder bind(UiChatItem.UserBan bind);

  BanMessageViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
