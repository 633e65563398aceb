/*
 * Declares the chained setup calls for a NoPromoView list model in an Epoxy controller. Each call
 * returns the builder, so id, layout, listener and span-size calls can be strung together.
 * NoPromoViewModel_ in this package implements it.
 */
package ru.synetix.mobile.view.start.subs;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface NoPromoViewModelBuilder {
  NoPromoViewModelBuilder id(long id);

  NoPromoViewModelBuilder id(long id1, long id2);

  NoPromoViewModelBuilder id(CharSequence key);

  NoPromoViewModelBuilder id(CharSequence key, long id);

  /**
   * The first key is required and any number of further keys may follow, so this overload cannot
   * be called with no key at all.
   */
  NoPromoViewModelBuilder id(CharSequence key1, CharSequence... key2s);

  NoPromoViewModelBuilder id(Number... ids);

  NoPromoViewModelBuilder layout(int layoutRes);

  NoPromoViewModelBuilder onBind(
      OnModelBoundListener<NoPromoViewModel_, NoPromoView> listener);

  NoPromoViewModelBuilder onUnbind(
      OnModelUnboundListener<NoPromoViewModel_, NoPromoView> listener);

  NoPromoViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<NoPromoViewModel_, NoPromoView> listener);

  NoPromoViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NoPromoViewModel_, NoPromoView> listener);

  /**
   * The callback passed here takes precedence over the model's own span size when Epoxy asks for
   * the item's width in a grid.
   */
  NoPromoViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
