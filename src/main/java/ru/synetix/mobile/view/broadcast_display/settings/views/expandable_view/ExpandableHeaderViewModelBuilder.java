package ru.synetix.mobile.view.broadcast_display.settings.views.expandable_view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import javax.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for creating {@link ExpandableHeaderViewModel_} models.
 */
public interface ExpandableHeaderViewModelBuilder {

    /**
     * Sets the model's id.
     */
    ExpandableHeaderViewModelBuilder id(CharSequence key);

    /**
     * Sets the model's id from several keys.
     */
    ExpandableHeaderViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Sets the model's id.
     */
    ExpandableHeaderViewModelBuilder id(long id);

    /**
     * Sets the model's id from two values.
     */
    ExpandableHeaderViewModelBuilder id(long id1, long id2);

    /**
     * Sets the model's id from a key and a value.
     */
    ExpandableHeaderViewModelBuilder id(CharSequence id1, long id2);

    /**
     * Sets the model's id from several numbers.
     */
    ExpandableHeaderViewModelBuilder id(Number... ids);

    /**
     * Sets the layout to use for the model.
     */
    ExpandableHeaderViewModelBuilder layout(int layoutRes);

    /**
     * Sets a callback that is called when the model is bound to a view.
     */
    ExpandableHeaderViewModelBuilder onBind(
            OnModelBoundListener<ExpandableHeaderViewModel_, ExpandableHeaderView> callback);

    /**
     * Sets a callback that is called when the model is unbound from a view.
     */
    ExpandableHeaderViewModelBuilder onUnbind(
            OnModelUnboundListener<ExpandableHeaderViewModel_, ExpandableHeaderView> callback);

    /**
     * Sets a callback that is called when the model's visibility state changes.
     */
    ExpandableHeaderViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ExpandableHeaderViewModel_,
                    ExpandableHeaderView> callback);

    /**
     * Sets a callback that is called when the model's visibility changes.
     */
    ExpandableHeaderViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ExpandableHeaderViewModel_, ExpandableHeaderView>
                    callback);

    /**
     * Sets a callback that gives the span size of this model in a grid.
     */
    ExpandableHeaderViewModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Set the data that will be used for the model's view.
     */
    ExpandableHeaderViewModelBuilder headerText(int headerText);

    /**
     * Set the data that will be used for the model's view.
     */
    ExpandableHeaderViewModelBuilder expended(boolean expended);

    /**
     * Set the data that will be used for the model's view.
     */
    ExpandableHeaderViewModelBuilder text(String text);

    /**
     * Set the data that will be used for the model's view.
     */
    ExpandableHeaderViewModelBuilder listener(@Nullable Function0<Unit> listener);
}
