/*
 * Describes one Epoxy list item that drives a VideoSettingsView from three values: a
 * VideoLMHSettings data object, a selected PresetType and an optional callback that receives
 * VideoSettings. A caller sets these through the chained setters, and each setter marks a bit in a
 * BitSet and calls onMutation. addTo then refuses the model unless data and selectedPreset were
 * both set. On binding, the values are pushed into the view; when a previous model is supplied,
 * only the values that differ are pushed. The four optional lifecycle listeners are kept in
 * fields, fired from the matching hooks, and cleared by reset.
 */
package ru.synetix.mobile.view.broadcast_display.settings.views;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import javax.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.R;
import ru.synetix.mobile.view.broadcast_display.settings.PresetType;
import ru.synetix.mobile.view.broadcast_display.settings.VideoLMHSettings;
import ru.synetix.mobile.view.broadcast_display.settings.VideoSettings;

public class VideoSettingsViewModel_ extends EpoxyModel<VideoSettingsView> implements GeneratedModel<VideoSettingsView>, VideoSettingsViewModelBuilder {
  private OnModelBoundListener<VideoSettingsViewModel_, VideoSettingsView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<VideoSettingsViewModel_, VideoSettingsView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<VideoSettingsViewModel_, VideoSettingsView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<VideoSettingsViewModel_, VideoSettingsView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 marks data as set, bit 1 selectedPreset, and bit 2 listener; only bits 0 and 1 are
   * checked in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * Required: addTo throws if this is never set, and the setter rejects null.
   */
  private VideoLMHSettings data_VideoLMHSettings;

  private PresetType selectedPreset_PresetType;

