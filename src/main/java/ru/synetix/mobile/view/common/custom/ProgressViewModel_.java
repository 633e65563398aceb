/*
 * Describes a full-width list row rendered by a ProgressView that carries no values of its own,
 * only an id, span settings and optional lifecycle listeners. Callers set these through the
 * chaining methods and hand the model to an EpoxyController with addTo, after which the pre- and
 * post-bind hooks check that it has not changed. Binding does nothing beyond the base class, so
 * equality, hashing and the change checks rest on the base state and on which of the four
 * listeners are set.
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

public class ProgressViewModel_ extends EpoxyModel<ProgressView>
    implements GeneratedModel<ProgressView>, ProgressViewModelBuilder {
  private OnModelBoundListener<ProgressViewModel_, ProgressView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ProgressViewModel_, ProgressView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ProgressViewModel_, ProgressView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ProgressViewModel_, ProgressView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The set is sized 0 because the model has no attributes to track; reset still clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base add comes first, then the debug-validation call records the model so later binds
    // can detect changes made after adding.
    addWithDebugValidation(controller);
  }

  @Override
  protected ProgressView buildView(ViewGroup parent) {
    // The view is built in code from the parent's context; no layout resource is inflated.
    ProgressView v = new ProgressView(parent.getContext());
    // The view fills the parent's width and wraps its own height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ProgressView object, int position) {
    // This runs before binding, so a change made after addTo is reported before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ProgressView object) {
    // There are no values to apply, so the base bind is all the work.
    super.bind(object);
  }

  @Override
  public void bind(ProgressView object, EpoxyModel previousModel) {
    // With no comparable previous model, this falls back to the single-argument bind.
    if (!(previousModel instanceof ProgressViewModel_)) {
      bind(object);
      return;
    }
    ProgressViewModel_ that = (ProgressViewModel_) previousModel;
    // The previous model is cast but nothing is compared, since this model has no values that
    // could differ.
    super.bind(object);
  }

  @Override
  public void handlePostBind(ProgressView object, int position) {
    // The bound listener runs before the state check, so a listener that changes this model is
    // reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ProgressViewModel_ onBind(
      OnModelBoundListener<ProgressViewModel_, ProgressView> listener) {
    // onMutation comes before each listener store so that changing a model already added to a
    // controller can be caught.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ProgressView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ProgressViewModel_ onUnbind(
      OnModelUnboundListener<ProgressViewModel_, ProgressView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProgressView object) {
    // The listener sees the change before the base class handles it, and onVisibilityChanged below
    // keeps the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ProgressViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProgressViewModel_, ProgressView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProgressView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ProgressViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProgressViewModel_, ProgressView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProgressViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProgressViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProgressViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProgressViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProgressViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ProgressViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ProgressViewModel_ layout(int layoutRes) {
    // This always throws, because the view comes from buildView and never from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ProgressViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ProgressViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProgressViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProgressViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ProgressViewModel_ reset() {
    // The four listeners are cleared along with the empty attribute set before the base reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressViewModel_)) return false;
    if (!super.equals(o)) return false;
    ProgressViewModel_ that = (ProgressViewModel_) o;
    // Listeners count only by whether each one is set, so models holding different listener
    // instances still compare equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // This mirrors equals: each listener adds 1 if set and 0 if not, multiplied in with 31, so
    // equal models hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProgressViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The item takes the whole row; with a spanCount of 2 it spans both columns.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0 rather than a layout id, since layout and getDefaultLayout both throw
    // here.
    return 0;
  }
}
