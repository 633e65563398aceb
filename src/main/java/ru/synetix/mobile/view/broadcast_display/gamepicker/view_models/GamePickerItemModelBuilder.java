/*
 * Declares the chainable setters for a game-picker row model. Besides Epoxy's usual id, span-size
 * and lifecycle-listener setters, it takes the row's content as a Game through fillView and a
 * click callback through onViewClicked. Every setter returns the builder, so calls can be chained
 * in one expression.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.game.Game;

/**
 * A builder interface to generate a model with a fixed set of attributes. This can help you easily
 * discover all the possible attributes to set on a model during development.
 */
public interface GamePickerItemModelBuilder {
  GamePickerItemModelBuilder id(long id);

  GamePickerItemModelBuilder id(long id1, long id2);

  GamePickerItemModelBuilder id(CharSequence key);

  GamePickerItemModelBuilder id(CharSequence key1, long id1);

  /**
   * The varargs overloads combine several keys or numbers into a single model id.
   */
  GamePickerItemModelBuilder id(CharSequence key1, CharSequence... key2);

  GamePickerItemModelBuilder id(Number... ids);

  GamePickerItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * The callback receives the Game of the row and returns Unit, so a Kotlin lambda can be passed
   * directly.
   */
  GamePickerItemModelBuilder onViewClicked(
      Function1<? super Game, Unit> onViewClicked);

  GamePickerItemModelBuilder fillView(Game game);

  GamePickerItemModelBuilder onBind(
      OnModelBoundListener<GamePickerItemModel_, GamePickerItem> listener);

  GamePickerItemModelBuilder onUnbind(
      OnModelUnboundListener<GamePickerItemModel_, GamePickerItem> listener);

  GamePickerItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GamePickerItemModel_, GamePickerItem> listener);

  GamePickerItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GamePickerItemModel_, GamePickerItem> listener);
}
