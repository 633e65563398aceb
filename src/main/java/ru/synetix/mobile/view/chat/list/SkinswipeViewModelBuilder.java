/*
 * Declares the chainable setters for a chat-list row that shows a UiChatItem.Skinswipe item: a
 * layout resource, the item data, a click callback, an id, a span size and four binding and
 * visibility listeners. Every setter returns the builder, so calls can be chained in one
 * expression.
 */
package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.chat.UiChatItem;

public interface SkinswipeViewModelBuilder {
  SkinswipeViewModelBuilder layout(int layoutRes);

  SkinswipeViewModelBuilder data(UiChatItem.Skinswipe data);

  /**
   * The callback takes a String and returns Kotlin's Unit, so a Kotlin lambda of type (String) ->
   * Unit can be passed directly.
   */
  SkinswipeViewModelBuilder listener(
      Function1<? super String, Unit> onSkinswipeClickAction);

  /**
   * The id overloads offer several ways to give the row a stable identity: numbers, strings, or a
   * string combined with a number.
   */
  SkinswipeViewModelBuilder id(long id);

  SkinswipeViewModelBuilder id(long id1, long id2);

  SkinswipeViewModelBuilder id(CharSequence key);

  SkinswipeViewModelBuilder id(Number... ids);

  SkinswipeViewModelBuilder id(CharSequence key, CharSequence... keys);

  SkinswipeViewModelBuilder id(CharSequence key, long id);

  SkinswipeViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The listeners are typed to SkinswipeViewModel_ and SkinswipeView, so a callback gets that
   * model and view without casting.
   */
  SkinswipeViewModelBuilder onBind(
      OnModelBoundListener<SkinswipeViewModel_, SkinswipeView> listener);

  SkinswipeViewModelBuilder onUnbind(
      OnModelUnboundListener<SkinswipeViewModel_, SkinswipeView> listener);

  SkinswipeViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SkinswipeViewModel_, SkinswipeView> listener);

  SkinswipeViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SkinswipeViewModel_, SkinswipeView> listener);
}
