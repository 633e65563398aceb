/*
 * A list model that builds an EmptyView in code, sets its single int text value and passes bind,
 * unbind and visibility callbacks to optional listeners. Every setter calls onMutation first, so
 * Epoxy can tell whether the model changed after it was added to a controller. handlePreBind and
 * handlePostBind check for such changes around binding. equals and hashCode cover the same fields
 * so that diffing rebinds only changed rows, and the two-argument bind skips setText when the
 * previous model had the same value.
 */
package ru.synetix.mobile.view.start.games.tag_search;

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

public class EmptyViewModel_ extends EpoxyModel<EmptyView> implements GeneratedModel<EmptyView>, EmptyViewModelBuilder {
    /**
     * equals and hashCode compare the four listeners only by whether they are set. Replacing one
     * non-null listener with another therefore does not count as a change when diffing.
     */
    private OnModelBoundListener<EmptyViewModel_, EmptyView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EmptyViewModel_, EmptyView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EmptyViewModel_, EmptyView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EmptyViewModel_, EmptyView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Has one bit, index 0, which text(int) sets and reset clears.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
    /**
     * Starts at 0, goes back to 0 on reset, and is passed to EmptyView.setText as is.
     */
    private int text_Int = 0;

    public EmptyViewModel_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected EmptyView buildView(ViewGroup parent) {
        // The view is built from the parent's context with no layout resource, which is why layout
        // and getDefaultLayout throw.
        EmptyView v = new EmptyView(parent.getContext());
        // MATCH_PARENT in both directions makes the empty view fill the list area.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eih, final EmptyView object, final int position) {
        // Fails with this message if the model's state no longer matches what was recorded when it
        // was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(EmptyView object) {
        super.bind(object);
        object.setText(text_Int);
    }

    @Override
    public void bind(EmptyView object, EpoxyModel previousModel) {
        // With no earlier EmptyViewModel_ there is nothing to compare against, so the full bind
        // runs.
        if (!(previousModel instanceof EmptyViewModel_)) {
            bind(object);
            return;
        }
        EmptyViewModel_ that = (EmptyViewModel_)previousModel;
        super.bind(object);
        // Example: previous text 5 and current text 5 skips setText, while previous 5 and current
        // 7 calls setText(7).
        if (this.text_Int != that.text_Int) {
            object.setText(text_Int);
        }
    }

    @Override
    public void handlePostBind(EmptyView object, int position) {
        // The listener runs before the check below, so a listener that changes the model during
        // binding is caught by it.
        if(onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EmptyViewModel_ onBind(
            OnModelBoundListener<EmptyViewModel_, EmptyView> listener) {
        // Called before the listener is stored, so a change to a model already added to a
        // controller is noticed.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EmptyView object) {
        super.unbind(object);
        // The base unbind runs first, then the listener, if one is set.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public EmptyViewModel_ onUnbind(
            OnModelUnboundListener<EmptyViewModel_, EmptyView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EmptyView object) {
        // The listener sees the new state before the base class handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public EmptyViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EmptyViewModel_, EmptyView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                             int visibleHeight, int visibleWidth, EmptyView object) {
        // Receives both percentages and pixel sizes as given by the caller, with no conversion
        // here.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public EmptyViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<EmptyViewModel_, EmptyView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    public int text() {
        return text_Int;
    }

    public EmptyViewModel_ text(int text_Int) {
        // Bit 0 is marked before the change is registered and stored, so the value counts as set
        // even if it equals the default 0.
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.text_Int = text_Int;
        return this;
    }

    @Override
    public EmptyViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EmptyViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EmptyViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EmptyViewModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EmptyViewModel_ id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public EmptyViewModel_ layout(int layoutRes) {
        // The view is always built in code, so any attempt to give a layout resource fails at
        // once.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EmptyViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Ignores position and item count and always takes the whole row. Example: with 3 spans it
        // returns 3.
        return totalSpanCount;
    }

    @Override
    public EmptyViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public EmptyViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EmptyViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public EmptyViewModel_ reset() {
        // Clears the listeners, the attribute bit and text before super.reset, which leaves the
        // model as a new instance would be.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        text_Int = 0;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EmptyViewModel_)) return false;
        // The base class fields, such as the id, must match before the fields here are compared.
        if (!super.equals(o)) return false;
        EmptyViewModel_ that = (EmptyViewModel_) o;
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
        if (text_Int != that.text_Int) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields as equals, each multiplied by 31, with a listener counting as 1
        // when set and 0 when null. Example: base hash h, no listeners and text 5 gives h·31⁵ + 5,
        // wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + text_Int;
        return result;
    }

    @Override
    public String toString() {
        // Only text appears here, followed by the base class's own string.
        return "EmptyViewModel_{" +
                "text_Int=" + text_Int +
                "}" + super.toString();
    }
}
