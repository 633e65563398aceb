/*
 * Declares the chained setter contract for a padding item in an Epoxy list. The id overloads give
 * the item its identity. Color and the vertical and horizontal padding are passed as plain ints
 * with no range stated. The listener hooks receive PaddingViewModel_ and PaddingView, and every
 * call returns the builder so calls can be chained.
 */
package ru.synetix.mobile.view.common.custom;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface PaddingViewModelBuilder {
  PaddingViewModelBuilder id(long id);

  PaddingViewModelBuilder id(long id1, long id2);

  PaddingViewModelBuilder id(CharSequence key);

  PaddingViewModelBuilder id(CharSequence key, long id);

  PaddingViewModelBuilder id(CharSequence key, CharSequence... keys);

  PaddingViewModelBuilder id(Number... ids);

  /**
   * The callback decides the item's span in a grid, in place of the model's own span size.
   */
  PaddingViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  PaddingViewModelBuilder color(int color);

  /**
   * Vertical and horizontal padding are set separately, so a caller can give each axis its own
   * value.
   */
  PaddingViewModelBuilder verticalPadding(int verticalPadding);

  PaddingViewModelBuilder horizontalPadding(int horizontalPadding);

  PaddingViewModelBuilder onBind(
      OnModelBoundListener<PaddingViewModel_, PaddingView> listener);

  PaddingViewModelBuilder onUnbind(
      OnModelUnboundListener<PaddingViewModel_, PaddingView> listener);

  PaddingViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PaddingViewModel_, PaddingView> listener);

  PaddingViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaddingViewModel_, PaddingView> listener);
}
