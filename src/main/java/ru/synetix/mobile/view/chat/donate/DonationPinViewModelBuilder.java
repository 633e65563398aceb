package ru.synetix.mobile.view.chat.donate;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.model.channel.Donation;

/**
 * A builder interface to ensure that all the configuration methods of {@link DonationPinViewModel_ DonationPinViewModel_}
 * are present on the generated builder with the same names and parameter types.
 *
 */
public interface DonationPinViewModelBuilder {

  /**
   * Every id overload returns the builder for chaining. Pick one overload per item so its key
   * stays stable between builds.
   */
  DonationPinViewModelBuilder id(CharSequence arg0);

  DonationPinViewModelBuilder id(long arg0);

  DonationPinViewModelBuilder id(CharSequence arg0, long arg1);

  DonationPinViewModelBuilder id(CharSequence arg0, CharSequence... arg1);

  DonationPinViewModelBuilder id(long arg0, long arg1);

  DonationPinViewModelBuilder id(Number... arg0);

  DonationPinViewModelBuilder layout(int arg0);

  DonationPinViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0);
  /**
   * Takes the domain-level Donation, unlike the chat message builder, which takes
   * UiChatItem.Donation.
   */
  DonationPinViewModelBuilder donation(Donation donation);
  /**
   * Sets the click listener that DonationPinView declares for the pinned donation.
   */
  DonationPinViewModelBuilder listener(DonationPinView.ClickListener listener);
  /**
   * Set a listener on the builder to be registered with the generated model when built
   */
  DonationPinViewModelBuilder onBind(
      OnModelBoundListener<DonationPinViewModel_, DonationPinView>
      listener);

  /**
   * Set a listener on the builder to be registered with the generated model when built
   */
  DonationPinViewModelBuilder onUnbind(
      OnModelUnboundListener<DonationPinViewModel_, DonationPinView>
      listener);

  /**
   * Set a listener on the builder to be registered with the generated model when built
   */
  DonationPinViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DonationPinViewModel_, DonationPinView>
      listener);

  /**
   * Set a listener on the builder to be registered with the generated model when built
   */
  DonationPinViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DonationPinViewModel_, DonationPinView>
      listener);

}
