/*
 * Describes one Epoxy list item bound to a ChatDeleteMessageView, carrying a required user name
 * text and an optional callback that takes a Boolean. Each setter records the assigned attribute
 * in a two-bit BitSet and calls onMutation before changing its field; addTo throws if the user
 * name was never set. Binding pushes values onto the view: all of them, or, when a previous model
 * of this class is given, only those that differ. equals and hashCode compare the user name by
 * value but compare every callback only by whether it is null.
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

/**
 * A model representing a {@link ChatDeleteMessageView}.
 */
public class ChatDeleteMessageViewModel_ extends EpoxyModel<ChatDeleteMessageView> implements GeneratedModel<ChatDeleteMessageView>, ChatDeleteMessageViewModelBuilder {

    /**
     * Optional lifecycle callbacks. Each is set by its own builder method and cleared by reset.
     */
    private OnModelBoundListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 marks userNameText as set and bit 1 marks listener; only bit 0 is checked, in addTo.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    private String userNameText_String;
    /**
     * Starts as null, so a model with no listener binds the view with a null callback.
     */
    private Function1<? super Boolean, Unit> listener_Function1 = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-attribute check runs after the add, so a model without userNameText is
        // already in the controller when this exception is thrown.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for userNameText");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ChatDeleteMessageView object, final int position) {
        // Compares the model with its state at the time it was added, catching setters called
        // after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ChatDeleteMessageView view) {
        super.bind(view);
        // The listener is applied before the text; a full bind applies both every time.
        view.listener(listener_Function1);
        view.userNameText(userNameText_String);
    }

    @Override
    @SuppressWarnings({"StatementWithEmptyBody", "unchecked", "rawtypes"})
    public void bind(ChatDeleteMessageView view, EpoxyModel previousModel) {
        // A previous model of another type, or null, gives nothing to diff against, so every
        // attribute is bound.
        if (!(previousModel instanceof ChatDeleteMessageViewModel_)) {
            bind(view);
            return;
        }
        ChatDeleteMessageViewModel_ that = (ChatDeleteMessageViewModel_) previousModel;
        super.bind(view);
        // The listener is rebound only when its null state differs from the previous model's. Two
        // non-null listeners count as the same here, matching equals.
        if ((listener_Function1 == null) != (that.listener_Function1 == null)) {
            view.listener(listener_Function1);
        }
        // A null-safe string comparison: previous "x" with current "x" skips the call, while
        // previous null with current "x" sets the text.
        if (userNameText_String != null ? !userNameText_String.equals(that.userNameText_String) : that.userNameText_String != null) {
            view.userNameText(userNameText_String);
        }
    }

    @Override
    @SuppressWarnings({"StatementWithEmptyBody", "unchecked"})
    public void handlePostBind(final ChatDeleteMessageView view, final int position) {
        // The field is read once into a local, and that local is null-checked and called.
        OnModelBoundListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }

        // This check runs after the bound listener, so a listener that changes the model trips it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ChatDeleteMessageViewModel_ onBind(
            OnModelBoundListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView>
             listener) {
        // onMutation runs before the field changes so Epoxy can check that the model may still be
        // modified. The same order holds in every setter.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ChatDeleteMessageView view) {
        super.unbind(view);
        // The unbound listener still sees the view with its callback attached; the callback is
        // cleared afterwards.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        // Removes the callback from the view so a reused view does not keep this model's listener.
        view.listener(null);
    }

    @Override
    public ChatDeleteMessageViewModel_ onUnbind(
            OnModelUnboundListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView>
             listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChatDeleteMessageView view) {
        // The listener runs before the base class handles the new visibility state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public ChatDeleteMessageViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView>
             listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChatDeleteMessageView view) {
        // Same order as for the visibility state: the listener first, then the base class.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public ChatDeleteMessageViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ChatDeleteMessageViewModel_, ChatDeleteMessageView>
             listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ userNameText(String userNameText) {
        // Null is rejected before the bit is set, so a failed call leaves the model unchanged.
        if (userNameText == null) {
            throw new IllegalArgumentException("userNameText cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.userNameText_String = userNameText;
        return this;
    }

    /**
     * Returns null until the setter is called, and again after reset.
     */
    public String userNameText() {
        return userNameText_String;
    }

    @Override
    public ChatDeleteMessageViewModel_ listener(
            Function1<? super Boolean, Unit> listener) {
        // Bit 1 is set even when the listener passed is null, and addTo does not check this bit.
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.listener_Function1 = listener;
        return this;
    }

    public Function1<? super Boolean, Unit>listener() {
        return listener_Function1;
    }

    @Override
    public ChatDeleteMessageViewModel_ id(long id) {
        // Each id overload defers to EpoxyModel and returns this class's type, so chained calls
        // keep the builder methods.
        super.id(id);
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ layout(int layoutRes) {
        // A layout set here takes the place of getDefaultLayout for this model.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ show() {
        // show and hide delegate to EpoxyModel and only narrow the return type.
        super.show();
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ChatDeleteMessageViewModel_ reset() {
        // Clears every field of this class, assignment bits included, before the base reset. As a
        // result, addTo again demands userNameText.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        userNameText_String = null;
        listener_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatDeleteMessageViewModel_)) return false;
        // Base state such as the id is compared before this class's fields.
        if (!super.equals(o)) return false;
        ChatDeleteMessageViewModel_ that = (ChatDeleteMessageViewModel_) o;
        // Listeners count as equal when both are set or both are null. Replacing one callback with
        // another therefore does not make the models unequal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        if (userNameText_String != null ? !userNameText_String.equals(that.userNameText_String) : that.userNameText_String != null) return false;
        if ((listener_Function1 == null) != (that.listener_Function1 == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0 and the text adds its own hash. For example,
        // if h is the value after the lifecycle steps, text "x" with a listener set ends as
        // 31*(31*h + "x".hashCode()) + 1.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (userNameText_String != null ? userNameText_String.hashCode() : 0);
        result = 31 * result + (listener_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the user name is printed, followed by the base description.
        return "ChatDeleteMessageViewModel_{" +
            "userNameText_String=" + userNameText_String +
            "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used whenever layout was not called on this model.
        return R.layout.delete_message_item_view;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so the item fills the whole row, e.g. 3 of 3 in a
        // three-column grid.
        return totalSpanCount;
    }
}
