package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.view.chat.UiChatItem;
import ru.synetix.mobile.view.common.adapter.delegate2.BindableModel_;

/**
 * Chainable setters for FollowMessageViewModel_. Every setter returns this builder type so calls
 * can be chained.
 */
public interface FollowMessageViewModelBuilder extends BindableModel_ {
  /**
   * Add an attribute to this model
   *
   * @param value A value for the "bind" attribute
   */
  FollowMessageViewModelBuilder bind(UiChatItem.Follow value);

  /**
   * Set a listener on the model that is notified when the state of this view's visibility changes.
   */
  FollowMessageViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FollowMessageViewModel_, FollowMessageView> listener);

  /**
   * Set a listener on the model that is notified when the view's visibility to the user changes.
   */
  FollowMessageViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FollowMessageViewModel_, FollowMessageView> listener);

  /**
   * These id overloads mirror the EpoxyModel id methods, narrowed to return this builder.
   */
  FollowMessageViewModelBuilder id(long id);

  FollowMessageViewModelBuilder id(long id1, long id2);

  FollowMessageViewModelBuilder id(CharSequence key);

  FollowMessageViewModelBuilder id(CharSequence key1, long id2);

  FollowMessageViewModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  FollowMessageViewModelBuilder id(Number... ids);

  /**
   * The listener receives the concrete model and view types.
   */
  FollowMessageViewModelBuilder onBind(
      OnModelBoundListener<FollowMessageViewModel_, FollowMessageView> listener);

  FollowMessageViewModelBuilder onUnbind(
      OnModelUnboundListener<FollowMessageViewModel_, FollowMessageView> listener);

  FollowMessageViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
