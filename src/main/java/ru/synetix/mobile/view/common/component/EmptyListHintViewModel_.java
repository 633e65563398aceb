/*
 * Holds a drawable resource, a text resource and a button callback, and pushes them onto an
 * EmptyListHintView when Epoxy binds it. Each setter calls onMutation, and the model is validated
 * before and after bind, so edits made after the model was added to a controller can be detected.
 * The equals and hashCode methods drive Epoxy's diffing. They compare the two ints by value but
 * every listener only by whether it is null. The two-argument bind follows the same rule and
 * re-applies only the attributes that differ. The item uses the view_empty_list_hint layout by
 * default and fills the whole row of a grid.
 */
package ru.synetix.mobile.view.common.component;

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

public class EmptyListHintViewModel_ extends EpoxyModel<EmptyListHintView> implements GeneratedModel<EmptyListHintView>, EmptyListHintViewModelBuilder {
    private OnModelBoundListener<EmptyListHintViewModel_, EmptyListHintView> onModelBoundListener;
    private OnModelUnboundListener<EmptyListHintViewModel_, EmptyListHintView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<EmptyListHintViewModel_, EmptyListHintView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<EmptyListHintViewModel_, EmptyListHintView> onModelVisibilityChangedListener;
    /**
     * Holds one bit per attribute setter: bit 0 for drawableRes, 1 for textRes and 2 for
     * btnListener. Setters set the bits and reset clears them.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

    /**
     * These defaults (0, 0 and null) are what the view receives if a setter is never called. The
     * reset method restores them.
     */
    private int drawableRes_Int = 0;
    private int textRes_Int = 0;
    private Function0<Unit> btnListener_Function0 = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model after the base call so that later validation can compare the model
        // with its state at this point.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final EmptyListHintView view,
            final int position) {
        // Fails if any setter changed the model after it was added and before binding began.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(EmptyListHintView view) {
        super.bind(view);
        // A full bind pushes all three attributes, whether or not they were set.
        view.btnListener(btnListener_Function0);
        view.drawableRes(drawableRes_Int);
        view.textRes(textRes_Int);
    }

    @Override
    public void bind(final EmptyListHintView view, EpoxyModel previousModel) {
        // A previous model of another type cannot be compared field by field, so the full bind is
        // used instead.
        if (!(previousModel instanceof EmptyListHintViewModel_)) {
            bind(view);
            return;
        }
        EmptyListHintViewModel_ that = (EmptyListHintViewModel_) previousModel;
        super.bind(view);
        // Only the listener's presence is compared, matching equals. The view receives the
        // callback only when the previous and current models differ in having one.
        if ((that.btnListener_Function0 == null) != (btnListener_Function0 == null)) {
            view.btnListener(btnListener_Function0);
        }
        // For example, a previous drawableRes of 0 and a current one that is non-zero triggers a
        // call. Equal values skip the call.
        if (drawableRes_Int != that.drawableRes_Int) {
            view.drawableRes(drawableRes_Int);
        }
        if (textRes_Int != that.textRes_Int) {
            view.textRes(textRes_Int);
        }
    }

    @Override
    public void handlePostBind(final EmptyListHintView view, final int position) {
        // The bound listener runs before the second validation, so a listener that edits this
        // model during bind is caught.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EmptyListHintViewModel_ onBind(
            OnModelBoundListener<EmptyListHintViewModel_, EmptyListHintView> listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public void unbind(EmptyListHintView view) {
        // The base unbind runs first, and then the user's unbind listener is called with this
        // model and the view.
        super.unbind(view);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public EmptyListHintViewModel_ onUnbind(
            OnModelUnboundListener<EmptyListHintViewModel_, EmptyListHintView> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final EmptyListHintView view) {
        // The user listener is called before the base class handles the state change.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public EmptyListHintViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EmptyListHintViewModel_, EmptyListHintView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final EmptyListHintView view) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public EmptyListHintViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<EmptyListHintViewModel_, EmptyListHintView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    public EmptyListHintViewModel_ drawableRes(int drawableRes) {
        // Records the attribute and reports the mutation before writing the value. The same order
        // is used by textRes and btnListener.
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.drawableRes_Int = drawableRes;
        return this;
    }

    /**
     * Returns the stored resource ID, or 0 if it was never set or was reset.
     */
    public int drawableRes() {
        return drawableRes_Int;
    }

    public EmptyListHintViewModel_ textRes(int textRes) {
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.textRes_Int = textRes;
        return this;
    }

    public int textRes() {
        return textRes_Int;
    }

    public EmptyListHintViewModel_ btnListener(Function0<Unit> btnListener) {
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.btnListener_Function0 = btnListener;
        return this;
    }

    public Function0<Unit> btnListener() {
        return btnListener_Function0;
    }

    @Override
    public EmptyListHintViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyListHintViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EmptyListHintViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EmptyListHintViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EmptyListHintViewModel_ id(CharSequence key1, CharSequence... key2ArgsAndId) {
        super.id(key1, key2ArgsAndId);
        return this;
    }

    @Override
    public EmptyListHintViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EmptyListHintViewModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EmptyListHintViewModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EmptyListHintViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public EmptyListHintViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EmptyListHintViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public EmptyListHintViewModel_ reset() {
        // Returns every listener and attribute to its default and clears the assigned bits before
        // the base class resets id, layout and visibility.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        drawableRes_Int = 0;
        textRes_Int = 0;
        btnListener_Function0 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyListHintViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmptyListHintViewModel_ that = (EmptyListHintViewModel_) o;
        // Listeners count as equal when both are null or both are non-null. Two models holding
        // different non-null lambdas are therefore equal if their ints match.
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
        if (drawableRes_Int != that.drawableRes_Int) {
            return false;
        }
        if (textRes_Int != that.textRes_Int) {
            return false;
        }
        if ((btnListener_Function0 == null) != (that.btnListener_Function0 == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0 and the two ints add their values. The hash
        // therefore stays consistent with equality.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + drawableRes_Int;
        result = 31 * result + textRes_Int;
        result = 31 * result + (btnListener_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the two resource IDs are printed. The listeners are omitted.
        return "EmptyListHintViewModel_{"
                + "drawableRes_Int=" + drawableRes_Int
                + ", textRes_Int=" + textRes_Int
                + "}"
                + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout() has not been called on the model.
        return R.layout.view_empty_list_hint;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the hint take a whole grid row. For example, with 3
        // spans it returns 3.
        return totalSpanCount;
    }
}
