/*
 * Describes one section-header row for an Epoxy list and pushes its values onto a
 * SectionHeaderView. Each setter stores a value, marks its slot in a bitset and calls onMutation
 * first. The title is either a string resource id or a String, and slots 0 and 1 record which form
 * was set last. The full bind pushes every value. The diff bind compares against the previous
 * model and pushes only what changed. equals and hashCode compare stored values but treat
 * listeners only as present or absent, and this feeds Epoxy's diffing.
 */
package ru.synetix.mobile.view.common.component.sectiontitle;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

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

/**
 * Fluent builder and binder for the header row: setters and id overloads return this so calls can
 * be chained inside a controller.
 */
public class SectionHeaderViewModel_ extends EpoxyModel<SectionHeaderView>
        implements GeneratedModel<SectionHeaderView>, SectionHeaderViewModelBuilder {
    /**
     * Optional callback run from handlePostBind once the view has been bound.
     */
    private OnModelBoundListener<SectionHeaderViewModel_, SectionHeaderView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SectionHeaderViewModel_, SectionHeaderView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SectionHeaderViewModel_, SectionHeaderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SectionHeaderViewModel_, SectionHeaderView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Slots: 0 title as resource id, 1 title as String, 2 description, 3 background color, 4
     * show-all listener, 5 click listener; only slots 0 and 1 are read here.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);
    /**
     * Resource-id title; stays 0 when no title was set, and bind then passes 0 to the view.
     */
    private int title_Int = 0;
    @NonNull
    private String title_String;
    @Nullable
    private Integer description_Integer = null;
    @Nullable
    private Integer backgroundColor_Integer = null;
    @Nullable
    private Function0<Unit> showAllListener_Function0 = null;
    @Nullable
    private Function1<? super View, Unit> clickListener_Function1 = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected SectionHeaderView buildView(ViewGroup parent) {
        SectionHeaderView v = new SectionHeaderView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SectionHeaderView object,
            final int position) {
        // Runs just before binding and reports a model that changed after it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(SectionHeaderView object) {
        super.bind(object);
        object.backgroundColor(backgroundColor_Integer);
        object.description(description_Integer);
        object.showAllListener(showAllListener_Function0);
        if (assignedAttributes_epoxyGeneratedModel.get(0)) {
            object.title(title_Int);
        } else if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            object.title(title_String);
        } else {
            object.title(title_Int);
        }
        object.clickListener(clickListener_Function1);
    }

    @Override
    public void bind(SectionHeaderView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SectionHeaderViewModel_)) {
            bind(object);
            return;
        }
        SectionHeaderViewModel_ that = (SectionHeaderViewModel_) previousModel;
        super.bind(object);
        // Integers are compared null-safely: going from 5 to null, or from null to 5, both rebind.
        if ((backgroundColor_Integer != null ? !backgroundColor_Integer.equals(that.backgroundColor_Integer) : that.backgroundColor_Integer != null)) {
            object.backgroundColor(backgroundColor_Integer);
        }
        if ((description_Integer != null ? !description_Integer.equals(that.description_Integer) : that.description_Integer != null)) {
            object.description(description_Integer);
        }
        // Listeners are compared only by presence. Swapping one non-null listener for another
        // non-null one calls no setter here.
        if (((showAllListener_Function0 == null) != (that.showAllListener_Function0 == null))) {
            object.showAllListener(showAllListener_Function0);
        }
        // Title cases: int set here and the int differs from before (previous String model has
        // title_Int 0, so R id 7 rebinds); String set here but not before, or the text differs;
        // neither set here but one was before, so it resets to the int 0.
        if (assignedAttributes_epoxyGeneratedModel.get(0)) {
            if (title_Int != that.title_Int) {
                object.title(title_Int);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            if (!that.assignedAttributes_epoxyGeneratedModel.get(1)) {
                object.title(title_String);
            } else if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
                object.title(title_String);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(0) || that.assignedAttributes_epoxyGeneratedModel.get(1)) {
            object.title(title_Int);
        }
        // Same presence-only rule as the show-all listener.
        if (((clickListener_Function1 == null) != (that.clickListener_Function1 == null))) {
            object.clickListener(clickListener_Function1);
        }
    }

    @Override
    public void handlePostBind(SectionHeaderView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SectionHeaderViewModel_ onBind(
            OnModelBoundListener<SectionHeaderViewModel_, SectionHeaderView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(SectionHeaderView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.clickListener(null);
    }

    @Override
    public SectionHeaderViewModel_ onUnbind(
            OnModelUnboundListener<SectionHeaderViewModel_, SectionHeaderView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SectionHeaderView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public SectionHeaderViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SectionHeaderViewModel_, SectionHeaderView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, SectionHeaderView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public SectionHeaderViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<SectionHeaderViewModel_, SectionHeaderView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SectionHeaderViewModel_ title(@StringRes int text) {
        assignedAttributes_epoxyGeneratedModel.set(0);
        assignedAttributes_epoxyGeneratedModel.clear(1);
        this.title_String = null;
        onMutation();
        this.title_Int = text;
        return this;
    }

    /**
     * Returns 0 after a String title was set, because that setter zeroes the int.
     */
    public int titleInt() {
        return title_Int;
    }

    @Override
    public SectionHeaderViewModel_ title(@NonNull String text) {
        if (text == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(1);
        assignedAttributes_epoxyGeneratedModel.clear(0);
        this.title_Int = 0;
        onMutation();
        this.title_String = text;
        return this;
    }

    public String titleString() {
        return title_String;
    }

    @Override
    public SectionHeaderViewModel_ description(@Nullable Integer description) {
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.description_Integer = description;
        return this;
    }

    @Nullable
    public Integer description() {
        return description_Integer;
    }

    @Override
    public SectionHeaderViewModel_ backgroundColor(@Nullable Integer backgroundColor) {
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.backgroundColor_Integer = backgroundColor;
        return this;
    }

    @Nullable
    public Integer backgroundColor() {
        return backgroundColor_Integer;
    }

    @Override
    public SectionHeaderViewModel_ showAllListener(@Nullable Function0<Unit> showAllListener) {
        assignedAttributes_epoxyGeneratedModel.set(4);
        onMutation();
        this.showAllListener_Function0 = showAllListener;
        return this;
    }

    @Nullable
    public Function0<Unit> showAllListener() {
        return showAllListener_Function0;
    }

    @Override
    public SectionHeaderViewModel_ clickListener(
            @Nullable Function1<? super View, Unit> clickListener) {
        assignedAttributes_epoxyGeneratedModel.set(5);
        onMutation();
        this.clickListener_Function1 = clickListener;
        return this;
    }

    @Nullable
    public Function1<? super View, Unit> clickListener() {
        return clickListener_Function1;
    }

    @Override
    public SectionHeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionHeaderViewModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SectionHeaderViewModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public SectionHeaderViewModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SectionHeaderViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public SectionHeaderViewModel_ id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public SectionHeaderViewModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public SectionHeaderViewModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Delegates to the base class and returns this so the call can be chained.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public SectionHeaderViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SectionHeaderViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SectionHeaderViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public SectionHeaderViewModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        this.title_Int = 0;
        this.title_String = null;
        this.description_Integer = null;
        this.backgroundColor_Integer = null;
        this.showAllListener_Function0 = null;
        this.clickListener_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SectionHeaderViewModel_)) return false;
        if (!super.equals(o)) return false;
        SectionHeaderViewModel_ that = (SectionHeaderViewModel_) o;
        if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
            return false;
        }
        if (title_Int != that.title_Int) {
            return false;
        }
        if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
            return false;
        }
        if ((description_Integer != null ? !description_Integer.equals(that.description_Integer) : that.description_Integer != null)) {
            return false;
        }
        if ((backgroundColor_Integer != null ? !backgroundColor_Integer.equals(that.backgroundColor_Integer) : that.backgroundColor_Integer != null)) {
            return false;
        }
        if (((showAllListener_Function0 == null) != (that.showAllListener_Function0 == null))) {
            return false;
        }
        if (((clickListener_Function1 == null) != (that.clickListener_Function1 == null))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + title_Int;
        result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
        result = 31 * result + (description_Integer != null ? description_Integer.hashCode() : 0);
        result = 31 * result + (backgroundColor_Integer != null ? backgroundColor_Integer.hashCode() : 0);
        result = 31 * result + (showAllListener_Function0 != null ? 1 : 0);
        result = 31 * result + (clickListener_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public String toString() {
        return "SectionHeaderViewModel_{" +
                "title_Int=" + title_Int +
                ", title_String=" + title_String +
                ", description_Integer=" + description_Integer +
                ", backgroundColor_Integer=" + backgroundColor_Integer +
                "}" + super.toString();
    }
}
