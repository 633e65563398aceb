package ru.synetix.mobile.view.start.subs.channels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link SubscriptionsChannelPlaceholderViewModel_} models.
 * <p>
 * <p>This interface is implemented by {@link SubscriptionsChannelPlaceholderViewModel_} to enable method chaining.
 */
public interface SubscriptionsChannelPlaceholderViewModelBuilder {

    /**
     * Sets the id of the model.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder id(long id);

    /**
     * Sets the id of the model.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder id(long id1, long id2);

    /**
     * Sets the id of the model.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder id(CharSequence key);

    /**
     * Sets the id of the model.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder id(CharSequence key, long id);

    /**
     * Sets the id of the model.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder id(CharSequence key1, CharSequence... key2);

    /**
     * Sets the id of the model.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder id(Number... ids);

    /**
     * Layout resource to be used for the view.
     *
     * @param res Layout resource id.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder layout(int res);

    /**
     * {@link EpoxyModel.SpanSizeOverrideCallback} used to override the span size of this model.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The OnModelBoundListener is called after the model has been bound to the view.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder onBind(OnModelBoundListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> onModelBoundListener);

    /**
     * The OnModelUnboundListener is called when the model is unbound from the view.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder onUnbind(OnModelUnboundListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> onModelUnboundListener);

    /**
     * The OnModelVisibilityStateChangedListener is called from onVisibilityStateChanged.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> onModelVisibilityStateChangedListener);

    /**
     * The OnModelVisibilityChangedListener is called from onVisibilityChanged.
     */
    SubscriptionsChannelPlaceholderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SubscriptionsChannelPlaceholderViewModel_, SubscriptionsChannelPlaceholderView> onModelVisibilityChangedListener);

}
