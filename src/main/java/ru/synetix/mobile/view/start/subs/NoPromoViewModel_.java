/*
 * Epoxy list model for NoPromoView, a full-width row that binds no data of its own. Besides the
 * base model's id, layout, span and visibility settings, it holds four optional listeners and
 * invokes them around bind, unbind and visibility events. Every listener setter calls onMutation
 * before storing, and handlePreBind and handlePostBind check that the model's state has not
 * changed since it was added. Equality and hashing consider only whether each listener is set, not
 * which listener it is.
 */
package ru.synetix.mobile.view.start.subs;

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

public class NoPromoViewModel_ extends EpoxyModel<NoPromoView> implements GeneratedModel<NoPromoView>, NoPromoViewModelBuilder {
  private OnModelBoundListener<NoPromoViewModel_, NoPromoView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<NoPromoViewModel_, NoPromoView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<NoPromoViewModel_, NoPromoView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<NoPromoViewModel_, NoPromoView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Sized with zero bits because the model has no attributes to track; reset still clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo, so Epoxy's record of the model's state is taken once the model is
    // in the controller. Later changes are then caught by validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NoPromoView object,
      final int position) {
    // Compares the model with the state recorded when it was added. A change made between add and
    // bind raises an error carrying this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(NoPromoView object) {
    super.bind(object);
  }

  @Override
  public void bind(final NoPromoView object, EpoxyModel previousModel) {
    // A previous model of another type offers nothing to compare against, so this falls back to a
    // full bind.
    if (!(previousModel instanceof NoPromoViewModel_)) {
      bind(object);
      return;
    }
    NoPromoViewModel_ that = (NoPromoViewModel_) previousModel;
    // No attributes can differ between two models of this type, so a previous model of the same
    // type still leads to a plain base bind.
    super.bind(object);
  }

  @Override
  public void handlePostBind(final NoPromoView object, final int position) {
    // The bound listener receives the model, the view and the adapter position. It runs before the
    // second state check, so a listener that changes the model is caught with the "during the bind
    // call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NoPromoViewModel_ onBind(
      OnModelBoundListener<NoPromoViewModel_, NoPromoView> listener) {
    // Epoxy's mutation check runs before the listener is stored, so any complaint about changing a
    // model already added to a controller comes before the field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(NoPromoView object) {
    // The unbound listener is called only after the base class has finished unbinding the view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public NoPromoViewModel_ onUnbind(
      OnModelUnboundListener<NoPromoViewModel_, NoPromoView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int newState, NoPromoView view) {
    // The listener is told before the base class handles the new state. Note that the view comes
    // before the state in the listener's argument order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, newState);
    }
    super.onVisibilityStateChanged(newState, view);
  }

  @Override
  public NoPromoViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NoPromoViewModel_, NoPromoView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NoPromoView view) {
    // All four visibility measures are forwarded unchanged to the listener first, then to the base
    // class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public NoPromoViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NoPromoViewModel_, NoPromoView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id overload only delegates to the base class and returns this typed model, so a chain of
   * calls keeps the NoPromoViewModel_ type the builder interface promises.
   */
  @Override
  public NoPromoViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NoPromoViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NoPromoViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NoPromoViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NoPromoViewModel_ id(CharSequence key1, CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public NoPromoViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NoPromoViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NoPromoViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show and hide likewise only delegate, so they can sit in the middle of a chain.
   */
  @Override
  public NoPromoViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NoPromoViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NoPromoViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public NoPromoViewModel_ reset() {
    // All four listeners are cleared before the base reset, so a reused model neither fires old
    // callbacks nor compares unequal because of them.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NoPromoViewModel_)) {
      return false;
    }
    // For example, two models with the same id, one with a bound listener and one without, are
    // unequal. Two models with different bound listeners are equal.
    if (!super.equals(o)) {
      return false;
    }
    NoPromoViewModel_ that = (NoPromoViewModel_) o;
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
    // Each listener adds only 1 or 0, matching equals. With base hash h and only the bound
    // listener set, the result is (31h+1)·31·31·31, so models that are equal by listener presence
    // also hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The model has no attributes, so the braces stay empty and the base model's fields follow.
    return "NoPromoViewModel_{}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used only when layout was never called; a value passed to layout takes its place.
    return R.layout.view_no_promo;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning the full spanCount makes the row fill a whole grid line at any position; with 3
    // spans it returns 3. A spanSizeOverride set through the builder is consulted by Epoxy ahead
    // of this.
    return spanCount;
  }
}
