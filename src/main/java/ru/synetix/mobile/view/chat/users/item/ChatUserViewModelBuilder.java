/*
 * Builder interface for ChatUserViewModel_, through which Epoxy controllers configure chat-user
 * rows. Every method returns the builder, so calls chain. The id overloads set the row identity,
 * layout and spanSizeOverride adjust display, letter and bind supply row data, and the listener
 * methods register callbacks typed on ChatUserViewModel_ and ChatUserView.
 */
package ru.synetix.mobile.view.chat.users.item;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.view.chat.users.UIChatUser;

/**
 * Generated file. Do not modify! 
 */
public interface ChatUserViewModelBuilder {

  ChatUserViewModelBuilder id(long id);

  ChatUserViewModelBuilder id(Number... ids);

  ChatUserViewModelBuilder id(long key1, long key2);

  ChatUserViewModelBuilder id(CharSequence key);

  ChatUserViewModelBuilder id(CharSequence key1, CharSequence... keys);

  ChatUserViewModelBuilder id(CharSequence key, long id);

  ChatUserViewModelBuilder layout(int layoutRes);

  ChatUserViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  ChatUserViewModelBuilder letter(Character letter);

  /**
   * Hands the model a UIChatUser to show in the row.
   */
  ChatUserViewModelBuilder bind(UIChatUser chatUserBindingModel);

  ChatUserViewModelBuilder onBind(
      OnModelBoundListener<ChatUserViewModel_, ChatUserView> onModelBoundListener);

  ChatUserViewModelBuilder onUnbind(
      OnModelUnboundListener<ChatUserViewModel_, ChatUserView> onModelUnboundListener);

  ChatUserViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatUserViewModel_, ChatUserView> onModelVisibilityStateChangedListener);

  ChatUserViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatUserViewModel_, ChatUserView> onModelVisibilityChangedListener);

  /**
   * Registers the ChatUserView.UserClickListener for clicks on this row.
   */
  ChatUserViewModelBuilder clickListener(ChatUserView.UserClickListener clickListener);
}
