/*
 * Holds the data for one channel info row in an Epoxy list and applies it to a ChannelInfoView
 * that is created in code rather than from a layout. Each data setter records its value, marks a
 * bit in an attribute set and calls onMutation. addTo registers the model with a controller and
 * records its state for the debug checks that run around binding. Binding pushes the stored
 * channel info, subscription and click listener into the view, either all at once or, when a
 * previous model of the same type is given, only the values that changed. Unbind detaches the
 * click listener, and equals and hashCode compare data by value but listeners only by whether they
 * are set.
 */
package ru.synetix.mobile.view.channel.info;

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

import ru.synetix.mobile.domain.model.subscription.Subscription;

public class ChannelInfoViewModel_ extends EpoxyModel<ChannelInfoView>
    implements GeneratedModel<ChannelInfoView>, ChannelInfoViewModelBuilder {
  private OnModelBoundListener<ChannelInfoViewModel_, ChannelInfoView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChannelInfoViewModel_, ChannelInfoView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChannelInfoViewModel_, ChannelInfoView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChannelInfoViewModel_, ChannelInfoView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Records which data attributes have been assigned: bit 0 for subscription, bit 1 for channel
   * info and bit 2 for click listener; reset clears all three.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  private Subscription subscription_Subscription;
  private ChannelInfo channelInfo_ChannelInfo;
  private ChannelInfoView.ClickListener clickListener_ClickListener;

  /**
   * All three attributes start as null, so binding an untouched model passes null for each of them
   * to the view.
   */
  public ChannelInfoViewModel_() {
    super();
    this.subscription_Subscription = null;
    this.channelInfo_ChannelInfo = null;
    this.clickListener_ClickListener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so that the state recorded for the later
    // validateStateHasNotChangedSinceAdded checks is the model exactly as it was added.
    addWithDebugValidation(controller);
  }

  @Override
  protected ChannelInfoView buildView(ViewGroup parent) {
    // The view spans the parent's full width and wraps its content height, because no layout
    // resource supplies these parameters.
    ChannelInfoView v  = new ChannelInfoView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChannelInfoView object, final int position) {
    // Compares the model with the state recorded in addTo and fails with this message if anything
    // changed before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChannelInfoView object) {
    super.bind(object);
    // A full bind always sets the values in this order (channel info, then subscription, then
    // click listener), including any that are still null.
    object.channelInfo(channelInfo_ChannelInfo);
    object.subscription(subscription_Subscription);
    object.clickListener(clickListener_ClickListener);
  }

  @Override
  public void bind(ChannelInfoView object, EpoxyModel previousModel) {
    // A previous model of a different type leaves nothing to compare, so the full bind is used
    // instead.
    if (!(previousModel instanceof ChannelInfoViewModel_)) {
      bind(object);
      return;
    }
    ChannelInfoViewModel_ that = (ChannelInfoViewModel_) previousModel;
    super.bind(object);
    // Each attribute is set only when it differs from the previous model. A change between null
    // and non-null sets it, two nulls or equal values skip it, and unequal non-null values set it.
    // For example, if the previous channel info was present and the current one is null, null is
    // set on the view.
    if ((channelInfo_ChannelInfo== null) != (that.channelInfo_ChannelInfo == null)) {
      object.channelInfo(channelInfo_ChannelInfo);
    } else if (channelInfo_ChannelInfo == null || channelInfo_ChannelInfo.equals(that.channelInfo_ChannelInfo)) {
      // Values are equal; skip the unnecessary set call.
    } else {
      object.channelInfo(channelInfo_ChannelInfo);
    }
    if ((subscription_Subscription== null) != (that.subscription_Subscription == null)) {
      object.subscription(subscription_Subscription);
    } else if (subscription_Subscription == null || subscription_Subscription.equals(that.subscription_Subscription)) {
      // Values are equal; skip the unnecessary set call.
    } else {
      object.subscription(subscription_Subscription);
    }
    if ((clickListener_ClickListener== null) != (that.clickListener_ClickListener == null)) {
      object.clickListener(clickListener_ClickListener);
    } else if (clickListener_ClickListener == null || clickListener_ClickListener.equals(that.clickListener_ClickListener)) {
      // Values are equal; skip the unnecessary set call.
    } else {
      object.clickListener(clickListener_ClickListener);
    }
  }

  @Override
  public void handlePostBind(final ChannelInfoView object, int position) {
    // The bound listener runs before the check, so the check also covers any change to the model
    // made inside the listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelInfoViewModel_ onBind(
      OnModelBoundListener<ChannelInfoViewModel_, ChannelInfoView> listener) {
    // Like every setter here, calls onMutation before storing the value so a change made after the
    // model was added can be detected.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChannelInfoView object) {
    // The base unbind runs first, then the unbound listener, and the view is cleared last.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the click listener so a recycled view keeps no callback from this model; channel info
    // and subscription stay on the view until the next bind.
    object.clickListener(null);
  }

  @Override
  public ChannelInfoViewModel_ onUnbind(
      OnModelUnboundListener<ChannelInfoViewModel_, ChannelInfoView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelInfoView object) {
    // The registered listener is notified before the base model's own handling, and the other
    // visibility callback follows the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChannelInfoViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelInfoViewModel_, ChannelInfoView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChannelInfoView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChannelInfoViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelInfoViewModel_, ChannelInfoView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChannelInfoViewModel_ subscription(Subscription subscription) {
    // The bit is marked even when the argument is null, so explicitly setting null still counts as
    // assigned.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.subscription_Subscription = subscription;
    return this;
  }

  public Subscription subscription() {
    return subscription_Subscription;
  }

  @Override
  public ChannelInfoViewModel_ channelInfo(ChannelInfo channelInfo) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.channelInfo_ChannelInfo = channelInfo;
    return this;
  }

  public ChannelInfo channelInfo() {
    return channelInfo_ChannelInfo;
  }

  @Override
  public ChannelInfoViewModel_ clickListener(ChannelInfoView.ClickListener clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.clickListener_ClickListener = clickListener;
    return this;
  }

  public ChannelInfoView.ClickListener clickListener() {
    return clickListener_ClickListener;
  }

  @Override
  public ChannelInfoViewModel_ id(long id) {
    // Each id overload delegates to the base model and returns this concrete type so chained calls
    // keep the model's own setters.
    super.id(id);
    return this;
  }

  @Override
  public ChannelInfoViewModel_ id(Number... _epoxyIdHashCodeIds) {
    super.id(_epoxyIdHashCodeIds);
    return this;
  }

  @Override
  public ChannelInfoViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChannelInfoViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelInfoViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChannelInfoViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChannelInfoViewModel_ layout(int layoutRes) {
    // Always throws, because the view is built in buildView and no layout resource can apply.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic "
        + "views.");
  }

  @Override
  public ChannelInfoViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public ChannelInfoViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelInfoViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelInfoViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0 instead of a layout resource id, since getDefaultLayout has none to give.
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChannelInfoViewModel_ reset() {
    // Clears the listeners, the assigned bits and all data before calling super.reset, leaving the
    // same nulls the constructor sets.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.subscription_Subscription = null;
    this.channelInfo_ChannelInfo = null;
    this.clickListener_ClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelInfoViewModel_)) return false;
    // The base model's fields are compared before anything declared here.
    if (!super.equals(o)) return false;
    ChannelInfoViewModel_ that = (ChannelInfoViewModel_) o;
    // Listeners count only by whether each is set, so replacing one non-null listener with another
    // does not by itself make two models unequal.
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
    // Data attributes use null-safe equality: two nulls match, and exactly one null is a mismatch.
    if (subscription_Subscription != null ? !subscription_Subscription.equals(that.subscription_Subscription) : that.subscription_Subscription != null) {
      return false;
    }
    if (channelInfo_ChannelInfo != null ? !channelInfo_ChannelInfo.equals(that.channelInfo_ChannelInfo) : that.channelInfo_ChannelInfo != null) {
      return false;
    }
    if (clickListener_ClickListener != null ? !clickListener_ClickListener.equals(that.clickListener_ClickListener) : that.clickListener_ClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals. Each listener adds 1 when set and 0 otherwise, and each data field adds its
    // hashCode or 0, combined with a multiplier of 31. With only the bound listener set, the first
    // step gives 31 * base + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (subscription_Subscription != null ? subscription_Subscription.hashCode() : 0);
    result = 31 * result + (channelInfo_ChannelInfo != null ? channelInfo_ChannelInfo.hashCode() : 0);
    result = 31 * result + (clickListener_ClickListener != null ? clickListener_ClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the three data attributes and then appends the base model's text; the listeners
    // are not shown.
    return "ChannelInfoViewModel_{"
        + "subscription_Subscription=" + subscription_Subscription
        + ", channelInfo_ChannelInfo=" + channelInfo_ChannelInfo
        + ", clickListener_ClickListener=" + clickListener_ClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Always occupies the whole span count. In a grid of 3 spans this returns 3, so the row fills
    // a full line.
    return spanCount;
  }
}
