/*
 * Epoxy model that binds one UiChatItem.Subscription to a SubscribeMessageView. Each setter calls
 * onMutation before storing its value and returns this for chaining, and a one-bit BitSet records
 * whether the subscription was given, which addTo enforces. Binding pushes the subscription into
 * the view, and the diff-aware bind only does so when it differs from the previously bound model.
 * Optional bound, unbound and visibility listeners are stored and called from the matching
 * lifecycle hooks. equals and hashCode compare the subscription by value but the listeners only by
 * whether they are present, and the item always fills the whole grid row.
 */
package ru.synetix.mobile.view.subscription.chat;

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
import ru.synetix.mobile.view.chat.UiChatItem;

public class SubscribeMessageViewModel_ extends EpoxyModel<SubscribeMessageView> implements GeneratedModel<SubscribeMessageView>, SubscribeMessageViewModelBuilder {
  private OnModelBoundListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 is set by subscription() and cleared by reset(); since the setter refuses null, a set
   * bit also means the field is non-null.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
  private UiChatItem.Subscription subscription_Subscription;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the model has been handed to the controller, so a missing subscription
    // surfaces as an IllegalStateException from the addTo call.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for subscription");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubscribeMessageView viewToBind, final int position) {
    // Fails with this message if any setter changed the model after addTo, since the state then no
    // longer matches what the controller diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SubscribeMessageView object) {
    super.bind(object);
    object.subscription(subscription_Subscription);
  }

  @Override
  public void bind(SubscribeMessageView object, EpoxyModel previousModel) {
    // The full bind is used when there is no usable previous state, i.e. the previous model is of
    // another type or absent.
    if (!(previousModel instanceof SubscribeMessageViewModel_)) {
      bind(object);
      return;
    }
    SubscribeMessageViewModel_ that = (SubscribeMessageViewModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: when a rebuild produces an equal subscription, only super.bind runs
    // and the view is not asked to redraw it.
    if ((subscription_Subscription != null ? !subscription_Subscription.equals(that.subscription_Subscription) : that.subscription_Subscription != null)) {
      object.subscription(subscription_Subscription);
    }
  }

  @Override
  public void handlePostBind(final SubscribeMessageView object, int position) {
    // The listener runs before the validation, so a listener that changes this model makes the
    // validation report a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubscribeMessageViewModel_ onBind(OnModelBoundListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelBoundListener) {
    // onMutation runs before the field is written, as in every setter here.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(SubscribeMessageView object) {
    super.unbind(object);
    // The unbound listener is called after the base unbind.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SubscribeMessageViewModel_ onUnbind(OnModelUnboundListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SubscribeMessageView object) {
    // The model's listener is told first, then the base class.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SubscribeMessageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubscribeMessageView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SubscribeMessageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubscribeMessageViewModel_, SubscribeMessageView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ subscription(UiChatItem.Subscription subscription) {
    // Rejecting null here is what lets addTo rely on the bit alone.
    if (subscription == null) {
      throw new IllegalArgumentException("subscription cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.subscription_Subscription = subscription;
    return this;
  }

  /**
   * Returns null until subscription(...) is called and again after reset().
   */
  public UiChatItem.Subscription subscription() {
    return subscription_Subscription;
  }

  /**
   * The id, layout, span and show/hide overrides only forward to EpoxyModel and narrow the return
   * type so chained calls keep this class's setters.
   */
  @Override
  public SubscribeMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ id(Number... otherIds) {
    super.id(otherIds);
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SubscribeMessageViewModel_ reset() {
    // Drops every listener, the required-attribute bit and the subscription, so the model must get
    // a new subscription before addTo will accept it again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    subscription_Subscription = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubscribeMessageViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubscribeMessageViewModel_ that = (SubscribeMessageViewModel_) o;
    // Listeners count only by presence, so two models that differ just in which listener instance
    // they hold compare equal and do not trigger a rebind.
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
    if ((subscription_Subscription != null ? !subscription_Subscription.equals(that.subscription_Subscription) : that.subscription_Subscription != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 if present and 0 if not, and only the subscription
    // contributes its own hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (subscription_Subscription != null ? subscription_Subscription.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubscribeMessageViewModel_{"
        + "subscription_Subscription=" + subscription_Subscription
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(...) was not called.
    return R.layout.view_subscribe_message;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole row: with a grid of 3 spans this returns 3 regardless of position or item
    // count.
    return totalSpanCount;
  }
}
