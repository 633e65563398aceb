/*
 * Describes one full-width row of an Epoxy list for ExpandableItemView, holding a text, a selected
 * flag and a click callback. A controller sets props through chained setters, each of which calls
 * onMutation first, and then addTo registers the model and throws if text was never set. Epoxy
 * then builds the view in code and runs handlePreBind, then a full or diffed bind, then
 * handlePostBind, and later unbind. equals and hashCode decide whether a row must be rebound: they
 * compare text and selected by value, but each listener and the callback only by whether it is
 * set.
 */
package ru.synetix.mobile.view.broadcast_display.settings.views.expandable_view;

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
import kotlin.jvm.functions.Function0;

/**
 * Model for one ExpandableItemView, built in code with match-width, wrap-height params. Bits of
 * assignedAttributes: 0 text (required), 1 selected, 2 listener.
 */
public class ExpandableItemViewModel_ extends EpoxyModel<ExpandableItemView> implements GeneratedModel<ExpandableItemView>, ExpandableItemViewModelBuilder {
  /**
   * Called from handlePostBind with the adapter position, after the props have been pushed to the
   * view.
   */
  private OnModelBoundListener<ExpandableItemViewModel_, ExpandableItemView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ExpandableItemViewModel_, ExpandableItemView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ExpandableItemViewModel_, ExpandableItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ExpandableItemViewModel_, ExpandableItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Set by the setters and cleared by reset; addTo reads bit 0 to enforce the required text.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * Null until text() is called; text() rejects null, so a model that passes addTo holds a
   * non-null text.
   */
  private String text_String;

  private boolean selected_Boolean = false;

  private Function0<Unit> listener_Function0 = null;

  /**
   * The required check runs only after super.addTo and the debug validation, so a model without
   * text throws IllegalStateException once it is already handed to the controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for text");
    }
  }

  @Override
  protected ExpandableItemView buildView(ViewGroup parent) {
    // The view is constructed directly from the parent's context instead of inflated, which is why
    // layout() and getDefaultLayout() throw.
    ExpandableItemView v = new ExpandableItemView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ExpandableItemView object,
      final int position) {
    // Throws with this message if a setter changed the model after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ExpandableItemView object) {
    // All three props are pushed, a null listener included, so a view reused from another row is
    // fully overwritten.
    super.bind(object);
    object.text(text_String);
    object.selected(selected_Boolean);
    object.listener(listener_Function0);
  }

  /**
   * Partial bind: text and selected are pushed when they differ; the listener when it appears or
   * disappears.
   */
  @Override
  public void bind(ExpandableItemView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so the full bind is used.
    if (!(previousModel instanceof ExpandableItemViewModel_)) {
      bind(object);
      return;
    }
    ExpandableItemViewModel_ that = (ExpandableItemViewModel_) previousModel;
    super.bind(object);
    // Null-safe string comparison: "720p" against "720p" pushes nothing, while null against "720p"
    // pushes the new value.
    if ((text_String != null ? !text_String.equals(that.text_String) : that.text_String != null)) {
      object.text(text_String);
    }
    if ((selected_Boolean != that.selected_Boolean)) {
      object.selected(selected_Boolean);
    }
    // Matches equals, which also compares the callback only by being null or not.
    if (((listener_Function0 == null) != (that.listener_Function0 == null))) {
      object.listener(listener_Function0);
    }
  }

  @Override
  public void handlePostBind(final ExpandableItemView object, int position) {
    // The bound listener sees the view with every prop already applied; the check after it catches
    // a setter called from inside that listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ExpandableItemViewModel_ onBind(
      OnModelBoundListener<ExpandableItemViewModel_, ExpandableItemView> listener) {
    // onMutation runs before the field changes, so Epoxy can detect a change to a model that is
    // already added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ExpandableItemView object) {
    // The unbound listener runs while the view still holds the callback; it is cleared only
    // afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // A callback prop is cleared on unbind, so a recycled row does not call the old listener.
    object.listener((Function0<Unit>) null);
  }

  @Override
  public ExpandableItemViewModel_ onUnbind(
      OnModelUnboundListener<ExpandableItemViewModel_, ExpandableItemView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ExpandableItemView object) {
    // The user listener is told first, then EpoxyModel's own handling runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ExpandableItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ExpandableItemViewModel_, ExpandableItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ExpandableItemView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ExpandableItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ExpandableItemViewModel_, ExpandableItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * <i>Required.</i>
   */
  @Override
  public ExpandableItemViewModel_ text(String text) {
    // The assigned bit is set only after this check, so a rejected call leaves text unassigned and
    // a later addTo still throws.
    if (text == null) {
      throw new IllegalArgumentException("text cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.text_String = text;
    return this;
  }

  public String text() {
    return text_String;
  }

  @Override
  public ExpandableItemViewModel_ selected(boolean selected) {
    // Defaults to false; reset returns it to false.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.selected_Boolean = selected;
    return this;
  }

  public boolean selected() {
    return selected_Boolean;
  }

  @Override
  public ExpandableItemViewModel_ listener(Function0<Unit> listener) {
    // Null is accepted and counts as an assignment; the view then gets a null callback on the next
    // bind.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.listener_Function0 = listener;
    return this;
  }

  public Function0<Unit> listener() {
    return listener_Function0;
  }

  @Override
  public ExpandableItemViewModel_ id(long id) {
    // Each id overload forwards to EpoxyModel and returns this with the concrete type, so setter
    // chains keep working.
    super.id(id);
    return this;
  }

  @Override
  public ExpandableItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ExpandableItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ExpandableItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ExpandableItemViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ExpandableItemViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ExpandableItemViewModel_ layout(int layoutRes) {
    // Only a custom view built in buildView is supported, so any layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ExpandableItemViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ExpandableItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ExpandableItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ExpandableItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // getLayout falls back to this method when no layout is set, so it must never be reached for
    // this model.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ExpandableItemViewModel_ reset() {
    // Listeners, assigned bits and props go back to their defaults before EpoxyModel resets its
    // own state; text must be set again before the next addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.text_String = null;
    this.selected_Boolean = false;
    this.listener_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExpandableItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExpandableItemViewModel_ that = (ExpandableItemViewModel_) o;
    // The four model listeners count only by presence: any two non-null bound listeners are
    // treated as equal.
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
    // Text is compared null-safely by value, the same way the diffed bind decides whether to push
    // it.
    if ((text_String != null ? !text_String.equals(that.text_String) : that.text_String != null)) {
      return false;
    }
    if ((selected_Boolean != that.selected_Boolean)) {
      return false;
    }
    if (((listener_Function0 == null) != (that.listener_Function0 == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal models hash alike: each listener adds 1 or 0, text its own hash,
    // selected 1 or 0. Two models with text "720p", selected true, but different lambdas hash the
    // same.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
    result = 31 * result + (selected_Boolean ? 1 : 0);
    result = 31 * result + (listener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only text and selected are printed; the listeners and the callback are left out.
    return "ExpandableItemViewModel_{"
        + "text_String=" + text_String
        + ", selected_Boolean=" + selected_Boolean
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // No layout id exists to serve as the type, since getDefaultLayout throws.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so the row spans the full width in a grid.
    return totalSpanCount;
  }
}
