/*
 * Describes one full-width row of the subscriptions channel list for an Epoxy RecyclerView. A
 * required Channel and an optional click callback are set through chained builder methods, then
 * pushed onto a SubscriptionsChannelView when the row is bound. Each setter records its attribute
 * in a two-bit BitSet and calls onMutation, and addTo refuses the model if the channel bit is
 * unset. During diffing, the two-argument bind compares against the previously bound model and
 * reapplies only what differs, while equals and hashCode decide whether a row changed at all. The
 * four lifecycle listeners are optional and are forwarded around the base class callbacks.
 */
package ru.synetix.mobile.view.start.subs.channels;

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

import ru.synetix.mobile.R;
import ru.synetix.mobile.domain.model.channel.Channel;

public class SubscriptionsChannelViewModel_ extends EpoxyModel<SubscriptionsChannelView> implements GeneratedModel<SubscriptionsChannelView>, SubscriptionsChannelViewModelBuilder {

    private OnModelBoundListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 is set once bind(Channel) has been called and bit 1 once clickListener has been
     * called; reset clears both. Only bit 0 is checked, in addTo, so the click callback may stay
     * unset.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    private Channel bind_Channel;
    /**
     * Null means no click callback, and it is also the value unbind hands to the view.
     */
    private Function0<Unit> clickListener_Function0 = (Function0<Unit>) null;

    /**
     * The required-channel check runs after the base addTo and the debug validation, so a missing
     * channel surfaces as IllegalStateException when the model is added rather than when it is
     * bound.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for bind");
        }
    }

    /**
     * Before binding, compares the model's state with its state when it was added, so a setter
     * called in between fails here; handlePostBind repeats the check after binding.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SubscriptionsChannelView object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind for a view with no comparable previous model: both the channel and the click
     * callback are pushed, even when the callback is null.
     */
    @Override
    public void bind(SubscriptionsChannelView object) {
        super.bind(object);
        object.bind(bind_Channel);
        object.clickListener(clickListener_Function0);
    }

    /**
     * Partial rebind when a view is reused from another model; a previous model of a different
     * class falls back to the full bind.
     */
    @Override
    public void bind(SubscriptionsChannelView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SubscriptionsChannelViewModel_)) {
            bind(object);
            return;
        }
        SubscriptionsChannelViewModel_ that = (SubscriptionsChannelViewModel_) previousModel;
        super.bind(object);
        // The channel is re-sent when exactly one side is null or when Channel.equals reports a
        // difference, so two distinct but equal Channel objects skip the view call.
        if ((bind_Channel == null) != (that.bind_Channel == null)
                || (bind_Channel != null && !bind_Channel.equals(that.bind_Channel))) {
            object.bind(bind_Channel);
        }
        if ((clickListener_Function0 == null) != (that.clickListener_Function0 == null)) {
            object.clickListener(clickListener_Function0);
        }
    }

    /**
     * The bound listener runs before the second validation, so any change it makes to this model
     * is still caught by that check.
     */
    @Override
    public void handlePostBind(final SubscriptionsChannelView object, final int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Each listener setter calls onMutation first, so setting one after the model was added to a
     * controller is handled like any other change to the model.
     */
    @Override
    public SubscriptionsChannelViewModel_ onBind(OnModelBoundListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The unbind listener is notified first, then the view's click callback is cleared so a
     * recycled view does not keep invoking this row's callback.
     */
    @Override
    public void unbind(SubscriptionsChannelView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.clickListener((Function0<Unit>) null);
    }

    @Override
    public SubscriptionsChannelViewModel_ onUnbind(OnModelUnboundListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The user's visibility-state listener gets the event before the base class handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SubscriptionsChannelView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public SubscriptionsChannelViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SubscriptionsChannelView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public SubscriptionsChannelViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SubscriptionsChannelViewModel_, SubscriptionsChannelView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Null is rejected with IllegalArgumentException before any state changes, so a failed call
     * leaves bit 0 and the stored channel untouched.
     */
    @Override
    public SubscriptionsChannelViewModel_ bind(Channel bind_Channel) {
        if (bind_Channel == null) {
            throw new IllegalArgumentException("bind cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.bind_Channel = bind_Channel;
        return this;
    }

    /**
     * Getter overload with the same name; returns null until bind(Channel) is called and again
     * after reset.
     */
    public Channel bind() {
        return bind_Channel;
    }

    /**
     * Null is accepted; it still sets bit 1 and means no callback.
     */
    @Override
    public SubscriptionsChannelViewModel_ clickListener(Function0<Unit> clickListener_Function0) {
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.clickListener_Function0 = clickListener_Function0;
        return this;
    }

    public Function0<Unit> clickListener() {
        return clickListener_Function0;
    }

    /**
     * The id, layout, span and visibility overloads that follow only delegate to EpoxyModel and
     * narrow the return type, so chained calls keep this class's setters available.
     */
    @Override
    public SubscriptionsChannelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SubscriptionsChannelViewModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Returns the model to its unset state, including both BitSet bits, so bind(Channel) must be
     * called again before the next addTo succeeds.
     */
    @Override
    public SubscriptionsChannelViewModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        bind_Channel = null;
        clickListener_Function0 = null;
        super.reset();
        return this;
    }

    /**
     * The listeners and the click callback are compared only by presence, not identity: two models
     * with different non-null callbacks but equal channels and equal base state are equal. The
     * channel itself is compared with Channel.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubscriptionsChannelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubscriptionsChannelViewModel_ that = (SubscriptionsChannelViewModel_) o;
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
        if (bind_Channel != null ? !bind_Channel.equals(that.bind_Channel) : that.bind_Channel != null) {
            return false;
        }
        if ((clickListener_Function0 == null) != (that.clickListener_Function0 == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: each listener and the callback contribute 1 when present and 0 when absent,
     * and the channel contributes its own hashCode. With everything absent and a null channel, the
     * result is the base hash multiplied by 31 six times, with int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (bind_Channel != null ? bind_Channel.hashCode() : 0);
        result = 31 * result + (clickListener_Function0 != null ? 1 : 0);
        return result;
    }

    /**
     * Only the channel is printed, followed by the base description.
     */
    @Override
    public String toString() {
        return "SubscriptionsChannelViewModel_{"
                + "bind_Channel=" + bind_Channel
                + "}" + super.toString();
    }

    /**
     * Used as the row layout unless layout(int) supplied another resource.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.view_subscriptions_channel;
    }

    /**
     * The full span count is returned, so the row fills the grid width: with totalSpanCount 3 it
     * returns 3 regardless of position or item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
