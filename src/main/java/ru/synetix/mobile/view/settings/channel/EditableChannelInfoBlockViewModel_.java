/*
 * Holds the data and callbacks for one editable channel info block row and pushes them onto an
 * EditableChannelInfoBlockView when Epoxy binds it. Chained setters store each value, mark its bit
 * in assignedAttributes_epoxyGeneratedModel and call onMutation; addTo then insists that block and
 * enabled were set. On rebinding, bind(object, previousModel) resends only the values that differ
 * from the previous model, and unbind clears the two callbacks on the view. equals and hashCode
 * compare data by value but listeners and callbacks only by whether they are present, and the
 * diffing relies on this.
 */
package ru.synetix.mobile.view.settings.channel;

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
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.R;
import ru.synetix.mobile.domain.model.channel.InfoChannelBlock;
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper;

public class EditableChannelInfoBlockViewModel_ extends EpoxyModel<EditableChannelInfoBlockView> implements GeneratedModel<EditableChannelInfoBlockView>, EditableChannelInfoBlockViewModelBuilder {
    private OnModelBoundListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    // Bits: 0 = block, 1 = enabled, 2 = editClick, 3 = enabledSwitched
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
    /**
     * Set only through block(), which rejects null, so a non-null value here goes together with
     * bit 0 being set; reset returns it to null.
     */
    private ChannelBlockMarkdownWrapper<InfoChannelBlock> block_ChannelBlockMarkdownWrapper;
    private EditableChannelInfoBlockView.BooleanWrapper enabled_BooleanWrapper;
    /**
     * Optional callbacks; when unset, bind passes null straight to the view.
     */
    private Function0<Unit> editClick_Function0;
    private Function1<? super Boolean, Unit> enabledSwitched_Function1;

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo adds the model to the controller first, so the required-attribute checks
        // below throw only after the add call has been made.
        super.addTo(controller);
        // Gives validateStateHasNotChangedSinceAdded a record of the model's state at add time to
        // compare against later.
        addWithDebugValidation(controller);

