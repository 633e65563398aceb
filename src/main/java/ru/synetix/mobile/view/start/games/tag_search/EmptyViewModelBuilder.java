/*
 * Chainable setters that EmptyViewModel_ implements, so callers can set an empty-state row's id,
 * text, bind, unbind and visibility listeners and span size in one expression.
 */
package ru.synetix.mobile.view.start.games.tag_search;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface EmptyViewModelBuilder {

  EmptyViewModelBuilder id(long id);

  EmptyViewModelBuilder id(Number... ids);

  EmptyViewModelBuilder id(long id1, long id2);

  EmptyViewModelBuilder id(CharSequence key);

  /**
   * Each id overload builds the model's identity from numbers, strings or both. Two models meant
   * to be the same row must be given the same arguments.
   */
  EmptyViewModelBuilder id(CharSequence key1, CharSequence... key2);

  EmptyViewModelBuilder id(CharSequence key, long id1);

  /**
   * An int that EmptyViewModel_ passes unchanged to EmptyView.setText.
   */
  EmptyViewModelBuilder text(int text);

  EmptyViewModelBuilder onBind(OnModelBoundListener<EmptyViewModel_, EmptyView> listener);

  EmptyViewModelBuilder onUnbind(OnModelUnboundListener<EmptyViewModel_, EmptyView> listener);

  EmptyViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EmptyViewModel_, EmptyView> listener);

  EmptyViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EmptyViewModel_, EmptyView> listener);

  EmptyViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
