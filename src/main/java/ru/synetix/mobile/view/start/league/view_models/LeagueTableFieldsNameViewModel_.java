/*
 * Epoxy model for the full-width row of league-table column captions, bound to a
 * LeagueTableFieldsNameView inflated from view_league_table_fields_name. A controller adds it
 * through addTo, and Epoxy then binds it. The model passes no data to the view, so binding only
 * runs whatever lifecycle and visibility listeners the caller set. Each listener setter calls
 * onMutation before storing, and the checks in addTo, handlePreBind and handlePostBind catch a
 * model changed after it was added. equals and hashCode look only at which listeners are present.
 */
package ru.synetix.mobile.view.start.league.view_models;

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

import ru.synetix.mobile.R;

/**
 * Model for the column captions row above the league table.
 */
public class LeagueTableFieldsNameViewModel_ extends EpoxyModel<LeagueTableFieldsNameView> implements GeneratedModel<LeagueTableFieldsNameView>, LeagueTableFieldsNameViewModelBuilder {
  private OnModelBoundListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> onModelBoundListener_Epoxy_Internal;
  private OnModelUnboundListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> onModelUnboundListener_Epoxy_Internal;
  private OnModelVisibilityStateChangedListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> onModelVisibilityStateChangedListener_Epoxy_Internal;
  private OnModelVisibilityChangedListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> onModelVisibilityChangedListener_Epoxy_Internal;
  /**
   * The size is 0 because this model has no attributes to track; reset still clears it.
   */
  private final BitSet assignedAttributes_Epoxy_Internal = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which the later validateStateHasNotChangedSinceAdded
    // calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeagueTableFieldsNameView object, final int position) {
    // Runs just before binding and reports a setter called after addTo, with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final LeagueTableFieldsNameView object) {
    super.bind(object);
  }

  @Override
  public void bind(final LeagueTableFieldsNameView object, EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed against, so the full bind runs instead.
    if (!(previousModel instanceof LeagueTableFieldsNameViewModel_)) {
      bind(object);
      return;
    }
    LeagueTableFieldsNameViewModel_ that = (LeagueTableFieldsNameViewModel_) previousModel;
    super.bind(object);
  }

  @Override
  public void handlePostBind(final LeagueTableFieldsNameView object, int position) {
    // The bound listener fires after binding, so it sees the bound view. The second check then
    // catches any change that the listener or the bind made to the model.
    if (onModelBoundListener_Epoxy_Internal != null) {
      onModelBoundListener_Epoxy_Internal.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeagueTableFieldsNameViewModel_ onBind(OnModelBoundListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> listener) {
    // Called before the field changes, so debug validation can flag a listener that is set after
    // the model was added.
    onMutation();
    this.onModelBoundListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void unbind(LeagueTableFieldsNameView object) {
    super.unbind(object);
    if (onModelUnboundListener_Epoxy_Internal != null) {
      onModelUnboundListener_Epoxy_Internal.onModelUnbound(this, object);
    }
  }

  @Override
  public LeagueTableFieldsNameViewModel_ onUnbind(OnModelUnboundListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> listener) {
    onMutation();
    this.onModelUnboundListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final LeagueTableFieldsNameView object) {
    // The caller's listener runs before Epoxy's own handling of the new visibility state.
    if (onModelVisibilityStateChangedListener_Epoxy_Internal != null) {
      onModelVisibilityStateChangedListener_Epoxy_Internal.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LeagueTableFieldsNameViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final LeagueTableFieldsNameView object) {
    if (onModelVisibilityChangedListener_Epoxy_Internal != null) {
      onModelVisibilityChangedListener_Epoxy_Internal.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LeagueTableFieldsNameViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ id(long id) {
    // Each id overload delegates to the base model and returns this as the concrete type, so
    // chained calls keep this class.
    super.id(id);
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout used when layout() was never called.
    return R.layout.view_league_table_fields_name;
  }

  @Override
  public LeagueTableFieldsNameViewModel_ reset() {
    // Returns the model to its freshly built state: all four listeners are dropped and the tracked
    // attributes cleared before the base class resets its own fields.
    onModelBoundListener_Epoxy_Internal = null;
    onModelUnboundListener_Epoxy_Internal = null;
    onModelVisibilityStateChangedListener_Epoxy_Internal = null;
    onModelVisibilityChangedListener_Epoxy_Internal = null;
    assignedAttributes_Epoxy_Internal.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LeagueTableFieldsNameViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LeagueTableFieldsNameViewModel_ that = (LeagueTableFieldsNameViewModel_) o;
    // Only presence is compared. Two models that each hold a different bound listener still count
    // as equal, so building a new lambda on every rebuild does not make the model look changed.
    if (((onModelBoundListener_Epoxy_Internal == null) != (that.onModelBoundListener_Epoxy_Internal == null))) {
      return false;
    }
    if (((onModelUnboundListener_Epoxy_Internal == null) != (that.onModelUnboundListener_Epoxy_Internal == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_Epoxy_Internal == null) != (that.onModelVisibilityStateChangedListener_Epoxy_Internal == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_Epoxy_Internal == null) != (that.onModelVisibilityChangedListener_Epoxy_Internal == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds a 1 or 0 term, in the same order as equals checks them. For a base hash h
    // with only the bound listener set, the result is (31*h+1)*31*31*31.
    _result = 31 * _result + (onModelBoundListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_Epoxy_Internal != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The model has no fields of its own to print, so the braces stay empty before the base
    // description.
    return "LeagueTableFieldsNameViewModel_{" +
    "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full count makes the row fill a whole grid line: with 3 spans per row it takes
    // all 3, whatever the position or item count.
    return totalSpanCount;
  }
}
