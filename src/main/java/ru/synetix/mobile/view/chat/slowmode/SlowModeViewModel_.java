/*
 * Describes one slow-mode row in an Epoxy list, pairing a UiChatItem.SlowMode with a SlowModeView
 * that it builds in code. Setters record state after calling onMutation, and addTo refuses the
 * model unless bind has supplied the item. When the list shows the row, handlePreBind checks that
 * the model has not changed since it was added, bind pushes the item into the view, and
 * handlePostBind fires the bound listener and checks again. equals and hashCode compare the item
 * and only whether each listener is set, so swapping one listener for another does not count as a
 * change to the row.
 */
package ru.synetix.mobile.view.chat.slowmode;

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

import ru.synetix.mobile.view.chat.UiChatItem;

public class SlowModeViewModel_ extends EpoxyModel<SlowModeView> implements GeneratedModel<SlowModeView>, SlowModeViewModelBuilder {
  /**
   * Each of the four listener fields stays null until its setter is called, and reset returns it
   * to null.
   */
  private OnModelBoundListener<SlowModeViewModel_, SlowModeView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SlowModeViewModel_, SlowModeView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SlowModeViewModel_, SlowModeView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SlowModeViewModel_, SlowModeView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records whether bind(UiChatItem.SlowMode) has been called; addTo reads it and reset
   * clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Null only before bind is called or after reset, because the setter rejects null.
   */
  private UiChatItem.SlowMode slowMode;

  public SlowModeViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The required-value check runs only after the base class and debug validation have handled
    // the add, so a missing bind surfaces here as an IllegalStateException.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  protected SlowModeView buildView(ViewGroup parent) {
    // The view takes the parent's context and gets full width with content height, so the row
    // spans the list.
    SlowModeView v = new SlowModeView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SlowModeView object,
      final int position) {
    // Reports a model that was mutated after being added, before the view receives any data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SlowModeView object) {
    // A plain bind always pushes the item, even when the view already shows an equal one.
    super.bind(object);
    object.bind(slowMode);
  }

  /**
   * Rebinds the view only when the slow mode item differs from the previous model's.
   */
  @Override
  public void bind(SlowModeView object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare against, so a full bind
    // runs.
    if (!(previousModel instanceof SlowModeViewModel_)) {
      bind(object);
      return;
    }
    SlowModeViewModel_ that = (SlowModeViewModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: if old and new are both null the view is left alone, and if old is
    // null and new is not, the view rebinds.
    if ((slowMode != null ? !slowMode.equals(that.slowMode) : that.slowMode != null)) {
      object.bind(slowMode);
    }
  }

  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  @Override
  public void handlePostBind(final SlowModeView object, int position) {
    // The listener runs after the view has its data; the check that follows reports any change the
    // listener makes to this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SlowModeViewModel_ onBind(
      OnModelBoundListener<SlowModeViewModel_, SlowModeView> onModelBoundListener) {
    // onMutation runs before the field changes, which lets the base class act on edits to a model
    // that is already in use; every setter here follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(SlowModeView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SlowModeViewModel_ onUnbind(
      OnModelUnboundListener<SlowModeViewModel_, SlowModeView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SlowModeView object) {
    // The registered listener sees the new state before the base class handling runs; the same
    // order holds in onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SlowModeViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SlowModeViewModel_, SlowModeView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SlowModeView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SlowModeViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SlowModeViewModel_, SlowModeView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SlowModeViewModel_ bind(UiChatItem.SlowMode bind) {
    // Null is refused outright, so the required-value bit is never set for a missing item.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    // This is the bit addTo checks; it stays set until reset clears it.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.slowMode = bind;
    return this;
  }

  /**
   * Plain read of the stored item, with no checks.
   */
  public UiChatItem.SlowMode bind() {
    return slowMode;
  }

  @Override
  public SlowModeViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SlowModeViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SlowModeViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SlowModeViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SlowModeViewModel_ id(CharSequence id1, CharSequence... ids) {
    super.id(id1, ids);
    return this;
  }

  @Override
  public SlowModeViewModel_ id(CharSequence id, long id1) {
    super.id(id, id1);
    return this;
  }

  /**
   * Always throws: this model creates its view in code, not from a layout resource.
   * @throws UnsupportedOperationException
   */
  @Override
  public SlowModeViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SlowModeViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SlowModeViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SlowModeViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SlowModeViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This model never inflates a layout, because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SlowModeViewModel_ reset() {
    // Clears every listener, the item and the required-value bit, so a reused model needs bind
    // again before addTo passes; super.reset then resets the base fields.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    slowMode = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof SlowModeViewModel_)) {
      return false;
    }

    // The base comparison runs first, so two models whose base state differs, for example in id,
    // are unequal before any field here is checked.
    if (!super.equals(other)) {
      return false;
    }

    SlowModeViewModel_ that = (SlowModeViewModel_) other;
    // Listeners are compared by presence only: two different non-null callbacks still count as
    // equal.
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
    if ((slowMode != null ? !slowMode.equals(that.slowMode) : that.slowMode != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to match the presence-only equality; for example, a model with
    // only onBind set adds 1 at this step and 0 at the next three.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (slowMode != null ? slowMode.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the item is printed here, followed by the base class's own description.
    return "SlowModeViewModel_{" +
        "bind_SlowMode=" + slowMode +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span of a grid; with 3 spans it fills all 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance returns 0 rather than a layout id, since there is no layout to report.
    return 0;
  }
}
