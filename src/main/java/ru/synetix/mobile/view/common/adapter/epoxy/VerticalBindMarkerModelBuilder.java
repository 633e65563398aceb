/*
 * Chainable builder for a VerticalBindMarker model. It sets the no-argument callback handed to the
 * view on bind, the model id and span-size override, and listeners for bind, unbind and visibility
 * events; every method returns the builder so the calls can be chained.
 */
package ru.synetix.mobile.view.common.adapter.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface VerticalBindMarkerModelBuilder {
    /**
     * Stores the callback the view receives when bound; a null callback is allowed and means the
     * view gets null.
     */
    VerticalBindMarkerModelBuilder bind(Function0<Unit> function0);

    VerticalBindMarkerModelBuilder id(long j);

    VerticalBindMarkerModelBuilder id(long j, long j2);

    VerticalBindMarkerModelBuilder id(CharSequence charSequence);

    VerticalBindMarkerModelBuilder id(CharSequence charSequence, long j);

    /**
     * Builds the id from one char sequence followed by any number of further ones.
     */
    VerticalBindMarkerModelBuilder id(CharSequence charSequence, CharSequence... charSequenceArr);

    VerticalBindMarkerModelBuilder id(Number... numberArr);

    VerticalBindMarkerModelBuilder onBind(OnModelBoundListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelBoundListener);

    VerticalBindMarkerModelBuilder onUnbind(OnModelUnboundListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelUnboundListener);

    VerticalBindMarkerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelVisibilityChangedListener);

    VerticalBindMarkerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelVisibilityStateChangedListener);

    VerticalBindMarkerModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
