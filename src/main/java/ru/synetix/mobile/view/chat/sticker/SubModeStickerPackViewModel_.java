/*
 * Describes one full-width row in an Epoxy list that shows a SubModeStickerPackView built in code
 * rather than from a layout resource. The model has no display attributes of its own. Its state is
 * the base id and visibility plus four optional listeners, set through chained builder calls. Each
 * setter first calls onMutation, and binding is bracketed by checks that the model did not change
 * after it was added to the controller. Equality and hashing look only at which listeners are
 * present, so replacing one listener with another does not count as a change.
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

public class SubModeStickerPackViewModel_ extends EpoxyModel<SubModeStickerPackView> implements GeneratedModel<SubModeStickerPackView>, SubModeStickerPackViewModelBuilder {
    private OnModelBoundListener<SubModeStickerPackViewModel_, SubModeStickerPackView> onModelBoundListener;
    private OnModelUnboundListener<SubModeStickerPackViewModel_, SubModeStickerPackView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<SubModeStickerPackViewModel_, SubModeStickerPackView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SubModeStickerPackViewModel_, SubModeStickerPackView> onModelVisibilityChangedListener;
    /**
     * Holds no set bits in any code here; reset clears it along with the listeners.
     */
    private final BitSet assignedAttributes = new BitSet(0);

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Epoxy records the model's state at this point, which the validate calls in handlePreBind
        // and handlePostBind later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    protected SubModeStickerPackView buildView(ViewGroup parent) {
        SubModeStickerPackView view = new SubModeStickerPackView(parent.getContext());
        // Width fills the parent and height wraps the content. The params are set here because
        // there is no XML layout to supply them.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SubModeStickerPackView view, int position) {
        // Throws if setters ran after addTo, because the hash would differ from the one recorded
        // when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(SubModeStickerPackView object) {
        super.bind(object);
    }

    @Override
    public void bind(SubModeStickerPackView object, EpoxyModel previousModel) {
        // With no attributes to diff, both the fallback path and the typed path end in the same
        // super.bind call.
        if (!(previousModel instanceof SubModeStickerPackViewModel_)) {
            bind(object);
            return;
        }
        SubModeStickerPackViewModel_ that = (SubModeStickerPackViewModel_) previousModel;
        super.bind(object);
    }

    @Override
    public void handlePostBind(SubModeStickerPackView object, int position) {
        if (onModelBoundListener != null) {
            // The listener runs before the validation below, so a listener that mutates the model
            // is reported as a change made during the bind call.
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SubModeStickerPackViewModel_ onBind(OnModelBoundListener<SubModeStickerPackViewModel_, SubModeStickerPackView> listener) {
        // onMutation guards the change, so setting a listener after the model has been added to a
        // controller is rejected.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public void unbind(SubModeStickerPackView object) {
        // The base unbind runs first, and the unbound listener sees the view only after that.
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public SubModeStickerPackViewModel_ onUnbind(OnModelUnboundListener<SubModeStickerPackViewModel_, SubModeStickerPackView> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SubModeStickerPackView view) {
        if (onModelVisibilityStateChangedListener != null) {
            // The listener gets this model and the raw visibility state before the base class
            // handles it.
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public SubModeStickerPackViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubModeStickerPackViewModel_, SubModeStickerPackView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SubModeStickerPackView view) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public SubModeStickerPackViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SubModeStickerPackViewModel_, SubModeStickerPackView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ layout(int layoutRes) {
        // There is no layout to choose because buildView always constructs the view in code, so
        // any layout id is refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public SubModeStickerPackViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SubModeStickerPackViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Because this throws, the view must come from buildView and never from an inflated
        // layout.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public SubModeStickerPackViewModel_ reset() {
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        // Clearing every listener and the bit set before super.reset brings the model back to the
        // state of a new instance.
        assignedAttributes.clear();
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubModeStickerPackViewModel_)) return false;
        if (!super.equals(o)) return false;
        SubModeStickerPackViewModel_ that = (SubModeStickerPackViewModel_) o;
        // Only null versus non-null is compared, so two different lambdas count as equal and a
        // diff will not rebind the row for them.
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
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // This mirrors equals, with each listener adding 1 if present and 0 if absent. For
        // example, a base hash h with only the bound listener set gives
        // 31·(31·(31·(31h+1)+0)+0)+0.
        _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
        _result = 31 * _result + (onModelUnboundListener != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityChangedListener != null ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        // No own fields are printed, so the output is an empty brace pair followed by the base
        // description.
        return "SubModeStickerPackViewModel_{" +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row takes every span, so a 4-span grid gives 4, unless a spanSizeOverride callback
        // set on the base replaces this value.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returning 0 means the base default, which reads the layout and would throw here, is
        // never reached.
        return 0;
    }
}
