package ru.synetix.mobile.view.broadcast_display.settings.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import javax.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for creating {@link MicroSettingsViewModel_} models.
 */
public interface MicroSettingsViewModelBuilder {

  /**
   * @param layoutRes Layout resource id
   */
  MicroSettingsViewModelBuilder layout(int layoutRes);

  /**
   * This value is passed to MicroSettingsView.checked on bind and is part of equals and hashCode.
   * Changing it makes the model unequal and causes the view to be rebound.
   */
  MicroSettingsViewModelBuilder checked(boolean checked);

  /**
   * Null is accepted. For equality, only whether a listener is present counts, so replacing one
   * non-null listener with another does not by itself cause a rebind.
   */
  MicroSettingsViewModelBuilder microEnabledListener(
      @Nullable Function1<? super Boolean, Unit> listener);

  /**
   * A listener that will be called when the number of spans this model takes up changes.
   *
   */
  MicroSettingsViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  MicroSettingsViewModelBuilder id(CharSequence key);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  MicroSettingsViewModelBuilder id(CharSequence key,
      long secondaryKey);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  MicroSettingsViewModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  MicroSettingsViewModelBuilder id(Number... otherKeys);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  MicroSettingsViewModelBuilder id(long id);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  MicroSettingsViewModelBuilder id(long id1, long id2);

  /**
   * Add a callback to listen for when this model is bound to a view.
   * <p>
   * You should not override bind if you use this method.
   */
  MicroSettingsViewModelBuilder onBind(
      OnModelBoundListener<MicroSettingsViewModel_, MicroSettingsView> onModelBoundListener);

  /**
   * Add a callback to listen for when this model is unbound from a view.
   * <p>
   * You should not override unbind if you use this method.
   */
  MicroSettingsViewModelBuilder onUnbind(
      OnModelUnboundListener<MicroSettingsViewModel_, MicroSettingsView> onModelUnboundListener);

  /**
   * Add a callback to listen for when the visibility state of this model changes.
   * <p>
   * You should not override onVisibilityStateChanged if you use this method.
   */
  MicroSettingsViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MicroSettingsViewModel_, MicroSettingsView> onModelVisibilityStateChangedListener);

  /**
   * Add a callback to listen for when the visibility changes for this model.
   * <p>
   * You should not override onVisibilityChanged if you use this method.
   */
  MicroSettingsViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MicroSettingsViewModel_, MicroSettingsView> onModelVisibilityChangedListener);
}