        // Only bits 0 and 1 are checked: editClick and enabledSwitched may stay unset, and bind
        // then hands the view null.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for block");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for enabled");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final EditableChannelInfoBlockView object, int position) {
        // Compares the model with its state when it was added, so a setter called after addTo but
        // before binding is reported.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(EditableChannelInfoBlockView object) {
        super.bind(object);
        // Full bind: all four values are pushed every time, null callbacks included.
        object.editClick(editClick_Function0);
        object.block(block_ChannelBlockMarkdownWrapper);
        object.enabledSwitched(enabledSwitched_Function1);
        object.enabled(enabled_BooleanWrapper);
    }

    @Override
    public void bind(EditableChannelInfoBlockView object, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to diff against, so the full bind runs
        // instead.
        if (!(previousModel instanceof EditableChannelInfoBlockViewModel_)) {
            bind(object);
            return;
        }
        EditableChannelInfoBlockViewModel_ that = (EditableChannelInfoBlockViewModel_) previousModel;
        super.bind(object);
        // Callbacks are compared only by nullness, as in equals. Replacing one non-null lambda
        // with another does not call object.editClick again, so the view keeps the earlier one.
        // Going from null to a lambda, or back, is re-sent.
        if ((editClick_Function0 == null) != (that.editClick_Function0 == null)) {
            object.editClick(editClick_Function0);
        }
        // Data fields are compared null-safely with equals. For example, an unchanged block skips
        // object.block entirely, while a new non-equal block or a change to or from null calls it.
        if (block_ChannelBlockMarkdownWrapper != null ? !block_ChannelBlockMarkdownWrapper.equals(that.block_ChannelBlockMarkdownWrapper) : that.block_ChannelBlockMarkdownWrapper != null) {
            object.block(block_ChannelBlockMarkdownWrapper);
        }
        if ((enabledSwitched_Function1 == null) != (that.enabledSwitched_Function1 == null)) {
            object.enabledSwitched(enabledSwitched_Function1);
        }
        if (enabled_BooleanWrapper != null ? !enabled_BooleanWrapper.equals(that.enabled_BooleanWrapper) : that.enabled_BooleanWrapper != null) {
            object.enabled(enabled_BooleanWrapper);
        }
    }

    @Override
    public void handlePostBind(EditableChannelInfoBlockView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs before the post-bind check, so a listener that changes the
            // model is caught by that check too.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EditableChannelInfoBlockViewModel_ onBind(
            OnModelBoundListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> listener) {
        // Listener setters also count as mutations, and a listener's presence affects equals, so
        // adding one after addTo is reported.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EditableChannelInfoBlockView object) {
        // Clears only the two callbacks on the view. block and enabled stay on it until the next
        // bind overwrites them.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Detaching the callbacks means a recycled view holds no references to this model's
        // lambdas.
        object.editClick(null);
        object.enabledSwitched(null);
    }

    @Override
    public EditableChannelInfoBlockViewModel_ onUnbind(
            OnModelUnboundListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EditableChannelInfoBlockView object) {
        // The listener is notified before the superclass handling, and it receives this model and
        // the new state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public EditableChannelInfoBlockViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EditableChannelInfoBlockView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public EditableChannelInfoBlockViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ block(
            ChannelBlockMarkdownWrapper<InfoChannelBlock> block) {
        // Null is rejected before any state changes. A failed call therefore leaves the bit, the
        // field and the mutation check untouched.
        if (block == null) {
            throw new IllegalArgumentException("block cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        // onMutation lets Epoxy's validation detect setters called after the model was added to a
        // controller.
        onMutation();
        this.block_ChannelBlockMarkdownWrapper = block;
        return this;
    }

    public ChannelBlockMarkdownWrapper<InfoChannelBlock> block() {
        return block_ChannelBlockMarkdownWrapper;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ enabled(
            EditableChannelInfoBlockView.BooleanWrapper enabled) {
        if (enabled == null) {
            throw new IllegalArgumentException("enabled cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.enabled_BooleanWrapper = enabled;
        return this;
    }

    public EditableChannelInfoBlockView.BooleanWrapper enabled() {
        return enabled_BooleanWrapper;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ editClick(
            Function0<Unit> editClick) {
        // Setting null still marks bit 2 as assigned. Apart from reset clearing them, nothing in
        // this class reads bits 2 or 3.
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.editClick_Function0 = editClick;
        return this;
    }

    public Function0<Unit> editClick() {
        return editClick_Function0;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ enabledSwitched(
            Function1<? super Boolean, Unit> enabledSwitched) {
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.enabledSwitched_Function1 = enabledSwitched;
        return this;
    }

    public Function1<? super Boolean, Unit> enabledSwitched() {
        return enabledSwitched_Function1;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ id(CharSequence id1, CharSequence... idN) {
        super.id(id1, idN);
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public EditableChannelInfoBlockViewModel_ reset() {
        // Returns the model to its unset state, including clearing the bitset. addTo fails until
        // block and enabled are set again.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        block_ChannelBlockMarkdownWrapper = null;
        enabled_BooleanWrapper = null;
        editClick_Function0 = null;
        enabledSwitched_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditableChannelInfoBlockViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EditableChannelInfoBlockViewModel_ that = (EditableChannelInfoBlockViewModel_) o;
        // Listeners count only by presence. Two models whose onBind listeners are different
        // non-null objects are still equal.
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
        // block and enabled are the only fields compared by value.
        if (block_ChannelBlockMarkdownWrapper != null ? !block_ChannelBlockMarkdownWrapper.equals(that.block_ChannelBlockMarkdownWrapper) : that.block_ChannelBlockMarkdownWrapper != null) {
            return false;
        }
        if (enabled_BooleanWrapper != null ? !enabled_BooleanWrapper.equals(that.enabled_BooleanWrapper) : that.enabled_BooleanWrapper != null) {
            return false;
        }
        if ((editClick_Function0 == null) != (that.editClick_Function0 == null)) {
            return false;
        }
        if ((enabledSwitched_Function1 == null) != (that.enabledSwitched_Function1 == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // The hash mirrors equals. A present listener or callback adds 1 and an absent one adds 0,
        // while data fields add their own hashCode. With no listeners set, the first four steps
        // just multiply the base by 31 each time, so models that are equal always hash alike.
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (block_ChannelBlockMarkdownWrapper != null ? block_ChannelBlockMarkdownWrapper.hashCode() : 0);
        _result = 31 * _result + (enabled_BooleanWrapper != null ? enabled_BooleanWrapper.hashCode() : 0);
        _result = 31 * _result + (editClick_Function0 != null ? 1 : 0);
        _result = 31 * _result + (enabledSwitched_Function1 != null ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Prints only block and enabled, followed by the superclass text; listeners and callbacks
        // are left out.
        return "EditableChannelInfoBlockViewModel_{" +
                "block_ChannelBlockMarkdownWrapper=" + block_ChannelBlockMarkdownWrapper +
                ", enabled_BooleanWrapper=" + enabled_BooleanWrapper +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Layout used when layout(int) was not called.
        return R.layout.view_editable_info_block;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount makes the row take the full width of a grid at every position.
        // For example, with 3 spans it occupies all 3.
        return totalSpanCount;
    }
}
