/*
 * Epoxy model that builds a ChipsItemView in code and copies three attributes onto it: selected,
 * text and a click callback. On a first bind all three are pushed to the view. On a rebind against
 * an older model of this type, only the changed ones are pushed. A BitSet records which setters
 * ran so addTo can insist on text. Every setter calls onMutation before storing its value, and the
 * pre-bind and post-bind checks compare the model against its state when it was added. Optional
 * listeners are called on bind, unbind and visibility changes.
 */
package ru.synetix.mobile.view.common.custom;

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

public class ChipsItemViewModel_ extends EpoxyModel<ChipsItemView> implements GeneratedModel<ChipsItemView>, ChipsItemViewModelBuilder {
  private OnModelBoundListener<ChipsItemViewModel_, ChipsItemView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChipsItemViewModel_, ChipsItemView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ChipsItemViewModel_, ChipsItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ChipsItemViewModel_, ChipsItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 marks selected, bit 1 marks text and bit 2 marks chipListener. Only bit 1 is read, in
   * addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private boolean selected_Boolean = false;

  /**
   * Stays null until text(String) is called. That setter refuses null, so the field is non-null
   * once it has been set.
   */
  private String text_String;

  /**
   * Null means the view gets no click callback.
   */
  private Function0<Unit> chipListener_Function0 = null;

  public ChipsItemViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // The text check runs after the model has been passed to the controller, so a model without
    // text throws from addTo.
    addWithDebugValidation(epoxyController);

    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for text");
    }
  }

  @Override
  protected ChipsItemView buildView(ViewGroup parent) {
    ChipsItemView view = new ChipsItemView(parent.getContext());
    // Both width and height wrap the content. The params are MarginLayoutParams rather than plain
    // LayoutParams.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChipsItemView object,
      final int position) {
    // Throws if the model changed after it was added to the controller and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChipsItemView object) {
    super.bind(object);
    // The callback is set before text and selection, in the same order as the diffing bind below.
    object.chipListener(chipListener_Function0);
    object.text(text_String);
    object.selected(selected_Boolean);
  }

  @Override
  public void bind(ChipsItemView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ChipsItemViewModel_)) {
      // A previous model of another type gives no basis for a diff, so every attribute is pushed.
      bind(object);
      return;
    }
    ChipsItemViewModel_ that = (ChipsItemViewModel_) previousModel;
    super.bind(object);
    // Only a switch between null and non-null is pushed. Replacing one non-null callback with
    // another leaves the view's callback as it was, and equals treats the two models the same way.
    if ((chipListener_Function0 == null) != (that.chipListener_Function0 == null)) {
      object.chipListener(chipListener_Function0);
    }
    // Null-safe comparison. For example, "A" after "A" makes no call, while "B" after "A" calls
    // text("B").
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      object.text(text_String);
    }
    if (selected_Boolean != that.selected_Boolean) {
      object.selected(selected_Boolean);
    }
  }

  @Override
  public void handlePostBind(final ChipsItemView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check, so a listener that mutates this model makes the
      // check below throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChipsItemViewModel_ onBind(
      OnModelBoundListener<ChipsItemViewModel_, ChipsItemView> listener) {
    // Registering a listener is also a mutation, because equals and hashCode take account of
    // whether a listener is set.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChipsItemView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      // The user's unbind listener runs first. The view's callback is then cleared so the recycled
      // view no longer holds this model's lambda.
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.chipListener(null);
  }

  @Override
  public ChipsItemViewModel_ onUnbind(
      OnModelUnboundListener<ChipsItemViewModel_, ChipsItemView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ChipsItemView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener is notified before the base class handles the state change.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChipsItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChipsItemViewModel_, ChipsItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ChipsItemView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChipsItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChipsItemViewModel_, ChipsItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChipsItemViewModel_ selected(boolean selected) {
    // The bit is set even when the value equals the default false.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.selected_Boolean = selected;
    return this;
  }

  public boolean selected() {
    return selected_Boolean;
  }

  @Override
  public ChipsItemViewModel_ text(String text) {
    if (text == null) {
      // The check comes before the bit is set, so a rejected call leaves the model unchanged.
      throw new IllegalArgumentException("text cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.text_String = text;
    return this;
  }

  public String text() {
    return text_String;
  }

  @Override
  public ChipsItemViewModel_ chipListener(Function0<Unit> chipListener) {
    // Bit 2 is set even for a null callback.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.chipListener_Function0 = chipListener;
    return this;
  }

  public Function0<Unit> chipListener() {
    return chipListener_Function0;
  }

  @Override
  public ChipsItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChipsItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChipsItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChipsItemViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ChipsItemViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChipsItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChipsItemViewModel_ layout(int layoutRes) {
    // Views come from buildView, so layout resources are refused outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChipsItemViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public ChipsItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChipsItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChipsItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChipsItemViewModel_ reset() {
    // All attributes, listeners and assignment bits are cleared, so text must be set again before
    // the next addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    selected_Boolean = false;
    text_String = null;
    chipListener_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChipsItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    ChipsItemViewModel_ that = (ChipsItemViewModel_) o;
    // Listeners are compared only by whether they are present, never by identity.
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
    if (selected_Boolean != that.selected_Boolean) {
      return false;
    }
    // Text is the only attribute compared by value, and the comparison is null-safe.
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      return false;
    }
    if ((chipListener_Function0 == null) != (that.chipListener_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each nullable field that equals compares by presence adds 1 or 0. Two models that differ
    // only in which non-null listener or callback they hold therefore get the same hash, which
    // keeps hashCode consistent with equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (selected_Boolean ? 1 : 0);
    result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
    result = 31 * result + (chipListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and the callback are left out of the output.
    return "ChipsItemViewModel_{" +
        "selected_Boolean=" + selected_Boolean +
        ", text_String=" + text_String +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes the full row. With a three-span grid, for example, it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // The value is fixed at 0. No layout resource exists to derive it from, since getDefaultLayout
    // throws.
    return 0;
  }
}
