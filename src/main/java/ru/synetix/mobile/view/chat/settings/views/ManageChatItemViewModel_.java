/*
 * Describes one row of a chat-management list for an Epoxy controller. It holds a required
 * ManageChatAction and an optional callback, and pushes both onto a ManageChatItemView when the
 * row is bound. Each setter records the change through onMutation, and the data and listener
 * setters also mark a bit in assignedAttributes, so addTo can refuse a model whose data was never
 * set. Binding against a previous model pushes only what differs. equals and hashCode compare data
 * by value but compare every listener only by whether it is present, so diffing ignores a swapped
 * callback. Lifecycle listeners run around bind, unbind and visibility events, and the row always
 * takes the full span.
 */
package ru.synetix.mobile.view.chat.settings.views;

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
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.R;
import ru.synetix.mobile.view.chat.management.ManageChatAction;

public class ManageChatItemViewModel_ extends EpoxyModel<ManageChatItemView> implements GeneratedModel<ManageChatItemView>, ManageChatItemViewModelBuilder {
    /**
     * Bit 0 marks that data() was called and bit 1 marks listener(). Only bit 0 is checked, in
     * addTo.
     */
    private final BitSet assignedAttributes = new BitSet(2);
    private OnModelBoundListener<ManageChatItemViewModel_, ManageChatItemView> onModelBoundListener;
    private OnModelUnboundListener<ManageChatItemViewModel_, ManageChatItemView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ManageChatItemViewModel_, ManageChatItemView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ManageChatItemViewModel_, ManageChatItemView> onModelVisibilityChangedListener;
    private ManageChatAction data;
    /**
     * Optional click-style callback that receives the row's action. It stays null unless
     * listener() is called.
     */
    private Function1<? super ManageChatAction, Unit> listener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds the model in a way that lets handlePreBind and handlePostBind later detect changes
        // made after this point.
        addWithDebugValidation(controller);
        // The required-data check runs after the model is added. A model given only an id and a
        // listener throws here.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for data");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ManageChatItemView object,
            final int position) {
        // Throws if any setter ran between adding the model and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ManageChatItemView object) {
        // Runs the base bind before the row's own values are applied.
        super.bind(object);
        object.data(data);
        object.listener(listener);
    }

    @Override
    public void bind(ManageChatItemView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ManageChatItemViewModel_)) {
            bind(object);
            return;
        }
        ManageChatItemViewModel_ that = (ManageChatItemViewModel_) previousModel;
        super.bind(object);
        // Null-safe value comparison. If both models carry equal actions, the view keeps its
        // current data and data() is not called again.
        if ((data != null ? !data.equals(that.data) : that.data != null)) {
            object.data(data);
        }
        // The listener is re-sent only when exactly one side is null. Two different non-null
        // callbacks count as the same here, so the view keeps the one it already holds.
        if ((listener == null) != (that.listener == null)) {
            object.listener(listener);
        }
    }

    @Override
    public void handlePostBind(final ManageChatItemView object, final int position) {
        if(onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        // Runs after the bound listener, so a listener that mutates this model makes this check
        // throw.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ManageChatItemViewModel_ onBind(
            OnModelBoundListener<ManageChatItemViewModel_, ManageChatItemView> listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public void unbind(ManageChatItemView object) {
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // Clears the callback on the view so a recycled view does not keep calling into this row's
        // action.
        object.listener(null);
    }

    @Override
    public ManageChatItemViewModel_ onUnbind(
            OnModelUnboundListener<ManageChatItemViewModel_, ManageChatItemView> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ManageChatItemView view) {
        if (onModelVisibilityStateChangedListener != null) {
            // The model's own listener is told first, then the base class handles the same event.
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public ManageChatItemViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ManageChatItemViewModel_, ManageChatItemView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, ManageChatItemView view) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public ManageChatItemViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ManageChatItemViewModel_, ManageChatItemView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public ManageChatItemViewModel_ data(ManageChatAction data) {
        // Unlike listener(), data rejects null, because bind passes it to the view unchecked.
        if (data == null) {
            throw new IllegalArgumentException("data cannot be null");
        }
        // The bit is set before the value is stored, but both happen before the model is returned,
        // so callers only ever see them together.
        assignedAttributes.set(0);
        onMutation();
        this.data = data;
        return this;
    }

    public ManageChatAction data() {
        return data;
    }

    @Override
    public ManageChatItemViewModel_ listener(Function1<? super ManageChatAction, Unit> listener) {
        // Null is accepted and still sets bit 1, which lets a caller explicitly clear the
        // callback.
        assignedAttributes.set(1);
        onMutation();
        this.listener = listener;
        return this;
    }

    public Function1<? super ManageChatAction, Unit> listener() {
        return listener;
    }

    @Override
    public ManageChatItemViewModel_ id(long id) {
        // Each id, layout, span and show or hide override delegates to the base class and returns
        // this typed model, so builder chains keep their type.
        super.id(id);
        return this;
    }

    @Override
    public ManageChatItemViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ManageChatItemViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ManageChatItemViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ManageChatItemViewModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ManageChatItemViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ManageChatItemViewModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ManageChatItemViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ManageChatItemViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ManageChatItemViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ManageChatItemViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ManageChatItemViewModel_ reset() {
        // Clears every listener, the assigned bits and both attributes. A reset model fails addTo
        // until data is set again.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        assignedAttributes.clear();
        data = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ManageChatItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        ManageChatItemViewModel_ that = (ManageChatItemViewModel_) o;
        // Listeners are compared only by presence, because different callback instances are not
        // meaningfully equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // Same null-safe comparison as in bind, so equality and partial rebinding agree on when
        // data changed.
        if ((data != null ? !data.equals(that.data) : that.data != null)) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence is hashed as 1 or 0, mirroring equals. Two models with different non-null
        // listeners therefore hash alike.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        // Only data contributes a value-based hash. For example, equal actions and the same
        // listener presence give equal results.
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only data is printed. The callbacks are left out.
        return "ManageChatItemViewModel_{" +
                "data_ManageChatAction=" + data +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Layout used when the caller does not set one through layout().
        return R.layout.view_manage_chat_item;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returns the whole span count, so the row fills the grid width. With spanCount 3 it takes
        // all 3 columns, whatever the position or item count.
        return spanCount;
    }
}
