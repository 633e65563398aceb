/*
 * An Epoxy list model for a LeagueTableNoDataView row with no data attributes of its own. It
 * creates the view in code at full width and wraps its height, and any request for a layout
 * resource throws. Four optional listeners are stored through chaining setters and are called from
 * the bind, unbind and visibility callbacks. Each setter calls onMutation first, and the pre-bind
 * and post-bind validation checks whether the model changed after it was added to a controller.
 * Equality and hashing add to the base model's state only whether each listener is set.
 */
package ru.synetix.mobile.view.start.league.view_models;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class LeagueTableNoDataViewModel_ extends EpoxyModel<LeagueTableNoDataView>
    implements GeneratedModel<LeagueTableNoDataView>, LeagueTableNoDataViewModelBuilder {
  /**
   * Sized zero and never set anywhere here, so reset only has to clear it.
   */
  private final BitSet assignedAttributes = new BitSet(0);
  /**
   * Compared in equals and hashCode only by whether it is null, so swapping one non-null listener
   * for another does not make the model unequal.
   */
  private OnModelBoundListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> boundListener;
  private OnModelUnboundListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> unboundListener;
  private OnModelVisibilityStateChangedListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model through the debug path, which records its state so that later
    // validateStateHasNotChangedSinceAdded calls can detect mutations.
    addWithDebugValidation(controller);
  }

  @Override
  protected LeagueTableNoDataView buildView(ViewGroup parent) {
    LeagueTableNoDataView v = new LeagueTableNoDataView(parent.getContext());
    // Width MATCH_PARENT and height WRAP_CONTENT, so the view fills the row and is only as tall as
    // its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeagueTableNoDataView object,
      final int position) {
    // Fails the bind if the model was changed after being added, before any view work starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void bind(LeagueTableNoDataView object) {
    super.bind(object);
  }

  /**
   * With no attributes to compare against the previous model, both branches end in the same
   * super.bind call.
   */
  @Override
  public void bind(LeagueTableNoDataView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof LeagueTableNoDataViewModel_)) {
      bind(object);
      return;
    }
    LeagueTableNoDataViewModel_ that = (LeagueTableNoDataViewModel_) previousModel;
    super.bind(object);
  }

  @Override
  public void handlePostBind(final LeagueTableNoDataView object, final int position) {
    // The listener runs before the validation, so a listener that mutates this model during
    // binding is caught by the check below.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeagueTableNoDataViewModel_ onBind(
      OnModelBoundListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> listener) {
    // onMutation runs before the field changes so that a change to a model already added to a
    // controller can be reported.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(LeagueTableNoDataView object) {
    // The base unbind runs first and the listener is told afterwards.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public LeagueTableNoDataViewModel_ onUnbind(
      OnModelUnboundListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final LeagueTableNoDataView object) {
    // The listener hears the new state before the base model handles it.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LeagueTableNoDataViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final LeagueTableNoDataView object) {
    if (visibilityChangedListener != null) {
      // The view argument is passed ahead of the four measurements, an order different from this
      // method's own parameters.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LeagueTableNoDataViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  /**
   * Each id overload only delegates to the base model and returns this, so calls can be chained as
   * a builder.
   */
  @Override
  public LeagueTableNoDataViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LeagueTableNoDataViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeagueTableNoDataViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LeagueTableNoDataViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeagueTableNoDataViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LeagueTableNoDataViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeagueTableNoDataViewModel_ layout(@LayoutRes int layoutRes) {
    // Always throws, because buildView creates the view in code and no layout resource is ever
    // used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public LeagueTableNoDataViewModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LeagueTableNoDataViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeagueTableNoDataViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeagueTableNoDataViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public LeagueTableNoDataViewModel_ reset() {
    // Drops all four listeners and the attribute bits before the base reset, returning the model
    // to its unconfigured state.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    assignedAttributes.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LeagueTableNoDataViewModel_)) {
      return false;
    }
    // The base comparison runs before any listener check, so ids and other base state must match
    // first.
    if (!super.equals(o)) {
      return false;
    }
    LeagueTableNoDataViewModel_ that = (LeagueTableNoDataViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 under the usual 31 multiplier, for example with all four set the
    // result is super.hashCode() times 31 to the fourth, plus 29791, 961, 31 and 1, which is an
    // offset of 30784.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because the model has no attributes to print.
    return "LeagueTableNoDataViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a three-column grid it takes all 3 spans and fills a
    // whole row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Reports a fixed view type of 0 instead of one derived from a layout.
    return 0;
  }
}
