package ru.synetix.mobile.view.subscription.buy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for {@link SubscriptionPeriodViewModel_}
 */
public interface SubscriptionPeriodViewModelBuilder {

  /**
   * Set a stable unique ID for this EpoxyModel
   *
   * @param id A key to use to generate the ID from the hash code.
   */
  SubscriptionPeriodViewModelBuilder id(long id);

  /**
   * Set a stable unique ID for this EpoxyModel
   *
   * @param id A key to use to generate the ID from the hash code.
   */
  SubscriptionPeriodViewModelBuilder id(long id, long idSuffix);

  /**
   * Set a stable unique ID for this EpoxyModel
   *
   * @param id A key to use to generate the ID from the hash code of the string bytes.
   */
  SubscriptionPeriodViewModelBuilder id(CharSequence id);

  /**
   * Set a stable unique ID for this EpoxyModel
   *
   * @param id A key to use to generate the ID from the hash code of the string bytes.
   */
  SubscriptionPeriodViewModelBuilder id(CharSequence id, long idSuffix);

  /**
   * Set a stable unique ID for this EpoxyModel
   *
   * @param id A key to use to generate the ID from the hash code of the string bytes.
   */
  SubscriptionPeriodViewModelBuilder id(CharSequence id, CharSequence... otherIds);

  /**
   * Set a stable unique ID for this EpoxyModel
   *
   * @param modelIds Keys to use to generate the id from the hash code of the id number strings.
   */
  SubscriptionPeriodViewModelBuilder id(Number... modelIds);

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  SubscriptionPeriodViewModelBuilder onBind(
      OnModelBoundListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> listener);

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  SubscriptionPeriodViewModelBuilder onUnbind(
      OnModelUnboundListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> listener);

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   */
  SubscriptionPeriodViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> listener);

  /**
   * Register a listener that will be called when the visible part of this model changes.
   */
  SubscriptionPeriodViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> listener);

  /**
   * Required. SubscriptionPeriodViewModel_ rejects null here with IllegalArgumentException, and
   * its addTo throws IllegalStateException if this was never called.
   */
  SubscriptionPeriodViewModelBuilder text(String text);

  /**
   * Optional. It defaults to false, and reset() returns it to false.
   */
  SubscriptionPeriodViewModelBuilder selected(boolean selected);

  /**
   * Optional and may be null. It is compared with equals when models are diffed, so a new listener
   * instance on each build counts as a change. The view's listener is set to null on unbind.
   */
  SubscriptionPeriodViewModelBuilder listener(
      SubscriptionPeriodView.ClickListener listener);

  /**
   * Specifies how many spans of a grid the model takes.
   *
   * @param spanSizeCallback A callback that receives the total span count and returns a span size
   *                         for the model.
   */
  SubscriptionPeriodViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
