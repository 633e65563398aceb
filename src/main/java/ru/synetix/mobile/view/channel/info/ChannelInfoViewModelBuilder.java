/*
 * Defines the fluent builder contract for a list model that shows a channel info view. Every
 * setter returns the builder so calls can be chained. The id overloads identify the model, and the
 * data setters supply a subscription, channel info and click listener. The on-listener setters
 * register bind, unbind and visibility callbacks typed to the concrete model and view.
 */
package ru.synetix.mobile.view.channel.info;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.model.subscription.Subscription;

public interface ChannelInfoViewModelBuilder {

    /**
     * The id overloads accept numbers, strings or mixes of both, and the implementing model hands
     * each one unchanged to the base model's matching id method.
     */
    ChannelInfoViewModelBuilder id(long id);

    ChannelInfoViewModelBuilder id(long id, long id2);

    ChannelInfoViewModelBuilder id(CharSequence key, CharSequence... suffixes);

    ChannelInfoViewModelBuilder id(CharSequence key);

    ChannelInfoViewModelBuilder id(CharSequence key, long id2);

    ChannelInfoViewModelBuilder id(Number... ids);

    ChannelInfoViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ChannelInfoViewModelBuilder subscription(Subscription subscription);

    ChannelInfoViewModelBuilder channelInfo(ChannelInfo channelInfo);

    ChannelInfoViewModelBuilder clickListener(ChannelInfoView.ClickListener clickListener);

    ChannelInfoViewModelBuilder onBind(OnModelBoundListener<ChannelInfoViewModel_, ChannelInfoView> listener);

    ChannelInfoViewModelBuilder onUnbind(OnModelUnboundListener<ChannelInfoViewModel_, ChannelInfoView> listener);

    ChannelInfoViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChannelInfoViewModel_, ChannelInfoView> listener);

    ChannelInfoViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChannelInfoViewModel_, ChannelInfoView> listener);
}
