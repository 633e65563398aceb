/*
 * Epoxy model for a full-width row of support-channel buttons. It holds two click callbacks,
 * amazingExtendedListener and subscribeListener, and hands them to a SupportChannelBtnsView. A
 * fresh bind passes both callbacks to the view. A rebind against a model of the same class
 * re-sends only a callback whose presence changed, and unbind clears both callbacks on the view.
 * Setters mark their attribute in a bit set and call onMutation, so the checks in handlePreBind
 * and handlePostBind catch changes made after addTo. equals, hashCode and the partial bind all
 * judge callbacks by whether they are null.
 */
package ru.synetix.mobile.view.stream.info.views;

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
 * The "support the channel" button row, inflated from view_support_channel_btns.
 */
public class SupportChannelBtnsViewModel_ extends EpoxyModel<SupportChannelBtnsView> implements GeneratedModel<SupportChannelBtnsView>, SupportChannelBtnsViewModelBuilder {
  private OnModelBoundListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that amazingExtendedListener was set and bit 1 that subscribeListener was set;
   * reset clears both bits.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Either callback may stay null, and bind then passes that null to the view as it is.
   */
  private Function0<Unit> amazingExtendedListener_Function0;

  private Function0<Unit> subscribeListener_Function0;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Captures the state at add time for the later validateStateHasNotChangedSinceAdded checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SupportChannelBtnsView view, final int position) {
    // Reports a setter called between addTo and binding, together with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SupportChannelBtnsView view) {
    // The base bind runs first. Then both callbacks are passed on unconditionally, null included,
    // so a recycled view receives this model's values for both.
    super.bind(view);
    view.amazingExtendedListener(amazingExtendedListener_Function0);
    view.subscribeListener(subscribeListener_Function0);
  }

  @Override
  public void bind(SupportChannelBtnsView view, EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed, so the full bind runs instead.
    if (!(previousModel instanceof SupportChannelBtnsViewModel_)) {
      bind(view);
      return;
    }
    SupportChannelBtnsViewModel_ that = (SupportChannelBtnsViewModel_) previousModel;
    super.bind(view);
    // A callback is re-sent only when one model has it and the other does not. For example, if the
    // previous subscribeListener was null and this one is set, the view gets the new callback. If
    // both are non-null, the view keeps the callback it already holds.
    if ((amazingExtendedListener_Function0 == null) != (that.amazingExtendedListener_Function0 == null)) {
      view.amazingExtendedListener(amazingExtendedListener_Function0);
    }
    if ((subscribeListener_Function0 == null) != (that.subscribeListener_Function0 == null)) {
      view.subscribeListener(subscribeListener_Function0);
    }
  }

  @Override
  public void handlePostBind(final SupportChannelBtnsView view, int position) {
    // The bound listener fires after binding, and the second check then catches any change it made
    // to the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SupportChannelBtnsViewModel_ onBind(OnModelBoundListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> listener) {
    // onMutation runs before the field changes, letting debug validation flag a listener set after
    // the model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SupportChannelBtnsView view) {
    // After the base unbind and the caller's unbind listener, both callbacks are set to null on
    // the view. The cast gives each null the Function0<Unit> type.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    view.amazingExtendedListener((Function0<Unit>) null);
    view.subscribeListener((Function0<Unit>) null);
  }

  @Override
  public SupportChannelBtnsViewModel_ onUnbind(OnModelUnboundListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SupportChannelBtnsView view) {
    // The caller's listener runs before Epoxy's own visibility handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public SupportChannelBtnsViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SupportChannelBtnsView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public SupportChannelBtnsViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ amazingExtendedListener(Function0<Unit> amazingExtendedListener) {
    // Bit 0 is set before onMutation and the store, so passing null still counts as an assigned
    // value.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.amazingExtendedListener_Function0 = amazingExtendedListener;
    return this;
  }

  /**
   * Plain getter, told apart from the setter by taking no argument. It returns null when the
   * callback was never set or after reset.
   */
  public Function0<Unit> amazingExtendedListener() {
    return amazingExtendedListener_Function0;
  }

  @Override
  public SupportChannelBtnsViewModel_ subscribeListener(Function0<Unit> subscribeListener) {
    // Bit 1 marks subscribeListener as assigned, in the same way as bit 0 above.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.subscribeListener_Function0 = subscribeListener;
    return this;
  }

  public Function0<Unit> subscribeListener() {
    return subscribeListener_Function0;
  }

  @Override
  public SupportChannelBtnsViewModel_ id(long id) {
    // Each id overload delegates to the base model and returns this as the concrete type, so
    // chained calls keep this class.
    super.id(id);
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SupportChannelBtnsViewModel_ reset() {
    // Clears the listeners, the assigned bits and both callbacks before the base class resets its
    // own fields.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    amazingExtendedListener_Function0 = null;
    subscribeListener_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SupportChannelBtnsViewModel_)) return false;
    if (!super.equals(o)) return false;
    SupportChannelBtnsViewModel_ that = (SupportChannelBtnsViewModel_) o;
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
    // Presence only: replacing one non-null callback with a new lambda leaves the two models
    // equal, so Epoxy sees no change for that swap.
    if ((amazingExtendedListener_Function0 == null) != (that.amazingExtendedListener_Function0 == null)) {
      return false;
    }
    if ((subscribeListener_Function0 == null) != (that.subscribeListener_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Continues the 31-based fold with 1 or 0 per field. With base hash h and only the two click
    // callbacks set, the four listener terms give h*31^4, the next step gives r*31+1, and the last
    // gives that value *31+1.
    result = 31 * result + (amazingExtendedListener_Function0 != null ? 1 : 0);
    result = 31 * result + (subscribeListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both callbacks through their own toString, followed by the base description.
    return "SupportChannelBtnsViewModel_{" +
        "amazingExtendedListener_Function0=" + amazingExtendedListener_Function0 +
        ", subscribeListener_Function0=" + subscribeListener_Function0 +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always fills the whole grid line: with 2 spans per row it returns 2.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when layout() was never called.
    return R.layout.view_support_channel_btns;
  }
}
