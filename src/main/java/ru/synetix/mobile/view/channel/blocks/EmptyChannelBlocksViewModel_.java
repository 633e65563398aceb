/*
 * Describes a full-width list item with no content of its own for an Epoxy controller. buildView
 * creates an EmptyChannelBlocksView in code, and the model's only settable state is four optional
 * listeners: bound, unbound, visibility-state and visibility. Each listener setter calls
 * onMutation before storing its listener. handlePreBind and handlePostBind check that the model
 * has not changed since addTo, so every setter must run before the model is added. equals and
 * hashCode look only at whether each listener is set, so replacing one listener with another does
 * not count as a change.
 */
package ru.synetix.mobile.view.channel.blocks;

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

public class EmptyChannelBlocksViewModel_ extends EpoxyModel<EmptyChannelBlocksView>
        implements GeneratedModel<EmptyChannelBlocksView>, EmptyChannelBlocksViewModelBuilder {
    private OnModelBoundListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Records which attributes have been assigned; it starts with size zero because the model has
     * no attributes, and here it is only cleared, by reset.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

    public EmptyChannelBlocksViewModel_() {
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo has registered the model, so the controller's debug validation
        // can note the model's state at add time for the later checks in handlePreBind and
        // handlePostBind.
        addWithDebugValidation(epoxyController);
    }

    protected EmptyChannelBlocksView buildView(ViewGroup parent) {
        EmptyChannelBlocksView emptyChannelBlocksView = new EmptyChannelBlocksView(parent.getContext());
        // -1 and -2 are the ViewGroup.LayoutParams constants MATCH_PARENT and WRAP_CONTENT, so the
        // view spans the parent's full width and takes its content's height; margin params let the
        // parent apply margins.
        emptyChannelBlocksView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return emptyChannelBlocksView;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final EmptyChannelBlocksView object, final int position) {
        // Fails with this message if the model changed after addTo; for example, setting a
        // listener after adding changes hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(EmptyChannelBlocksView object) {
        super.bind(object);
    }

    @Override
    public void bind(EmptyChannelBlocksView object, EpoxyModel previousModel) {
        // A previous model of another type cannot be diffed against, so a full bind runs; for this
        // type the outcome is the same, because there are no attributes to compare.
        if (!(previousModel instanceof EmptyChannelBlocksViewModel_)) {
            bind(object);
            return;
        }
        EmptyChannelBlocksViewModel_ that = (EmptyChannelBlocksViewModel_) previousModel;
        super.bind(object);
    }

    @Override
    public void handlePostBind(final EmptyChannelBlocksView object, int position) {
        // The bound listener fires before the post-bind check, so a listener that mutates this
        // model makes that check fail.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EmptyChannelBlocksViewModel_ onBind(
            OnModelBoundListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> listener) {
        // onMutation runs before the assignment so the base class can reject the change once the
        // model has been added; the other listener setters keep the same order.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EmptyChannelBlocksView object) {
        super.unbind(object);
        // The listener runs after super.unbind, so it receives a view the base class has already
        // unbound.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public EmptyChannelBlocksViewModel_ onUnbind(
            OnModelUnboundListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final EmptyChannelBlocksView object) {
        // Unlike unbind, the listener is notified first and the base handling runs afterwards;
        // onVisibilityChanged below uses the same order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public EmptyChannelBlocksViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleTop, int visibleWidth, final EmptyChannelBlocksView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleWidth, object);
    }

    @Override
    public EmptyChannelBlocksViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so in a grid this item fills a whole row; for example, with
        // 3 spans it takes all 3.
        return totalSpanCount;
    }

    /**
     * This and the following id, show and hide overrides only narrow the return type to this
     * class, so builder calls can be chained.
     */
    @Override
    public EmptyChannelBlocksViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyChannelBlocksViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EmptyChannelBlocksViewModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EmptyChannelBlocksViewModel_ id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public EmptyChannelBlocksViewModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EmptyChannelBlocksViewModel_ id(CharSequence key, long key2) {
        super.id(key, key2);
        return this;
    }

    @Override
    public EmptyChannelBlocksViewModel_ layout(int layoutRes) {
        // The view is built in code rather than inflated, so a layout resource is rejected
        // outright, and getDefaultLayout throws for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EmptyChannelBlocksViewModel_ spanSizeOverride(
            SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EmptyChannelBlocksViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public EmptyChannelBlocksViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EmptyChannelBlocksViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Zero stands in for a layout id, which getDefaultLayout cannot supply for a view built in
     * code.
     */
    @Override
    protected int getViewType() {
        // is programmatic
        return 0;
    }

    @Override
    public EmptyChannelBlocksViewModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // Clearing the listeners and the bit set before super.reset returns the model to its
        // freshly constructed state, so it can be reused.
        assignedAttributes_epoxyGeneratedModel.clear();
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmptyChannelBlocksViewModel_)) return false;
        // The base model's state is compared first; after that, the listeners are compared only by
        // presence.
        if (!super.equals(o)) return false;
        EmptyChannelBlocksViewModel_ that = (EmptyChannelBlocksViewModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 if it is set and 0 if not, matching equals; with base hash h and
        // only the bound listener set, the four steps give 923521·h + 29791.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Nothing is printed inside the braces because the model has no fields of its own, so only
        // the base description follows.
        return "EmptyChannelBlocksViewModel_{}" + super.toString();
    }
}
