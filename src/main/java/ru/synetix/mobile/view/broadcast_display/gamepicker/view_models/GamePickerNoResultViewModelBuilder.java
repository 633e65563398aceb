/*
 * Declares the chained setters of a no-results list model: six id overloads, setters for the
 * bound, unbound and two visibility listeners, and a span-size override. Each setter returns the
 * builder so calls can be chained, and the listener types tie this builder to
 * GamePickerNoResultViewModel_ and its GamePickerNoResultView.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface GamePickerNoResultViewModelBuilder {

  GamePickerNoResultViewModelBuilder id(CharSequence key);

  GamePickerNoResultViewModelBuilder id(CharSequence key, CharSequence... keys);

  GamePickerNoResultViewModelBuilder id(CharSequence key, long id);

  GamePickerNoResultViewModelBuilder id(long id);

  GamePickerNoResultViewModelBuilder id(long id1, long id2);

  /**
   * The ids array is annotated as nullable, so this overload may receive null.
   */
  GamePickerNoResultViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

  GamePickerNoResultViewModelBuilder onBind(
      OnModelBoundListener<GamePickerNoResultViewModel_, GamePickerNoResultView> listener);

  GamePickerNoResultViewModelBuilder onUnbind(
      OnModelUnboundListener<GamePickerNoResultViewModel_, GamePickerNoResultView> listener);

  GamePickerNoResultViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GamePickerNoResultViewModel_, GamePickerNoResultView> listener);

  GamePickerNoResultViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GamePickerNoResultViewModel_, GamePickerNoResultView> listener);

  /**
   * The callback is annotated as nullable, so callers may pass null here.
   */
  GamePickerNoResultViewModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
