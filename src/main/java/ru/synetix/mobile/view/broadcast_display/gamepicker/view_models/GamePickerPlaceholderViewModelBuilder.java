/*
 * Declares the chainable setters available on a game picker placeholder row model: ids, bound,
 * unbound and visibility listeners, and a span size override. Each method returns the builder so
 * calls can be chained, and GamePickerPlaceholderViewModel_ implements each method with its own
 * type as the return.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface GamePickerPlaceholderViewModelBuilder {

  /**
   * These overloads form the model's id from a long, two longs, strings, a string with a long, or
   * several numbers.
   */
  GamePickerPlaceholderViewModelBuilder id(long id);

  GamePickerPlaceholderViewModelBuilder id(long id1, long id2);

  GamePickerPlaceholderViewModelBuilder id(CharSequence key);

  GamePickerPlaceholderViewModelBuilder id(CharSequence key1, CharSequence... key2Args);

  GamePickerPlaceholderViewModelBuilder id(CharSequence key, long id);

  GamePickerPlaceholderViewModelBuilder id(Number... identifiers);

  GamePickerPlaceholderViewModelBuilder onBind(
      OnModelBoundListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> listener);

  GamePickerPlaceholderViewModelBuilder onUnbind(
      OnModelUnboundListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> listener);

  GamePickerPlaceholderViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> listener);

  GamePickerPlaceholderViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> listener);

  /**
   * When set, the callback's result replaces the model's own span size.
   */
  GamePickerPlaceholderViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
