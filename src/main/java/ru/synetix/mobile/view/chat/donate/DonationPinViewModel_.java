/*
 * Describes one full-width row that shows a Donation pin in an Epoxy list; the view is inflated
 * from a layout resource and filled by passing it the donation and an optional click listener.
 * Callers set fields through chained setters, and each setter calls onMutation before changing
 * anything. addTo then registers the model with an EpoxyController and rejects it if no donation
 * was set. On a rebind of a recycled row, the view receives only the values that differ from the
 * previous model. equals and hashCode cover the donation, the click listener and whether each
 * lifecycle callback is set; the list diff and the change checks rely on them.
 */
package ru.synetix.mobile.view.chat.donate;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import ru.synetix.mobile.domain.model.channel.Donation;

import ru.synetix.mobile.R;

/**
 * Donation pin above the chat, inflated from view_donation_pin.
 */
public class DonationPinViewModel_ extends EpoxyModel<DonationPinView> implements GeneratedModel<DonationPinView>, DonationPinViewModelBuilder {
  /**
   * Optional lifecycle callbacks, each invoked only when non-null. equals and hashCode look only
   * at whether a callback is set, so swapping one non-null callback for another does not make the
   * model differ.
   */
  private OnModelBoundListener<DonationPinViewModel_, DonationPinView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DonationPinViewModel_, DonationPinView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DonationPinViewModel_, DonationPinView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DonationPinViewModel_, DonationPinView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which attributes were assigned: bit 0 for donation, bit 1 for listener. Only bit 0 is
   * read, in addTo, so the listener may stay unset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Never null once set through donation(Donation), which rejects null; it stays null after
   * construction or reset until then.
   */
  private Donation donation_Donation;
  /**
   * May be null, because listener(ClickListener) accepts null and still marks bit 1.
   */
  private DonationPinView.ClickListener listener_ClickListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The required-field check runs after the model has already been added, so a model without a
    // donation is attached to the controller when the exception is thrown.
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for donation");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DonationPinView view, final int position) {
    // Fails with the row position if the model's hashCode differs from the one recorded at addTo,
    // which catches setter calls made after the model was handed over.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DonationPinView view) {
    super.bind(view);
    // The view gets both values on every full bind, including a null listener.
    view.donation(donation_Donation);
    view.listener(listener_ClickListener);
  }

  @Override
  public void bind(DonationPinView view, EpoxyModel previousModel) {
    // A model of a different class gives nothing to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof DonationPinViewModel_)) {
      bind(view);
      return;
    }
    DonationPinViewModel_ that = (DonationPinViewModel_) previousModel;
    super.bind(view);
    // Only values that differ by equals are pushed again, and null on both sides counts as equal;
    // for example, if only the donation changed, the view keeps its current listener.
    if (donation_Donation != null ? !donation_Donation.equals(that.donation_Donation) : that.donation_Donation != null) {
      view.donation(donation_Donation);
    }
    if (listener_ClickListener != null ? !listener_ClickListener.equals(that.listener_ClickListener) : that.listener_ClickListener != null) {
      view.listener(listener_ClickListener);
    }
  }

  @Override
  public void handlePostBind(final DonationPinView view, int position) {
    // The bound callback runs after the view is filled and before the check that detects changes
    // to the model made during binding.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DonationPinViewModel_ onBind(OnModelBoundListener<DonationPinViewModel_, DonationPinView> listener) {
    // onMutation runs before the assignment, so if the library rejects changing a model that was
    // already added, the old callback stays in place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DonationPinView view) {
    // The base unbind runs before the callback, the reverse of the visibility methods, which
    // notify the callback first.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public DonationPinViewModel_ onUnbind(OnModelUnboundListener<DonationPinViewModel_, DonationPinView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DonationPinView view) {
    // The callback sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public DonationPinViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DonationPinViewModel_, DonationPinView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DonationPinView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public DonationPinViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DonationPinViewModel_, DonationPinView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DonationPinViewModel_ donation(Donation donation) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model still counting as
    // missing its donation.
    if (donation == null) {
      throw new IllegalArgumentException("donation cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.donation_Donation = donation;
    return this;
  }

  public Donation donation() {
    return donation_Donation;
  }

  @Override
  public DonationPinViewModel_ listener(DonationPinView.ClickListener listener) {
    // Bit 1 is set even for a null listener, though only bit 0 is read in this class.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.listener_ClickListener = listener;
    return this;
  }

  public DonationPinView.ClickListener listener() {
    return listener_ClickListener;
  }

  @Override
  public DonationPinViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DonationPinViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DonationPinViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DonationPinViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DonationPinViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DonationPinViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DonationPinViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DonationPinViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DonationPinViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DonationPinViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DonationPinViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DonationPinViewModel_ reset() {
    // Clears every callback, value and assigned bit before the base reset, so addTo throws again
    // until a donation is set.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    donation_Donation = null;
    listener_ClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DonationPinViewModel_)) return false;
    // The base class comparison runs first. After that, callbacks are compared only by presence,
    // while donation and listener are compared by equals.
    if (!super.equals(o)) return false;
    DonationPinViewModel_ that = (DonationPinViewModel_) o;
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
    if (donation_Donation != null ? !donation_Donation.equals(that.donation_Donation) : that.donation_Donation != null) {
      return false;
    }
    if (listener_ClickListener != null ? !listener_ClickListener.equals(that.listener_ClickListener) : that.listener_ClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds 1 or 0, which matches equals because equals looks only at presence; for
    // example, with only onBind set the four steps add 1, 0, 0, 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (donation_Donation != null ? donation_Donation.hashCode() : 0);
    result = 31 * result + (listener_ClickListener != null ? listener_ClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DonationPinViewModel_{" +
        "donation_Donation=" + donation_Donation +
        ", listener_ClickListener=" + listener_ClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans every column of a grid; with 3 total spans this returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used when layout(int) was not called; layout(int) passes through to the base
    // class and can replace it.
    return R.layout.view_donation_pin;
  }
}
