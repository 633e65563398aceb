/*
 * Declares chainable setters for an info channel block list item, each returning the builder so
 * calls can be strung together. They cover ids, listeners typed to InfoChannelBlockViewModel_ and
 * InfoChannelBlockView, a span-size override, and three content settings.
 */
package ru.synetix.mobile.view.channel.blocks;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.model.channel.InfoChannelBlock;

public interface InfoChannelBlockViewModelBuilder {
    InfoChannelBlockViewModelBuilder id(long id);

    InfoChannelBlockViewModelBuilder id(CharSequence key);

    /**
     * The first key is a required parameter and the rest are varargs, so at least one key is
     * always passed.
     */
    InfoChannelBlockViewModelBuilder id(CharSequence key1, CharSequence... key2);

    InfoChannelBlockViewModelBuilder id(Number... ids);

    InfoChannelBlockViewModelBuilder id(long id1, long id2);

    InfoChannelBlockViewModelBuilder id(CharSequence key, long id);

    InfoChannelBlockViewModelBuilder onBind(
            OnModelBoundListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelBoundListener);

    InfoChannelBlockViewModelBuilder onUnbind(
            OnModelUnboundListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelUnboundListener);

    InfoChannelBlockViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelVisibilityStateChangedListener);

    InfoChannelBlockViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelVisibilityChangedListener);

    InfoChannelBlockViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The block arrives wrapped in ChannelBlockMarkdownWrapper with type parameter
     * InfoChannelBlock, not as a bare InfoChannelBlock.
     */
    InfoChannelBlockViewModelBuilder block(ChannelBlockMarkdownWrapper<InfoChannelBlock> block);

    /**
     * Takes the item's ChannelBlockView.EdgePosition.
     */
    InfoChannelBlockViewModelBuilder blockPosition(ChannelBlockView.EdgePosition blockPosition);

    InfoChannelBlockViewModelBuilder expanded(boolean expanded);
}
