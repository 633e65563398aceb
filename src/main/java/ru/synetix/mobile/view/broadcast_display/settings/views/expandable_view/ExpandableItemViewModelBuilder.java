package ru.synetix.mobile.view.broadcast_display.settings.views.expandable_view;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for creating {@link ExpandableItemViewModel_} models.
 */
public interface ExpandableItemViewModelBuilder {

    /**
     * Sets the model's id.
     */
    ExpandableItemViewModelBuilder id(CharSequence key);

    /**
     * Sets the model's id from several keys.
     */
    ExpandableItemViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * Sets the model's id.
     */
    ExpandableItemViewModelBuilder id(long id);

    /**
     * Sets the model's id from two values.
     */
    ExpandableItemViewModelBuilder id(long id1, long id2);

    /**
     * Sets the model's id from a key and a value.
     */
    ExpandableItemViewModelBuilder id(CharSequence id1, long id2);

    /**
     * Sets the model's id from several numbers.
     */
    ExpandableItemViewModelBuilder id(Number... ids);

    /**
     * Sets the layout to use for the model.
     */
    ExpandableItemViewModelBuilder layout(int layoutRes);

    /**
     * Sets a callback that is called when the model is bound to a view.
     */
    ExpandableItemViewModelBuilder onBind(
            OnModelBoundListener<ExpandableItemViewModel_, ExpandableItemView> callback);

    /**
     * Sets a callback that is called when the model is unbound from a view.
     */
    ExpandableItemViewModelBuilder onUnbind(
            OnModelUnboundListener<ExpandableItemViewModel_, ExpandableItemView> callback);

    /**
     * Sets a callback that is called when the model's visibility state changes.
     */
    ExpandableItemViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ExpandableItemViewModel_,
                    ExpandableItemView> callback);

    /**
     * Sets a callback that is called when the model's visibility changes.
     */
    ExpandableItemViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ExpandableItemViewModel_, ExpandableItemView>
                    callback);

    /**
     * Sets a callback that gives the span size of this model in a grid.
     */
    ExpandableItemViewModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Set the data that will be used for the model's view.
     */
    ExpandableItemViewModelBuilder text(String text);

    /**
     * Set the data that will be used for the model's view.
     */
    ExpandableItemViewModelBuilder listener(Function0<Unit> listener);

    /**
     * Set the data that will be used for the model's view.
     */
    ExpandableItemViewModelBuilder selected(boolean selected);
}
