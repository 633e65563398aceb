package ru.synetix.mobile.view.chat.settings.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link EpoxyModel} for {@link ChatDeleteMessageView}.
 * <p>
 * Any required attributes that are not set will throw an exception when the model is added.
 */
public interface ChatDeleteMessageViewModelBuilder {
  /**
   * Set an id to be used for the model.
   */
  ChatDeleteMessageViewModelBuilder id(long id);

  /**
   * Set an id to be used for the model.
   */
  ChatDeleteMessageViewModelBuilder id(long id1, long id2);

  /**
   * Set an id to be used for the model.
   */
  ChatDeleteMessageViewModelBuilder id(CharSequence key);

  /**
   * Set an id to be used for the model.
   */
  ChatDeleteMessageViewModelBuilder id(CharSequence key, long id);

  /**
   * Set an id to be used for the model.
   */
  ChatDeleteMessageViewModelBuilder id(CharSequence key, CharSequence... keys);

  /**
   * Set an id to be used for the model.
   */
  ChatDeleteMessageViewModelBuilder id(Number... keys);

  /**
   * Set a layout to be used for the model.
   */
  ChatDeleteMessageViewModelBuilder layout(int layoutRes);

  /**
   * Set a span size override for the model.
   */
  ChatDeleteMessageViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Required. Null is rejected at once, and leaving it unset makes addTo throw.
   */
  ChatDeleteMessageViewModelBuilder userNameText(String userNameText);

  /**
   * Optional. A change counts only between null and non-null, so swapping one lambda for another
   * is not pushed to a bound view.
   */
  ChatDeleteMessageViewModelBuilder listener(
      Function1<? super Boolean, Unit> listener);

  /**
   * Setting any lifecycle callback counts as a mutation. Only whether a callback is set takes part
   * in equals and hashCode.
   */
  ChatDeleteMessageViewModelBuilder onBind(
      OnModelBoundListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView>
       listener);

  ChatDeleteMessageViewModelBuilder onUnbind(
      OnModelUnboundListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView>
       listener);

  ChatDeleteMessageViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView>
       listener);

  ChatDeleteMessageViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView>
       listener);
}
