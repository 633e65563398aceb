/*
 * Declares the chainable setters a controller uses to configure one toggle row: two view
 * attributes, the stable id, the layout, lifecycle and visibility listeners, and the span size.
 * Every method returns the builder, and ChannelBlockToggleViewModel_ implements it by returning
 * itself, so calls can be strung together before the model is added.
 */
package ru.synetix.mobile.view.channel.blocks;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder interface for the generated {@link ChannelBlockToggleViewModel_}.
 */
public interface ChannelBlockToggleViewModelBuilder {

    /** Expand attribute of {@link ChannelBlockToggleView} to provide to the generated model. */
    ChannelBlockToggleViewModelBuilder expand(boolean expand);

    /** Callback attribute of {@link ChannelBlockToggleView} to provide to the generated model. */
    ChannelBlockToggleViewModelBuilder toggleBtnClickListener(
            Function0<Unit> toggleBtnClickListener);

    /**
     * Each id overload forwards to the matching EpoxyModel id method; the id must stay unique
     * among the controller's models so the diff can match this row across rebuilds.
     */
    ChannelBlockToggleViewModelBuilder id(long objectId);

    ChannelBlockToggleViewModelBuilder id(long objectId1, long objectId2);

    ChannelBlockToggleViewModelBuilder id(CharSequence key);

    ChannelBlockToggleViewModelBuilder id(CharSequence key1, CharSequence... keys);

    ChannelBlockToggleViewModelBuilder id(CharSequence key1, long key2);

    ChannelBlockToggleViewModelBuilder id(Number... objectIds);

    /**
     * Replaces the layout the model inflates; without it the model uses its default layout.
     */
    ChannelBlockToggleViewModelBuilder layout(int layoutRes);

    /**
     * Listeners here are typed to the generated model and the toggle view, so callbacks receive
     * both without casting.
     */
    ChannelBlockToggleViewModelBuilder onBind(
            OnModelBoundListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> listener);

    ChannelBlockToggleViewModelBuilder onUnbind(
            OnModelUnboundListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> listener);

    ChannelBlockToggleViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> listener);

    ChannelBlockToggleViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> listener);

    /**
     * Lets the caller replace the model's own span choice in grid layouts.
     */
    ChannelBlockToggleViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
