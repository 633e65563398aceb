/*
 * Epoxy model for a LeaguePreregistrationAboutView inflated from
 * view_league_preregistration_about, with no attributes of its own. Every bind, fresh or against
 * an earlier model, ends by calling afterPropSet on the view, since there is no value whose change
 * could be diffed. What can be set are the common Epoxy options and the bind, unbind and
 * visibility callbacks. equals and hashCode therefore depend only on the base model and on which
 * callbacks are set, and the item fills a full grid row.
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
 * Model for the preregistration description block. It has no attributes; afterPropSet runs on every bind.
 */
public class LeaguePreregistrationAboutViewModel_ extends EpoxyModel<LeaguePreregistrationAboutView> implements GeneratedModel<LeaguePreregistrationAboutView>, LeaguePreregistrationAboutViewModelBuilder {
  private OnModelBoundListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> onModelBoundListener_Epoxy_Internal;
  private OnModelUnboundListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> onModelUnboundListener_Epoxy_Internal;
  private OnModelVisibilityStateChangedListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> onModelVisibilityStateChangedListener_Epoxy_Internal;
  private OnModelVisibilityChangedListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> onModelVisibilityChangedListener_Epoxy_Internal;
  /**
   * Empty, as there are no attributes to track; reset still clears it.
   */
  private final BitSet assignedAttributes_Epoxy_Internal = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the controller for Epoxy's later checks. There is no required attribute to test
    // after it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeaguePreregistrationAboutView object, final int position) {
    // Throws if the model's hash has moved away from the one recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final LeaguePreregistrationAboutView object) {
    super.bind(object);
    // afterPropSet is the only call made on the view here.
    object.afterPropSet();
  }

  @Override
  public void bind(final LeaguePreregistrationAboutView object, EpoxyModel previousModel) {
    // A previous model of another type falls back to the full bind. For this type the two paths do
    // the same work.
    if (!(previousModel instanceof LeaguePreregistrationAboutViewModel_)) {
      bind(object);
      return;
    }
    LeaguePreregistrationAboutViewModel_ that = (LeaguePreregistrationAboutViewModel_) previousModel;
    super.bind(object);
    object.afterPropSet();
  }

  @Override
  public void handlePostBind(final LeaguePreregistrationAboutView object, int position) {
    if (onModelBoundListener_Epoxy_Internal != null) {
      onModelBoundListener_Epoxy_Internal.onModelBound(this, object, position);
    }
    // Checked again once bind and the bound listener ran, so a model change made during binding is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ onBind(OnModelBoundListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> listener) {
    // onMutation runs before the listener is stored, so Epoxy can refuse the change on a model
    // already added.
    onMutation();
    this.onModelBoundListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void unbind(LeaguePreregistrationAboutView object) {
    // The base unbind runs first, then the model's unbound callback if any.
    super.unbind(object);
    if (onModelUnboundListener_Epoxy_Internal != null) {
      onModelUnboundListener_Epoxy_Internal.onModelUnbound(this, object);
    }
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ onUnbind(OnModelUnboundListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> listener) {
    onMutation();
    this.onModelUnboundListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final LeaguePreregistrationAboutView object) {
    // The model's own listener hears of the state change before the base class handles it.
    if (onModelVisibilityStateChangedListener_Epoxy_Internal != null) {
      onModelVisibilityStateChangedListener_Epoxy_Internal.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final LeaguePreregistrationAboutView object) {
    if (onModelVisibilityChangedListener_Epoxy_Internal != null) {
      onModelVisibilityChangedListener_Epoxy_Internal.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ id(long id) {
    // Returned as the concrete type so the chain keeps this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ layout(@LayoutRes int layoutRes) {
    // A layout set here takes the place of getDefaultLayout's.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ show() {
    // show, show(boolean) and hide pass to the base model and return this model for chaining.
    super.show();
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.view_league_preregistration_about;
  }

  @Override
  public LeaguePreregistrationAboutViewModel_ reset() {
    // Drops every callback. With no attributes, the model is back to its fresh state after the
    // base reset.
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
    if (!(o instanceof LeaguePreregistrationAboutViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LeaguePreregistrationAboutViewModel_ that = (LeaguePreregistrationAboutViewModel_) o;
    // Callbacks count only by presence, so two of these models with different lambdas in the same
    // slots compare equal.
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
    // Example: with base hash h and only a bind callback set, the result is (31h + 1)·31³ = 31⁴h +
    // 29791, with int overflow wrapping.
    _result = 31 * _result + (onModelBoundListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_Epoxy_Internal != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // No attributes to print, so only the base model's string follows the empty braces.
    return "LeaguePreregistrationAboutViewModel_{" +
    "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The full span count for every position, so the block takes a whole grid row.
    return totalSpanCount;
  }
}
