/*
 * Declares the chained setters for configuring an empty-list hint model in an Epoxy controller.
 * Every method returns the builder, so the id, layout, hint content, click callback and lifecycle
 * listeners can be set in one expression before the model is added. The id overloads accept
 * numbers, strings or a mix of them to form the model's identity.
 */
package ru.synetix.mobile.view.common.component;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to use when creating a model in a custom method such as in a {@link com.airbnb.epoxy.EpoxyController}
 * or {@link com.airbnb.epoxy.TypedEpoxyController}.
 */
public interface EmptyListHintViewModelBuilder {
    EmptyListHintViewModelBuilder id(long id);

    EmptyListHintViewModelBuilder id(long id1, long id2);

    EmptyListHintViewModelBuilder id(CharSequence key);

    EmptyListHintViewModelBuilder id(CharSequence key, long id);

    /**
     * Takes a first key followed by any number of further keys.
     */
    EmptyListHintViewModelBuilder id(CharSequence key1, CharSequence... key2ArgsAndId);

    EmptyListHintViewModelBuilder id(Number... idNumbers);

    /**
     * The layout resource ID to use for the corresponding view
     */
    EmptyListHintViewModelBuilder layout(int layoutRes);

    /**
     * Takes an Android drawable resource ID for the hint image.
     */
    EmptyListHintViewModelBuilder drawableRes(int drawableRes);

    /**
     * Takes an Android string resource ID for the hint text.
     */
    EmptyListHintViewModelBuilder textRes(int textRes);

    /**
     * Takes a Kotlin no-argument callback that is handed to the view's button. Passing null is
     * allowed.
     */
    EmptyListHintViewModelBuilder btnListener(Function0<Unit> btnListener);

    EmptyListHintViewModelBuilder onBind(OnModelBoundListener<EmptyListHintViewModel_, EmptyListHintView> listener);

    EmptyListHintViewModelBuilder onUnbind(OnModelUnboundListener<EmptyListHintViewModel_, EmptyListHintView> listener);

    EmptyListHintViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EmptyListHintViewModel_, EmptyListHintView> listener);

    EmptyListHintViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EmptyListHintViewModel_, EmptyListHintView> listener);

    EmptyListHintViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
