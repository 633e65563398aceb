/*
 * Describes one full-width InfoChannelBlockView for an Epoxy list, built in code rather than from
 * a layout resource, and pushes three attributes (block, blockPosition, expanded) into it on bind.
 * Each setter records its attribute in a bitset and calls onMutation before changing the field,
 * and addTo rejects a model whose block was never set. Binding against a previous model of the
 * same class re-applies only the attributes that differ. equals and hashCode compare the
 * attributes but only whether each listener is present. Optional bind, unbind and visibility
 * listeners are stored by chained setters and invoked from the framework callbacks.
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

import ru.synetix.mobile.domain.model.channel.InfoChannelBlock;

public class InfoChannelBlockViewModel_ extends EpoxyModel<InfoChannelBlockView> implements GeneratedModel<InfoChannelBlockView>, InfoChannelBlockViewModelBuilder {
    private OnModelBoundListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * One bit per attribute: 0 for block, 1 for blockPosition, 2 for expanded; only bit 0 is read,
     * in addTo, and reset clears all three.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
    /**
     * Null until block(...) is called or after reset; the setter itself never stores null.
     */
    private ChannelBlockMarkdownWrapper<InfoChannelBlock> block;
    private ChannelBlockView.EdgePosition blockPosition;
    private boolean expanded;

    public InfoChannelBlockViewModel_() {
        // Same defaults that reset restores: no edge position and collapsed.
        this.blockPosition = (ChannelBlockView.EdgePosition) null;
        this.expanded = false;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The required-block check runs only after the model has been passed to the controller and
        // validated, so a missing block surfaces here as an IllegalStateException.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for block");
        }
    }

    @Override
    protected InfoChannelBlockView buildView(ViewGroup viewGroup) {
        InfoChannelBlockView infoChannelBlockView = new InfoChannelBlockView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, height sized to content.
        infoChannelBlockView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return infoChannelBlockView;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, InfoChannelBlockView infoChannelBlockView, int position) {
        // Throws if a setter changed the model's state after addTo, using the message given here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(InfoChannelBlockView infoChannelBlockView) {
        super.bind(infoChannelBlockView);
        // The view receives expanded, then blockPosition, then block last.
        infoChannelBlockView.expanded(this.expanded);
        infoChannelBlockView.blockPosition(this.blockPosition);
        infoChannelBlockView.block(this.block);
    }

    @Override
    public void bind(InfoChannelBlockView infoChannelBlockView, EpoxyModel<?> epoxyModelWithHolder) {
        if (!(epoxyModelWithHolder instanceof InfoChannelBlockViewModel_)) {
            bind(infoChannelBlockView);
            return;
        }
        InfoChannelBlockViewModel_ infoChannelBlockViewModel_ = (InfoChannelBlockViewModel_) epoxyModelWithHolder;
        super.bind(infoChannelBlockView);
        boolean expanded = this.expanded;
        if (expanded != infoChannelBlockViewModel_.expanded) {
            infoChannelBlockView.expanded(expanded);
        }
        ChannelBlockView.EdgePosition edgePosition = this.blockPosition;
        // Null-safe comparison: null against null skips the call, while null against a non-null
        // value pushes null into the view.
        if (edgePosition == null ? infoChannelBlockViewModel_.blockPosition != null : !edgePosition.equals(infoChannelBlockViewModel_.blockPosition)) {
            infoChannelBlockView.blockPosition(this.blockPosition);
        }
        ChannelBlockMarkdownWrapper<InfoChannelBlock> channelBlockMarkdownWrapper = this.block;
        ChannelBlockMarkdownWrapper<InfoChannelBlock> channelBlockMarkdownWrapper2 = infoChannelBlockViewModel_.block;
        // Block is the last attribute, so these early returns end the method: both null or equal
        // means the view keeps its current block.
        if (channelBlockMarkdownWrapper == null) {
            if (channelBlockMarkdownWrapper2 == null) {
                return;
            }
        } else if (channelBlockMarkdownWrapper.equals(channelBlockMarkdownWrapper2)) {
            return;
        }
        infoChannelBlockView.block(this.block);
    }

    @Override
    public void handlePostBind(InfoChannelBlockView infoChannelBlockView, int position) {
        // The bound listener runs before validation, so a listener that mutates the model during
        // bind is caught by the check below.
        OnModelBoundListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelBoundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, infoChannelBlockView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public InfoChannelBlockViewModel_ onBind(OnModelBoundListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelBoundListener) {
        // onMutation comes before the field changes, so listener setters are covered by the same
        // change checks as the attribute setters.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(InfoChannelBlockView infoChannelBlockView) {
        super.unbind(infoChannelBlockView);
        // Framework unbind work runs first; the listener is then called with this model and the
        // view.
        OnModelUnboundListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelUnboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, infoChannelBlockView);
        }
    }

    @Override
    public InfoChannelBlockViewModel_ onUnbind(OnModelUnboundListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, InfoChannelBlockView infoChannelBlockView) {
        // The listener, if any, is notified before the base class handles the new visibility
        // state.
        OnModelVisibilityStateChangedListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, infoChannelBlockView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, infoChannelBlockView);
    }

    @Override
    public InfoChannelBlockViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, InfoChannelBlockView infoChannelBlockView) {
        // Percentages and pixel sizes are forwarded unchanged to the listener before the base
        // class sees them.
        OnModelVisibilityChangedListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelVisibilityChangedListener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, infoChannelBlockView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, infoChannelBlockView);
    }

    @Override
    public InfoChannelBlockViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<InfoChannelBlockViewModel_, InfoChannelBlockView> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ block(ChannelBlockMarkdownWrapper<InfoChannelBlock> channelBlockMarkdownWrapper) {
        // Null is rejected with IllegalArgumentException before anything changes; a non-null value
        // sets bit 0, which is what satisfies the check in addTo.
        if (channelBlockMarkdownWrapper != null) {
            this.assignedAttributes_epoxyGeneratedModel.set(0);
            onMutation();
            this.block = channelBlockMarkdownWrapper;
            return this;
        }
        throw new IllegalArgumentException("block cannot be null");
    }

    public ChannelBlockMarkdownWrapper<InfoChannelBlock> block() {
        return this.block;
    }

    @Override
    public InfoChannelBlockViewModel_ blockPosition(ChannelBlockView.EdgePosition edgePosition) {
        // Null is accepted here, and bit 1 is set even when the value is null.
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.blockPosition = edgePosition;
        return this;
    }

    public ChannelBlockView.EdgePosition blockPosition() {
        return this.blockPosition;
    }

    @Override
    public InfoChannelBlockViewModel_ expanded(boolean expanded) {
        // Sets bit 2 whether the value is true or false.
        this.assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.expanded = expanded;
        return this;
    }

    public boolean expanded() {
        return this.expanded;
    }

    @Override
    public InfoChannelBlockViewModel_ id(long id) {
        // Each id overload delegates to the base class and returns this so calls can be chained on
        // the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ layout(int layoutRes) {
        // Always throws; the view comes from buildView, so a layout resource cannot be used.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public InfoChannelBlockViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public InfoChannelBlockViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Always throws for the same reason as layout(int).
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public InfoChannelBlockViewModel_ reset() {
        // Restores constructor defaults and clears the assigned bits, so block must be set again
        // before the next addTo.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.block = null;
        this.blockPosition = (ChannelBlockView.EdgePosition) null;
        this.expanded = false;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Class and base-class state must match before any attribute is compared.
        if (!(obj instanceof InfoChannelBlockViewModel_) || !super.equals(obj)) {
            return false;
        }
        InfoChannelBlockViewModel_ infoChannelBlockViewModel_ = (InfoChannelBlockViewModel_) obj;
        // Listeners are compared only by presence, so swapping one non-null listener for another
        // leaves the models equal and does not by itself cause a rebind.
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (infoChannelBlockViewModel_.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (infoChannelBlockViewModel_.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (infoChannelBlockViewModel_.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (infoChannelBlockViewModel_.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        ChannelBlockMarkdownWrapper<InfoChannelBlock> channelBlockMarkdownWrapper = this.block;
        if (channelBlockMarkdownWrapper == null ? infoChannelBlockViewModel_.block != null : !channelBlockMarkdownWrapper.equals(infoChannelBlockViewModel_.block)) {
            return false;
        }
        ChannelBlockView.EdgePosition edgePosition = this.blockPosition;
        if (edgePosition == null ? infoChannelBlockViewModel_.blockPosition == null : edgePosition.equals(infoChannelBlockViewModel_.blockPosition)) {
            return this.expanded == infoChannelBlockViewModel_.expanded;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0, and the fields are folded in with factor 31.
        // With base hash h, no listeners, null block and position, and expanded true, the result
        // is h·31^7 + 1, wrapping on int overflow.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        ChannelBlockMarkdownWrapper<InfoChannelBlock> channelBlockMarkdownWrapper = this.block;
        int blockPositionHash = 0;
        int hashCode2 = (hashCode + (channelBlockMarkdownWrapper != null ? channelBlockMarkdownWrapper.hashCode() : 0)) * 31;
        ChannelBlockView.EdgePosition edgePosition = this.blockPosition;
        if (edgePosition != null) {
            blockPositionHash = edgePosition.hashCode();
        }
        return ((hashCode2 + blockPositionHash) * 31) + (this.expanded ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists the three attributes, then appends the base class's string.
        return "InfoChannelBlockViewModel_{block_ChannelBlockMarkdownWrapper=" + this.block + ", blockPosition_EdgePosition=" + this.blockPosition + ", expanded_Boolean=" + this.expanded + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item fill a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Fixed view type 0, since there is no layout resource to derive one from.
        return 0;
    }
}
