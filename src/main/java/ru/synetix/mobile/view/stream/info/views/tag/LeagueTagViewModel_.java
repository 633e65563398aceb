/*
 * Epoxy model that builds a LeagueTagView in code, binds it to a required Tag.League and an
 * optional HashingListener click listener, and forwards bind, unbind and visibility events to
 * listeners the caller registers. Setters record which attributes were assigned in a bit set and
 * call onMutation, and addTo refuses a model whose league was never set. When a previous model is
 * supplied, binding pushes only the fields that differ from it to the view. equals and hashCode
 * drive Epoxy's diffing, so the fields they compare decide when a row is rebound.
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

import ru.synetix.mobile.domain.model.stream.Tag;
import ru.synetix.mobile.view.common.custom.HashingListener;

public class LeagueTagViewModel_ extends EpoxyModel<LeagueTagView> implements GeneratedModel<LeagueTagView>, LeagueTagViewModelBuilder {
  private OnModelBoundListener<LeagueTagViewModel_, LeagueTagView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LeagueTagViewModel_, LeagueTagView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LeagueTagViewModel_, LeagueTagView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LeagueTagViewModel_, LeagueTagView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that bind(Tag.League) was called and bit 1 that clickListener was called; only
   * bit 0 is checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
  private Tag.League bind_League;
  /**
   * Optional attribute: if it is left null, the view receives a null listener on bind.
   */
  private HashingListener<Long> clickListener_HashingListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-attribute check runs after the model has already been handed to the controller,
    // so a missing league throws during the controller's model building.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  /**
   * Creates the view programmatically instead of inflating a layout resource.
   */
  @Override
  protected LeagueTagView buildView(ViewGroup parent) {
    LeagueTagView v = new LeagueTagView(parent.getContext());
    // Wraps its content horizontally and fills the parent's height, so the tag's width comes from
    // its text.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeagueTagView object,
      final int position) {
    // Epoxy's check that no setter ran between addTo and binding; it does not run for a model that
    // was never added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(LeagueTagView object) {
    super.bind(object);
    object.bind(bind_League);
    object.clickListener(clickListener_HashingListener);
  }

  @Override
  public void bind(LeagueTagView object, EpoxyModel previousModel) {
    // A null or different model type gives nothing to compare against, so every field is pushed to
    // the view.
    if (!(previousModel instanceof LeagueTagViewModel_)) {
      bind(object);
      return;
    }
    LeagueTagViewModel_ that = (LeagueTagViewModel_) previousModel;
    super.bind(object);
    // Null-safe inequality: for example, when both leagues are null or equal, object.bind is
    // skipped and the view keeps the league it already shows.
    if ((bind_League != null ? !bind_League.equals(that.bind_League) : that.bind_League != null)) {
      object.bind(bind_League);
    }
    // The listener is reapplied only when HashingListener.equals reports a difference, so an equal
    // listener instance leaves the view's current one in place.
    if ((clickListener_HashingListener != null ? !clickListener_HashingListener.equals(that.clickListener_HashingListener) : that.clickListener_HashingListener != null)) {
      object.clickListener(clickListener_HashingListener);
    }
  }

  @Override
  public void handlePostBind(final LeagueTagView object, int position) {
    // The user's bound listener runs before the second validation, so a listener that mutates the
    // model also triggers the exception.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeagueTagViewModel_ onBind(
      OnModelBoundListener<LeagueTagViewModel_, LeagueTagView> listener) {
    // onMutation runs before the field changes, letting Epoxy catch the edit of a model already
    // added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LeagueTagView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener keeps a recycled view from calling back into the model it showed
    // before.
    object.clickListener(null);
  }

  @Override
  public LeagueTagViewModel_ onUnbind(
      OnModelUnboundListener<LeagueTagViewModel_, LeagueTagView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final LeagueTagView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LeagueTagViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTagViewModel_, LeagueTagView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final LeagueTagView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LeagueTagViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTagViewModel_, LeagueTagView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LeagueTagViewModel_ bind(Tag.League bind) {
    // Null is rejected outright; unlike clickListener, this attribute cannot be cleared, only
    // replaced or reset.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_League = bind;
    return this;
  }

  public Tag.League bind() {
    return bind_League;
  }

  @Override
  public LeagueTagViewModel_ clickListener(HashingListener<Long> clickListener) {
    // Passing null still sets bit 1, so an explicit null counts as assigned.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.clickListener_HashingListener = clickListener;
    return this;
  }

  public HashingListener<Long> clickListener() {
    return clickListener_HashingListener;
  }

  @Override
  public LeagueTagViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LeagueTagViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeagueTagViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LeagueTagViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeagueTagViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public LeagueTagViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Views are always built in buildView, so a layout resource has nowhere to apply.
   */
  @Override
  public LeagueTagViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public LeagueTagViewModel_ spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public LeagueTagViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeagueTagViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeagueTagViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The tag always takes the whole row: with a 3-column grid it returns 3 whatever the position.
    return totalSpanCount;
  }

  @Override
  public LeagueTagViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits means addTo throws again until a new league is set.
    assignedAttributes_epoxyGeneratedModel.clear();
    bind_League = null;
    clickListener_HashingListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LeagueTagViewModel_)) return false;
    if (!super.equals(o)) return false;
    LeagueTagViewModel_ that = (LeagueTagViewModel_) o;
    // Listeners count only by presence: two models with different non-null bound listeners still
    // compare equal, so swapping one alone does not make Epoxy rebind.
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
    if ((bind_League != null ? !bind_League.equals(that.bind_League) : that.bind_League != null)) {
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
    // Each listener adds 1 or 0, matching equals, which also compares only presence.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // League and click listener hash by value, so a change in either changes the hash and marks
    // the row changed.
    result = 31 * result + (bind_League != null ? bind_League.hashCode() : 0);
    result = 31 * result + (clickListener_HashingListener != null ? clickListener_HashingListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LeagueTagViewModel_{" +
        "bind_League=" + bind_League +
        ", clickListener_HashingListener=" + clickListener_HashingListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returning 0 lets the base class choose the view type, since no layout resource exists to
    // supply one.
    return 0;
  }
}
