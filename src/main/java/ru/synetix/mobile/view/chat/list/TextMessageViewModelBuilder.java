/*
 * Declares the chained setters for a text message row: six id overloads, the text item, the
 * fromManagment flag, a click callback, a span size override and four lifecycle listeners. Each
 * returns the builder, so calls can be chained in one expression.
 */
package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.view.chat.UiChatItem;

public interface TextMessageViewModelBuilder {
  TextMessageViewModelBuilder id(long id);

  TextMessageViewModelBuilder id(long id1, long id2);

  TextMessageViewModelBuilder id(CharSequence key);

  TextMessageViewModelBuilder id(CharSequence key1, long id1);

  TextMessageViewModelBuilder id(CharSequence key1, CharSequence... otherKeys1);

  TextMessageViewModelBuilder id(Number... ids1);

  /**
   * Takes a UiChatItem.UserMessage.Text; the sticker model takes the Sticker subtype instead.
   */
  TextMessageViewModelBuilder item(UiChatItem.UserMessage.Text item);

  TextMessageViewModelBuilder fromManagment(boolean fromManagment);

  TextMessageViewModelBuilder clickListener(Function0<Unit> clickListener);

  TextMessageViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The listener types name TextMessageViewModel_ and TextMessageView, so callbacks get the
   * concrete model and view without casting.
   */
  TextMessageViewModelBuilder onBind(OnModelBoundListener<TextMessageViewModel_, TextMessageView> listener);

  TextMessageViewModelBuilder onUnbind(OnModelUnboundListener<TextMessageViewModel_, TextMessageView> listener);

  TextMessageViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextMessageViewModel_, TextMessageView> listener);

  TextMessageViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TextMessageViewModel_, TextMessageView> listener);
}
