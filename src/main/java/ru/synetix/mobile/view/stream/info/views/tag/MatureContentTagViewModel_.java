/*
 * Describes one full-width MatureContentTagView row for an Epoxy list; the view is built in code
 * and the model holds no data of its own, only four optional lifecycle listeners. A controller
 * adds the model through addTo, then Epoxy calls handlePreBind, bind and handlePostBind, and later
 * unbind and the visibility callbacks; each callback forwards to its listener when one is set.
 * Every listener setter goes through onMutation, so listeners are set while the model is built,
 * before it is added. equals and hashCode look only at whether each listener is present, so
 * replacing one listener with another does not count as a change.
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

/**
 * The 18+ tag among the stream info tags, built in code. It has no properties.
 */
public class MatureContentTagViewModel_ extends EpoxyModel<MatureContentTagView> implements GeneratedModel<MatureContentTagView>, MatureContentTagViewModelBuilder {
  /**
   * Called from handlePostBind with the model, the view and its position; null means no callback
   * is made. Only its presence counts in equals and hashCode, as with the three listeners below.
   */
  private OnModelBoundListener<MatureContentTagViewModel_, MatureContentTagView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MatureContentTagViewModel_, MatureContentTagView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MatureContentTagViewModel_, MatureContentTagView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MatureContentTagViewModel_, MatureContentTagView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class attaches the model to the controller first; addWithDebugValidation then
    // records the model's state at add time, so the later validateStateHasNotChangedSinceAdded
    // checks have a value to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected MatureContentTagView buildView(ViewGroup parent) {
    // A new view is made from the parent's context for each holder; MATCH_PARENT width with
    // WRAP_CONTENT height makes the tag span the row and take only the height it needs.
    MatureContentTagView view = new MatureContentTagView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MatureContentTagView view, final int position) {
    // Epoxy's validation recomputes the model's state and fails with this message if it differs
    // from the state recorded in addTo, for example when a listener was set after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(MatureContentTagView view) {
    super.bind(view);
  }

  @Override
  public void bind(MatureContentTagView view, EpoxyModel previousModel) {
    // With no properties there is nothing to diff against the previous model, so both branches end
    // in the base bind; the type check only sends a model of another class through bind(view).
    if (!(previousModel instanceof MatureContentTagViewModel_)) {
      bind(view);
      return;
    }
    super.bind(view);
  }

  @Override
  public void handlePostBind(final MatureContentTagView view, int position) {
    // The listener runs before the second validation, so a listener that changes this model during
    // bind makes the check below fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MatureContentTagViewModel_ onBind(OnModelBoundListener<MatureContentTagViewModel_, MatureContentTagView> listener) {
    // onMutation rejects changes to a model already added to a controller, so the listener must be
    // set while the model is being built.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MatureContentTagView view) {
    // Base unbind comes first, then the listener sees the view after the model has let it go.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public MatureContentTagViewModel_ onUnbind(OnModelUnboundListener<MatureContentTagViewModel_, MatureContentTagView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MatureContentTagView view) {
    // The listener is told first, then the base class gets its own visibility callback with the
    // same state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public MatureContentTagViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MatureContentTagViewModel_, MatureContentTagView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MatureContentTagView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Percentages and pixel sizes are passed through unchanged in the listener's argument order,
      // which differs from this method's: the view comes second there.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public MatureContentTagViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MatureContentTagViewModel_, MatureContentTagView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MatureContentTagViewModel_ id(long id) {
    // Each id overload sets the base model's id and returns this model, so calls chain; the id is
    // what Epoxy uses to match this row across rebuilds.
    super.id(id);
    return this;
  }

  @Override
  public MatureContentTagViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MatureContentTagViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MatureContentTagViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MatureContentTagViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MatureContentTagViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MatureContentTagViewModel_ layout(int layoutRes) {
    // The view comes from buildView, not from a layout resource, so any layout id is refused with
    // an exception.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MatureContentTagViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MatureContentTagViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MatureContentTagViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MatureContentTagViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MatureContentTagViewModel_ reset() {
    // Listeners are cleared here and the base reset clears the shared model state, leaving the
    // model as if newly made.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MatureContentTagViewModel_)) return false;
    if (!super.equals(o)) return false;
    MatureContentTagViewModel_ that = (MatureContentTagViewModel_) o;
    // Only null or non-null is compared: two models whose listeners are different objects but both
    // set are equal.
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
    // Each present listener adds 1 after a multiply by 31; with base hash h and all four set the
    // result is (((h*31+1)*31+1)*31+1)*31+1, and with none set it is h*31^4.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No properties to print, so the braces are empty and the base model's string follows.
    return "MatureContentTagViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span, e.g. all 3 columns when the grid has 3, so the tag sits on
    // its own line in a grid layout.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
