package ru.synetix.mobile.view.chat.sticker;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating SubModeStickerPackViewModel.
 */
public interface SubModeStickerPackViewModelBuilder {

  /**
   * @param p0 {@link EpoxyModel#id(long)}
   */
  SubModeStickerPackViewModelBuilder id(long p0);

  /**
   * @param p0 {@link EpoxyModel#id(long, long)}
   */
  SubModeStickerPackViewModelBuilder id(long p0, long p1);

  /**
   * @param p0 {@link EpoxyModel#id(CharSequence)}
   */
  SubModeStickerPackViewModelBuilder id(CharSequence p0);

  /**
   * @param p0 {@link EpoxyModel#id(CharSequence, long)}
   */
  SubModeStickerPackViewModelBuilder id(CharSequence p0, long p1);

  /**
   * @param p0 {@link EpoxyModel#id(CharSequence, CharSequence...)}
   */
  SubModeStickerPackViewModelBuilder id(CharSequence p0, CharSequence... p1);

  /**
   * @param p0 {@link EpoxyModel#id(Number...)}
   */
  SubModeStickerPackViewModelBuilder id(Number... p0);

  /**
   * @param p0 A new listener to be called when the view is bound.
   */
  SubModeStickerPackViewModelBuilder onBind(
      OnModelBoundListener<SubModeStickerPackViewModel_, SubModeStickerPackView> p0);

  /**
   * @param p0 A new listener to be called when the view is unbound.
   */
  SubModeStickerPackViewModelBuilder onUnbind(
      OnModelUnboundListener<SubModeStickerPackViewModel_, SubModeStickerPackView> p0);

  /**
   * @param p0 A new listener to be called when the view's visible area changes.
   */
  SubModeStickerPackViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SubModeStickerPackViewModel_, SubModeStickerPackView> p0);

  /**
   * @param p0 A new listener to be called when the view visibility changes.
   */
  SubModeStickerPackViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubModeStickerPackViewModel_, SubModeStickerPackView> p0);

  /**
   * @param p0 Override the amount of span columns an item takes up in a grid.
   */
  SubModeStickerPackViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);
}
