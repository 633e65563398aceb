/*
 * Fluent contract for configuring a subscriber list row model. Every method returns the builder so
 * that calls can be chained. SubscriberViewModel_ implements it and narrows each return type to
 * itself. The id overloads, layout, the four listener hooks and spanSizeOverride come from the
 * list model's base settings. The last three methods set the row's own content.
 */
package ru.synetix.mobile.view.subscription.subscribers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Pair;

import ru.synetix.mobile.domain.model.subscription.Subscription;

public interface SubscriberViewModelBuilder {
  /**
   * Each id overload gives the model its identity, which the list uses to match rows between
   * updates.
   */
  SubscriberViewModelBuilder id(long id);

  SubscriberViewModelBuilder id(long id1, long id2);

  SubscriberViewModelBuilder id(CharSequence key);

  SubscriberViewModelBuilder id(CharSequence key, long id);

  SubscriberViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SubscriberViewModelBuilder id(Number... ids);

  SubscriberViewModelBuilder layout(int layoutRes);

  SubscriberViewModelBuilder onBind(OnModelBoundListener<SubscriberViewModel_, SubscriberView> listener);

  SubscriberViewModelBuilder onUnbind(OnModelUnboundListener<SubscriberViewModel_, SubscriberView> listener);

  SubscriberViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubscriberViewModel_, SubscriberView> listener);

  SubscriberViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SubscriberViewModel_, SubscriberView> listener);

  SubscriberViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  SubscriberViewModelBuilder number(int number);

  /**
   * The implementation rejects a null pair, and a model must have this set before it is added to a
   * controller.
   */
  SubscriberViewModelBuilder subscription(Pair<Subscription, Boolean> subscription);

  /**
   * Null is accepted here. The implementation also clears the view's listener when the row is
   * unbound.
   */
  SubscriberViewModelBuilder clickListener(SubscriberView.ClickListener clickListener);
}
