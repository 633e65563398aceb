/*
 * Describes one full-width list row for the Epoxy library and pushes two attributes, an active
 * flag and a callback taking a ChatPopupMenuItem, into a ChatModeSubscribeModeView that it builds
 * in code rather than from a layout resource. Each setter records its attribute in a bit set and
 * calls onMutation before storing the value, so Epoxy can police changes made after the model was
 * added to a controller. A full bind pushes both attributes; a rebind against a previous model of
 * this class pushes only the ones that differ. equals, hashCode and the rebind compare listeners
 * only by whether they are null.
 */
package ru.synetix.mobile.view.chat.settings.views;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem;

public class ChatModeSubscribeModeViewModel_ extends EpoxyModel<ChatModeSubscribeModeView> implements GeneratedModel<ChatModeSubscribeModeView>, ChatModeSubscribeModeViewModelBuilder {
    private OnModelBoundListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 is set by active(...) and bit 1 by listener(...); reset() clears both, so a reused
     * model starts with neither marked as assigned.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    /**
     * Defaults to false, and reset() puts it back to false.
     */
    private boolean active_Boolean = false;
    /**
     * Starts as null, and unbind hands null to the view as well, so a view that is no longer bound
     * is left without a callback.
     */
    private Function1<? super ChatPopupMenuItem, Unit> listener_Function1 = null;

    public ChatModeSubscribeModeViewModel_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so that the model's state, as it is when added, is what the later
        // checks in handlePreBind and handlePostBind compare against.
        addWithDebugValidation(controller);
    }

    @Override
    protected ChatModeSubscribeModeView buildView(ViewGroup parent) {
        ChatModeSubscribeModeView view = new ChatModeSubscribeModeView(parent.getContext());
        // MarginLayoutParams lets the parent apply margins; the width fills the parent and the
        // height follows the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ChatModeSubscribeModeView object,
            final int position) {
        // Throws with this message if the model's hash no longer matches the one taken when it was
        // added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ChatModeSubscribeModeView object) {
        super.bind(object);
        object.listener(listener_Function1);
        object.active(active_Boolean);
    }

    /**
     * Rebinds only the attributes that differ from {@code previousModel}; falls back to a full bind
     * when the previous model is of another type.
     */
    @Override
    public void bind(ChatModeSubscribeModeView object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so every attribute is
        // pushed.
        if (!(previousModel instanceof ChatModeSubscribeModeViewModel_)) {
            bind(object);
            return;
        }
        ChatModeSubscribeModeViewModel_ that = (ChatModeSubscribeModeViewModel_) previousModel;
        super.bind(object);
        // The listener is pushed only when exactly one side is null, the same nullness-only test
        // that equals uses; two different non-null callbacks count as equal here.
        if ((listener_Function1 == null) != (that.listener_Function1 == null)) {
            object.listener(listener_Function1);
        }
        if (active_Boolean != that.active_Boolean) {
            object.active(active_Boolean);
        }
    }

    @Override
    public void handlePostBind(ChatModeSubscribeModeView object, int position) {
        // The bound listener runs before the validation, so if it changes this model the check on
        // the next line throws.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ChatModeSubscribeModeViewModel_ onBind(
            OnModelBoundListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> listener) {
        // onMutation is called before the field is written, so Epoxy can refuse the change before
        // any state is altered.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ChatModeSubscribeModeView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            // The unbound listener sees the view while it still holds this model's callback,
            // because the callback is cleared only afterwards.
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.listener(null);
    }

    @Override
    public ChatModeSubscribeModeViewModel_ onUnbind(
            OnModelUnboundListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChatModeSubscribeModeView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The caller's listener runs first, then the base class handles the same state change.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ChatModeSubscribeModeViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, ChatModeSubscribeModeView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ChatModeSubscribeModeViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ChatModeSubscribeModeViewModel_, ChatModeSubscribeModeView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ active(boolean active) {
        // Marks the attribute as assigned before onMutation; reset() clears this mark along with
        // the value.
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.active_Boolean = active;
        return this;
    }

    public boolean active() {
        return active_Boolean;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ listener(
            Function1<? super ChatPopupMenuItem, Unit> listener) {
        // Marks the attribute as assigned; passing null still sets the bit even though the stored
        // value stays null.
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.listener_Function1 = listener;
        return this;
    }

    public Function1<? super ChatPopupMenuItem, Unit> listener() {
        return listener_Function1;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ layout(int layoutRes) {
        // Always throws, because buildView creates the view in code and no layout resource is
        // involved.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ChatModeSubscribeModeViewModel_ spanSizeOverride(     EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChatModeSubscribeModeViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Throws for the same reason as layout(int); getViewType returns 0 so this method is not
        // relied on to give a view type.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ChatModeSubscribeModeViewModel_ reset() {
        // All four lifecycle listeners, the bit set and both attributes go back to their defaults
        // before the base class resets its own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        active_Boolean = false;
        listener_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChatModeSubscribeModeViewModel_)) {
            return false;
        }
        // The base comparison runs first and settles everything the base class holds, such as the
        // id, before the attributes of this class are checked.
        if (!super.equals(o)) {
            return false;
        }
        ChatModeSubscribeModeViewModel_ that = (ChatModeSubscribeModeViewModel_) o;
        // Listeners take part only through their nullness, so two models that both set a bound
        // listener are equal even if the listeners differ.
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
        if (active_Boolean != that.active_Boolean) {
            return false;
        }
        if ((listener_Function1 == null) != (that.listener_Function1 == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 if set and 0 if not, matching equals; for example, with a base hash
        // of 0, no lifecycle listeners, active true and a callback set, the steps give 0, 0, 0, 0,
        // then 1, then 31*1+1 = 32.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (active_Boolean ? 1 : 0);
        result = 31 * result + (listener_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the active flag is printed, since the callback has no useful text form, and the
        // base description follows the closing brace.
        return "ChatModeSubscribeModeViewModel_{" +
                "active_Boolean=" + active_Boolean +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the row take the full width of a grid.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Zero lets Epoxy pick a view type for this model class instead of using a layout id,
        // since this model has no layout.
        return 0;
    }
}
