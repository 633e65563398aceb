/*
 * Fluent interface for configuring a connecting-error chat row model: every method returns the
 * builder so calls chain, covering the ids, the bind, unbind and visibility listeners typed to
 * ChatConnectingErrorViewModel_ and ChatConnectingErrorView, and a span-size override; it declares
 * no content attributes.
 */
package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ChatConnectingErrorViewModelBuilder {
  /**
   * The id overloads offer several ways to form the key the list uses to match this row across
   * updates.
   */
  ChatConnectingErrorViewModelBuilder id(long id);

  ChatConnectingErrorViewModelBuilder id(long id1, long id2);

  ChatConnectingErrorViewModelBuilder id(CharSequence key);

  ChatConnectingErrorViewModelBuilder id(CharSequence key1, long id2);

  ChatConnectingErrorViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ChatConnectingErrorViewModelBuilder id(Number... ids);

  /**
   * Listeners receive the concrete model and view types, so callbacks need no casts.
   */
  ChatConnectingErrorViewModelBuilder onBind(
      OnModelBoundListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> listener);

  ChatConnectingErrorViewModelBuilder onUnbind(
      OnModelUnboundListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> listener);

  ChatConnectingErrorViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> listener);

  ChatConnectingErrorViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> listener);

  ChatConnectingErrorViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
