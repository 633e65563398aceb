/*
 * Epoxy list model that puts a ChannelSettingsHeaderView across a full row. The setters store the
 * channel info and two click callbacks. Each setter marks a bit in assignedAttributes and calls
 * onMutation, so Epoxy can catch changes made after the model is added. bind pushes the stored
 * values to the view. The two-argument bind pushes only the values that differ from the previous
 * model's. equals and hashCode compare the channel info by value but the listeners and callbacks
 * only by whether they are null. reset clears all of this before calling super.reset.
 */
package ru.synetix.mobile.view.settings.channel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.R;

public class ChannelSettingsHeaderViewModel_ extends EpoxyModel<ChannelSettingsHeaderView> implements GeneratedModel<ChannelSettingsHeaderView>, ChannelSettingsHeaderViewModelBuilder {
  private OnModelBoundListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * One bit per attribute: bit 0 is the channel, bit 1 is changeAvatarClick and bit 2 is
   * nameClickListener; the setters set them and reset clears them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private SettingsChannelInfo channel_SettingsChannelInfo = null;

  private Function0<Unit> changeAvatarClick_Function0 = null;

  private Function0<Unit> nameClickListener_Function0 = null;

  public ChannelSettingsHeaderViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After adding, Epoxy's debug validation runs, which the checks in handlePreBind and
    // handlePostBind rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChannelSettingsHeaderView object,
      final int position) {
    // Fails with this message if the model was changed between being added to the controller and
    // this bind at the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChannelSettingsHeaderView object) {
    super.bind(object);
    // The two callbacks are handed to the view before the channel info.
    object.nameClickListener(nameClickListener_Function0);
    object.changeAvatarClick(changeAvatarClick_Function0);
    object.channel(channel_SettingsChannelInfo);
  }

  @Override
  public void bind(ChannelSettingsHeaderView object, EpoxyModel previousModel) {
    // If the previous model is of another type, the values can't be compared, so the full bind
    // runs.
    if (!(previousModel instanceof ChannelSettingsHeaderViewModel_)) {
      bind(object);
      return;
    }
    ChannelSettingsHeaderViewModel_ that = (ChannelSettingsHeaderViewModel_) previousModel;
    super.bind(object);
    // Only null-ness is compared. If the previous model had lambda A and this one has a different
    // non-null lambda B, the condition is false and the view keeps A.
    if ((nameClickListener_Function0 == null) != (that.nameClickListener_Function0 == null)) {
      object.nameClickListener(nameClickListener_Function0);
    }
    if ((changeAvatarClick_Function0 == null) != (that.changeAvatarClick_Function0 == null)) {
      object.changeAvatarClick(changeAvatarClick_Function0);
    }
    // This is a null-safe value comparison. When both values are null nothing is pushed; when only
    // this model's value is null, null is passed to the view.
    if (channel_SettingsChannelInfo != null ? !channel_SettingsChannelInfo.equals(that.channel_SettingsChannelInfo) : that.channel_SettingsChannelInfo != null) {
      object.channel(channel_SettingsChannelInfo);
    }
  }

  @Override
  public void handlePostBind(final ChannelSettingsHeaderView object, int position) {
    // The bound listener runs before the validation below, so if the listener changes the model,
    // the check fails with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelSettingsHeaderViewModel_ onBind(
      OnModelBoundListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> listener) {
    // onMutation runs before the field is written, so Epoxy can reject a change to a model that is
    // already added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChannelSettingsHeaderView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the callbacks are cleared on unbind, so a recycled view can't run the lambdas of an old
    // model; the channel info stays on the view until the next bind.
    object.changeAvatarClick(null);
    object.nameClickListener(null);
  }

  @Override
  public ChannelSettingsHeaderViewModel_ onUnbind(
      OnModelUnboundListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelSettingsHeaderView object) {
    // The registered listener sees the state change before the superclass handling runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChannelSettingsHeaderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChannelSettingsHeaderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChannelSettingsHeaderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ channel(SettingsChannelInfo channel) {
    // Every setter follows the same pattern: mark the bit, call onMutation, store the value, and
    // return this for chaining.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.channel_SettingsChannelInfo = channel;
    return this;
  }

  /**
   * This getter and the other plain getters neither mark a bit nor call onMutation.
   */
  public SettingsChannelInfo channel() {
    return channel_SettingsChannelInfo;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ changeAvatarClick(
      Function0<Unit> changeAvatarClick) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.changeAvatarClick_Function0 = changeAvatarClick;
    return this;
  }

  public Function0<Unit> changeAvatarClick() {
    return changeAvatarClick_Function0;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ nameClickListener(
      Function0<Unit> nameClickListener) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.nameClickListener_Function0 = nameClickListener;
    return this;
  }

  public Function0<Unit> nameClickListener() {
    return nameClickListener_Function0;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelSettingsHeaderViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * <b>Note:</b> When overriding this method in Kotlin, call `super.reset()` before accessing the
   * subclass attributes to assign defaults.
   */
  @Override
  public ChannelSettingsHeaderViewModel_ reset() {
    // Subclass state is cleared before super.reset, as the note above requires.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    this.channel_SettingsChannelInfo = null;
    this.changeAvatarClick_Function0 = null;
    this.nameClickListener_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelSettingsHeaderViewModel_)) return false;
    // The superclass equality is checked first, before any field of this class.
    if (!super.equals(o)) return false;
    ChannelSettingsHeaderViewModel_ that = (ChannelSettingsHeaderViewModel_) o;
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
    // The channel info is the only attribute compared by value; each listener and callback counts
    // as equal when both are null or both are non-null.
    if (channel_SettingsChannelInfo != null ? !channel_SettingsChannelInfo.equals(that.channel_SettingsChannelInfo) : that.channel_SettingsChannelInfo != null) {
      return false;
    }
    if ((changeAvatarClick_Function0 == null) != (that.changeAvatarClick_Function0 == null)) {
      return false;
    }
    if ((nameClickListener_Function0 == null) != (that.nameClickListener_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Seven 31-multiplier steps follow the superclass hash. With only the channel set, the result
    // is 31^7 times the superclass hash plus 31^2 times channel.hashCode().
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (channel_SettingsChannelInfo != null ? channel_SettingsChannelInfo.hashCode() : 0);
    result = 31 * result + (changeAvatarClick_Function0 != null ? 1 : 0);
    result = 31 * result + (nameClickListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the channel info is printed; the callbacks and listeners are left out.
    return "ChannelSettingsHeaderViewModel_{"
        + "channel_SettingsChannelInfo=" + channel_SettingsChannelInfo
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless the layout setter chose another one.
    return R.layout.view_channel_settings_header;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The model always takes the whole row: with a span count of 4, it returns 4 for any position.
    return totalSpanCount;
  }
}
