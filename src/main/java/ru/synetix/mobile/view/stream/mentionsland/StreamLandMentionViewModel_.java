/*
 * Epoxy model that carries a mention's text, alpha and click listener and applies them to a
 * StreamLandMentionView. Callers configure it through chained setters. Each setter calls
 * onMutation and records its attribute in a bit set, and addTo rejects the model if text was never
 * given. When rebinding against a previous model of the same class, only attributes whose values
 * differ are pushed to the view. Four optional listeners receive bind, unbind and visibility
 * events, but equals and hashCode look only at whether each listener is present, next to the
 * attribute values.
 */
package ru.synetix.mobile.view.stream.mentionsland;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import ru.synetix.mobile.R;

public class StreamLandMentionViewModel_ extends com.airbnb.epoxy.EpoxyModel<StreamLandMentionView> implements GeneratedModel<StreamLandMentionView>, StreamLandMentionViewModelBuilder {
    private com.airbnb.epoxy.OnModelBoundListener<StreamLandMentionViewModel_, StreamLandMentionView> onModelBoundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<StreamLandMentionViewModel_, StreamLandMentionView> onModelUnboundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<StreamLandMentionViewModel_, StreamLandMentionView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<StreamLandMentionViewModel_, StreamLandMentionView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 marks text, bit 1 alpha and bit 2 the click listener; only bit 0 is checked, in addTo,
     * so alpha and the listener are optional.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
    private String text_String = null;
    /**
     * An alpha that is never set binds as 0.0F, the same default that reset restores.
     */
    private float alpha_Float = 0.0F;
    private StreamLandMentionView.ClickListener clickListener_ClickListener = null;

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The text bit is set only by text(), and reset clears it, so a model added without a text
        // call, or reset afterwards, fails here.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for text");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final StreamLandMentionView view, final int position) {
        // The position is passed only so that a failure message can point at the item that changed
        // after being added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(final StreamLandMentionView view) {
        super.bind(view);
        // A full bind applies every attribute in a fixed order: alpha, then text, then the click
        // listener, including a null one.
        view.alpha(alpha_Float);
        view.text(text_String);
        view.clickListener(clickListener_ClickListener);
    }

    @Override
    public void bind(final StreamLandMentionView view, final EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to diff against, so the full
        // bind runs instead.
        if (!(previousModel instanceof StreamLandMentionViewModel_)) {
            bind(view);
            return;
        }
        StreamLandMentionViewModel_ that = (StreamLandMentionViewModel_) previousModel;
        super.bind(view);
        // Float.compare keeps -0.0F and 0.0F apart and treats NaN as equal to NaN; for example, a
        // previous alpha of -0.0F and a current 0.0F still reapplies alpha.
        if (Float.compare(that.alpha_Float, alpha_Float) != 0) {
            view.alpha(alpha_Float);
        }
        // Null-safe comparison: the view's text is set only when the two values differ, including
        // when one side is null.
        if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
            view.text(text_String);
        }
        // Unless the listener type overrides equals, this compares identity, so a newly created
        // listener instance is always reapplied.
        if (clickListener_ClickListener != null ? !clickListener_ClickListener.equals(that.clickListener_ClickListener) : that.clickListener_ClickListener != null) {
            view.clickListener(clickListener_ClickListener);
        }
    }

    @Override
    public void handlePostBind(final StreamLandMentionView view, final int position) {
        // The bound listener runs before the check, so any change it makes to the model is caught
        // by the validation that follows.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public StreamLandMentionViewModel_ onBind(
            OnModelBoundListener<StreamLandMentionViewModel_, StreamLandMentionView> listener) {
        // onMutation runs before the field is replaced, so the base class can reject changes to a
        // model that is already in use.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(StreamLandMentionView view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        // Clearing the listener on unbind stops a recycled view from keeping this model's
        // callback.
        view.clickListener(null);
    }

    @Override
    public StreamLandMentionViewModel_ onUnbind(
            OnModelUnboundListener<StreamLandMentionViewModel_, StreamLandMentionView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            StreamLandMentionView view) {
        // The caller's listener is notified before the base class handles the visibility state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public StreamLandMentionViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<StreamLandMentionViewModel_, StreamLandMentionView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
            float percentVisibleWidth, int visibleHeight, int visibleWidth,
            StreamLandMentionView view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public StreamLandMentionViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<StreamLandMentionViewModel_, StreamLandMentionView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ text(String text) {
        // The null check comes before the bit is set, so a rejected call leaves text unrecorded
        // and addTo still fails.
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.text_String = text;
        return this;
    }

    public String text() {
        return text_String;
    }

    @Override
    public StreamLandMentionViewModel_ alpha(float alpha) {
        // Setting alpha marks bit 1 even though no check reads it.
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.alpha_Float = alpha;
        return this;
    }

    public float alpha() {
        return alpha_Float;
    }

    @Override
    public StreamLandMentionViewModel_ clickListener(StreamLandMentionView.ClickListener clickListener) {
        // A null listener is accepted and still marks bit 2; binding it clears the view's
        // listener.
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.clickListener_ClickListener = clickListener;
        return this;
    }

    public StreamLandMentionView.ClickListener clickListener() {
        return clickListener_ClickListener;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item always spans the full row; with 3 total spans it returns 3, whatever the
        // position or item count.
        return totalSpanCount;
    }

    @Override
    public StreamLandMentionViewModel_ id(long id) {
        // Each id overload delegates to the base class and returns this concrete type, so chained
        // calls keep the generated setters available.
        super.id(id);
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ layout(
            int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public StreamLandMentionViewModel_ reset() {
        // Every field goes back to its declared default, and all assignment bits are cleared,
        // before the base state is reset.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        text_String = null;
        alpha_Float = 0.0F;
        clickListener_ClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StreamLandMentionViewModel_)) return false;
        // Base-class properties are compared first, and only then this model's fields.
        if (!super.equals(o)) return false;
        StreamLandMentionViewModel_ that = (StreamLandMentionViewModel_) o;
        // Listeners count only by presence, so two models with different non-null bound listeners
        // still compare equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
            return false;
        }
        // The same Float.compare rule as in bind, so -0.0F and 0.0F make two models unequal.
        if (Float.compare(that.alpha_Float, alpha_Float) != 0) {
            return false;
        }
        if (clickListener_ClickListener != null ? !clickListener_ClickListener.equals(that.clickListener_ClickListener) : that.clickListener_ClickListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
        // Because != compares numerically, both +0.0f and -0.0f contribute 0; any other value
        // contributes its raw bits, for example 1065353216 for 1.0F.
        result = 31 * result + (alpha_Float != +0.0f ? Float.floatToIntBits(alpha_Float) : 0);
        result = 31 * result + (clickListener_ClickListener != null ? clickListener_ClickListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out; only the three attribute values and the base description are
        // printed.
        return "StreamLandMentionViewModel_{"
                + "text_String=" + text_String
                + ", alpha_Float=" + alpha_Float
                + ", clickListener_ClickListener=" + clickListener_ClickListener
                + "}"
                + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // This layout is used whenever layout() has not been given one.
        return R.layout.stream_land_metion;
    }
}
