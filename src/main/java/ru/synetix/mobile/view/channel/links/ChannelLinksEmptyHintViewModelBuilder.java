/*
 * Declares the chained setters a controller uses to configure an empty-hint row for
 * ChannelLinksEmptyHintView. Every method returns the builder, so the id, lifecycle callbacks,
 * span size and the bind value can be set in one expression.
 */
package ru.synetix.mobile.view.channel.links;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ChannelLinksEmptyHintViewModelBuilder {

    ChannelLinksEmptyHintViewModelBuilder id(long id);
    ChannelLinksEmptyHintViewModelBuilder id(long id1, long id2);
    ChannelLinksEmptyHintViewModelBuilder id(CharSequence id);
    ChannelLinksEmptyHintViewModelBuilder id(CharSequence id1, long id2);
    ChannelLinksEmptyHintViewModelBuilder id(CharSequence id1, CharSequence... otherIds);
    ChannelLinksEmptyHintViewModelBuilder id(Number... ids);
    /**
     * Callbacks receive the concrete model and view types, so they need no casts.
     */
    ChannelLinksEmptyHintViewModelBuilder onBind(OnModelBoundListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> listener);
    ChannelLinksEmptyHintViewModelBuilder onUnbind(OnModelUnboundListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> listener);
    ChannelLinksEmptyHintViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> listener);
    ChannelLinksEmptyHintViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> listener);
    ChannelLinksEmptyHintViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    /**
     * This is the only content setter. Because it takes a primitive boolean, its value can never
     * be null.
     */
    ChannelLinksEmptyHintViewModelBuilder bind(boolean bind);
}
