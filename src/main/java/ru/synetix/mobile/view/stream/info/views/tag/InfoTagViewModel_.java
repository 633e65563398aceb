/*
 * Describes one InfoTagView row for an Epoxy list. Callers set the required text and an optional
 * HashingListener<Long> click listener through chained setters, then add the model to an
 * EpoxyController. At bind time the model pushes both values onto the view; when it is given a
 * previous model of the same class, it pushes only the values that differ. Optional bound, unbound
 * and visibility callbacks are stored and invoked around the view's lifecycle. Every setter calls
 * onMutation before storing its value. equals and hashCode cover the text, the listener and
 * whether each callback is set, so Epoxy's diffing sees every change.
 */
package ru.synetix.mobile.view.stream.info.views.tag;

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

import ru.synetix.mobile.view.common.custom.HashingListener;

public class InfoTagViewModel_ extends EpoxyModel<InfoTagView> implements GeneratedModel<InfoTagView>, InfoTagViewModelBuilder {
  private OnModelBoundListener<InfoTagViewModel_, InfoTagView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<InfoTagViewModel_, InfoTagView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<InfoTagViewModel_, InfoTagView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<InfoTagViewModel_, InfoTagView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that text was set and bit 1 that clickListener was set. addTo checks only bit 0,
   * and reset clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
  private String text_String;
  /**
   * Starts as null, so a model that never gets a listener binds null to the view.
   */
  private HashingListener<Long> clickListener_HashingListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the model is added, so a model without text fails on its first addTo.
    // text() rejects null, so once bit 0 is set the stored text is non-null until reset.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for text");
    }
  }

  @Override
  protected InfoTagView buildView(ViewGroup parent) {
    // The view is built in code rather than inflated, which is why layout() and getDefaultLayout()
    // throw. It wraps its content in both directions.
    InfoTagView v = new InfoTagView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InfoTagView view,
      final int position) {
    // Compares the model with its state when it was added, so a setter call between adding and
    // binding makes this call fail.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(InfoTagView object) {
    super.bind(object);
    object.text(text_String);
    object.clickListener(clickListener_HashingListener);
  }

  @Override
  public void bind(InfoTagView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so a full bind runs.
    if (!(previousModel instanceof InfoTagViewModel_)) {
      bind(object);
      return;
    }
    InfoTagViewModel_ that = (InfoTagViewModel_) previousModel;
    super.bind(object);
    // Only changed values reach the view. Previous text "A" and new text "A" skip the setter,
    // while "A" to "B" calls it. The listener is compared with equals, so a new HashingListener
    // instance that equals the old one is not set again.
    if ((text_String != null ? !text_String.equals(that.text_String) : that.text_String != null)) {
      object.text(text_String);
    }
    if ((clickListener_HashingListener != null ? !clickListener_HashingListener.equals(that.clickListener_HashingListener) : that.clickListener_HashingListener != null)) {
      object.clickListener(clickListener_HashingListener);
    }
  }

  @Override
  public void handlePostBind(final InfoTagView object, int position) {
    // The bound callback runs before the second state check, so a callback that changes this model
    // makes that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public InfoTagViewModel_ onBind(
      OnModelBoundListener<InfoTagViewModel_, InfoTagView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(InfoTagView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The click listener is cleared on unbind so that a recycled view does not keep calling this
    // model's listener.
    object.clickListener(null);
  }

  @Override
  public InfoTagViewModel_ onUnbind(
      OnModelUnboundListener<InfoTagViewModel_, InfoTagView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, InfoTagView object) {
    // User callbacks run before the base class sees the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public InfoTagViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InfoTagViewModel_, InfoTagView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, InfoTagView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public InfoTagViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<InfoTagViewModel_, InfoTagView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public InfoTagViewModel_ text(String text) {
    // Null is rejected before the assigned bit is set, so a failed call leaves the model
    // unchanged.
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
  public InfoTagViewModel_ clickListener(HashingListener<Long> clickListener) {
    // Unlike text, null is accepted here and simply binds no listener.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.clickListener_HashingListener = clickListener;
    return this;
  }

  public HashingListener<Long> clickListener() {
    return clickListener_HashingListener;
  }

  @Override
  public InfoTagViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InfoTagViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InfoTagViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InfoTagViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InfoTagViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public InfoTagViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public InfoTagViewModel_ layout(int layoutRes) {
    // Any layout id throws because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public InfoTagViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public InfoTagViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InfoTagViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public InfoTagViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The tag spans the full row, for example 3 of 3 columns in a three-column grid.
    return totalSpanCount;
  }

  @Override
  public InfoTagViewModel_ reset() {
    // Clears the callbacks, the assigned bits and both values. The model then needs new text
    // before it is added again, or addTo throws.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    text_String = null;
    clickListener_HashingListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof InfoTagViewModel_)) return false;
    if (!super.equals(o)) return false;
    InfoTagViewModel_ that = (InfoTagViewModel_) o;
    // Callbacks are compared only on whether they are set, not by identity. Swapping one bound
    // listener for another therefore leaves the models equal and does not trigger a rebind.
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
    // Text and listener are compared with equals, in the same way as the partial bind, so equal
    // models never push new values.
    if ((text_String != null ? !text_String.equals(that.text_String) : that.text_String != null)) {
      return false;
    }
    if ((clickListener_HashingListener != null ? !clickListener_HashingListener.equals(that.clickListener_HashingListener) : that.clickListener_HashingListener != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each callback adds 1 or 0, and the text and listener add their own hashes,
    // so equal models get equal hashes. With no callbacks set, the four steps each multiply by 31
    // and add 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
    result = 31 * result + (clickListener_HashingListener != null ? clickListener_HashingListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callbacks are left out; only the text, the listener and the base model's fields are
    // printed.
    return "InfoTagViewModel_{" +
        "text_String=" + text_String +
        ", clickListener_HashingListener=" + clickListener_HashingListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
