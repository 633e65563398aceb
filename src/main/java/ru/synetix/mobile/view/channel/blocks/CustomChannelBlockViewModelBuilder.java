package ru.synetix.mobile.view.channel.blocks;

import android.util.LruCache;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.channel.CustomChannelBlock;

/**
 * A model builder interface.
 */
public interface CustomChannelBlockViewModelBuilder {
    /**
     * @param id
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder id(long id);

    /**
     * @param id1
     * @param id2
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder id(long id1, long id2);

    /**
     * @param key
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder id(CharSequence key);

    /**
     * @param key
     * @param otherKeys
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * @param key
     * @param id
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder id(CharSequence key, long id);

    /**
     * @param ids
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder id(Number... ids);

    /**
     * @param block
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder block(ChannelBlockMarkdownWrapper<CustomChannelBlock> block);

    /**
     * @param blockPosition
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder blockPosition(ChannelBlockView.EdgePosition blockPosition);

    /**
     * @param expanded
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder expanded(boolean expanded);

    /**
     * @param backgroundRes
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder backgroundRes(Integer backgroundRes);

    /**
     * @param editing
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder editing(boolean editing);

    /**
     * @param moreClickListener
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder moreClickListener(Function1<? super ChannelBlockMarkdownWrapper<CustomChannelBlock>, Unit> moreClickListener);

    /**
     * @param imageHeightCache
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder imageHeightCache(LruCache<String, Integer> imageHeightCache);

    /**
     * @param forceImageLoad
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder forceImageLoad(boolean forceImageLoad);

    /**
     * @param listener
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder onBind(OnModelBoundListener<CustomChannelBlockViewModel_, CustomChannelBlockView> listener);

    /**
     * @param listener
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder onUnbind(OnModelUnboundListener<CustomChannelBlockViewModel_, CustomChannelBlockView> listener);

    /**
     * @param listener
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CustomChannelBlockViewModel_, CustomChannelBlockView> listener);

    /**
     * @param listener
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CustomChannelBlockViewModel_, CustomChannelBlockView> listener);

    /**
     * @param callback
     * @return
     * 	this builder for chaining.
     */
    CustomChannelBlockViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
