/*
 * Epoxy model for one coins transaction row. It holds a UiCoinTransaction and optional listeners,
 * and passes the transaction to CoinsTransactionView.bind when Epoxy binds it. Setters call
 * onMutation before changing state and return this for chaining. addTo insists that
 * bind(UiCoinTransaction) was called, which is tracked in a one-bit BitSet. When rebinding against
 * a previous model of the same class, the view is updated only if the transaction differs. equals
 * and hashCode compare the transaction by value but listeners only by presence.
 */
package ru.synetix.mobile.view.user.coins_history;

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

public class CoinsTransactionViewModel_ extends EpoxyModel<CoinsTransactionView> implements GeneratedModel<CoinsTransactionView>, CoinsTransactionViewModelBuilder {
  /**
   * Bit 0 records that bind(UiCoinTransaction) was called. Only that setter sets it, reset clears
   * it, and addTo reads it.
   */
  private final BitSet assignedParams = new BitSet(1);

  private OnModelBoundListener<CoinsTransactionViewModel_, CoinsTransactionView> onModelBoundListener;
  private OnModelUnboundListener<CoinsTransactionViewModel_, CoinsTransactionView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<CoinsTransactionViewModel_, CoinsTransactionView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<CoinsTransactionViewModel_, CoinsTransactionView> onModelVisibilityChangedListener;

  /**
   * This field is only set through bind(UiCoinTransaction), which rejects null, so it is non-null
   * from that call until reset.
   */
  private UiCoinTransaction bind;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // This check runs after the model is already registered with the controller, so a missing
    // transaction surfaces as an IllegalStateException thrown from addTo.
    if (!assignedParams.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CoinsTransactionView dataBindingHolder, final int position) {
    // Throws if the model's state changed between addTo and binding. The message and position
    // identify where this happened.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CoinsTransactionView view) {
    super.bind(view);
    view.bind(bind);
  }

  @Override
  public void bind(CoinsTransactionView view, EpoxyModel previousModel) {
    // A model of another type, or null, gives nothing to compare against, so the row falls back to
    // a full bind.
    if (!(previousModel instanceof CoinsTransactionViewModel_)) {
      bind(view);
      return;
    }
    CoinsTransactionViewModel_ that = (CoinsTransactionViewModel_) previousModel;
    super.bind(view);
    // Null-safe comparison. If the old and new transactions are equal, view.bind is skipped and
    // the view keeps its content. If they differ, or only one side is null, the view is rebound.
    if (bind != null ? !bind.equals(that.bind) : that.bind != null) {
      view.bind(bind);
    }
  }

  @Override
  public void handlePostBind(CoinsTransactionView object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // The listener runs before the check, so a listener that mutates this model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CoinsTransactionViewModel_ onBind(
      OnModelBoundListener<CoinsTransactionViewModel_, CoinsTransactionView> listener) {
    // onMutation comes before the assignment, as in every setter here, so EpoxyModel can react to
    // the change before any state is touched.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(CoinsTransactionView view) {
    super.unbind(view);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, view);
    }
  }

  @Override
  public CoinsTransactionViewModel_ onUnbind(
      OnModelUnboundListener<CoinsTransactionViewModel_, CoinsTransactionView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      CoinsTransactionView view) {
    // The user listener is notified before the base class handles the visibility state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public CoinsTransactionViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CoinsTransactionViewModel_, CoinsTransactionView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CoinsTransactionView view) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public CoinsTransactionViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CoinsTransactionViewModel_, CoinsTransactionView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ bind(UiCoinTransaction uiCoinTransaction) {
    // Null is rejected before anything changes, so the required bit and the field stay as they
    // were.
    if (uiCoinTransaction == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    assignedParams.set(0);
    onMutation();
    this.bind = uiCoinTransaction;
    return this;
  }

  /**
   * Getter for the stored transaction. It is null until bind(UiCoinTransaction) is called, and
   * again after reset.
   */
  public UiCoinTransaction bind() {
    return bind;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(int) has not chosen another resource.
    return R.layout.view_coins_transaction;
  }

  @Override
  public CoinsTransactionViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ id(Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ id(@org.jetbrains.annotations.Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ id(@org.jetbrains.annotations.Nullable CharSequence arg0,
      @org.jetbrains.annotations.Nullable CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ id(@org.jetbrains.annotations.Nullable CharSequence arg0,
      long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CoinsTransactionViewModel_ reset() {
    // Clears all listeners, the transaction and the required bit, so bind(UiCoinTransaction) must
    // be called again before the next addTo.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedParams.clear();
    bind = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CoinsTransactionViewModel_)) return false;
    // The base model's own fields are compared first.
    if (!super.equals(o)) return false;

    CoinsTransactionViewModel_ that = (CoinsTransactionViewModel_) o;

    // Listeners count only by presence. Two models holding different listener instances are equal
    // if both have one.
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
    if ((bind == null) != (that.bind == null)) {
      return false;
    }
    // Transactions compare by value through UiCoinTransaction.equals.
    if (bind != null ? !bind.equals(that.bind) : that.bind != null) {
      return false;
    }
    return true;}

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals. For example, with only onModelBoundListener set,
    // that 1 is multiplied by 31 in each of the four later steps, so it is weighted by 923521.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (bind != null ? bind.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the transaction is printed before the base description. Listeners are left out.
    return "CoinsTransactionViewModel_{" +
        "bind_UiCoinTransaction=" + bind +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning spanCount makes each row fill a whole grid line, for example 3 of 3 spans,
    // whatever its position or the item count.
    return spanCount;
  }
}
