/*
 * Describes one add-channel block row in an Epoxy list. A controller builds the model with
 * chainable setters and adds it. Epoxy then binds it to an AddChannelBlockView, passing in the
 * click callback and firing any registered bound, unbound and visibility listeners. Each setter
 * calls onMutation before changing state, and the pre-bind and post-bind hooks check the model
 * against the state it had when added, so all edits must happen before addTo. Equality and hashing
 * look only at whether each callback is set, not at which one, and the diffing and the partial
 * rebind rely on that.
 */
package ru.synetix.mobile.view.settings.channel;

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

public class AddChannelBlockViewModel_ extends EpoxyModel<AddChannelBlockView> implements GeneratedModel<AddChannelBlockView>, AddChannelBlockViewModelBuilder {
  /**
   * Has one bit: bit 0 is set once clickListener is assigned and cleared by reset.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  private OnModelBoundListener<AddChannelBlockViewModel_, AddChannelBlockView> onModelBoundListener;

  private OnModelUnboundListener<AddChannelBlockViewModel_, AddChannelBlockView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<AddChannelBlockViewModel_, AddChannelBlockView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<AddChannelBlockViewModel_, AddChannelBlockView> onModelVisibilityChangedListener;

  private Function0<Unit> clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AddChannelBlockView object,
      final int position) {
    // Throws if the model was changed between addTo and binding, using the message to say so.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(AddChannelBlockView object) {
    super.bind(object);
    object.clickListener(clickListener);
  }

  /**
   * Partial rebind used when Epoxy has the model previously shown in this view. If the earlier
   * model is another type, the whole bind runs.
   */
  @Override
  public void bind(AddChannelBlockView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof AddChannelBlockViewModel_)) {
      bind(object);
      return;
    }
    AddChannelBlockViewModel_ that = (AddChannelBlockViewModel_) previousModel;
    super.bind(object);
    // Only a change in whether a listener exists re-sets it, matching equals. Going from listener
    // A to listener B, both non-null, makes no call, so the view keeps A.
    if ((this.clickListener == null) != (that.clickListener == null)) {
      object.clickListener(clickListener);
    }
  }

  @Override
  public void handlePostBind(final AddChannelBlockView object, final int position) {
    // The bound listener runs before the second check, so a listener that edits this model
    // triggers the "changed during the bind call" failure.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AddChannelBlockViewModel_ onBind(
      OnModelBoundListener<AddChannelBlockViewModel_, AddChannelBlockView> listener) {
    // onMutation runs before the field changes, so the base model can refuse edits made after the
    // model was added to a controller.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(AddChannelBlockView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Cleared after the unbound listener runs, so that listener still sees the view with its
    // callback, and a recycled view does not keep this row's callback.
    object.clickListener(null);
  }

  @Override
  public AddChannelBlockViewModel_ onUnbind(
      OnModelUnboundListener<AddChannelBlockViewModel_, AddChannelBlockView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      AddChannelBlockView object) {
    // The user listener is notified before the base class handles the new state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AddChannelBlockViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AddChannelBlockViewModel_, AddChannelBlockView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AddChannelBlockView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AddChannelBlockViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AddChannelBlockViewModel_, AddChannelBlockView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ clickListener(Function0<Unit> clickListener) {
    // The bit is set before onMutation, so it is set even if onMutation throws.
    assignedAttributes.set(0);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public Function0<Unit> clickListener() {
    return clickListener;
  }

  @Override
  public AddChannelBlockViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AddChannelBlockViewModel_ reset() {
    // Clears the listeners, the attribute bits and the click callback before the base reset, so a
    // reused model starts with nothing assigned.
    this.onModelBoundListener = null;
    this.onModelUnboundListener = null;
    this.onModelVisibilityStateChangedListener = null;
    this.onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AddChannelBlockViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AddChannelBlockViewModel_ that = (AddChannelBlockViewModel_) o;
    // Only nullness is compared. Two models holding different non-null lambdas are equal, so Epoxy
    // sees no change and does not rebind them.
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
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds 1 when set and 0 otherwise, which keeps the hash consistent with equals.
    // With only clickListener set and a base hash h, the result is 28629151·h + 1 (h × 31⁵ + 1).
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists no attributes of its own; the braces are empty, followed by the base model's text.
    return "AddChannelBlockViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() was never called on the model.
    return R.layout.view_add_channel_block;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row. With totalSpanCount 3 it returns 3, so the block sits alone in
    // its row of a grid.
    return totalSpanCount;
  }
}
