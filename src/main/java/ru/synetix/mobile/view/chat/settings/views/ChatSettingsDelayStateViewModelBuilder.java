/*
 * Declares the fluent setters used to build a Epoxy model of the delay-state view. Each call
 * returns the builder, so id, delayValue, listener and lifecycle hooks can be chained in one
 * expression inside a controller. The listener receives an Integer, and delayValue takes an int.
 */
package ru.synetix.mobile.view.chat.settings.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link ChatSettingsDelayStateViewModel_} models. 
 */
public interface ChatSettingsDelayStateViewModelBuilder {

  /**
   * The id overloads give the model the identity that Epoxy uses to match it with the same row
   * across updates. They accept numbers, strings, or a string combined with a number.
   */
  ChatSettingsDelayStateViewModelBuilder id(long id);

  ChatSettingsDelayStateViewModelBuilder id(long id1, long id2);

  ChatSettingsDelayStateViewModelBuilder id(CharSequence key);

  ChatSettingsDelayStateViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ChatSettingsDelayStateViewModelBuilder id(CharSequence key, long id);

  ChatSettingsDelayStateViewModelBuilder id(Number... ids);

  ChatSettingsDelayStateViewModelBuilder layout(int layoutRes);

  /**
   * Lets the caller decide how many grid spans the row takes, instead of the model's default.
   */
  ChatSettingsDelayStateViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ChatSettingsDelayStateViewModelBuilder delayValue(int delayValue);

  ChatSettingsDelayStateViewModelBuilder listener(Function1<? super Integer, Unit> listener);

  /**
   * The four hooks that follow pass the concrete model and view types, so the callbacks can read
   * both without casting.
   */
  ChatSettingsDelayStateViewModelBuilder onBind(
      OnModelBoundListener<ChatSettingsDelayStateViewModel_, ChatSettingsDelayStateView> onModelBoundListener
  );

  ChatSettingsDelayStateViewModelBuilder onUnbind(
      OnModelUnboundListener<ChatSettingsDelayStateViewModel_, ChatSettingsDelayStateView> onModelUnboundListener
  );

  ChatSettingsDelayStateViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatSettingsDelayStateViewModel_, ChatSettingsDelayStateView> onModelVisibilityStateChangedListener
  );

  ChatSettingsDelayStateViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatSettingsDelayStateViewModel_, ChatSettingsDelayStateView> onModelVisibilityChangedListener
  );
}
