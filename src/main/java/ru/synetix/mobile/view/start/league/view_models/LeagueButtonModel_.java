/*
 * Epoxy model for one league button row. It stores the values given through the builder methods,
 * creates a LeagueButton view in code, and pushes those values into the view when Epoxy binds it.
 * Setters must run before the model is added to a controller, because addTo records its state and
 * the pre-bind and post-bind hooks check that the state has not changed since. When Epoxy passes
 * the previously bound model, only the values that differ are re-applied. equals and hashCode
 * compare the same fields, so two models with equal values count as unchanged.
 */
package ru.synetix.mobile.view.start.league.view_models;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.domain.interactor.LeagueType;

/**
 * Generated file. Do not modify!
 */
public class LeagueButtonModel_ extends EpoxyModel<LeagueButton> implements GeneratedModel<LeagueButton>, LeagueButtonModelBuilder {
  /**
   * Optional callbacks registered through onBind, onUnbind and the two visibility registrars; each
   * stays null until registered and is invoked only when non-null.
   */
  private OnModelBoundListener<LeagueButtonModel_, LeagueButton> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LeagueButtonModel_, LeagueButton> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LeagueButtonModel_, LeagueButton> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LeagueButtonModel_, LeagueButton> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds one bit per attribute setter, in field order: leagueType 0, preregistration 1,
   * announcement 2, horizontalPadding 3, backgroundColor 4, clickListener 5. Each setter sets its
   * bit and reset clears all six.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);
  private LeagueType leagueType;
  private LeagueType preregistration;
  private Boolean announcement;
  /**
   * Int fields start at 0 and reference fields at null until their setter runs, and bind passes
   * these defaults to the view as they are.
   */
  private int horizontalPadding;
  private int backgroundColor;
  private Function0<Unit> clickListener;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first so the model is added, and then addWithDebugValidation records the
    // state that the validate calls in handlePreBind and handlePostBind compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected LeagueButton buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, taking the parent's full width and the
    // height of its content; margin params let the parent apply margins.
    LeagueButton v = new LeagueButton(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeagueButton object, final int position) {
    // Reports this message if a setter ran after addTo recorded the model's state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(LeagueButton object) {
    super.bind(object);
    // The full bind applies all six values to the view in this order every time, whatever the view
    // held before.
    object.backgroundColor(backgroundColor);
    object.leagueType(leagueType);
    object.horizontalPadding(horizontalPadding);
    object.preregistration(preregistration);
    object.clickListener(clickListener);
    object.announcement(announcement);
  }

  @Override
  public void bind(LeagueButton object, EpoxyModel previousModel) {
    // Without a previous LeagueButtonModel_ to compare against, no value can be skipped, so this
    // falls back to the full bind.
    if (!(previousModel instanceof LeagueButtonModel_)) {
      bind(object);
      return;
    }
    LeagueButtonModel_ that = (LeagueButtonModel_) previousModel;
    // super.bind is called directly, not through bind(object), so unchanged values are not pushed
    // to the view again.
    super.bind(object);
    if (backgroundColor != that.backgroundColor) {
      object.backgroundColor(backgroundColor);
    }
    // This is a null-safe comparison: leagueType is re-applied when exactly one side is null or
    // when equals reports a difference, and two nulls count as equal.
    if ((leagueType != null ? !leagueType.equals(that.leagueType) : that.leagueType != null)) {
      object.leagueType(leagueType);
    }
    if (horizontalPadding != that.horizontalPadding) {
      object.horizontalPadding(horizontalPadding);
    }
    if ((preregistration != null ? !preregistration.equals(that.preregistration) : that.preregistration != null)) {
      object.preregistration(preregistration);
    }
    // The listener is compared only by whether it is null, as in equals and hashCode, so replacing
    // one non-null lambda with another is not re-sent here.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.clickListener(clickListener);
    }
    if ((announcement != null ? !announcement.equals(that.announcement) : that.announcement != null)) {
      object.announcement(announcement);
    }
  }

  @Override
  public void handlePostBind(LeagueButton object, int position) {
    // The bound listener sees the view after all values were applied, and the check that follows
    // reports any change to the model made during bind or by the listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  @Override
  public LeagueButtonModel_ onBind(
      OnModelBoundListener<LeagueButtonModel_, LeagueButton> listener) {
    // Registering a listener counts as a change, so onMutation lets the base class flag
    // registrations made after the model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LeagueButton object) {
    super.unbind(object);
    // The unbind listener runs after the base unbind but before the click callback is cleared, so
    // it still sees the view with its callback set.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the callback stops a recycled view from calling this model's lambda after it is
    // rebound for another item.
    object.clickListener(null);
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  @Override
  public LeagueButtonModel_ onUnbind(
      OnModelUnboundListener<LeagueButtonModel_, LeagueButton> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LeagueButton object) {
    // The registered listener is called before the base class handles the new state, and
    // onVisibilityChanged uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Register a listener that will be called when this model's visibility state has changed.
   */
  @Override
  public LeagueButtonModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueButtonModel_, LeagueButton> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LeagueButton object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Register a listener that will be called when this model's visibility has changed.
   */
  @Override
  public LeagueButtonModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueButtonModel_, LeagueButton> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LeagueButtonModel_ leagueType(LeagueType leagueType) {
    // Each setter marks its bit, calls onMutation before writing, and returns this typed as
    // LeagueButtonModel_ so chaining keeps the concrete type.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.leagueType = leagueType;
    return this;
  }


  /**
   * Getters return the stored value with no default applied, so a field that was never set reads
   * as null or 0.
   */
  public LeagueType leagueType() {
    return leagueType;
  }

  @Override
  public LeagueButtonModel_ preregistration(LeagueType preregistration) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.preregistration = preregistration;
    return this;
  }


  public LeagueType preregistration() {
    return preregistration;
  }

  @Override
  public LeagueButtonModel_ announcement(Boolean announcement) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.announcement = announcement;
    return this;
  }


  public Boolean announcement() {
    return announcement;
  }

  @Override
  public LeagueButtonModel_ horizontalPadding(int horizontalPadding) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.horizontalPadding = horizontalPadding;
    return this;
  }


  public int horizontalPadding() {
    return horizontalPadding;
  }

  @Override
  public LeagueButtonModel_ backgroundColor(int backgroundColor) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.backgroundColor = backgroundColor;
    return this;
  }


  public int backgroundColor() {
    return backgroundColor;
  }

  @Override
  public LeagueButtonModel_ clickListener(Function0<Unit> clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }


  public Function0<Unit> clickListener() {
    return clickListener;
  }

  @Override
  public LeagueButtonModel_ id(long id) {
    // The id overloads only forward to EpoxyModel and narrow the return type, so chains keep the
    // LeagueButtonModel_ methods available.
    super.id(id);
    return this;
  }

  @Override
  public LeagueButtonModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeagueButtonModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LeagueButtonModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeagueButtonModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LeagueButtonModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeagueButtonModel_ layout(int layoutRes) {
    // The view comes from buildView, so any layout resource id is rejected with an exception.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public LeagueButtonModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public LeagueButtonModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeagueButtonModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeagueButtonModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // There is no default layout for the same reason: the view is made in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public LeagueButtonModel_ reset() {
    // Returns the model to its fresh state: listeners and fields go back to null or 0, the
    // attribute bits are cleared, and the base class resets its own state last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    leagueType = null;
    preregistration = null;
    announcement = null;
    horizontalPadding = 0;
    backgroundColor = 0;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LeagueButtonModel_)) return false;
    // super.equals checks the base model's state before any field of this class is compared.
    if (!super.equals(o)) return false;
    LeagueButtonModel_ that = (LeagueButtonModel_) o;
    // Listeners, like clickListener further down, are compared only by whether they are set, not
    // by identity.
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
    if ((leagueType != null ? !leagueType.equals(that.leagueType) : that.leagueType != null)) {
      return false;
    }
    if ((preregistration != null ? !preregistration.equals(that.preregistration) : that.preregistration != null)) {
      return false;
    }
    if ((announcement != null ? !announcement.equals(that.announcement) : that.announcement != null)) {
      return false;
    }
    if (horizontalPadding != that.horizontalPadding) {
      return false;
    }
    if (backgroundColor != that.backgroundColor) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field and hashes each listener as 1 or 0, so equal models always
    // hash alike. With all listeners null and every field null or 0, each step is result times 31,
    // so the result is super.hashCode() times 31 to the tenth power, wrapped by int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (leagueType != null ? leagueType.hashCode() : 0);
    result = 31 * result + (preregistration != null ? preregistration.hashCode() : 0);
    result = 31 * result + (announcement != null ? announcement.hashCode() : 0);
    result = 31 * result + horizontalPadding;
    result = 31 * result + backgroundColor;
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // clickListener and the registered listeners are left out of the string; only the five data
    // values and the base description appear.
    return "LeagueButtonModel_{"
        + "leagueType_LeagueType=" + leagueType
        + ", preregistration_LeagueType=" + preregistration
        + ", announcement_Boolean=" + announcement
        + ", horizontalPadding_Int=" + horizontalPadding
        + ", backgroundColor_Int=" + backgroundColor
        + "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the full width: with 3 columns, totalSpanCount 3 gives a span of 3
    // whatever the position or item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0 rather than a layout id, since this model has no layout resource.
    return 0;
  }
}
