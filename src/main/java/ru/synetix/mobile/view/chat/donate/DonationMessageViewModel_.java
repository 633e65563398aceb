/*
 * Epoxy list model that shows one donation chat item in a DonationMessageView, using the
 * view_donation_message layout by default and always filling the full grid row. A controller
 * configures it through chained setters: donation, the id overloads, layout, and four optional
 * lifecycle listeners. It then calls addTo, which rejects the model unless donation has been set.
 * On bind, the donation is pushed to the view; when diffing against a previous model of this
 * class, it is pushed only if the donation changed. equals and hashCode compare the donation but
 * only whether each listener is present, so swapping one non-null listener for another is not seen
 * as a change.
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

import ru.synetix.mobile.R;
import ru.synetix.mobile.view.chat.UiChatItem;

public class DonationMessageViewModel_ extends EpoxyModel<DonationMessageView>
    implements GeneratedModel<DonationMessageView>, DonationMessageViewModelBuilder {
  private OnModelBoundListener<DonationMessageViewModel_, DonationMessageView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DonationMessageViewModel_, DonationMessageView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DonationMessageViewModel_, DonationMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DonationMessageViewModel_, DonationMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that donation() has been called; addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Non-null once set, because donation() rejects null; only reset returns it to null.
   */
  private UiChatItem.Donation donation_Donation;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // The required check comes after super.addTo and the debug validation have run, so a missing
    // donation surfaces as an IllegalStateException from this call.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for donation");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DonationMessageView view,
      final int position) {
    // Throws if the model's state differs from when it was added, catching setters called between
    // addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DonationMessageView view) {
    super.bind(view);
    view.donation(donation_Donation);
  }

  @Override
  public void bind(DonationMessageView view, EpoxyModel previousModel) {
    // Only a previous model of this exact class has a donation to diff against; any other model
    // gets a full bind.
    if (!(previousModel instanceof DonationMessageViewModel_)) {
      bind(view);
      return;
    }
    DonationMessageViewModel_ that = (DonationMessageViewModel_) previousModel;
    super.bind(view);
    // Updates the view when exactly one side is null, or when both are set and equals reports a
    // difference. For example, two equal donations skip the view call, while super.bind still
    // runs.
    if ((donation_Donation == null) != (that.donation_Donation == null)) {
      view.donation(donation_Donation);
    } else if (donation_Donation != null && !donation_Donation.equals(that.donation_Donation)) {
      view.donation(donation_Donation);
    }
  }

  @Override
  public void handlePostBind(DonationMessageView view, int position) {
    // The bound listener runs before the validation below, so a listener that mutates this model
    // is reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DonationMessageViewModel_ onBind(
      OnModelBoundListener<DonationMessageViewModel_, DonationMessageView> listener) {
    // The state change is signalled before the listener is stored, as with the other listener
    // setters.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DonationMessageView view) {
    super.unbind(view);
    // The unbound listener is notified after the base unbind has finished.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public DonationMessageViewModel_ onUnbind(
      OnModelUnboundListener<DonationMessageViewModel_, DonationMessageView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DonationMessageView view) {
    // The listener sees the new visibility state before the base model handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public DonationMessageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DonationMessageViewModel_, DonationMessageView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DonationMessageView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public DonationMessageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DonationMessageViewModel_, DonationMessageView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DonationMessageViewModel_ donation(UiChatItem.Donation donation) {
    // Null is refused before bit 0 is set, so the required flag only ever marks a real value.
    if (donation == null) {
      throw new IllegalArgumentException("donation cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.donation_Donation = donation;
    return this;
  }

  /**
   * Returns null before donation has been set or after reset.
   */
  public UiChatItem.Donation donation() {
    return donation_Donation;
  }

  @Override
  public DonationMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DonationMessageViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DonationMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DonationMessageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DonationMessageViewModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public DonationMessageViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DonationMessageViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DonationMessageViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DonationMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DonationMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DonationMessageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns totalSpanCount regardless of position or itemCount. For example, in a 3-span grid
    // this item takes all 3 spans.
    return totalSpanCount;
  }

  @Override
  public DonationMessageViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bit means addTo throws again until donation is set anew.
    assignedAttributes_epoxyGeneratedModel.clear();
    donation_Donation = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DonationMessageViewModel_)) return false;
    if (!super.equals(o)) return false;
    DonationMessageViewModel_ that = (DonationMessageViewModel_) o;
    // Listeners are compared by presence only, because listener objects usually differ between
    // rebuilds of the same content.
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
    // Null-safe equals on the donation; with the non-null setter, both sides are null only before
    // assignment or after reset.
    if (donation_Donation != null ? !donation_Donation.equals(that.donation_Donation) : that.donation_Donation != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching the presence-only check in equals so that equal models
    // hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (donation_Donation != null ? donation_Donation.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the donation and then appends the base model's own description.
    return "DonationMessageViewModel_{"
        + "donation_Donation=" + donation_Donation
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource used when none is supplied through layout().
    return R.layout.view_donation_message;
  }
}
