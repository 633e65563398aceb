/*
 * Declares the chainable setters for a channel list item model: ids, layout, four lifecycle
 * listeners, the Channel to display, a click callback and a span-size override. Each method
 * returns the builder, so calls can be chained in any order. The listener types are tied to
 * SubscriptionsChannelViewModel_ and SubscriptionsChannelView.
 */
package ru.synetix.mobile.view.start.subs.channels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.domain.model.channel.Channel;

public interface SubscriptionsChannelViewModelBuilder {
  SubscriptionsChannelViewModelBuilder id(long id);

  SubscriptionsChannelViewModelBuilder id(long id1, long id2);

  SubscriptionsChannelViewModelBuilder id(CharSequence id);

  SubscriptionsChannelViewModelBuilder id(CharSequence id1, long id2);

  /**
   * Builds the id from one required key plus any number of extra keys.
   */
  SubscriptionsChannelViewModelBuilder id(CharSequence id1, CharSequence... idN);

  SubscriptionsChannelViewModelBuilder id(Number... ids);

  SubscriptionsChannelViewModelBuilder layout(int layoutRes);

  SubscriptionsChannelViewModelBuilder onBind(OnModelBoundListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> boundListener);

  SubscriptionsChannelViewModelBuilder onUnbind(OnModelUnboundListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> unboundListener);

  SubscriptionsChannelViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> onVisibilityStateChanged);

  SubscriptionsChannelViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> onVisibilityChanged);

  /**
   * Supplies the Channel whose data the item displays.
   */
  SubscriptionsChannelViewModelBuilder bind(Channel channel);

  /**
   * Takes a Kotlin callback with no arguments and no useful result, to be run when the item is
   * clicked.
   */
  SubscriptionsChannelViewModelBuilder clickListener(Function0<Unit> clickListener);

  SubscriptionsChannelViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
