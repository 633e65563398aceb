/*
 * Defines a full-width placeholder item for an Epoxy list. It has no data attributes of its own,
 * only four optional lifecycle listeners, and it inflates a fixed placeholder layout. A controller
 * adds it through addTo. While the item is shown, the framework calls handlePreBind, then bind,
 * then handlePostBind; unbind and the visibility callbacks come later, and each forwards to its
 * listener when one is set. Every listener setter calls onMutation before storing its value.
 * Beyond EpoxyModel's own fields, equality looks only at whether each listener is set, so
 * replacing one listener with another does not count as a change when lists are compared.
 */
package ru.synetix.mobile.view.start.subs.channels;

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

public class SubscriptionsChannelPlaceholderViewModel_ extends EpoxyModel<SubscriptionsChannelPlaceholderView> implements GeneratedModel<SubscriptionsChannelPlaceholderView>, SubscriptionsChannelPlaceholderViewModelBuilder {
  private OnModelBoundListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which attributes were assigned. This model declares none, so nothing sets a bit here
   * and only reset touches it.
   */
  private final BitSet assignedAttributes = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding through the debug-validation path is what lets the pre-bind and post-bind checks
    // notice changes made to the model after this call.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubscriptionsChannelPlaceholderView object, final int position) {
    // Runs before bind and fails, reporting this message and the position, if the model was
    // altered after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SubscriptionsChannelPlaceholderView object) {
    super.bind(object);
  }

  @Override
  public void bind(SubscriptionsChannelPlaceholderView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so a full bind is done
    // instead.
    if (!(previousModel instanceof SubscriptionsChannelPlaceholderViewModel_)) {
      bind(object);
      return;
    }
    SubscriptionsChannelPlaceholderViewModel_ that = (SubscriptionsChannelPlaceholderViewModel_) previousModel;
    // With no attributes to compare, this path ends in the same super.bind as a full bind.
    super.bind(object);
  }

  @Override
  public void handlePostBind(SubscriptionsChannelPlaceholderView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so a change made by the listener is caught as well
    // as one made by bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ onBind(OnModelBoundListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> listener) {
    // onMutation runs before the field is written, so changing a model that has already been added
    // to a controller can be flagged.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubscriptionsChannelPlaceholderView object) {
    // EpoxyModel's unbind runs first, then the listener, which still receives the view that was
    // bound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ onUnbind(OnModelUnboundListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SubscriptionsChannelPlaceholderView object) {
    // The listener is notified before EpoxyModel's own handling of the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubscriptionsChannelPlaceholderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid the placeholder fills its whole row: with 3
    // columns it takes all 3.
    return totalSpanCount;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ id(long id) {
    // Each id overload delegates to EpoxyModel and returns this class's type, which keeps chained
    // calls typed to this model.
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SubscriptionsChannelPlaceholderViewModel_ reset() {
    // Listeners and the attribute set are cleared before EpoxyModel resets its own state, leaving
    // the model as if newly created.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SubscriptionsChannelPlaceholderViewModel_)) return false;
    if (!super.equals(o)) return false;

    SubscriptionsChannelPlaceholderViewModel_ that = (SubscriptionsChannelPlaceholderViewModel_) o;

    // Only whether a listener is present is compared. Two models holding different non-null bound
    // listeners still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 or 0 per listener to match equals. From a super hash h with all four listeners set,
    // the result is (((h·31+1)·31+1)·31+1)·31+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because the model has no attributes to print.
    return "SubscriptionsChannelPlaceholderViewModel_{}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used whenever layout(int) has not been called on the model.
    return R.layout.view_subscription_channel_placeholder;
  }
}
