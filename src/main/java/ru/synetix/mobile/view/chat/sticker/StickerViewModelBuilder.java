/*
 * Declares the chained setters of a sticker row model: six id overloads, the Sticker to show, an
 * availability flag, a click listener, four bound, unbound and visibility listeners, and a span
 * size override. Each setter returns the builder so that calls can be chained.
 */
package ru.synetix.mobile.view.chat.sticker;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.model.sticker.Sticker;

public interface StickerViewModelBuilder {
  StickerViewModelBuilder id(long p0);

  StickerViewModelBuilder id(long p0, long p1);

  StickerViewModelBuilder id(CharSequence p0);

  StickerViewModelBuilder id(CharSequence p0, long p1);

  StickerViewModelBuilder id(CharSequence p0, CharSequence... p1);

  StickerViewModelBuilder id(Number... p0);

  StickerViewModelBuilder bind(
      Sticker p0);

  StickerViewModelBuilder isAvailable(boolean p0);

  StickerViewModelBuilder clickListener(
      StickerView.ClickListener p0);

  /**
   * The listener types are fixed to StickerViewModel_ and StickerView, so the callbacks receive
   * that concrete model and view.
   */
  StickerViewModelBuilder onBind(
      OnModelBoundListener<StickerViewModel_, StickerView> p0);

  StickerViewModelBuilder onUnbind(
      OnModelUnboundListener<StickerViewModel_, StickerView> p0);

  StickerViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerViewModel_, StickerView> p0);

  StickerViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerViewModel_, StickerView> p0);

  StickerViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);
}
