/*
 * Chained builder interface for SocialLinkImageViewModel_ that sets ids, a layout resource, bind,
 * unbind and visibility listeners, span size and the social link. Every method returns the builder
 * type, so calls can be strung together when a controller declares a social link image.
 */
package ru.synetix.mobile.view.channel.blocks;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.model.channel.ChannelLink;

public interface SocialLinkImageViewModelBuilder {
    SocialLinkImageViewModelBuilder id(long id);

    SocialLinkImageViewModelBuilder id(long id1, long id2);

    SocialLinkImageViewModelBuilder id(CharSequence charSequence);

    SocialLinkImageViewModelBuilder id(CharSequence charSequence, long id);

    /**
     * Combines a leading char sequence with any further ones into one id.
     */
    SocialLinkImageViewModelBuilder id(CharSequence charSequence, CharSequence... charSequenceArr);

    SocialLinkImageViewModelBuilder id(Number... numberArr);

    SocialLinkImageViewModelBuilder layout(int layoutRes);

    SocialLinkImageViewModelBuilder onBind(OnModelBoundListener<SocialLinkImageViewModel_, SocialLinkImageView> onModelBoundListener);

    SocialLinkImageViewModelBuilder onUnbind(OnModelUnboundListener<SocialLinkImageViewModel_, SocialLinkImageView> onModelUnboundListener);

    SocialLinkImageViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SocialLinkImageViewModel_, SocialLinkImageView> onModelVisibilityChangedListener);

    SocialLinkImageViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SocialLinkImageViewModel_, SocialLinkImageView> onModelVisibilityStateChangedListener);

    /**
     * Sets the ChannelLink the social link image shows; this is the only model-specific attribute
     * declared here.
     */
    SocialLinkImageViewModelBuilder socialLink(ChannelLink channelLink);

    SocialLinkImageViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
