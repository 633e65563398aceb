package ru.synetix.mobile.view.channel.challengelive;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for creating {@link GoToClSiteViewModel_} models.
 * <p>
 * <p>This interface is implemented by {@link GoToClSiteViewModel_} to enable method chaining.
 */
public interface GoToClSiteViewModelBuilder {

    /**
     * Sets the id of the model.
     */
    GoToClSiteViewModelBuilder id(long id);

    /**
     * Sets the id of the model.
     */
    GoToClSiteViewModelBuilder id(long id1, long id2);

    /**
     * Sets the id of the model.
     */
    GoToClSiteViewModelBuilder id(CharSequence key);

    /**
     * Sets the id of the model.
     */
    GoToClSiteViewModelBuilder id(CharSequence key, long id);

    /**
     * Sets the id of the model.
     */
    GoToClSiteViewModelBuilder id(CharSequence key1, CharSequence... key2);

    /**
     * Sets the id of the model.
     */
    GoToClSiteViewModelBuilder id(Number... ids);

    /**
     * Layout resource to be used for the view.
     *
     * @param res Layout resource id.
     */
    GoToClSiteViewModelBuilder layout(int res);

    /**
     * {@link EpoxyModel.SpanSizeOverrideCallback} used to override the span size of this model.
     */
    GoToClSiteViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The OnModelBoundListener is called after the model has been bound to the view.
     */
    GoToClSiteViewModelBuilder onBind(OnModelBoundListener<GoToClSiteViewModel_, GoToClSiteView> onModelBoundListener);

    /**
     * The OnModelUnboundListener is called when the model is unbound from the view.
     */
    GoToClSiteViewModelBuilder onUnbind(OnModelUnboundListener<GoToClSiteViewModel_, GoToClSiteView> onModelUnboundListener);

    /**
     * The OnModelVisibilityStateChangedListener is called from onVisibilityStateChanged.
     */
    GoToClSiteViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GoToClSiteViewModel_, GoToClSiteView> onModelVisibilityStateChangedListener);

    /**
     * The OnModelVisibilityChangedListener is called from onVisibilityChanged.
     */
    GoToClSiteViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GoToClSiteViewModel_, GoToClSiteView> onModelVisibilityChangedListener);

    /**
     * Sets the callback the view runs on click; null clears it. Equality looks only at whether a
     * callback is set. Replacing one non-null callback with another therefore does not rebind it,
     * and the view keeps the earlier one until it is bound afresh.
     */
    GoToClSiteViewModelBuilder clickListener(Function0<Unit> clickListener);

}
