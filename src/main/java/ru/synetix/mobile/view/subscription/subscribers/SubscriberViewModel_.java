/*
 * List row model that carries a number, a Subscription/Boolean pair and a click listener to a
 * SubscriberView. Setters record which values were assigned and call onMutation before changing
 * state. addTo requires the subscription to be set. bind pushes the values into the view. When a
 * previous model of the same type is given, bind re-sets only the values that differ. equals and
 * hashCode cover the three values plus only the presence of each of the four lifecycle listeners,
 * and the pre- and post-bind checks compare against the state recorded when the model was added.
 */
package ru.synetix.mobile.view.subscription.subscribers;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Pair;

import ru.synetix.mobile.R;
import ru.synetix.mobile.domain.model.subscription.Subscription;

public class SubscriberViewModel_ extends EpoxyModel<SubscriberView> implements GeneratedModel<SubscriberView>, SubscriberViewModelBuilder {
  private OnModelBoundListener<SubscriberViewModel_, SubscriberView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SubscriberViewModel_, SubscriberView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SubscriberViewModel_, SubscriberView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SubscriberViewModel_, SubscriberView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 marks number, bit 1 marks subscription and bit 2 marks clickListener. Only bit 1 is
   * checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * Stays 0 if number() is never called, and that value is still pushed to the view on a full
   * bind.
   */
  private int number = 0;

  private Pair<Subscription, Boolean> subscription;

  private SubscriberView.ClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for subscription");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_subscriber;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final SubscriberView object,
      final int position) {
    // Fails if the model was changed after addTo, by comparing against the state recorded then.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SubscriberView object) {
    super.bind(object);
    object.number(number);
    object.subscription(subscription);
    object.clickListener(clickListener);
  }

  @Override
  public void bind(SubscriberView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SubscriberViewModel_)) {
      bind(object);
      return;
    }
    SubscriberViewModel_ that = (SubscriberViewModel_) previousModel;
    super.bind(object);
    if (number != that.number) {
      object.number(number);
    }
    if (subscription != null ? !subscription.equals(that.subscription) : that.subscription != null) {
      object.subscription(subscription);
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      object.clickListener(clickListener);
    }
  }

  @Override
  public void handlePostBind(final SubscriberView object, final int position) {
    // The bound listener runs before validation. If the listener changes this model, the check
    // below throws.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubscriberViewModel_ onBind(
      OnModelBoundListener<SubscriberViewModel_, SubscriberView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubscriberView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.clickListener((SubscriberView.ClickListener) null);
  }

  @Override
  public SubscriberViewModel_ onUnbind(
      OnModelUnboundListener<SubscriberViewModel_, SubscriberView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SubscriberView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SubscriberViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscriberViewModel_, SubscriberView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubscriberView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SubscriberViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubscriberViewModel_, SubscriberView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public SubscriberViewModel_ number(int number) {
    // The bit is set before onMutation. If onMutation throws, the field keeps its old value but is
    // still marked as assigned.
    this.assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.number = number;
    return this;
  }

  public int number() {
    return number;
  }

  public SubscriberViewModel_ subscription(Pair<Subscription, Boolean> subscription) {
    // A null is rejected before bit 1 is set, so a set bit means a non-null pair until reset()
    // clears it.
    if (subscription == null)  {
        throw new IllegalArgumentException("subscription cannot be null");
    }
    this.assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.subscription = subscription;
    return this;
  }

  public Pair<Subscription, Boolean> subscription() {
    return subscription;
  }

  public SubscriberViewModel_ clickListener(SubscriberView.ClickListener clickListener) {
    this.assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public SubscriberView.ClickListener clickListener() {
    return clickListener;
  }

  @Override
  public SubscriberViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubscriberViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubscriberViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubscriberViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubscriberViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SubscriberViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SubscriberViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubscriberViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SubscriberViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubscriberViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubscriberViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SubscriberViewModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    number = 0;
    subscription = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubscriberViewModel_)) return false;
    if (!super.equals(o)) return false;
    SubscriberViewModel_ that = (SubscriberViewModel_) o;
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
    if (number != that.number) {
      return false;
    }
    if (subscription != null ? !subscription.equals(that.subscription) : that.subscription != null) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field, with one hash term per property or listener. Because number
    // is multiplied by 31 twice more afterwards, raising it by 1 shifts the result by 961. Int
    // overflow wraps silently.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + number;
    result = 31 * result + (subscription != null ? subscription.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the three values and the base description, leaving out the four lifecycle listeners.
    return "SubscriberViewModel_{" +
        "number_Int=" + number +
        ", subscription_Pair=" + subscription +
        ", clickListener_ClickListener=" + clickListener +
        "}" + super.toString();
  }
}
