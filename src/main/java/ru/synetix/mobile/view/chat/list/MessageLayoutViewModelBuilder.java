/*
 * Lets callers configure a row that draws a prepared android.text.Layout in one chain, setting its
 * identity, layout and span behaviour, the Layout to draw, and callbacks for binding, unbinding
 * and visibility.
 */
package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import android.text.Layout;

/**
 * Chainable setup for a row that draws a prepared text Layout.
 */
public interface MessageLayoutViewModelBuilder {
  /**
   * The id overloads differ only in how the key is given; each returns the builder for further
   * calls.
   */
  MessageLayoutViewModelBuilder id(long id);

  MessageLayoutViewModelBuilder id(long id1, long id2);

  MessageLayoutViewModelBuilder id(CharSequence key);

  MessageLayoutViewModelBuilder id(CharSequence key, long id);

  MessageLayoutViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MessageLayoutViewModelBuilder id(Number... ids);

  MessageLayoutViewModelBuilder layout(int layoutRes);

  MessageLayoutViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The argument is an android.text.Layout, text already laid out into lines, not a layout
   * resource id as taken by layout(int).
   */
  MessageLayoutViewModelBuilder bindLayout(Layout bindLayout);

  /**
   * Callbacks are typed to MessageLayoutViewModel_ and MessageLayoutView, so each one receives
   * that concrete model and view.
   */
  MessageLayoutViewModelBuilder onBind(OnModelBoundListener<MessageLayoutViewModel_, MessageLayoutView> listener);

  MessageLayoutViewModelBuilder onUnbind(OnModelUnboundListener<MessageLayoutViewModel_, MessageLayoutView> listener);

  MessageLayoutViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MessageLayoutViewModel_, MessageLayoutView> listener);

  MessageLayoutViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MessageLayoutViewModel_, MessageLayoutView> listener);
}
