/*
 * Holds the settings for one mention row in an Epoxy list, creates the row's view in code, and
 * pushes those settings onto the view when the list binds it. Every setter calls onMutation so
 * that changes made after the model is added are caught, and most setters also record in a bit set
 * which attribute was given; addTo then insists that a mention was set. When rebinding over a
 * previous model of the same type, only the attributes that differ are reapplied. equals and
 * hashCode compare values and the presence of callbacks, which is how the list's diff detects
 * changed rows.
 */
package ru.synetix.mobile.view.chat.live;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A [Epoxy] view model to represent the state of the [MentionView]
 */
public class MentionViewModel_ extends EpoxyModel<MentionView> implements GeneratedModel<MentionView>, MentionViewModelBuilder {
    /**
     * Called from handlePostBind after each bind, with this model, the view and the adapter
     * position.
     */
    private OnModelBoundListener<MentionViewModel_, MentionView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<MentionViewModel_, MentionView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<MentionViewModel_, MentionView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<MentionViewModel_, MentionView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 marks top padding, 1 bottom padding, 2 mention and 3 click action; only bit 2 is ever
     * read, in addTo.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
    private int topPadding_Int = 0;
    private int bottomPadding_Int = 0;
    /**
     * Holds the mention as literal text or as a resource reference; it becomes text only at bind
     * time, using the view's context.
     */
    private StringAttributeData mention_StringAttributeData = new StringAttributeData();
    /**
     * Null means no click action; equality and hashing look only at whether an action is set, not
     * at which function it is.
     */
    private Function0<Unit> onClick_Function0 = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Lets the validateStateHasNotChangedSinceAdded checks in the bind hooks compare the model
        // against its state at this point.
        addWithDebugValidation(epoxyController);
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for setMention");
        }
    }

    @Override
    protected MentionView buildView(ViewGroup parent ) {
        final MentionView view = new MentionView(parent.getContext());
        view.setLayoutParams( new ViewGroup.MarginLayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyHolder, final MentionView object, final int position) {
        // Throws if any setter ran after addTo, because the diff was computed from the state the
        // model had when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(MentionView object) {
                super.bind(object);
        object.setBottomPadding(bottomPadding_Int);
        object.setTopPadding(topPadding_Int);
        // A string resource given to the model is resolved with the view's context only here, so
        // the text follows the view's current resources.
        object.setMention(mention_StringAttributeData.toString(object.getContext()));
        object.setOnClick(onClick_Function0);
    }


    @Override
    public void bind(MentionView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof MentionViewModel_)) {
            bind(object);
            return;
        }
        MentionViewModel_ that = (MentionViewModel_) previousModel;
        super.bind(object);
        if (bottomPadding_Int != that.bottomPadding_Int) {
            object.setBottomPadding(bottomPadding_Int);
        }

        if (topPadding_Int != that.topPadding_Int) {
            object.setTopPadding(topPadding_Int);
        }

        if (mention_StringAttributeData != null ? !mention_StringAttributeData.equals(that.mention_StringAttributeData) : that.mention_StringAttributeData != null) {
            object.setMention(mention_StringAttributeData.toString(object.getContext()));
        }
        // Compares only whether each side has an action, which matches how equals treats the click
        // action.
        if ((onClick_Function0 == null) != (that.onClick_Function0 == null)) {
            object.setOnClick(onClick_Function0);
        }
    }

    @Override
    public void handlePostBind(final MentionView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.setPadding();
    }

    @Override
    public MentionViewModel_ onBind(OnModelBoundListener<MentionViewModel_, MentionView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(MentionView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setOnClick(null);
    }

    @Override
    public MentionViewModel_ onUnbind(OnModelUnboundListener<MentionViewModel_, MentionView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MentionView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public MentionViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MentionViewModel_, MentionView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, MentionView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public MentionViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<MentionViewModel_, MentionView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public MentionViewModel_ topPadding(int int_) {
        assignedAttributes_epoxyGeneratedModel.set(0);
        // onMutation throws if the model has already been added to a controller, so every setter
        // is rejected after addTo.
        onMutation();
        this.topPadding_Int = int_;
        return this;
    }

    public int topPadding() {
        return topPadding_Int;
    }

    @Override
    public MentionViewModel_ bottomPadding(int int_) {
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.bottomPadding_Int = int_;
        return this;
    }

    public int bottomPadding() {
        return bottomPadding_Int;
    }

    /**
     * Resolves the stored mention to text with the given context, the same way bind does.
     */
    public CharSequence getMention(Context context) {
        return mention_StringAttributeData.toString(context);
    }

    @Override
    public MentionViewModel_ mention(CharSequence charSequence) {
        onMutation();
        // Bit 2 is the flag that addTo checks.
        assignedAttributes_epoxyGeneratedModel.set(2);
        // Only the literal-text overload can receive null; the resource overloads take an int id.
        if (charSequence == null) {
            throw new IllegalArgumentException("mention cannot be null");
        }
        mention_StringAttributeData.setValue(charSequence);
        return this;
    }

    @Override
    public MentionViewModel_ mention(int stringRes) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(2);
        mention_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public MentionViewModel_ mention(int stringRes, Object... formatArgs) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(2);
        mention_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public MentionViewModel_ mentionQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(2);
        // pluralRes and quantity select the plural form, and formatArgs fill its placeholders once
        // the text is resolved at bind time.
        mention_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    @Override
    public MentionViewModel_ onClick(Function0<Unit> onClick) {
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.onClick_Function0 = onClick;
        return this;
    }

    public Function0<Unit> onClick() {
        return onClick_Function0;
    }

    @Override
    public MentionViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MentionViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MentionViewModel_ id(long id, long idNext) {
        super.id(id, idNext);
        return this;
    }

    @Override
    public MentionViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MentionViewModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MentionViewModel_ id(CharSequence key, long idNext) {
        super.id(key, idNext);
        return this;
    }

    @Override
    public MentionViewModel_ layout(int layoutRes) {
        // Views are created programmatically in buildView, so layout resources are refused;
        // getDefaultLayout throws for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MentionViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, for example 3 in a three-column grid, so the row takes a
        // whole line.
        return totalSpanCount;
    }
    @Override
    public MentionViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public MentionViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public MentionViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public MentionViewModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        topPadding_Int = 0;
        bottomPadding_Int = 0;
        mention_StringAttributeData = new StringAttributeData();
        onClick_Function0 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MentionViewModel_)) return false;
        if (!super.equals(o)) return false;

        MentionViewModel_ that = (MentionViewModel_) o;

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
        if (topPadding_Int != that.topPadding_Int) {
            return false;
        }
        if (bottomPadding_Int != that.bottomPadding_Int) {
            return false;
        }
        if (mention_StringAttributeData != null ? !mention_StringAttributeData.equals(that.mention_StringAttributeData) : that.mention_StringAttributeData != null) {
            return false;
        }
        if ((onClick_Function0 == null) != (that.onClick_Function0 == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields that equals checks, using 1 or 0 for each listener and for the
        // click action, so that equal models produce equal hashes.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + topPadding_Int;
        result = 31 * result + bottomPadding_Int;
        result = 31 * result + (mention_StringAttributeData != null ? mention_StringAttributeData.hashCode() : 0);
        result = 31 * result + (onClick_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MentionViewModel_{" +
                "topPadding_Int=" + topPadding_Int +
                ", bottomPadding_Int=" + bottomPadding_Int +
                ", mention_StringAttributeData=" + mention_StringAttributeData +
                "}" + super.toString();
    }
    @Override
    protected int getViewType() {
        return 0;
    }
}
