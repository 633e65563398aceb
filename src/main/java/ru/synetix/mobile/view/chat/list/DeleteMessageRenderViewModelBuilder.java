/*
 * Chainable setters for a DeleteMessageRenderViewModel_: id overloads, the
 * UiChatItem.MessageDelete it shows, bind, unbind and visibility listeners typed to that model and
 * DeleteMessageRenderView, and a span-size override. Each setter returns the builder so calls can
 * be chained.
 */
package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.view.chat.UiChatItem;

public interface DeleteMessageRenderViewModelBuilder {
  DeleteMessageRenderViewModelBuilder id(long id);

  DeleteMessageRenderViewModelBuilder id(Number... ids);

  DeleteMessageRenderViewModelBuilder id(long key1, long key2);

  DeleteMessageRenderViewModelBuilder id(CharSequence key);

  DeleteMessageRenderViewModelBuilder id(CharSequence key1, CharSequence... key2);

  DeleteMessageRenderViewModelBuilder id(CharSequence key, long id);

  /**
   * Sets the MessageDelete item that the model shows.
   */
  DeleteMessageRenderViewModelBuilder bind(UiChatItem.MessageDelete bind);

  DeleteMessageRenderViewModelBuilder onBind(
      OnModelBoundListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> listener);

  DeleteMessageRenderViewModelBuilder onUnbind(
      OnModelUnboundListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> listener);

  DeleteMessageRenderViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> listener);

  DeleteMessageRenderViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> listener);

  DeleteMessageRenderViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0);
}
