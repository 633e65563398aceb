package ru.synetix.mobile.view.chat.donate;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.view.chat.UiChatItem;

/**
 * A builder interface to ensure that all the configuration methods of {@link DonationMessageViewModel_ DonationMessageViewModel_}
 * are present on the generated builder with the same names and parameter types.
 *
 */
public interface DonationMessageViewModelBuilder {

  /**
   * Every id overload returns the builder, so calls can be chained. Ids from different overloads
   * are separate keys, so use one form consistently for a given item.
   */
  DonationMessageViewModelBuilder id(CharSequence arg0);

  DonationMessageViewModelBuilder id(long arg0);

  DonationMessageViewModelBuilder id(CharSequence arg0, long arg1);

  DonationMessageViewModelBuilder id(CharSequence arg0, CharSequence... arg1);

  DonationMessageViewModelBuilder id(long arg0, long arg1);

  DonationMessageViewModelBuilder id(Number... arg0);

  /**
   * Overrides the view_donation_message layout that the model uses when none is set.
   */
  DonationMessageViewModelBuilder layout(int arg0);

  /**
   * The message model always spans the full row, whatever this override is given.
   */
  DonationMessageViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0);

  /**
   * Required. A null value throws IllegalArgumentException, and adding a model without it throws
   * IllegalStateException.
   */
  DonationMessageViewModelBuilder donation(UiChatItem.Donation donation);
  /**
   * Set a listener on the builder to be registered with the generated model when built
   */
  DonationMessageViewModelBuilder onBind(
      OnModelBoundListener<DonationMessageViewModel_, DonationMessageView>
      listener);

  /**
   * Set a listener on the builder to be registered with the generated model when built
   */
  DonationMessageViewModelBuilder onUnbind(
      OnModelUnboundListener<DonationMessageViewModel_, DonationMessageView>
      listener);

  /**
   * Set a listener on the builder to be registered with the generated model when built
   */
  DonationMessageViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DonationMessageViewModel_, DonationMessageView>
      listener);

  /**
   * Set a listener on the builder to be registered with the generated model when built
   */
  DonationMessageViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DonationMessageViewModel_, DonationMessageView>
      listener);

}
