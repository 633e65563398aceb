/*
 * Lets callers configure a chat error row in one chain, setting its identity, layout and span
 * behaviour, the ChatErrorView.Item it shows, and callbacks for binding, unbinding and visibility.
 */
package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setup for the chat error row. Every method returns the builder, so calls can be strung together.
 */
public interface ChatErrorViewModelBuilder {
  /**
   * The id overloads differ only in how the key is given; each returns the builder for further
   * calls.
   */
  ChatErrorViewModelBuilder id(long id);

  ChatErrorViewModelBuilder id(long id1, long id2);

  ChatErrorViewModelBuilder id(CharSequence key);

  ChatErrorViewModelBuilder id(CharSequence key, long id);

  ChatErrorViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ChatErrorViewModelBuilder id(Number... ids);

  ChatErrorViewModelBuilder layout(int layoutRes);

  ChatErrorViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  ChatErrorViewModelBuilder bind(ChatErrorView.Item bind);

  /**
   * Callbacks are typed to ChatErrorViewModel_ and ChatErrorView, so each one receives that
   * concrete model and view rather than a general one.
   */
  ChatErrorViewModelBuilder onBind(OnModelBoundListener<ChatErrorViewModel_, ChatErrorView> listener);

  ChatErrorViewModelBuilder onUnbind(OnModelUnboundListener<ChatErrorViewModel_, ChatErrorView> listener);

  ChatErrorViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatErrorViewModel_, ChatErrorView> listener);

  ChatErrorViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatErrorViewModel_, ChatErrorView> listener);
}
