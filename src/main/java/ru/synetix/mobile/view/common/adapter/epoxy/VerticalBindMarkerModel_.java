/*
 * Describes one VerticalBindMarker row for an EpoxyController: it builds the view in code at full
 * width, hands the view an optional no-argument callback on bind and passes null on unbind. Fluent
 * setters store the callback and four lifecycle listeners, each calling onMutation before the
 * write, and the bind, unbind and visibility hooks forward to those listeners. Equality and
 * hashing combine the base model state with whether each listener and the callback is present, not
 * which object it is. The pre- and post-bind checks rely on that state to detect a model changed
 * after it was added to a controller.
 */
package ru.synetix.mobile.view.common.adapter.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class VerticalBindMarkerModel_ extends EpoxyModel<VerticalBindMarker> implements GeneratedModel<VerticalBindMarker>, VerticalBindMarkerModelBuilder {
    private OnModelBoundListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * One bit, index 0, marks that the callback was assigned through bind(Function0); reset clears
     * it.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
    private Function0<Unit> bind_Function0 = null;

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo so the model is already in the controller when its state is
        // recorded for the later bind-time checks.
        addWithDebugValidation(epoxyController);
    }

    @Override
    protected VerticalBindMarker buildView(ViewGroup viewGroup) {
        VerticalBindMarker verticalBindMarker = new VerticalBindMarker(viewGroup.getContext());
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the marker spans the row and
        // sizes its height to content.
        verticalBindMarker.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return verticalBindMarker;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, VerticalBindMarker verticalBindMarker, int i) {
        // Throws with this message if the model's state differs from what was recorded when it was
        // added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void bind(VerticalBindMarker verticalBindMarker) {
        super.bind(verticalBindMarker);
        // Passes the stored callback as is, so a model without one binds null to the view.
        verticalBindMarker.bind(this.bind_Function0);
    }

    @Override
    public void bind(VerticalBindMarker verticalBindMarker, EpoxyModel<?> epoxyModel) {
        // With no comparable previous model, a full bind is done instead of a partial update.
        if (!(epoxyModel instanceof VerticalBindMarkerModel_)) {
            bind(verticalBindMarker);
            return;
        }
        VerticalBindMarkerModel_ verticalBindMarkerModel_ = (VerticalBindMarkerModel_) epoxyModel;
        super.bind(verticalBindMarker);
        // As in equals, only presence of the callback is compared; the view is rebound only when
        // one model has a callback and the other does not.
        if ((this.bind_Function0 == null) != (verticalBindMarkerModel_.bind_Function0 == null)) {
            verticalBindMarker.bind(this.bind_Function0);
        }
    }

    @Override
    public void handlePostBind(VerticalBindMarker verticalBindMarker, int i) {
        OnModelBoundListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelBoundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (onModelBoundListener != null) {
            // The listener runs before the validation below, so a listener that changes this model
            // is caught by it.
            onModelBoundListener.onModelBound(this, verticalBindMarker, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public VerticalBindMarkerModel_ onBind(OnModelBoundListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelBoundListener) {
        // onMutation comes before the write so the base class can react to an edit of a model
        // already added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(VerticalBindMarker verticalBindMarker) {
        super.unbind(verticalBindMarker);
        OnModelUnboundListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelUnboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, verticalBindMarker);
        }
        // Passing null after the unbind listener ran detaches the callback, so a recycled view
        // does not keep this model's callback.
        verticalBindMarker.bind((Function0) null);
    }

    @Override
    public VerticalBindMarkerModel_ onUnbind(OnModelUnboundListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int i, VerticalBindMarker verticalBindMarker) {
        OnModelVisibilityStateChangedListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityStateChangedListener != null) {
            // The listener is told before the base class handles the new state.
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, verticalBindMarker, i);
        }
        super.onVisibilityStateChanged(i, verticalBindMarker);
    }

    @Override
    public VerticalBindMarkerModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, VerticalBindMarker verticalBindMarker) {
        OnModelVisibilityChangedListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelVisibilityChangedListener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityChangedListener != null) {
            // Forwards the visible height and width percentages and the visible pixel sizes to the
            // listener before the base class handles them.
            onModelVisibilityChangedListener.onVisibilityChanged(this, verticalBindMarker, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, verticalBindMarker);
    }

    @Override
    public VerticalBindMarkerModel_ onVisibilityChanged(OnModelVisibilityChangedListener<VerticalBindMarkerModel_, VerticalBindMarker> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ bind(Function0<Unit> function0) {
        // The attribute bit is set before onMutation, and the field written after it.
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.bind_Function0 = function0;
        return this;
    }

    /**
     * Returns the stored callback, which is null until one has been set or after reset.
     */
    public Function0<Unit> bind() {
        return this.bind_Function0;
    }

    @Override
    public VerticalBindMarkerModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ layout(int i) {
        // Views of this model are built in code by buildView, so a layout resource cannot be used.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public VerticalBindMarkerModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ show() {
        super.show();
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public VerticalBindMarkerModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count it receives, so in a grid the marker always fills a whole
        // row.
        return i;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public VerticalBindMarkerModel_ reset() {
        // Drops every listener and the callback, clears the attribute bit, and then lets the base
        // class reset its own state.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.bind_Function0 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base class comparison runs first; only when it matches are the presence checks below
        // made.
        if (!(obj instanceof VerticalBindMarkerModel_) || !super.equals(obj)) {
            return false;
        }
        VerticalBindMarkerModel_ verticalBindMarkerModel_ = (VerticalBindMarkerModel_) obj;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (verticalBindMarkerModel_.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (verticalBindMarkerModel_.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (verticalBindMarkerModel_.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (verticalBindMarkerModel_.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Two models each holding a different non-null callback still count as equal here, since
        // only null versus non-null is compared.
        if ((this.bind_Function0 == null) != (verticalBindMarkerModel_.bind_Function0 == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each presence flag adds 0 or 1 before the next multiply by 31; with base hash H and
        // nothing set the result is H*31^5 = H*28629151, and with only the callback set it is
        // H*28629151 + 1, wrapping on int overflow.
        return (((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.bind_Function0 != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // The braces stay empty because no attribute values are printed; the base class text
        // follows.
        return "VerticalBindMarkerModel_{}" + super.toString();
    }
}
