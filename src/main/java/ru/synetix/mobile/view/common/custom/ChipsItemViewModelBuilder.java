/*
 * Declares the chained setter contract for a chip list item in an Epoxy list. ChipsItemViewModel_
 * implements it, and every call returns the builder so calls can be chained. The id overloads set
 * the model's identity. Text, selection and the click callback describe the chip, and the listener
 * hooks receive that model and its ChipsItemView.
 */
package ru.synetix.mobile.view.common.custom;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ChipsItemViewModelBuilder {
  ChipsItemViewModelBuilder id(long id);

  ChipsItemViewModelBuilder id(long id1, long id2);

  ChipsItemViewModelBuilder id(CharSequence key);

  ChipsItemViewModelBuilder id(CharSequence key, long id);

  ChipsItemViewModelBuilder id(CharSequence key, CharSequence... keys);

  ChipsItemViewModelBuilder id(Number... ids);

  ChipsItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  ChipsItemViewModelBuilder selected(boolean selected);

  /**
   * ChipsItemViewModel_ rejects a null text here, and its addTo throws if text was never set.
   */
  ChipsItemViewModelBuilder text(String text);

  /**
   * A null callback is accepted and is not rejected here.
   */
  ChipsItemViewModelBuilder chipListener(Function0<Unit> chipListener);

  ChipsItemViewModelBuilder onBind(
      OnModelBoundListener<ChipsItemViewModel_, ChipsItemView> listener);

  ChipsItemViewModelBuilder onUnbind(
      OnModelUnboundListener<ChipsItemViewModel_, ChipsItemView> listener);

  ChipsItemViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChipsItemViewModel_, ChipsItemView> listener);

  ChipsItemViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChipsItemViewModel_, ChipsItemView> listener);
}
