package ru.synetix.mobile.view.start.subs.channels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for creating {@link SubscriptionChannelShowAllViewModel_} models.
 * <p>
 * <p>This interface is implemented by {@link SubscriptionChannelShowAllViewModel_} to enable method chaining.
 */
public interface SubscriptionChannelShowAllViewModelBuilder {

    /**
     * Sets the id of the model.
     */
    SubscriptionChannelShowAllViewModelBuilder id(long id);

    /**
     * Sets the id of the model.
     */
    SubscriptionChannelShowAllViewModelBuilder id(long id1, long id2);

    /**
     * Sets the id of the model.
     */
    SubscriptionChannelShowAllViewModelBuilder id(CharSequence key);

    /**
     * Sets the id of the model.
     */
    SubscriptionChannelShowAllViewModelBuilder id(CharSequence key, long id);

    /**
     * Sets the id of the model.
     */
    SubscriptionChannelShowAllViewModelBuilder id(CharSequence key1, CharSequence... key2);

    /**
     * Sets the id of the model.
     */
    SubscriptionChannelShowAllViewModelBuilder id(Number... ids);

    /**
     * Layout resource to be used for the view.
     *
     * @param res Layout resource id.
     */
    SubscriptionChannelShowAllViewModelBuilder layout(int res);

    /**
     * {@link EpoxyModel.SpanSizeOverrideCallback} used to override the span size of this model.
     */
    SubscriptionChannelShowAllViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The OnModelBoundListener is called after the model has been bound to the view.
     */
    SubscriptionChannelShowAllViewModelBuilder onBind(OnModelBoundListener<SubscriptionChannelShowAllViewModel_, SubscriptionChannelShowAllView> onModelBoundListener);

    /**
     * The OnModelUnboundListener is called when the model is unbound from the view.
     */
    SubscriptionChannelShowAllViewModelBuilder onUnbind(OnModelUnboundListener<SubscriptionChannelShowAllViewModel_, SubscriptionChannelShowAllView> onModelUnboundListener);

    /**
     * The OnModelVisibilityStateChangedListener is called from onVisibilityStateChanged.
     */
    SubscriptionChannelShowAllViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubscriptionChannelShowAllViewModel_, SubscriptionChannelShowAllView> onModelVisibilityStateChangedListener);

    /**
     * The OnModelVisibilityChangedListener is called from onVisibilityChanged.
     */
    SubscriptionChannelShowAllViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SubscriptionChannelShowAllViewModel_, SubscriptionChannelShowAllView> onModelVisibilityChangedListener);

    /**
     * Sets the callback the view runs on click; null clears it. Equality looks only at whether a
     * callback is set. Replacing one non-null callback with another therefore does not rebind it,
     * and the view keeps the earlier one until it is bound afresh.
     */
    SubscriptionChannelShowAllViewModelBuilder clickListener(Function0<Unit> clickListener);

}
