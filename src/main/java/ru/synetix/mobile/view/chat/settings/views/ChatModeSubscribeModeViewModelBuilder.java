/*
 * Declares a chainable builder for an Epoxy list model that renders a ChatModeSubscribeModeView.
 * Each setter returns the builder, so an identity, lifecycle callbacks, an active flag, a
 * menu-item callback and a span override can be set in one expression while a list is built.
 */
package ru.synetix.mobile.view.chat.settings.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem;

public interface ChatModeSubscribeModeViewModelBuilder {

  /**
   * Each id overload derives the model's identity from its arguments. Epoxy needs an id before the
   * model is added, and equal ids across rebuilds let it match and diff rows.
   */
  ChatModeSubscribeModeViewModelBuilder id(long id);

  ChatModeSubscribeModeViewModelBuilder id(long id1, long id2);

  ChatModeSubscribeModeViewModelBuilder id(CharSequence key);

  ChatModeSubscribeModeViewModelBuilder id(CharSequence key, long id);

  ChatModeSubscribeModeViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ChatModeSubscribeModeViewModelBuilder id(Number... ids);

  /**
   * Callbacks receive both the model and the view, so a listener can read model state when the
   * view is bound or released.
   */
  ChatModeSubscribeModeViewModelBuilder onBind(
      OnModelBoundListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> listener
  );

  ChatModeSubscribeModeViewModelBuilder onUnbind(
      OnModelUnboundListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> listener
  );

  ChatModeSubscribeModeViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> listener
  );

  ChatModeSubscribeModeViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> listener
  );

  ChatModeSubscribeModeViewModelBuilder active(boolean active);

  /**
   * The callback takes the chosen ChatPopupMenuItem and returns Kotlin Unit, so Java callers must
   * return Unit.INSTANCE.
   */
  ChatModeSubscribeModeViewModelBuilder listener(Function1<? super ChatPopupMenuItem, Unit> listener);

  /**
   * Lets a grid layout decide how many columns this row spans.
   */
  ChatModeSubscribeModeViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride
  );
}
