package ru.synetix.mobile.view.broadcast_display.settings.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import javax.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.broadcast_display.settings.PresetType;
import ru.synetix.mobile.view.broadcast_display.settings.VideoLMHSettings;
import ru.synetix.mobile.view.broadcast_display.settings.VideoSettings;

/**
 * A builder interface for creating {@link VideoSettingsViewModel_} models.
 */
public interface VideoSettingsViewModelBuilder {

  /**
   * @param layoutRes Layout resource id
   */
  VideoSettingsViewModelBuilder layout(int layoutRes);

  /**
   * Like every setter here, this returns the builder so that calls can be chained. The
   * VideoLMHSettings object is handed on as given.
   */
  VideoSettingsViewModelBuilder data(VideoLMHSettings data);

  /**
   * The preset passed here is handed to the model alongside data.
   */
  VideoSettingsViewModelBuilder selectedPreset(PresetType selectedPreset);

  /**
   * Null is accepted. When set, the listener is called with a VideoSettings value.
   */
  VideoSettingsViewModelBuilder listener(
      @Nullable Function1<? super VideoSettings, Unit> listener);

  /**
   * A listener that will be called when the number of spans this model takes up changes.
   *
   */
  VideoSettingsViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  VideoSettingsViewModelBuilder id(CharSequence key);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  VideoSettingsViewModelBuilder id(CharSequence key,
      long secondaryKey);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  VideoSettingsViewModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  VideoSettingsViewModelBuilder id(Number... otherKeys);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  VideoSettingsViewModelBuilder id(long id);

  /**
   * Set an id to stabilize models between changes. You must use this or override `id(long)` within the model class
   * if you want animations between states, or if you want state like RecyclerView scroll position to be restored.
   */
  VideoSettingsViewModelBuilder id(long id1, long id2);

  /**
   * Add a callback to listen for when this model is bound to a view.
   * <p>
   * You should not override bind if you use this method.
   */
  VideoSettingsViewModelBuilder onBind(
      OnModelBoundListener<VideoSettingsViewModel_, VideoSettingsView> onModelBoundListener);

  /**
   * Add a callback to listen for when this model is unbound from a view.
   * <p>
   * You should not override unbind if you use this method.
   */
  VideoSettingsViewModelBuilder onUnbind(
      OnModelUnboundListener<VideoSettingsViewModel_, VideoSettingsView> onModelUnboundListener);

  /**
   * Add a callback to listen for when the visibility state of this model changes.
   * <p>
   * You should not override onVisibilityStateChanged if you use this method.
   */
  VideoSettingsViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VideoSettingsViewModel_, VideoSettingsView> onModelVisibilityStateChangedListener);

  /**
   * Add a callback to listen for when the visibility changes for this model.
   * <p>
   * You should not override onVisibilityChanged if you use this method.
   */
  VideoSettingsViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VideoSettingsViewModel_, VideoSettingsView> onModelVisibilityChangedListener);
}
