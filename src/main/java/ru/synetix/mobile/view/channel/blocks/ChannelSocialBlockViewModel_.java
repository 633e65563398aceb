/*
 * Describes one list item for a social channel block in an Epoxy RecyclerView. Callers chain
 * setters to fill six attributes and add the model to a controller; Epoxy then creates a
 * ChannelSocialBlockView in code and pushes the attributes onto it. A BitSet records which setters
 * ran, and addTo rejects the model if block was never set. On rebind, the two-argument bind
 * compares against the previous model and pushes only changed values, while equals and hashCode
 * let the controller's diffing decide whether an item changed. Optional listeners fire around
 * bind, unbind and visibility events, and reset returns every field to its default.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.channel.SocialChannelBlock;

public class ChannelSocialBlockViewModel_ extends EpoxyModel<ChannelSocialBlockView> implements GeneratedModel<ChannelSocialBlockView>, ChannelSocialBlockViewModelBuilder {
    private OnModelBoundListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * One bit per attribute, in setter order: 0 block, 1 blockPosition, 2 expanded, 3
     * backgroundRes, 4 editing, 5 moreClickListener. In this class only bit 0 is read, in addTo,
     * and reset clears all six.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);
    private ChannelBlockMarkdownWrapper<SocialChannelBlock> block;
    private ChannelBlockView.EdgePosition blockPosition;
    private boolean expanded;
    private Integer backgroundRes;
    private boolean editing;
    /**
     * Compared only by whether it is null in equals, hashCode and the diffing bind, so replacing
     * one non-null function with another does not count as a change.
     */
    private Function1<? super ChannelBlockMarkdownWrapper<SocialChannelBlock>, Unit> moreClickListener;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The required-attribute check runs after the model has been handed to the controller, so
        // a model without a block still fails here with IllegalStateException.
        addWithDebugValidation(epoxyController);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for block");
        }
    }

    @Override
    protected ChannelSocialBlockView buildView(ViewGroup parent) {
        // The view is created in code from the parent's context instead of being inflated from a
        // layout, which is why layout and getDefaultLayout throw.
        ChannelSocialBlockView view_epoxyGeneratedModel = new ChannelSocialBlockView(parent.getContext());
        // Full parent width and content height. MarginLayoutParams is used so that margins can be
        // applied to the item.
        view_epoxyGeneratedModel.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view_epoxyGeneratedModel;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ChannelSocialBlockView view_epoxyGeneratedModel, final int position) {
        // Fails if the model's state differs from its state when it was added, which catches
        // mutation between add and bind. The same check runs again after bind in handlePostBind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ChannelSocialBlockView view_epoxyGeneratedModel) {
        super.bind(view_epoxyGeneratedModel);
        // The full bind pushes all six values every time, in this fixed order. Attributes that
        // were never set pass their defaults, false or null.
        view_epoxyGeneratedModel.expanded(expanded);
        view_epoxyGeneratedModel.backgroundRes(backgroundRes);
        view_epoxyGeneratedModel.blockPosition(blockPosition);
        view_epoxyGeneratedModel.block(block);
        view_epoxyGeneratedModel.moreClickListener(moreClickListener);
        view_epoxyGeneratedModel.editing(editing);
    }

    @Override
    public void bind(ChannelSocialBlockView view_epoxyGeneratedModel, EpoxyModel previousModel) {
        // A previous model of another type, or null, gives nothing to compare against, so all
        // values are pushed through the full bind.
        if (!(previousModel instanceof ChannelSocialBlockViewModel_)) {
            bind(view_epoxyGeneratedModel);
            return;
        }
        ChannelSocialBlockViewModel_ that = (ChannelSocialBlockViewModel_) previousModel;
        super.bind(view_epoxyGeneratedModel);
        // Each value is pushed only when it differs from the previous model. For example, if only
        // expanded went from false to true, just expanded(true) reaches the view.
        if (expanded != that.expanded) {
            view_epoxyGeneratedModel.expanded(expanded);
        }
        // Null-safe inequality. A previous value of 5 against a current null counts as different,
        // so backgroundRes(null) is pushed. Two nulls count as equal, so nothing is pushed.
        if ((backgroundRes != null ? !backgroundRes.equals(that.backgroundRes) : that.backgroundRes != null)) {
            view_epoxyGeneratedModel.backgroundRes(backgroundRes);
        }
        if ((blockPosition != null ? !blockPosition.equals(that.blockPosition) : that.blockPosition != null)) {
            view_epoxyGeneratedModel.blockPosition(blockPosition);
        }
        if ((block != null ? !block.equals(that.block) : that.block != null)) {
            view_epoxyGeneratedModel.block(block);
        }
        // The listener is pushed only when it appears or disappears. If a new non-null function
        // replaces an old non-null one, this branch is skipped and the view keeps the function it
        // already had.
        if ((moreClickListener == null) != (that.moreClickListener == null)) {
            view_epoxyGeneratedModel.moreClickListener(moreClickListener);
        }
        if (editing != that.editing) {
            view_epoxyGeneratedModel.editing(editing);
        }
    }

    @Override
    public void handlePostBind(final ChannelSocialBlockView view_epoxyGeneratedModel, int position) {
        // The bound listener runs before the post-bind state check, so a listener that changes
        // this model's attributes makes that check fail.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view_epoxyGeneratedModel, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ChannelSocialBlockViewModel_ onBind(OnModelBoundListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> listener) {
        // Every setter calls onMutation before storing its value, so Epoxy can flag a model that
        // is changed after it was added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ChannelSocialBlockView view_epoxyGeneratedModel) {
        super.unbind(view_epoxyGeneratedModel);
        // The caller's unbound listener runs first, and only then is the view's click listener
        // cleared.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view_epoxyGeneratedModel);
        }
        // Clearing the listener stops a recycled view from keeping a reference to the previous
        // item's function.
        view_epoxyGeneratedModel.moreClickListener(null);
    }

    @Override
    public ChannelSocialBlockViewModel_ onUnbind(OnModelUnboundListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChannelSocialBlockView view_epoxyGeneratedModel) {
        // The caller's listener is notified before the base model handles the visibility state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view_epoxyGeneratedModel, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view_epoxyGeneratedModel);
    }

    @Override
    public ChannelSocialBlockViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChannelSocialBlockView view_epoxyGeneratedModel) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view_epoxyGeneratedModel, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view_epoxyGeneratedModel);
    }

    @Override
    public ChannelSocialBlockViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ block(ChannelBlockMarkdownWrapper<SocialChannelBlock> block) {
        // block is the only attribute that rejects null. It throws before the bit is set or any
        // state changes, so a failed call leaves the model untouched.
        if (block == null) {
            throw new IllegalArgumentException("block cannot be null");
        }
        // Bit 0 marks block as supplied, which addTo requires.
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.block = block;
        return this;
    }

    public ChannelBlockMarkdownWrapper<SocialChannelBlock> block() {
        return this.block;
    }

    @Override
    public ChannelSocialBlockViewModel_ blockPosition(ChannelBlockView.EdgePosition blockPosition) {
        // Bits 1 to 5 only record that a setter was called, and addTo does not check them.
        // blockPosition and backgroundRes accept null.
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.blockPosition = blockPosition;
        return this;
    }

    public ChannelBlockView.EdgePosition blockPosition() {
        return this.blockPosition;
    }

    @Override
    public ChannelSocialBlockViewModel_ expanded(boolean expanded) {
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.expanded = expanded;
        return this;
    }

    public boolean expanded() {
        return this.expanded;
    }

    @Override
    public ChannelSocialBlockViewModel_ backgroundRes(Integer backgroundRes) {
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.backgroundRes = backgroundRes;
        return this;
    }

    public Integer backgroundRes() {
        return this.backgroundRes;
    }

    @Override
    public ChannelSocialBlockViewModel_ editing(boolean editing) {
        assignedAttributes_epoxyGeneratedModel.set(4);
        onMutation();
        this.editing = editing;
        return this;
    }

    public boolean editing() {
        return this.editing;
    }

    @Override
    public ChannelSocialBlockViewModel_ moreClickListener(Function1<? super ChannelBlockMarkdownWrapper<SocialChannelBlock>, Unit> moreClickListener) {
        assignedAttributes_epoxyGeneratedModel.set(5);
        onMutation();
        this.moreClickListener = moreClickListener;
        return this;
    }

    public Function1<? super ChannelBlockMarkdownWrapper<SocialChannelBlock>, Unit> moreClickListener() {
        return this.moreClickListener;
    }

    @Override
    public ChannelSocialBlockViewModel_ id(long id) {
        // Each id overload delegates to the base model and returns this typed model so that
        // chained calls keep the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ layout(int layoutRes) {
        // Layout resources are rejected because buildView always creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ChannelSocialBlockViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ show() {
        // show, show(boolean) and hide change only base-model visibility and return this for
        // chaining.
        super.show();
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChannelSocialBlockViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ChannelSocialBlockViewModel_ reset() {
        // Listeners are cleared along with the attributes. Clearing the BitSet means block must be
        // set again before the next addTo succeeds.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.block = null;
        this.blockPosition = null;
        this.expanded = false;
        this.backgroundRes = null;
        this.editing = false;
        this.moreClickListener = null;
        // The base model is reset after this model's own fields have been cleared.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelSocialBlockViewModel_)) {
            return false;
        }
        // The base comparison covers state held by EpoxyModel, such as the id, before this model's
        // own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        ChannelSocialBlockViewModel_ that = (ChannelSocialBlockViewModel_) o;
        // Listeners are compared only by presence, so two models with different non-null listeners
        // can still be equal.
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
        if ((block != null ? !block.equals(that.block) : that.block != null)) {
            return false;
        }
        if ((blockPosition != null ? !blockPosition.equals(that.blockPosition) : that.blockPosition != null)) {
            return false;
        }
        if (expanded != that.expanded) {
            return false;
        }
        if ((backgroundRes != null ? !backgroundRes.equals(that.backgroundRes) : that.backgroundRes != null)) {
            return false;
        }
        if (editing != that.editing) {
            return false;
        }
        if ((moreClickListener == null) != (that.moreClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // hashCode mirrors equals field by field, so equal models hash alike. Each listener adds 1
        // if present or 0 if absent. For example, with only the bound listener set, this step
        // gives 31 * base + 1.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // block, blockPosition and backgroundRes use their own hashCode, with 0 for null. The
        // booleans contribute 1 or 0.
        result = 31 * result + (block != null ? block.hashCode() : 0);
        result = 31 * result + (blockPosition != null ? blockPosition.hashCode() : 0);
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + (backgroundRes != null ? backgroundRes.hashCode() : 0);
        result = 31 * result + (editing ? 1 : 0);
        result = 31 * result + (moreClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The string lists the five data attributes and then the base model's text.
        // moreClickListener and the four event listeners are left out.
        return "ChannelSocialBlockViewModel_{" +
                "block_ChannelBlockMarkdownWrapper=" + block +
                ", blockPosition_EdgePosition=" + blockPosition +
                ", expanded_Boolean=" + expanded +
                ", backgroundRes_Integer=" + backgroundRes +
                ", editing_Boolean=" + editing +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item always spans the full row. For example, with 3 grid columns it returns 3
        // whatever the position or itemCount.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // This model has no layout id to derive a type from, so a constant 0 is returned.
        return 0;
    }
}
