/*
 * Epoxy model that hands one optional click callback, listener, to a LeagueTableBtnsView inflated
 * from view_league_table_btns. The setter records the attribute in a bit set and calls onMutation,
 * so Epoxy can refuse changes after the model is added; nothing checks that bit in addTo. Binding
 * against an earlier model of this type passes listener on only when it goes between null and
 * non-null. equals and hashCode likewise see only whether each callback is present, and the item
 * takes a full grid row.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.R;

/**
 * Model for the past weeks button under the league table, inflated from view_league_table_btns.
 */
public class LeagueTableBtnsViewModel_ extends EpoxyModel<LeagueTableBtnsView> implements GeneratedModel<LeagueTableBtnsView>, LeagueTableBtnsViewModelBuilder {
  private OnModelBoundListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> onModelBoundListener_Epoxy_Internal;
  private OnModelUnboundListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> onModelUnboundListener_Epoxy_Internal;
  private OnModelVisibilityStateChangedListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> onModelVisibilityStateChangedListener_Epoxy_Internal;
  private OnModelVisibilityChangedListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> onModelVisibilityChangedListener_Epoxy_Internal;
  /**
   * Bit 0 is set once listener is assigned. Nothing reads it here, and reset clears it.
   */
  private final BitSet assignedAttributes_Epoxy_Internal = new BitSet(1);
  /**
   * Null until set. The full bind passes null to the view as it is.
   */
  private Function0<Unit> listener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the controller for Epoxy's later checks. No required-attribute check follows.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeagueTableBtnsView object, final int position) {
    // Throws if the hash no longer matches the one taken when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final LeagueTableBtnsView object) {
    super.bind(object);
    // A fresh bind always sends listener, null included.
    object.listener(listener);
  }

  @Override
  public void bind(final LeagueTableBtnsView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof LeagueTableBtnsViewModel_)) {
      bind(object);
      return;
    }
    LeagueTableBtnsViewModel_ that = (LeagueTableBtnsViewModel_) previousModel;
    super.bind(object);
    // Example: with old listener A and new listener B, both non-null, the test is false and the
    // view keeps A. Going from null to B, the test is true and B is bound.
    if ((listener == null) != (that.listener == null)) {
      object.listener(listener);
    }
  }

  @Override
  public void handlePostBind(final LeagueTableBtnsView object, int position) {
    if (onModelBoundListener_Epoxy_Internal != null) {
      onModelBoundListener_Epoxy_Internal.onModelBound(this, object, position);
    }
    // Runs after bind and the bound callback, so a change made during either is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeagueTableBtnsViewModel_ onBind(OnModelBoundListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> listener) {
    // onMutation comes before the store, letting Epoxy refuse changes to a model already added.
    onMutation();
    this.onModelBoundListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void unbind(LeagueTableBtnsView object) {
    super.unbind(object);
    if (onModelUnboundListener_Epoxy_Internal != null) {
      onModelUnboundListener_Epoxy_Internal.onModelUnbound(this, object);
    }
  }

  @Override
  public LeagueTableBtnsViewModel_ onUnbind(OnModelUnboundListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> listener) {
    onMutation();
    this.onModelUnboundListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final LeagueTableBtnsView object) {
    // The model's listener is told first, then the base class.
    if (onModelVisibilityStateChangedListener_Epoxy_Internal != null) {
      onModelVisibilityStateChangedListener_Epoxy_Internal.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LeagueTableBtnsViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final LeagueTableBtnsView object) {
    if (onModelVisibilityChangedListener_Epoxy_Internal != null) {
      onModelVisibilityChangedListener_Epoxy_Internal.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LeagueTableBtnsViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ listener(Function0<Unit> listener) {
    // Marks the attribute as assigned, then checks mutability, then stores.
    assignedAttributes_Epoxy_Internal.set(0);
    onMutation();
    this.listener = listener;
    return this;
  }

  public Function0<Unit> listener() {
    return listener;
  }

  @Override
  public LeagueTableBtnsViewModel_ id(long id) {
    // The id setters return this class, so chained calls keep its own setters in reach.
    super.id(id);
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ layout(@LayoutRes int layoutRes) {
    // Overrides getDefaultLayout's layout for this model.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeagueTableBtnsViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.view_league_table_btns;
  }

  @Override
  public LeagueTableBtnsViewModel_ reset() {
    // Clears callbacks, the assigned bit and listener before the base reset, so the model can be
    // reused as new.
    onModelBoundListener_Epoxy_Internal = null;
    onModelUnboundListener_Epoxy_Internal = null;
    onModelVisibilityStateChangedListener_Epoxy_Internal = null;
    onModelVisibilityChangedListener_Epoxy_Internal = null;
    assignedAttributes_Epoxy_Internal.clear();
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LeagueTableBtnsViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LeagueTableBtnsViewModel_ that = (LeagueTableBtnsViewModel_) o;
    // Callbacks count by presence only, matching the diffing bind, so models with different
    // non-null lambdas are equal.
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
    if (((listener == null) != (that.listener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Example: base hash h with only listener set gives 31⁵h + 1, with int overflow wrapping; with
    // nothing set it is 31⁵h.
    _result = 31 * _result + (onModelBoundListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Shows the listener object itself before the base model's string.
    return "LeagueTableBtnsViewModel_{" +
        "listener_Function0=" + listener +
    "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The full span count for any position, so the row belongs to this item alone.
    return totalSpanCount;
  }
}
