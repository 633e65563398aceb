/*
 * Represents one row of a league table in an Epoxy-driven list. It holds a place, a User, a
 * LeagueType, a winner-icon flag and a callback that takes a Long. It builds a LeagueTableItemView
 * in code and copies those values into it when bound. Each setter records its attribute in a bit
 * set and calls onMutation; addTo then demands that listener and fillData were set. A rebind
 * against an earlier model of this class pushes only the values that differ, and equals and
 * hashCode compare the listeners by presence alone.
 */
package ru.synetix.mobile.view.start.league.view_models;

import android.view.ViewGroup;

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
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.interactor.LeagueType;
import ru.synetix.mobile.domain.model.user.User;

public class LeagueTableItemViewModel_
    extends EpoxyModel<LeagueTableItemView>
    implements GeneratedModel<LeagueTableItemView>, LeagueTableItemViewModelBuilder {
  /**
   * Bit indexes follow setter order: 0 place, 1 fillData, 2 leagueType, 3 showWinnerIcon, 4
   * listener. Only bits 1 and 4 are checked, in addTo, and reset clears them all.
   */
  private final BitSet assignedAttributes = new BitSet(5);

  private OnModelBoundListener<LeagueTableItemViewModel_, LeagueTableItemView> onModelBoundListener;

  private OnModelUnboundListener<LeagueTableItemViewModel_, LeagueTableItemView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<LeagueTableItemViewModel_, LeagueTableItemView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<LeagueTableItemViewModel_, LeagueTableItemView> onModelVisibilityChangedListener;

  private int place = 0;

  private User fillData;

  private LeagueType leagueType = (LeagueType) null;

  private boolean showWinnerIcon = false;

  @Nullable
  private Function1<? super Long, Unit> listener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The listener is checked before fillData, so a model given only place(3) fails with the
    // listener message.
    if (!assignedAttributes.get(4)) {
      throw new IllegalStateException("A value is required for listener");
    }
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for fillData");
    }
  }

  @Override
  protected LeagueTableItemView buildView(ViewGroup parent) {
    LeagueTableItemView v = new LeagueTableItemView(parent.getContext());
    // Rows span the parent's full width, and their height follows their content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeagueTableItemView object,
      final int position) {
    // Throws if any setter ran after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(LeagueTableItemView object) {
    super.bind(object);
    // Values reach the view in this order: leagueType, listener, place, fillData, showWinnerIcon.
    object.leagueType(leagueType);
    object.listener(listener);
    object.place(place);
    object.fillData(fillData);
    object.showWinnerIcon(showWinnerIcon);
  }

  @Override
  public void bind(final LeagueTableItemView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof LeagueTableItemViewModel_)) {
      bind(object);
      return;
    }
    LeagueTableItemViewModel_ that = (LeagueTableItemViewModel_) previousModel;
    super.bind(object);
    // A null-safe comparison: it re-sends the value when exactly one side is null, or when both
    // are set and not equal.
    if ((leagueType == null) != (that.leagueType == null) || (leagueType != null && !leagueType.equals(that.leagueType))) {
      object.leagueType(leagueType);
    }
    // The listener is compared only by presence, the same rule equals and hashCode use, so
    // swapping one non-null callback for another is not pushed here.
    if ((listener == null) != (that.listener == null)) {
      object.listener(listener);
    }
    if (place != that.place) {
      object.place(place);
    }
    if ((fillData == null) != (that.fillData == null) || (fillData != null && !fillData.equals(that.fillData))) {
      object.fillData(fillData);
    }
    if (showWinnerIcon != that.showWinnerIcon) {
      object.showWinnerIcon(showWinnerIcon);
    }
  }

  @Override
  public void handlePostBind(final LeagueTableItemView object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a mutation made inside that callback also trips this
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeagueTableItemViewModel_ onBind(
      OnModelBoundListener<LeagueTableItemViewModel_, LeagueTableItemView> listener) {
    // onMutation runs before the field changes, so the state check can reject edits made after the
    // model was added.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(LeagueTableItemView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public LeagueTableItemViewModel_ onUnbind(
      OnModelUnboundListener<LeagueTableItemViewModel_, LeagueTableItemView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final LeagueTableItemView object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The model's own visibility listener fires before the superclass handling.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LeagueTableItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableItemViewModel_, LeagueTableItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final LeagueTableItemView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LeagueTableItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableItemViewModel_, LeagueTableItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ place(int place) {
    assignedAttributes.set(0);
    onMutation();
    this.place = place;
    return this;
  }

  public int place() {
    return place;
  }

  @Override
  public LeagueTableItemViewModel_ fillData(User fillData) {
    // Null is refused here even though the field starts as null and reset returns it to null, so
    // an unset fillData is caught only by addTo.
    if (fillData == null) {
      throw new IllegalArgumentException("fillData cannot be null");
    }
    assignedAttributes.set(1);
    onMutation();
    this.fillData = fillData;
    return this;
  }

  public User fillData() {
    return fillData;
  }

  @Override
  public LeagueTableItemViewModel_ leagueType(LeagueType leagueType) {
    assignedAttributes.set(2);
    onMutation();
    this.leagueType = leagueType;
    return this;
  }

  public LeagueType leagueType() {
    return leagueType;
  }

  @Override
  public LeagueTableItemViewModel_ showWinnerIcon(boolean showWinnerIcon) {
    assignedAttributes.set(3);
    onMutation();
    this.showWinnerIcon = showWinnerIcon;
    return this;
  }

  public boolean showWinnerIcon() {
    return showWinnerIcon;
  }

  @Override
  public LeagueTableItemViewModel_ listener(@Nullable Function1<? super Long, Unit> listener) {
    // Rejects null despite the @Nullable parameter, so a model that passes addTo always has a
    // callback.
    if (listener == null) {
      throw new IllegalArgumentException("listener cannot be null");
    }
    assignedAttributes.set(4);
    onMutation();
    this.listener = listener;
    return this;
  }

  @Nullable
  public Function1<? super Long, Unit> listener() {
    return listener;
  }

  @Override
  public LeagueTableItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ id(Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ id(CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ id(CharSequence arg0, CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ id(CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ layout(int arg0) {
    // Only programmatic views are supported, so any layout resource is refused; getDefaultLayout
    // throws for the same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public LeagueTableItemViewModel_ spanSizeOverride(
      @Nullable
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeagueTableItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public LeagueTableItemViewModel_ reset() {
    // Every field goes back to the value it is declared with and the assignment bits are cleared,
    // so addTo fails again until listener and fillData are set once more.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    place = 0;
    fillData = null;
    leagueType = (LeagueType) null;
    showWinnerIcon = false;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LeagueTableItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LeagueTableItemViewModel_ that = (LeagueTableItemViewModel_) o;
    // Listeners count only as present or absent; all other data fields are compared by value.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (place != that.place) {
      return false;
    }
    if (fillData != null ? !fillData.equals(that.fillData) : that.fillData != null) {
      return false;
    }
    if (leagueType != null ? !leagueType.equals(that.leagueType) : that.leagueType != null) {
      return false;
    }
    if (showWinnerIcon != that.showWinnerIcon) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, which keeps the hash consistent with the presence-only rule in
    // equals.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + place;
    result = 31 * result + (fillData != null ? fillData.hashCode() : 0);
    result = 31 * result + (leagueType != null ? leagueType.hashCode() : 0);
    result = 31 * result + (showWinnerIcon ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners are left out of the text; superclass details follow after the closing brace.
    return "LeagueTableItemViewModel_{"
        + "place_Int=" + place
        + ", fillData_User=" + fillData
        + ", leagueType_LeagueType=" + leagueType
        + ", showWinnerIcon_Boolean=" + showWinnerIcon
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Each row fills the whole row width: with a span count of 3, it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // The same fixed view type is returned for every instance of this model.
    return 0;
  }
}
