/*
 * Implements the placeholder builder as an Epoxy model that creates StickerPackIconPlaceholderView
 * in code, with no layout resource and no data attributes. Setters and id overloads return this
 * for chaining, and listener setters call onMutation before storing. A controller adds the model
 * through addTo, which records its state. handlePreBind and handlePostBind then check that this
 * state is unchanged, with the bound listener called between bind and the second check. unbind and
 * the visibility callbacks forward to the stored listeners, and equals and hashCode compare only
 * whether each listener is set.
 */
package ru.synetix.mobile.view.chat.sticker;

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

public class StickerPackIconPlaceholderViewModel_ extends EpoxyModel<StickerPackIconPlaceholderView> implements GeneratedModel<StickerPackIconPlaceholderView>, StickerPackIconPlaceholderViewModelBuilder {
    /**
     * Optional callbacks, where null means none. The listener setters set them, bind, unbind and
     * the visibility events read them, and reset clears them.
     */
    private OnModelBoundListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Cleared by reset along with the listeners.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

    /**
     * Each id overload hands the key to EpoxyModel and returns this typed as the subclass, so
     * chained calls keep the concrete type.
     */
    @Override
    public StickerPackIconPlaceholderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * Always throws: the view is built in buildView, so a layout resource cannot be set.
     */
    @Override
    public StickerPackIconPlaceholderViewModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Fills the whole row whatever the column count: in a grid of 4 spans it returns 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * super.addTo puts the model into the controller, and addWithDebugValidation then records its
     * state so later binds can detect changes made after adding.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected StickerPackIconPlaceholderView buildView(ViewGroup parent) {
        // The view takes its context from the RecyclerView parent and fills that parent in both
        // dimensions.
        StickerPackIconPlaceholderView view = new StickerPackIconPlaceholderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Runs before binding and fails if the model was changed after addTo.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, StickerPackIconPlaceholderView view,
            final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(StickerPackIconPlaceholderView view) {
        super.bind(view);
    }

    /**
     * If the previous model is of another type there is nothing to diff against, so this does a
     * full bind. If it is also a placeholder model there are no attributes to compare, so it binds
     * the same way.
     */
    @Override
    public void bind(StickerPackIconPlaceholderView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof StickerPackIconPlaceholderViewModel_)) {
            bind(view);
            return;
        }
        StickerPackIconPlaceholderViewModel_ that = (StickerPackIconPlaceholderViewModel_) previousModel;
        super.bind(view);
    }

    /**
     * The bound listener runs before the second check, so a listener that mutates this model is
     * reported as a change during bind.
     */
    @Override
    public void handlePostBind(StickerPackIconPlaceholderView view, int position) {
        OnModelBoundListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
          listener.onModelBound(this, view, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Each listener setter calls onMutation before storing, so the change goes through Epoxy's
     * guard against mutating a model already added to a controller.
     */
    @Override
    public StickerPackIconPlaceholderViewModel_ onBind(OnModelBoundListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The base unbind runs first, and then the unbound listener gets the view.
     */
    @Override
    public void unbind(StickerPackIconPlaceholderView view) {
        super.unbind(view);
        OnModelUnboundListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
          listener.onModelUnbound(this, view);
        }
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ onUnbind(OnModelUnboundListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listener is told before the base model handles the new visibility state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, StickerPackIconPlaceholderView view) {
        OnModelVisibilityStateChangedListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
          listener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Forwards the visible percentages and pixel sizes to the listener in its own argument order
     * (model, view, then the values), and then to the base model.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StickerPackIconPlaceholderView view) {
        OnModelVisibilityChangedListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
          listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public StickerPackIconPlaceholderViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Always throws, as layout(int) does, because there is no layout resource to fall back on.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the model to its initial state: all four listeners become null and the bit set is
     * emptied before EpoxyModel resets its own fields.
     */
    @Override
    public StickerPackIconPlaceholderViewModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        super.reset();
        return this;
    }

    /**
     * Listeners count only by whether they are set, not by identity. Two models holding different
     * lambdas for onBind are equal, while one with onBind and one without are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((!(o instanceof StickerPackIconPlaceholderViewModel_))) return false;
        if ((!super.equals(o))) return false;
        StickerPackIconPlaceholderViewModel_ that = (StickerPackIconPlaceholderViewModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {return false;}
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {return false;}
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {return false;}
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {return false;}
        return true;
    }

    /**
     * Mirrors equals by adding 1 or 0 per listener. With base hash h and only the bound listener
     * set, the steps give 31h+1, then 961h+31, then 29791h+961, then 923521h+29791.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    /**
     * The braces are empty because there are no attributes, and the base model's description
     * follows them.
     */
    @Override
    public String toString() {
        return "StickerPackIconPlaceholderViewModel_{"
                + "}"
                + super.toString();
    }

    /**
     * Returns a constant 0 rather than a layout id, since this model has no layout and
     * getDefaultLayout throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
