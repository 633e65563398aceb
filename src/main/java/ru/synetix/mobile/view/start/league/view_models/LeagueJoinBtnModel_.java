/*
 * Epoxy model that binds a string resource id and a click callback to a LeagueJoinBtn inflated
 * from view_league_join_btn. Each setter marks its attribute in a bit set and calls onMutation, so
 * Epoxy can reject changes after the model is added; addTo throws when text was never set. Binding
 * against an earlier model of this type pushes only the values that differ. equals and hashCode
 * look at the text id and at which callbacks are null, which is what Epoxy's diffing compares.
 */
package ru.synetix.mobile.view.start.league.view_models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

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
 * Model for the league join button, inflated from view_league_join_btn. The text is required.
 */
public class LeagueJoinBtnModel_ extends EpoxyModel<LeagueJoinBtn> implements GeneratedModel<LeagueJoinBtn>, LeagueJoinBtnModelBuilder {
  private OnModelBoundListener<LeagueJoinBtnModel_, LeagueJoinBtn> onModelBoundListener_Epoxy_Internal;
  private OnModelUnboundListener<LeagueJoinBtnModel_, LeagueJoinBtn> onModelUnboundListener_Epoxy_Internal;
  private OnModelVisibilityStateChangedListener<LeagueJoinBtnModel_, LeagueJoinBtn> onModelVisibilityStateChangedListener_Epoxy_Internal;
  private OnModelVisibilityChangedListener<LeagueJoinBtnModel_, LeagueJoinBtn> onModelVisibilityChangedListener_Epoxy_Internal;
  /**
   * Bit 0 records that text was set and bit 1 the click listener. Only bit 0 is checked, in addTo.
   */
  private final BitSet assignedAttributes_Epoxy_Internal = new BitSet(2);
  /**
   * A string resource id. The required check reads the bit, so text(0) set on purpose passes it.
   */
  @StringRes
  private int text = 0;
  /**
   * Only whether this is null counts in equals, hashCode and the diffing bind.
   */
  private Function0<Unit> clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-text check comes after the add, so a model missing its text fails at the point
    // it is added.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_Epoxy_Internal.get(0)) {
      throw new IllegalStateException("A value is required for text");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeagueJoinBtn object, final int position) {
    // Throws if the model's hash differs from the one recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final LeagueJoinBtn object) {
    super.bind(object);
    // Full bind: both values are pushed to the view every time.
    object.text(text);
    object.clickListener(clickListener);
  }

  @Override
  public void bind(final LeagueJoinBtn object, EpoxyModel previousModel) {
    // A previous model of another type offers nothing to compare, so every value is bound.
    if (!(previousModel instanceof LeagueJoinBtnModel_)) {
      bind(object);
      return;
    }
    LeagueJoinBtnModel_ that = (LeagueJoinBtnModel_) previousModel;
    super.bind(object);
    if (text != that.text) {
      object.text(text);
    }
    // Only a switch between null and non-null reaches the view. A new non-null callback replacing
    // an old one is not bound here.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.clickListener(clickListener);
    }
  }

  @Override
  public void handlePostBind(final LeagueJoinBtn object, int position) {
    if (onModelBoundListener_Epoxy_Internal != null) {
      onModelBoundListener_Epoxy_Internal.onModelBound(this, object, position);
    }
    // Checked again after bind and the bound listener ran, so a change made during either is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeagueJoinBtnModel_ onBind(OnModelBoundListener<LeagueJoinBtnModel_, LeagueJoinBtn> listener) {
    // onMutation runs before each store, so a change to an added model can be refused before it
    // happens.
    onMutation();
    this.onModelBoundListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void unbind(LeagueJoinBtn object) {
    super.unbind(object);
    if (onModelUnboundListener_Epoxy_Internal != null) {
      onModelUnboundListener_Epoxy_Internal.onModelUnbound(this, object);
    }
  }

  @Override
  public LeagueJoinBtnModel_ onUnbind(OnModelUnboundListener<LeagueJoinBtnModel_, LeagueJoinBtn> listener) {
    onMutation();
    this.onModelUnboundListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final LeagueJoinBtn object) {
    // The model's own listener hears of the state change before the base class handles it.
    if (onModelVisibilityStateChangedListener_Epoxy_Internal != null) {
      onModelVisibilityStateChangedListener_Epoxy_Internal.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LeagueJoinBtnModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueJoinBtnModel_, LeagueJoinBtn> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final LeagueJoinBtn object) {
    if (onModelVisibilityChangedListener_Epoxy_Internal != null) {
      onModelVisibilityChangedListener_Epoxy_Internal.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LeagueJoinBtnModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueJoinBtnModel_, LeagueJoinBtn> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_Epoxy_Internal = listener;
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ text(@StringRes int text) {
    // Marks text as assigned, which is what lets addTo pass.
    assignedAttributes_Epoxy_Internal.set(0);
    onMutation();
    this.text = text;
    return this;
  }

  @StringRes
  public int text() {
    return text;
  }

  @Override
  public LeagueJoinBtnModel_ clickListener(Function0<Unit> clickListener) {
    assignedAttributes_Epoxy_Internal.set(1);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public Function0<Unit> clickListener() {
    return clickListener;
  }

  @Override
  public LeagueJoinBtnModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeagueJoinBtnModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.view_league_join_btn;
  }

  @Override
  public LeagueJoinBtnModel_ reset() {
    // Clears listeners, attribute bits and values, so text must be set again before the next
    // addTo.
    onModelBoundListener_Epoxy_Internal = null;
    onModelUnboundListener_Epoxy_Internal = null;
    onModelVisibilityStateChangedListener_Epoxy_Internal = null;
    onModelVisibilityChangedListener_Epoxy_Internal = null;
    assignedAttributes_Epoxy_Internal.clear();
    this.text = 0;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LeagueJoinBtnModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LeagueJoinBtnModel_ that = (LeagueJoinBtnModel_) o;
    // Listeners compare by presence only, so two models that differ just in which lambda they hold
    // are equal and Epoxy sees no change to rebind.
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
    if (text != that.text) {
      return false;
    }
    if (((clickListener == null) != (that.clickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 and text adds its id. Example: a super hash h, no
    // model listeners, text t and a click listener give h·31^6 + 31·t + 1, wrapping in int
    // arithmetic.
    _result = 31 * _result + (onModelBoundListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_Epoxy_Internal != null ? 1 : 0);
    _result = 31 * _result + text;
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the text id and the callback itself, then the base model's string.
    return "LeagueJoinBtnModel_{" +
        "text_Int=" + text +
        ", clickListener_Function0=" + clickListener +
    "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns totalSpanCount whatever the position, so in a grid the button takes a full row.
    return totalSpanCount;
  }
}