  @Nullable
  private Function1<? super VideoSettings, Unit> listener_Function1;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass registration runs first, so the required-value checks below fire after the
    // model is already handed to the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // selectedPreset is checked before data, so a model missing both reports selectedPreset.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for selectedPreset");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for data");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final VideoSettingsView object,
      final int position) {
    // Fails if a setter ran between addTo and this bind, which would make the view differ from
    // what the controller diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(VideoSettingsView object) {
    super.bind(object);
    object.selectedPreset(selectedPreset_PresetType);
    object.data(data_VideoLMHSettings);
    object.listener(listener_Function1);
  }

  @Override
  public void bind(VideoSettingsView object, EpoxyModel previousModel) {
    // A previous model of another type gives no basis for comparison, so every value is pushed as
    // in a full bind.
    if (!(previousModel instanceof VideoSettingsViewModel_)) {
      bind(object);
      return;
    }
    VideoSettingsViewModel_ that = (VideoSettingsViewModel_) previousModel;
    super.bind(object);
    // A change in nullness alone counts as a difference; otherwise equals decides, so an equal but
    // distinct PresetType causes no call.
    if ((selectedPreset_PresetType == null) != (that.selectedPreset_PresetType == null)) {
      object.selectedPreset(selectedPreset_PresetType);
    } else if (selectedPreset_PresetType != null) {
      if (!selectedPreset_PresetType.equals(that.selectedPreset_PresetType)) {
        object.selectedPreset(selectedPreset_PresetType);
      }
    }
    if ((data_VideoLMHSettings == null) != (that.data_VideoLMHSettings == null)) {
      object.data(data_VideoLMHSettings);
    } else if (data_VideoLMHSettings != null) {
      if (!data_VideoLMHSettings.equals(that.data_VideoLMHSettings)) {
        object.data(data_VideoLMHSettings);
      }
    }
    // Only a change between null and non-null rebinds the callback; replacing one non-null
    // callback with another leaves the view's existing one in place.
    if ((listener_Function1 == null) != (that.listener_Function1 == null)) {
      object.listener(listener_Function1);
    }
  }

  @Override
  public void handlePostBind(final VideoSettingsView object, final int position) {
    // The bound listener runs before the check below, so any setter it calls on this model is
    // caught as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public VideoSettingsViewModel_ onBind(
      OnModelBoundListener<VideoSettingsViewModel_, VideoSettingsView> listener) {
    // Every listener setter goes through onMutation, the same as the data setters, so it too is
    // subject to the change-after-add check.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(VideoSettingsView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The view's callback is set to null after the unbound listener runs, so an unbound view holds
    // no reference to this model's callback.
    object.listener((Function1<? super VideoSettings, Unit>) null);
  }

  @Override
  public VideoSettingsViewModel_ onUnbind(
      OnModelUnboundListener<VideoSettingsViewModel_, VideoSettingsView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final VideoSettingsView view) {
    // The user listener is notified before the superclass handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public VideoSettingsViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VideoSettingsViewModel_, VideoSettingsView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final VideoSettingsView view) {
    // Receives the visible fractions and pixel sizes unchanged, and runs before the superclass
    // handler.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public VideoSettingsViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VideoSettingsViewModel_, VideoSettingsView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VideoSettingsViewModel_ data(VideoLMHSettings data) {
    // Null is rejected before the bit is set or onMutation runs, so a failed call leaves the model
    // unchanged.
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    // Setting bit 0 satisfies the data check in addTo.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.data_VideoLMHSettings = data;
    return this;
  }

  public VideoLMHSettings data() {
    return data_VideoLMHSettings;
  }

  @Override
  public VideoSettingsViewModel_ selectedPreset(PresetType selectedPreset) {
    // Same order as in data: validate, mark bit 1, run the mutation check, then store.
    if (selectedPreset == null) {
      throw new IllegalArgumentException("selectedPreset cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.selectedPreset_PresetType = selectedPreset;
    return this;
  }

  public PresetType selectedPreset() {
    return selectedPreset_PresetType;
  }

  @Override
  public VideoSettingsViewModel_ listener(
      @Nullable Function1<? super VideoSettings, Unit> listener) {
    // Bit 2 is set even when the argument is null, because null is a valid value for this
    // attribute.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.listener_Function1 = listener;
    return this;
  }

  @Nullable
  public Function1<? super VideoSettings, Unit> listener() {
    return listener_Function1;
  }

  @Override
  public VideoSettingsViewModel_ id(long id) {
    // Each id overload only forwards to EpoxyModel and returns this typed as the subclass, so
    // chained calls keep the builder methods.
    super.id(id);
    return this;
  }

  @Override
  public VideoSettingsViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VideoSettingsViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VideoSettingsViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VideoSettingsViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VideoSettingsViewModel_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public VideoSettingsViewModel_ layout(int layoutRes) {
    // Overrides the layout that getDefaultLayout would otherwise supply.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VideoSettingsViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public VideoSettingsViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VideoSettingsViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VideoSettingsViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VideoSettingsViewModel_ reset() {
    // Listeners, the assigned bits and all three values are cleared before the superclass resets,
    // so the model must have data and selectedPreset set again before addTo succeeds.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.data_VideoLMHSettings = null;
    this.selectedPreset_PresetType = null;
    this.listener_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VideoSettingsViewModel_)) return false;
    // The superclass comparison runs first, and only then are this class's fields compared.
    if (!super.equals(o)) return false;
    VideoSettingsViewModel_ that = (VideoSettingsViewModel_) o;
    // Each listener is compared only by whether it is present, so two models with different
    // non-null callbacks are equal and the diffing bind skips them.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (this.data_VideoLMHSettings != null ? !this.data_VideoLMHSettings.equals(that.data_VideoLMHSettings) : that.data_VideoLMHSettings != null) {
      return false;
    }
    if (this.selectedPreset_PresetType != null ? !this.selectedPreset_PresetType.equals(that.selectedPreset_PresetType) : that.selectedPreset_PresetType != null) {
      return false;
    }
    if ((listener_Function1 == null) != (that.listener_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, so callbacks never affect the hash beyond their presence; for
    // example, a bound listener on an otherwise equal model changes this step's term from 0 to 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data_VideoLMHSettings != null ? data_VideoLMHSettings.hashCode() : 0);
    result = 31 * result + (selectedPreset_PresetType != null ? selectedPreset_PresetType.hashCode() : 0);
    result = 31 * result + (listener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback and lifecycle listeners are left out of the text; only data and selectedPreset
    // appear, followed by the superclass string.
    return "VideoSettingsViewModel_{" +
        "data_VideoLMHSettings=" + data_VideoLMHSettings +
        ", selectedPreset_PresetType=" + selectedPreset_PresetType +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // The view_video_settings layout is used unless layout(int) supplies another.
    return R.layout.view_video_settings;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The spanCount is returned whatever the position or item count, so in a grid this item always
    // fills the full row; with spanCount 3 it takes all 3 spans.
    return spanCount;
  }
}
