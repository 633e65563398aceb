/*
 * Describes one full-width row of a chat-settings list for an Epoxy controller: it holds an int
 * and a menu-item callback, builds the view in code, and copies both values onto the view when it
 * is bound. Setters call onMutation first, and handlePreBind and handlePostBind check that the
 * model has not changed since it was added. Partial binding, equals and hashCode all compare
 * callbacks only by whether they are null. So replacing one non-null callback with another counts
 * as no change.
 */
package ru.synetix.mobile.view.chat.settings.views;

import android.view.ViewGroup;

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
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem;

public class ChatSettingsDelayItemViewModel_ extends EpoxyModel<ChatSettingsDelayItemView> implements GeneratedModel<ChatSettingsDelayItemView>, ChatSettingsDelayItemViewModelBuilder {
  private OnModelBoundListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 is set by data(int) and bit 1 by listener(...), and reset() clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Stays 0 until data(int) is called.
   */
  private int data;
  private Function1<? super ChatPopupMenuItem, Unit> listener;

  public ChatSettingsDelayItemViewModel_() {
    super();
    this.data = 0;
    this.listener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base class registers the model first; the validation step then ties it to this
    // controller, so the mutation checks made during binding have a reference state.
    addWithDebugValidation(controller);
  }

  @Override
  protected ChatSettingsDelayItemView buildView(ViewGroup parent) {
    // No layout resource is used. The view is made here with the parent's context, matching the
    // parent's width and wrapping its content's height.
    ChatSettingsDelayItemView v = new ChatSettingsDelayItemView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder eph, ChatSettingsDelayItemView view, int position) {
    // Precondition: no setter may run between the model being added to the controller and being
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChatSettingsDelayItemView object) {
    super.bind(object);
    object.data(data);
    object.listener(listener);
  }

  @Override
  public void bind(ChatSettingsDelayItemView object, EpoxyModel previousModel) {
    // A previous model of another class has no comparable fields, so every value is applied, as on
    // a first bind.
    if (!(previousModel instanceof ChatSettingsDelayItemViewModel_)) {
      bind(object);
      return;
    }
    ChatSettingsDelayItemViewModel_ that = (ChatSettingsDelayItemViewModel_) previousModel;
    super.bind(object);
    // Only changed values reach the view. For example, a previous data of 3 and a current data of
    // 3 skips the call.
    if (data != that.data) {
      object.data(data);
    }
    // The listener is passed on only when one side is null and the other is not. If both models
    // hold different non-null callbacks, the view keeps the one it already has.
    if ((listener == null) != (that.listener == null)) {
      object.listener(listener);
    }
  }

  @Override
  public void handlePostBind(ChatSettingsDelayItemView object, int position) {
    // The user's bound callback runs after the view has its values. The check that follows catches
    // a callback that changes this model during the bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatSettingsDelayItemViewModel_ onBind(
      OnModelBoundListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> listener) {
    // onMutation runs before the field is written, so the base model can refuse the change once
    // the model has been added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChatSettingsDelayItemView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the view's callback on unbind means a detached or recycled view holds no reference
    // to this model's listener.
    object.listener(null);
  }

  @Override
  public ChatSettingsDelayItemViewModel_ onUnbind(
      OnModelUnboundListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatSettingsDelayItemView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user callback is notified before the base class handles the visibility state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChatSettingsDelayItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatSettingsDelayItemView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChatSettingsDelayItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ data(int data) {
    // The attribute bit and the mutation check both come before the assignment. A rejected change
    // therefore leaves data unchanged.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.data = data;
    return this;
  }

  public int data() {
    return data;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ listener(
      Function1<? super ChatPopupMenuItem, Unit> listener) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.listener = listener;
    return this;
  }

  public Function1<? super ChatPopupMenuItem, Unit> listener() {
    return listener;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ id(Number... itemIds) {
    super.id(itemIds);
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ layout(int arg0) {
    // Views are built in buildView, so a layout resource id cannot apply to this model.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChatSettingsDelayItemViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatSettingsDelayItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChatSettingsDelayItemViewModel_ reset() {
    // Returns every field to its constructor default: no callbacks, no assigned-attribute bits,
    // data 0 and no listener. The base state is reset afterward.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.data = 0;
    this.listener = null;
    super.reset();
    return this;
  }

  /**
   * Epoxy diffing uses this method to decide whether a row must be rebound. data is compared by
   * value, and every callback only by null-ness. For example, two models with data 5 and different
   * non-null listeners compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ChatSettingsDelayItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChatSettingsDelayItemViewModel_ that = (ChatSettingsDelayItemViewModel_) o;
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
    if (data != that.data) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 otherwise, which keeps the hash consistent with equals.
    // Arithmetic overflow simply wraps.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + data;
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is printed; callbacks are left out.
    return "ChatSettingsDelayItemViewModel_{"
        + "data_Int=" + data
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // In a grid layout the row always takes every span, i.e. the full width.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
