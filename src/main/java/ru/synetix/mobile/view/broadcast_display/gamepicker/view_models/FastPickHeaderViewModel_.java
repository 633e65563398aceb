/*
 * Describes one header row in an Epoxy list for the game picker. The row holds no data attributes
 * of its own, builds its FastPickHeaderView in code and forwards bind, unbind and visibility
 * events to optional listeners. A controller adds the model through addTo. Epoxy then builds the
 * view with buildView and calls handlePreBind, bind and handlePostBind, and later unbind. The
 * pre-bind and post-bind hooks check that the model has not changed since it was added, and each
 * listener setter calls onMutation before storing its listener.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models;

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

public class FastPickHeaderViewModel_ extends EpoxyModel<FastPickHeaderView> implements GeneratedModel<FastPickHeaderView>, FastPickHeaderViewModelBuilder {
  private OnModelBoundListener<FastPickHeaderViewModel_, FastPickHeaderView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FastPickHeaderViewModel_, FastPickHeaderView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FastPickHeaderViewModel_, FastPickHeaderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FastPickHeaderViewModel_, FastPickHeaderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which attributes have been set. The model has no attributes, so the set starts empty
   * and is only ever cleared by reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The super call registers the model with the controller. The debug check then stores the
    // model's state so that later bind steps can detect changes to it.
    addWithDebugValidation(controller);
  }

  @Override
  protected FastPickHeaderView buildView(ViewGroup parent) {
    FastPickHeaderView v = new FastPickHeaderView(parent.getContext());
    // Fills the parent's width and sizes its height to the content, because no layout resource
    // supplies these parameters.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final FastPickHeaderView view,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FastPickHeaderView view) {
    super.bind(view);
  }

  /**
   * Whether or not the previous model is a FastPickHeaderViewModel_, the view receives
   * super.bind(view), since there are no attributes to compare and apply partially.
   */
  @Override
  public void bind(FastPickHeaderView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof FastPickHeaderViewModel_)) {
      bind(view);
      return;
    }
    FastPickHeaderViewModel_ that = (FastPickHeaderViewModel_) previousModel;
    super.bind(view);
  }

  @Override
  public void handlePostBind(final FastPickHeaderView object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the state check, so a listener that changes this model makes the
      // check below throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FastPickHeaderViewModel_ onBind(
      OnModelBoundListener<FastPickHeaderViewModel_, FastPickHeaderView> listener) {
    // onMutation runs before the field changes, so a model that is already added to a controller
    // is stopped before its state is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FastPickHeaderView object) {
    // The base unbind runs before the listener, which is the reverse of the visibility callbacks,
    // where the listener runs first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FastPickHeaderViewModel_ onUnbind(
      OnModelUnboundListener<FastPickHeaderViewModel_, FastPickHeaderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FastPickHeaderView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FastPickHeaderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FastPickHeaderViewModel_, FastPickHeaderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FastPickHeaderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FastPickHeaderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FastPickHeaderViewModel_, FastPickHeaderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ layout(int layoutRes) {
    // Views of this model come only from buildView, so any layout resource id is refused and this
    // builder never returns a model.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FastPickHeaderViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FastPickHeaderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FastPickHeaderViewModel_ reset() {
    // Clears all four listeners and the attribute set, then lets the base class reset its own
    // state such as the id and the shown flag.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  /**
   * Listeners are compared only by whether they are present, not by identity. Two models with the
   * same base state that both have an onBind listener count as equal even if the lambdas differ,
   * so swapping a listener alone does not cause a rebind.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FastPickHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FastPickHeaderViewModel_ that = (FastPickHeaderViewModel_) o;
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
    // Each listener adds 1 if set and 0 if not, which matches equals. With base hash h and only
    // the bound listener set, the steps give 31h+1, then 961h+31, then 29791h+961, then
    // 923521h+29791.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because the model has no attributes to print.
    return "FastPickHeaderViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count, so in a grid with 3 columns the header takes all 3 and fills a
    // full row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
