/*
 * Epoxy list model that carries four values for an ExpandableHeaderView (an int header value, the
 * expended flag, a required text string and an optional no-argument callback), plus four optional
 * lifecycle listeners. Each setter records its attribute in a bit set and calls onMutation before
 * storing the value. addTo refuses a model whose text was never set. Binding either pushes every
 * value to the view or, given the previous model, pushes only those that changed. equals and
 * hashCode compare callbacks and listeners only by whether they are null, so swapping one non-null
 * callback for another does not count as a change.
 */
package ru.synetix.mobile.view.broadcast_display.settings.views.expandable_view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import javax.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.R;

/**
 * Epoxy model for the ExpandableHeaderView class.
 <p>
 * @see ExpandableHeaderView
 */
public class ExpandableHeaderViewModel_ extends EpoxyModel<ExpandableHeaderView> implements GeneratedModel<ExpandableHeaderView>, ExpandableHeaderViewModelBuilder {
    /**
     * Called from handlePostBind after the view has received its values; stays null unless onBind
     * is used.
     */
    private OnModelBoundListener<ExpandableHeaderViewModel_, ExpandableHeaderView> onModelBoundListener_epoxyGeneratedModel;

    /**
     * Called from unbind before the view's callback is cleared.
     */
    private OnModelUnboundListener<ExpandableHeaderViewModel_, ExpandableHeaderView> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<ExpandableHeaderViewModel_, ExpandableHeaderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<ExpandableHeaderViewModel_, ExpandableHeaderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * One bit per data attribute: 0 headerText, 1 expended, 2 text, 3 listener. Only bit 2 is ever
     * checked, in addTo; reset clears all four.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

    /**
     * Defaults to null; a null value is also pushed to the view on every unbind.
     */
    @Nullable
    private Function0<Unit> listener_Function0 = null;

    private int headerText_Int = 0;

    private boolean expended_Boolean = false;

    /**
     * Stays null until text() is called, which addTo then enforces.
     */
    private String text_String;

    public ExpandableHeaderViewModel_() {}

    @Override
    public void addTo(EpoxyController controller) {
        // The base registration and debug validation run first; the required-text check then
        // throws IllegalStateException for a model built without text.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for text");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ExpandableHeaderView object, final int position) {
        // Fails the bind if the model's state differs from what it was when added to the
        // controller, for example a setter called on the model after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ExpandableHeaderView object) {
        // A full bind calls all four view setters in this order, whether or not the values were
        // ever assigned, so unset fields arrive as 0, false, null and null.
        super.bind(object);
        object.headerText(headerText_Int);
        object.listener(listener_Function0);
        object.expended(expended_Boolean);
        object.text(text_String);
    }

    /**
     * Binds only the values that differ from the previously bound model.
     */
    @Override
    public void bind(ExpandableHeaderView object, EpoxyModel previousModel) {
        // With no previous model of this type there is nothing to compare against, so every value
        // is pushed.
        if (!(previousModel instanceof ExpandableHeaderViewModel_)) {
            bind(object);
            return;
        }

        ExpandableHeaderViewModel_ that = (ExpandableHeaderViewModel_) previousModel;
        super.bind(object);
        if (headerText_Int != that.headerText_Int) {
            object.headerText(headerText_Int);
        }
        // Compared only by nullness: if both the old and new callbacks are non-null,
        // object.listener is not called even when they are different functions.
        if ((listener_Function0 == null) != (that.listener_Function0 == null)) {
            object.listener(listener_Function0);
        }
        if (expended_Boolean != that.expended_Boolean) {
            object.expended(expended_Boolean);
        }
        // Null-safe string comparison: previous "A" and current "A" skips the call, previous null
        // and current "A" pushes "A".
        if ((text_String != null) ? !text_String.equals(that.text_String) : that.text_String != null) {
            object.text(text_String);
        }
    }

    @Override
    public void handlePostBind(final ExpandableHeaderView object, int position) {
        // The bound listener runs after the values reach the view; the check that follows makes
        // any model change inside that listener fail with the during-bind message.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ExpandableHeaderViewModel_ onBind(OnModelBoundListener<ExpandableHeaderViewModel_, ExpandableHeaderView> listener) {
        // onMutation lets the base class detect changes made after the model was added to a
        // controller; the same pattern is used by every setter.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ExpandableHeaderView object) {
        // The unbound listener still sees the view with its callback attached; clearing it
        // afterwards stops the view from holding this model's function.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.listener(null);
    }

    @Override
    public ExpandableHeaderViewModel_ onUnbind(OnModelUnboundListener<ExpandableHeaderViewModel_, ExpandableHeaderView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ExpandableHeaderView object) {
        // The model's own listener sees the new state before the base class handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ExpandableHeaderViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ExpandableHeaderViewModel_, ExpandableHeaderView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExpandableHeaderView object) {
        // Same order as the state callback: the listener first, then the base class.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ExpandableHeaderViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ExpandableHeaderViewModel_, ExpandableHeaderView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ headerText(int headerText) {
        // Marks headerText as assigned; the bit is not required by addTo.
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.headerText_Int = headerText;
        return this;
    }

    public int headerText() {
        return headerText_Int;
    }

    @Override
    public ExpandableHeaderViewModel_ expended(boolean expended) {
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.expended_Boolean = expended;
        return this;
    }

    public boolean expended() {
        return expended_Boolean;
    }

    @Override
    public ExpandableHeaderViewModel_ text(String text) {
        // Null is rejected before the bit or field is touched, so a failed call leaves the model
        // as it was.
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        this.assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.text_String = text;
        return this;
    }

    public String text() {
        return text_String;
    }

    @Override
    public ExpandableHeaderViewModel_ listener(@Nullable Function0<Unit> listener) {
        // A null callback is accepted and still marks the attribute as assigned.
        this.assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.listener_Function0 = listener;
        return this;
    }

    @Nullable
    public Function0<Unit> listener() {
        return listener_Function0;
    }

    @Override
    public ExpandableHeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ id(CharSequence id1,
            CharSequence... otherIds) {
        super.id(id1, otherIds);
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ExpandableHeaderViewModel_ reset() {
        // Returns every listener, bit and field to its default; text goes back to null, so the
        // model needs text() again before addTo.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        headerText_Int = 0;
        expended_Boolean = false;
        this.text_String = null;
        listener_Function0 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExpandableHeaderViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ExpandableHeaderViewModel_ that = (ExpandableHeaderViewModel_) o;

        // Listeners count only by presence: two models whose bound listeners are different
        // non-null objects compare equal here.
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
        if (headerText_Int != that.headerText_Int) {
            return false;
        }
        if (expended_Boolean != that.expended_Boolean) {
            return false;
        }
        // Same null-safe comparison as the diff bind, so equals and the diff bind agree on when
        // text changed.
        if ((text_String != null) ? !text_String.equals(that.text_String) : that.text_String != null) {
            return false;
        }
        if ((listener_Function0 == null) != (that.listener_Function0 == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener and the callback add only 1 or 0, so models that equals
        // treats as equal always get the same hash.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + headerText_Int;
        result = 31 * result + (expended_Boolean ? 1 : 0);
        result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
        result = 31 * result + (listener_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners and the callback are left out; the base model's description is appended after
        // the closing brace.
        return "ExpandableHeaderViewModel_{"
                + "headerText_Int=" + headerText_Int
                + ", expended_Boolean=" + expended_Boolean
                + ", text_String=" + text_String
                + "}"
                + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout() was never called on this model.
        return R.layout.view_expandable_header;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always returns the full span count, so in a three-column grid the header takes all three
        // columns.
        return totalSpanCount;
    }
}
