/*
 * List model for a MicroSettingsView that holds a checked flag and an optional micro-enabled
 * callback. It copies both to the view on bind and removes the callback on unbind. Each setter
 * marks its attribute in a bit set and calls onMutation before writing. handlePreBind and
 * handlePostBind compare the model against its state when it was added, which catches changes made
 * after adding or during bind. equals and hashCode use the checked value but only whether each
 * listener is null, so diffing sees two models with different non-null callbacks as equal. The
 * model uses R.layout.view_micro_settings by default and always takes the full row.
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

/**
 * A {@link EpoxyModel} for {@link MicroSettingsView} that can be added to a {@link EpoxyController}.
 *
 * <p>
 * The model's attributes are exposed as setters and getters, and added to the hashCode and equals methods.
 */
public class MicroSettingsViewModel_ extends EpoxyModel<MicroSettingsView> implements GeneratedModel<MicroSettingsView>, MicroSettingsViewModelBuilder {
  private OnModelBoundListener<MicroSettingsViewModel_, MicroSettingsView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MicroSettingsViewModel_, MicroSettingsView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MicroSettingsViewModel_, MicroSettingsView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MicroSettingsViewModel_, MicroSettingsView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that checked was set and bit 1 that microEnabledListener was set. reset clears
   * both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Defaults to false. reset sets it back to false.
   */
  private boolean checked_Boolean = false;

  @Nullable
  private Function1<? super Boolean, Unit> microEnabledListener_Function1 = (Function1<? super Boolean, Unit>)null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base addTo runs first, then the debug validation runs on the same controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MicroSettingsView object,
      final int position) {
    // Runs before binding and compares the model with the state recorded when it was added. The
    // message names the failure as a change between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(MicroSettingsView object) {
    super.bind(object);
    object.microEnabledListener(microEnabledListener_Function1);
    object.checked(checked_Boolean);
  }

  @Override
  public void bind(MicroSettingsView object, EpoxyModel previousModel) {
    // Partial bind. If the previous model is a different type, or null, there is nothing to
    // compare with, so the full bind runs.
    if (!(previousModel instanceof MicroSettingsViewModel_)) {
      bind(object);
      return;
    }
    MicroSettingsViewModel_ that = (MicroSettingsViewModel_) previousModel;
    super.bind(object);
    // The view gets the listener again only when its nullness changes. For example, if the old
    // lambda A and the new lambda B are both non-null, there is no call and the view keeps A.
    if (((microEnabledListener_Function1 == null) != (that.microEnabledListener_Function1 == null))) {
      object.microEnabledListener(microEnabledListener_Function1);
    }
    // The flag is pushed only when it changed. For example, old true and new true means no call to
    // the view.
    if (that.checked_Boolean != checked_Boolean) {
      object.checked(checked_Boolean);
    }
  }

  @Override
  public void handlePostBind(final MicroSettingsView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second validation, so a change it makes to this model
      // is caught by that check.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MicroSettingsViewModel_ onBind(
      OnModelBoundListener<MicroSettingsViewModel_, MicroSettingsView> onModelBoundListener) {
    // onMutation runs before the field is written, so the base class sees the change while the old
    // value is still in place. The other listener and attribute setters do the same.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(MicroSettingsView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Runs after the unbind callback and clears the view's callback, so a recycled view no longer
    // calls this model's function.
    object.microEnabledListener((Function1<? super Boolean, Unit>)null);
  }

  @Override
  public MicroSettingsViewModel_ onUnbind(
      OnModelUnboundListener<MicroSettingsViewModel_, MicroSettingsView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final MicroSettingsView object) {
    // The user listener runs before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MicroSettingsViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MicroSettingsViewModel_, MicroSettingsView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final MicroSettingsView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MicroSettingsViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MicroSettingsViewModel_, MicroSettingsView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public MicroSettingsViewModel_ checked(boolean checked) {
    // The attribute is marked in bit 0, then onMutation runs, then the value is stored.
    this.assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.checked_Boolean = checked;
    return this;
  }

  public boolean checked() {
    return checked_Boolean;
  }

  @Override
  public MicroSettingsViewModel_ microEnabledListener(
      @Nullable Function1<? super Boolean, Unit> microEnabledListener) {
    // Bit 1 marks the listener as assigned, even when null is passed.
    this.assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.microEnabledListener_Function1 = microEnabledListener;
    return this;
  }

  @Nullable
  public Function1<? super Boolean, Unit> microEnabledListener() {
    return microEnabledListener_Function1;
  }

  /**
   * Each id, layout, spanSizeOverride, show and hide override calls the base method and returns
   * this model's own type, so chained calls keep the concrete type.
   */
  @Override
  public MicroSettingsViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MicroSettingsViewModel_ id(Number... otherIds) {
    super.id(otherIds);
    return this;
  }

  @Override
  public MicroSettingsViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MicroSettingsViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MicroSettingsViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public MicroSettingsViewModel_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public MicroSettingsViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MicroSettingsViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public MicroSettingsViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MicroSettingsViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MicroSettingsViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MicroSettingsViewModel_ reset() {
    // Clears all four callbacks and the assigned-attribute bits, sets both attributes back to
    // their defaults, and finally resets the base state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    checked_Boolean = false;
    microEnabledListener_Function1 = (Function1<? super Boolean, Unit>)null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MicroSettingsViewModel_)) {
      return false;
    }
    // Base fields such as the id are compared first. After that, only the nullness of each
    // listener counts, while checked is compared by value.
    if (!super.equals(o)) {
      return false;
    }
    MicroSettingsViewModel_ that = (MicroSettingsViewModel_) o;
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
    if (checked_Boolean != that.checked_Boolean) {
      return false;
    }
    if ((microEnabledListener_Function1 == null) != (that.microEnabledListener_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing each listener as 1 or 0 by nullness. For example, with base hash
    // h, all four callbacks null, checked true and a non-null micro listener, the result is
    // h*887503681 + 32 (h*31^6 + 31 + 1), wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (checked_Boolean ? 1 : 0);
    result = 31 * result + (microEnabledListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only checked is printed, because the listeners have no useful text. The base string comes
    // after it.
    return "MicroSettingsViewModel_{"
        + "checked_Boolean=" + checked_Boolean
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(int) has not set a layout resource.
    return R.layout.view_micro_settings;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always returns the full span count. For example, in a 3-span grid it returns 3 at every
    // position, so the model fills the whole row.
    return totalSpanCount;
  }
}
