/*
 * Describes a full-width header row in an Epoxy list that shows the view_subscribers_header layout
 * and carries no data attributes of its own. Its only state is up to four optional callbacks for
 * bind, unbind and visibility events, each set through a chainable setter that first calls
 * onMutation. Once the model is added to a controller, its state is checked again before and after
 * binding. Since equals and hashCode only look at whether each callback is set, those checks and
 * list diffing see a callback being added or removed, but not one callback being swapped for
 * another.
 */
package ru.synetix.mobile.view.subscription.subscribers;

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

public class SubscribersHeaderViewModel_ extends EpoxyModel<SubscribersHeaderView> implements GeneratedModel<SubscribersHeaderView>, SubscribersHeaderViewModelBuilder {
    private OnModelBoundListener<SubscribersHeaderViewModel_, SubscribersHeaderView> boundListener;
    private OnModelUnboundListener<SubscribersHeaderViewModel_, SubscribersHeaderView> unboundListener;
    private OnModelVisibilityStateChangedListener<SubscribersHeaderViewModel_, SubscribersHeaderView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SubscribersHeaderViewModel_, SubscribersHeaderView> onModelVisibilityChangedListener;
    /**
     * Sized zero and never set anywhere here, because the model has no attributes; reset only
     * clears it.
     */
    private final BitSet assignedAttributes = new BitSet(0);

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registering with debug validation records the model's state at add time, which
        // handlePreBind and handlePostBind later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SubscribersHeaderView object,
            final int position) {
        // The check goes through hashCode, so it fails only if base fields changed or a callback
        // went from set to unset (or back) after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(SubscribersHeaderView object) {
        super.bind(object);
    }

    @Override
    public void bind(SubscribersHeaderView object, EpoxyModel previousModel) {
        // Whether or not the previous model has this type, binding ends in the base bind, since
        // there are no attributes to diff.
        if (!(previousModel instanceof SubscribersHeaderViewModel_)) {
            bind(object);
            return;
        }
        SubscribersHeaderViewModel_ that = (SubscribersHeaderViewModel_) previousModel;
        super.bind(object);
    }

    @Override
    public void handlePostBind(final SubscribersHeaderView object, int position) {
        // The bound callback runs after the view is bound, and the validation that follows catches
        // a callback that mutated this model.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SubscribersHeaderViewModel_ onBind(
            OnModelBoundListener<SubscribersHeaderViewModel_, SubscribersHeaderView> listener) {
        // onMutation guards against changing a model that has already been added to a controller,
        // so set callbacks before adding it.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void unbind(SubscribersHeaderView object) {
        // The base unbind runs first, then the unbound callback, if any, sees the unbound view.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public SubscribersHeaderViewModel_ onUnbind(
            OnModelUnboundListener<SubscribersHeaderViewModel_, SubscribersHeaderView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SubscribersHeaderView object) {
        // The callback sees the new state before the base class handles it.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public SubscribersHeaderViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SubscribersHeaderViewModel_, SubscribersHeaderView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, SubscribersHeaderView object) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public SubscribersHeaderViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<SubscribersHeaderViewModel_, SubscribersHeaderView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ id(long id) {
        // Each id overload delegates to the base and returns this so builder calls can chain.
        super.id(id);
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ layout(int layoutRes) {
        // A layout set here replaces the default returned by getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ spanSizeOverride(
            SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public SubscribersHeaderViewModel_ reset() {
        // Clears every callback and the attribute bits before the base reset, leaving the model as
        // if newly constructed.
        boundListener = null;
        unboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        assignedAttributes.clear();
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubscribersHeaderViewModel_)) return false;
        if (!super.equals(o)) return false;
        SubscribersHeaderViewModel_ that = (SubscribersHeaderViewModel_) o;
        // Only the presence of each callback is compared, so two models that hold different
        // non-null bound callbacks are equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each callback adds a 1 or 0 term; with base hash h and only boundListener set, the
        // result is h*923521 + 29791 (31^4 and 31^3).
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces are empty because the model has no attributes to print.
        return "SubscribersHeaderViewModel_{}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used whenever layout() was not called on this model.
        return R.layout.view_subscribers_header;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always returns the full span count, so in a 3-column grid the header takes all 3
        // columns.
        return totalSpanCount;
    }
}
