/*
 * Fluent contract for configuring the subscribers header row model. It only offers identity,
 * layout, the four lifecycle listener hooks and span size, with no content setters. Every method
 * returns the builder so that calls can be chained. The listener types are parameterised on
 * SubscribersHeaderViewModel_ and SubscribersHeaderView, so a callback receives that model and
 * view.
 */
package ru.synetix.mobile.view.subscription.subscribers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SubscribersHeaderViewModelBuilder {
  /**
   * The id overloads are different ways of forming the same model identity, which the list uses to
   * match rows between updates.
   */
  SubscribersHeaderViewModelBuilder id(long id);

  SubscribersHeaderViewModelBuilder id(long id1, long id2);

  SubscribersHeaderViewModelBuilder id(CharSequence key);

  SubscribersHeaderViewModelBuilder id(CharSequence key, long id);

  SubscribersHeaderViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SubscribersHeaderViewModelBuilder id(Number... ids);

  SubscribersHeaderViewModelBuilder layout(int layoutRes);

  SubscribersHeaderViewModelBuilder onBind(OnModelBoundListener<SubscribersHeaderViewModel_, SubscribersHeaderView> listener);

  SubscribersHeaderViewModelBuilder onUnbind(OnModelUnboundListener<SubscribersHeaderViewModel_, SubscribersHeaderView> listener);

  SubscribersHeaderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubscribersHeaderViewModel_, SubscribersHeaderView> listener);

  SubscribersHeaderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SubscribersHeaderViewModel_, SubscribersHeaderView> listener);

  /**
   * Lets the caller decide how many grid spans the header takes, in place of the model's own span
   * size.
   */
  SubscribersHeaderViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
