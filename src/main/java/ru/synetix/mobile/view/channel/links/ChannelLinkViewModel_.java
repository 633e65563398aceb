/*
 * Describes one channel link row for an Epoxy list. The controller calls the chained setters, then
 * addTo, and later bind and unbind as the row is attached to and detached from a ChannelLinkView.
 * The row's content is either a ChannelLink or a ChannelLinkType, never both. A BitSet records
 * which one was set, and bind forwards it, along with the current-channel flag and the listener,
 * to a view built in code. equals and hashCode cover the same values, so Epoxy's diffing can tell
 * when a row needs rebinding.
 */
package ru.synetix.mobile.view.channel.links;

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

import ru.synetix.mobile.domain.model.channel.ChannelLink;
import ru.synetix.mobile.domain.model.channel.ChannelLinkType;

public class ChannelLinkViewModel_ extends EpoxyModel<ChannelLinkView>
        implements GeneratedModel<ChannelLinkView>, ChannelLinkViewModelBuilder {
    /**
     * Bit 0 marks a ChannelLink, bit 1 a ChannelLinkType, bit 2 the current-channel flag and bit 3
     * the listener. The two content setters keep bits 0 and 1 mutually exclusive.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
    private OnModelBoundListener<ChannelLinkViewModel_, ChannelLinkView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ChannelLinkViewModel_, ChannelLinkView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ChannelLinkViewModel_, ChannelLinkView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ChannelLinkViewModel_, ChannelLinkView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private ChannelLink bind_ChannelLink;
    private ChannelLinkType bind_ChannelLinkType;
    /**
     * These defaults apply when isCurrentChannel or listener is never called, and reset restores
     * them.
     */
    private boolean isCurrentChannel_Boolean = false;
    private ChannelLinkView.Listener listener_Listener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Throws when neither content setter ran, for example for a model given only an id and
        // isCurrentChannel(true). The check runs after super.addTo, so the throw happens after the
        // model has been handed to the controller.
        if (!assignedAttributes_epoxyGeneratedModel.get(0) && !assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for bind");
        }
    }

    @Override
    protected ChannelLinkView buildView(ViewGroup parent) {
        ChannelLinkView view =  new ChannelLinkView(parent.getContext());
        // The row fills the parent's width and wraps its content's height. MarginLayoutParams lets
        // margins be applied to the row.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ChannelLinkView object, final int position) {
        // Checks that the model still matches the state it had when it was added to the
        // controller, so any setter call in between fails here with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ChannelLinkView object) {
        super.bind(object);
        // addTo guarantees that one content setter ran, so when bit 0 is clear the else branch
        // binds the ChannelLinkType.
        if (assignedAttributes_epoxyGeneratedModel.get(0)) {
                object.bind(bind_ChannelLink);
        } else { object.bind(bind_ChannelLinkType);
        }
        object.isCurrentChannel(isCurrentChannel_Boolean);
        object.listener(listener_Listener);
    }

    @Override
    public void bind(ChannelLinkView object, EpoxyModel previousModel) {
        // Falls back to a full bind when the previous model is another class or null, because its
        // fields can't be compared.
        if (!(previousModel instanceof ChannelLinkViewModel_)) {
            bind(object);
            return;
        }
        ChannelLinkViewModel_ that = (ChannelLinkViewModel_) previousModel;
        super.bind(object);
        // Content is pushed only when it differs. If the previous and current models hold equal
        // ChannelLinks, nothing is rebound. If the previous model held a ChannelLinkType instead,
        // the ChannelLink is bound without comparing, since the view shows the other kind.
        if (assignedAttributes_epoxyGeneratedModel.get(0)) {
            if (that.assignedAttributes_epoxyGeneratedModel.get(0)) {
                if ((bind_ChannelLink != null ? !bind_ChannelLink.equals(that.bind_ChannelLink) : that.bind_ChannelLink != null)) {
                    object.bind(bind_ChannelLink);
                }
            } else {
                    object.bind(bind_ChannelLink);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            if (that.assignedAttributes_epoxyGeneratedModel.get(1)) {
                if ((bind_ChannelLinkType != null ? !bind_ChannelLinkType.equals(that.bind_ChannelLinkType) : that.bind_ChannelLinkType != null)) {
                    object.bind(bind_ChannelLinkType);
                }
            } else {
                object.bind(bind_ChannelLinkType);
            }
            
        }
        // The flag and the listener are also re-sent only when they change. Listeners are compared
        // with equals, so a new lambda instance on each build counts as a change.
        if (isCurrentChannel_Boolean != that.isCurrentChannel_Boolean) {
            object.isCurrentChannel(isCurrentChannel_Boolean);
        }
        if ((listener_Listener != null ? !listener_Listener.equals(that.listener_Listener) : that.listener_Listener != null)) {
            object.listener(listener_Listener);
        }
    }

    @Override
    public void handlePostBind(ChannelLinkView object, int position) {
        // The bound callback runs before the check, so a callback that mutates this model fails
        // with the "changed during the bind call" message.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ChannelLinkViewModel_ onBind(OnModelBoundListener<ChannelLinkViewModel_, ChannelLinkView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ChannelLinkView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Detaches the listener from the view, so a recycled view keeps no callback from this
        // model until it is bound again.
        object.listener(null);
    }

    @Override
    public ChannelLinkViewModel_ onUnbind(OnModelUnboundListener<ChannelLinkViewModel_, ChannelLinkView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChannelLinkView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        // The registered callback sees the new state before the base class handles it.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ChannelLinkViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChannelLinkViewModel_, ChannelLinkView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChannelLinkView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ChannelLinkViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ChannelLinkViewModel_, ChannelLinkView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ChannelLinkViewModel_ bind(ChannelLink bind) {
        // Null is rejected, so bit 0 being set always means bind_ChannelLink is non-null.
        if (bind == null) {
            throw new IllegalArgumentException("bind cannot be null");
        }
        
        // Setting a ChannelLink clears any ChannelLinkType, both its bit and its value, so equals
        // and bind never see both kinds at once.
        assignedAttributes_epoxyGeneratedModel.set(0);
        assignedAttributes_epoxyGeneratedModel.clear(1);
        this.bind_ChannelLinkType = null;
        // onMutation runs before the field is written, which lets Epoxy check for changes to a
        // model it has already been given.
        onMutation();
        this.bind_ChannelLink = bind;
        return this;
    }

    public ChannelLink bindChannelLink() {
        return bind_ChannelLink;
    }

    @Override
    public ChannelLinkViewModel_ bind(ChannelLinkType bind) {
        if (bind == null) {
            throw new IllegalArgumentException("bind cannot be null");
        }
        
        // Mirrors the ChannelLink setter. Choosing a type clears bit 0 and the link, and null is
        // rejected so bit 1 implies a non-null value.
        assignedAttributes_epoxyGeneratedModel.set(1);
        assignedAttributes_epoxyGeneratedModel.clear(0);
        this.bind_ChannelLink = null;
        onMutation();
        this.bind_ChannelLinkType = bind;
        return this;
    }

    public ChannelLinkType bindChannelLinkType() {
        return bind_ChannelLinkType;
    }

    @Override
    public ChannelLinkViewModel_ isCurrentChannel(boolean isCurrentChannel) {
        // Bits 2 and 3 are set here and in listener, but this class reads only bits 0 and 1, so
        // these two stay optional.
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.isCurrentChannel_Boolean = isCurrentChannel;
        return this;
    }

    public boolean isCurrentChannel() {
        return isCurrentChannel_Boolean;
    }

    @Override
    public ChannelLinkViewModel_ listener(
            ChannelLinkView.Listener listener) {
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.listener_Listener = listener;
        return this;
    }

    public ChannelLinkView.Listener listener() {
        return listener_Listener;
    }

    @Override
    public ChannelLinkViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChannelLinkViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChannelLinkViewModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ChannelLinkViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ChannelLinkViewModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public ChannelLinkViewModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ChannelLinkViewModel_ layout(int layoutRes) {
        // The view comes from buildView, so a layout resource can't be used and this always
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ChannelLinkViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ChannelLinkViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ChannelLinkViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChannelLinkViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Also throws, because no layout resource backs this programmatic view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ChannelLinkViewModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // Clears all four attribute bits and restores the field defaults. The result is a model
        // that addTo rejects until a content value is set again.
        assignedAttributes_epoxyGeneratedModel.clear();
        bind_ChannelLink = null;
        bind_ChannelLinkType = null;
        isCurrentChannel_Boolean = false;
        listener_Listener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelLinkViewModel_)) return false;
        if (!super.equals(o)) return false;
        ChannelLinkViewModel_ that = (ChannelLinkViewModel_) o;
        // The four callbacks are compared only by whether they are set. Two models that differ
        // only in which onBind callback they carry are therefore equal and cause no rebind.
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
        if ((bind_ChannelLink != null ? !bind_ChannelLink.equals(that.bind_ChannelLink) : that.bind_ChannelLink != null)) {
            return false;
        }
        if ((bind_ChannelLinkType != null ? !bind_ChannelLinkType.equals(that.bind_ChannelLinkType) : that.bind_ChannelLinkType != null)) {
            return false;
        }
        if (isCurrentChannel_Boolean != that.isCurrentChannel_Boolean) {
            return false;
        }
        if ((listener_Listener != null ? !listener_Listener.equals(that.listener_Listener) : that.listener_Listener != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each callback adds 1 or 0, and the other fields add their own hash. For
        // example, with base hash h and only onBind set, the first four steps give h·31⁴ + 31³.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (bind_ChannelLink != null ? bind_ChannelLink.hashCode() : 0);
        result = 31 * result + (bind_ChannelLinkType != null ? bind_ChannelLinkType.hashCode() : 0);
        result = 31 * result + (isCurrentChannel_Boolean ? 1 : 0);
        result = 31 * result + (listener_Listener != null ? listener_Listener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChannelLinkViewModel_{" +
                "bind_ChannelLink=" + bind_ChannelLink +
                ", bind_ChannelLinkType=" + bind_ChannelLinkType +
                ", isCurrentChannel_Boolean=" + isCurrentChannel_Boolean +
                ", listener_Listener=" + listener_Listener +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning spanCount makes the row span the whole grid width. With 3 spans, the row takes
        // all 3.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
