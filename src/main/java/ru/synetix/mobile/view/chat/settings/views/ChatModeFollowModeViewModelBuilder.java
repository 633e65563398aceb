package ru.synetix.mobile.view.chat.settings.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem;

/**
 * A builder interface to generate {@link EpoxyModel} for {@link ChatModeFollowModeView}.
 */
public interface ChatModeFollowModeViewModelBuilder {
  /**
   * Set an id to be used for the model.
   */
  ChatModeFollowModeViewModelBuilder id(long id);

  /**
   * Set an id to be used for the model.
   */
  ChatModeFollowModeViewModelBuilder id(long id1, long id2);

  /**
   * Set an id to be used for the model.
   */
  ChatModeFollowModeViewModelBuilder id(CharSequence key);

  /**
   * Set an id to be used for the model.
   */
  ChatModeFollowModeViewModelBuilder id(CharSequence key, long id);

  /**
   * Set an id to be used for the model.
   */
  ChatModeFollowModeViewModelBuilder id(CharSequence key, CharSequence... keys);

  /**
   * Set an id to be used for the model.
   */
  ChatModeFollowModeViewModelBuilder id(Number... keys);

  /**
   * Set a span size override for the model.
   */
  ChatModeFollowModeViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Unlike ChatDeleteMessageViewModelBuilder, this builder has no layout setter and says nothing
   * of required attributes.
   */
  ChatModeFollowModeViewModelBuilder active(boolean active);

  /**
   * The callback takes a ChatPopupMenuItem and returns Unit, so a Kotlin lambda can be passed
   * directly.
   */
  ChatModeFollowModeViewModelBuilder listener(
      Function1<? super ChatPopupMenuItem, Unit> listener);

  /**
   * Callbacks are typed to ChatModeFollowModeViewModel_ and ChatModeFollowModeView, so each
   * receives the concrete model and view.
   */
  ChatModeFollowModeViewModelBuilder onBind(
      OnModelBoundListener<ChatModeFollowModeViewModel_, ChatModeFollowModeView>
       listener);

  ChatModeFollowModeViewModelBuilder onUnbind(
      OnModelUnboundListener<ChatModeFollowModeViewModel_, ChatModeFollowModeView>
       listener);

  ChatModeFollowModeViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatModeFollowModeViewModel_, ChatModeFollowModeView>
       listener);

  ChatModeFollowModeViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatModeFollowModeViewModel_, ChatModeFollowModeView>
       listener);
}
