/*
 * Declares the chainable setters for a list model that binds a StickerMessageView: identity,
 * lifecycle and visibility listeners, span size, the sticker item, the size code, the click
 * callback and a boolean flag. Each method returns the builder type so calls can be chained.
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

/**
 * A builder interface for models bound to a {@link StickerMessageView}.
 */
public interface StickerMessageViewModelBuilder {
  /**
   * The id overloads differ only in the argument forms the key is built from.
   */
  StickerMessageViewModelBuilder id(long id);

  StickerMessageViewModelBuilder id(long id1, long id2);

  StickerMessageViewModelBuilder id(CharSequence id);

  StickerMessageViewModelBuilder id(CharSequence id1, CharSequence... idN);

  StickerMessageViewModelBuilder id(CharSequence key, long id);

  StickerMessageViewModelBuilder id(Number... ids);

  /**
   * Listeners are typed with the concrete model and view, so callbacks need no casts.
   */
  StickerMessageViewModelBuilder onBind(
      OnModelBoundListener<StickerMessageViewModel_, StickerMessageView> onModelBoundListener);

  StickerMessageViewModelBuilder onUnbind(
      OnModelUnboundListener<StickerMessageViewModel_, StickerMessageView> onModelUnboundListener);

  StickerMessageViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerMessageViewModel_, StickerMessageView> onModelVisibilityStateChangedListener);

  StickerMessageViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerMessageViewModel_, StickerMessageView> onModelVisibilityChangedListener);

  StickerMessageViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Only the Sticker variant of UiChatItem.UserMessage is accepted here.
   */
  StickerMessageViewModelBuilder item(UiChatItem.UserMessage.Sticker item);

  StickerMessageViewModelBuilder stickerSizeCode(int stickerSizeCode);

  /**
   * Takes no argument and returns Unit, matching a Kotlin () -> Unit lambda.
   */
  StickerMessageViewModelBuilder clickListener(Function0<Unit> clickListener);

  StickerMessageViewModelBuilder fromManagment(boolean fromManagment);
}
