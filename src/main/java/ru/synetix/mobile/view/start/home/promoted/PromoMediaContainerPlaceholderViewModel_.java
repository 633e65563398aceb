/*
 * Epoxy list model for the promoted-media placeholder view, which buildView creates in code at
 * full width and content height. It holds no display data, only four optional listeners set
 * through the chained builder methods. Each setter calls onMutation first so that Epoxy can refuse
 * edits once the model has been added. handlePreBind and handlePostBind check that the model's
 * hash still matches the one recorded in addTo. equals and hashCode look only at whether each
 * listener is set.
 */
package ru.synetix.mobile.view.start.home.promoted;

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

public class PromoMediaContainerPlaceholderViewModel_ extends EpoxyModel<PromoMediaContainerPlaceholderView> implements GeneratedModel<PromoMediaContainerPlaceholderView>, PromoMediaContainerPlaceholderViewModelBuilder {
  /**
   * Called after each bind with the view and its adapter position; null means no callback.
   */
  private OnModelBoundListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Records which attributes were set; this model has none, so the set stays empty and only reset
   * touches it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  public PromoMediaContainerPlaceholderViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, so the bind-time checks can spot later
    // changes.
    addWithDebugValidation(controller);
  }

  @Override
  protected PromoMediaContainerPlaceholderView buildView(ViewGroup parent) {
    PromoMediaContainerPlaceholderView promoMediaContainerPlaceholderView = new PromoMediaContainerPlaceholderView(parent.getContext());
    // Width fills the parent and height follows the content; margin-capable params let margins be
    // set on the item later.
    promoMediaContainerPlaceholderView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return promoMediaContainerPlaceholderView;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PromoMediaContainerPlaceholderView view,
      final int position) {
    // When Epoxy validation is on, this fails if a setter changed the model after it was handed to
    // the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PromoMediaContainerPlaceholderView object) {
    super.bind(object);
  }

  @Override
  public void bind(PromoMediaContainerPlaceholderView object, EpoxyModel previousModel) {
    // There are no attributes to diff, so a previous model of the same class saves no work, and
    // both branches do a full bind.
    if (!(previousModel instanceof PromoMediaContainerPlaceholderViewModel_)) {
      bind(object);
      return;
    }
    PromoMediaContainerPlaceholderViewModel_ that = (PromoMediaContainerPlaceholderViewModel_) previousModel;
    super.bind(object);
  }

  @Override
  public void handlePostBind(final PromoMediaContainerPlaceholderView object, int position) {
    // The listener runs before the second check, so if it changes this model, the check below
    // reports it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ onBind(
      OnModelBoundListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> listener) {
    // onMutation comes before the assignment so that Epoxy can reject the change before the field
    // is touched; the other listener setters follow the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PromoMediaContainerPlaceholderView object) {
    // The base unbind runs first, so the listener sees the view after Epoxy has released it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ onUnbind(
      OnModelUnboundListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      PromoMediaContainerPlaceholderView object) {
    // User callbacks are told before the base handler runs; onVisibilityChanged below keeps the
    // same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PromoMediaContainerPlaceholderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource has no use here and setting one fails
    // at once.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole row: in a grid of 3 spans this returns 3, so the placeholder sits alone on
    // its line.
    return totalSpanCount;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, because this model has no layout and getDefaultLayout
    // throws.
    return 0;
  }

  @Override
  public PromoMediaContainerPlaceholderViewModel_ reset() {
    // Listeners and attribute bits are cleared before the base fields, which puts the model back
    // in its just-built state.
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
    if (o == this) {
      return true;
    }
    if (!(o instanceof PromoMediaContainerPlaceholderViewModel_)) {
        return false;
    }
    // The base comparison covers the id and the other shared model state before the listener
    // checks run.
    if (!super.equals(o)) {
        return false;
    }

    PromoMediaContainerPlaceholderViewModel_ that = (PromoMediaContainerPlaceholderViewModel_) o;

    // Only presence is compared: two models with different non-null bound listeners are equal, so
    // replacing one listener with another does not count as a change.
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
    // Each listener adds 1 if set and 0 if not: with only the bound listener set and base hash h,
    // the result is 31^4·h + 31^3.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because the model has no attributes; the base description follows.
    return "PromoMediaContainerPlaceholderViewModel_{}" + super.toString();
  }
}
