/*
 * Describes one full-width list row for an Epoxy controller: the model builds a
 * UiMediaContainerPlaceholderView in code and carries no attributes of its own, only four optional
 * listeners. Each listener setter calls onMutation before storing, so the Epoxy base class can
 * reject changes made after the model was added to a controller. handlePreBind and handlePostBind
 * check that the state has not changed since then. equals and hashCode look only at which
 * listeners are set, which is all the controller's diffing can see of this model.
 */
package ru.synetix.mobile.view.start.home.archive;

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

public class UiMediaContainerPlaceholderViewModel_ extends EpoxyModel<UiMediaContainerPlaceholderView> implements GeneratedModel<UiMediaContainerPlaceholderView>, UiMediaContainerPlaceholderViewModelBuilder {
  private OnModelBoundListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Sized zero because the model declares no attributes; it is only ever cleared, in reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the Epoxy debug check records the state the model had when it was
    // added.
    addWithDebugValidation(controller);
  }

  @Override
  protected UiMediaContainerPlaceholderView buildView(ViewGroup parent) {
    UiMediaContainerPlaceholderView view = new UiMediaContainerPlaceholderView(parent.getContext());
    // Width fills the parent and height wraps the content; no layout resource supplies these
    // params, so they must be set here.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final UiMediaContainerPlaceholderView object, final int position) {
    // Runs before bind and catches setter calls made between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(UiMediaContainerPlaceholderView object) {
    super.bind(object);
  }

  @Override
  public void bind(UiMediaContainerPlaceholderView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so a full bind is done; with
    // a previous model of this type there are still no attributes to compare, so both paths end in
    // super.bind.
    if (!(previousModel instanceof UiMediaContainerPlaceholderViewModel_)) {
      bind(object);
      return;
    }
    UiMediaContainerPlaceholderViewModel_ that = (UiMediaContainerPlaceholderViewModel_) previousModel;
    super.bind(object);
  }

  @Override
  public void handlePostBind(UiMediaContainerPlaceholderView object, int position) {
    // Null means no bound listener was set; the view is then bound without a callback.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A second check after the listener runs catches changes made by the listener or during bind
    // itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ onBind(
      OnModelBoundListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> listener) {
    // onMutation comes before the assignment so a model that is already added fails before the
    // listener is replaced.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(UiMediaContainerPlaceholderView object) {
    super.unbind(object);
    // The unbound listener is told only after super.unbind has finished with the view.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ onUnbind(
      OnModelUnboundListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UiMediaContainerPlaceholderView object) {
    // The listener hears about the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UiMediaContainerPlaceholderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Percentages and pixel sizes go to the listener in the same order they arrive, then on to
      // the base class.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ layout(int layoutRes) {
    // The view is built in buildView rather than inflated, so any layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the whole grid; with 3 spans in total it returns 3, whatever the
    // position or item count.
    return totalSpanCount;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // There is no default layout, matching the refusal in layout().
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public UiMediaContainerPlaceholderViewModel_ reset() {
    // The listeners are cleared before super.reset so the model is left with no callbacks and no
    // assigned attributes; it returns this so calls can be chained.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UiMediaContainerPlaceholderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    UiMediaContainerPlaceholderViewModel_ that = (UiMediaContainerPlaceholderViewModel_) o;
    // Only whether each listener is present is compared, not the listener itself, so two models
    // holding different listener instances are still equal.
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
    // Each set listener adds 1 and each missing one adds 0, matching equals; with base hash h and
    // all four set, the result is (((h*31+1)*31+1)*31+1)*31+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces stay empty because the model has no attributes, and the base description follows
    // them.
    return "UiMediaContainerPlaceholderViewModel_{"
        + "}"
        + super.toString();
  }
}
