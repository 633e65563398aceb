/*
 * Epoxy model that carries a selected LeagueType and a selection callback into a
 * LeagueSwitchBtnsView and spans the full row of a grid. Setters record in a bit set which
 * attributes were given and call onMutation before changing state; addTo then requires that the
 * listener was set. On binding it pushes either every value or, when the previous model is of this
 * type, only those that differ; unbind clears the selection on the view. equals and hashCode cover
 * the selection but only the nullness of each callback, and Epoxy's diffing and its
 * changed-after-added checks rely on them.
 */
package ru.synetix.mobile.view.start.league.view_models;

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
import ru.synetix.mobile.domain.interactor.LeagueType;

public class LeagueSwitchBtnsViewModel_ extends EpoxyModel<LeagueSwitchBtnsView> implements GeneratedModel<LeagueSwitchBtnsView>, LeagueSwitchBtnsViewModelBuilder {
    /**
     * Optional lifecycle callbacks; each stays null until its setter is called and is invoked only
     * when non-null.
     */
    private OnModelBoundListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> onModelBoundListener_Epoxy_Internal;
    private OnModelUnboundListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> onModelUnboundListener_Epoxy_Internal;
    private OnModelVisibilityStateChangedListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> onModelVisibilityStateChangedListener_Epoxy_Internal;
    private OnModelVisibilityChangedListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> onModelVisibilityChangedListener_Epoxy_Internal;
    /**
     * Bit 0 marks that currentSelected was set and bit 1 that listener was set; only bit 1 is
     * checked, in addTo.
     */
    private final BitSet assignedAttributes_Epoxy_Internal = new BitSet(2);
    private LeagueType currentSelected = null;
    private Function1<? super LeagueType, Unit> listener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // The model is registered with the controller first, and then a missing listener throws,
        // so a model without its required callback fails while the controller builds its models
        // rather than when a view is bound.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_Epoxy_Internal.get(1)) {
            throw new IllegalStateException("A value is required for listener");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final LeagueSwitchBtnsView view,
            final int position) {
        // Compares the current hashCode with the one recorded when the model was added, so a
        // selection changed after addTo is reported here, before any view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(LeagueSwitchBtnsView view) {
        super.bind(view);
        view.currentSelected(currentSelected);
        view.listener(listener);
    }

    @Override
    public void bind(LeagueSwitchBtnsView view, EpoxyModel previousModel) {
        // A previous model of another type says nothing about the view's current state, so every
        // value is bound.
        if (!(previousModel instanceof LeagueSwitchBtnsViewModel_)) {
            bind(view);
            return;
        }
        LeagueSwitchBtnsViewModel_ that = (LeagueSwitchBtnsViewModel_) previousModel;
        super.bind(view);
        // Null-safe comparison: the selection is pushed only when it changed, for example from
        // null to a value or from one value to an unequal one.
        if (currentSelected != null ? !currentSelected.equals(that.currentSelected) : that.currentSelected != null) {
            view.currentSelected(currentSelected);
        }
        // The listener is re-applied only when its presence changes, since equals also compares
        // callbacks only by nullness.
        if ((listener == null) != (that.listener == null)) {
            view.listener(listener);
        }
    }

    @Override
    public void handlePostBind(final LeagueSwitchBtnsView view, final int position) {
        // Runs after the view has been bound, so the callback sees the final view state; the hash
        // check that follows catches changes the callback makes to this model.
        if (onModelBoundListener_Epoxy_Internal != null) {
            onModelBoundListener_Epoxy_Internal.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public LeagueSwitchBtnsViewModel_ onBind(
            OnModelBoundListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> listener) {
        // Each setter calls onMutation before writing, so the base class can react to changes made
        // after the model was added.
        onMutation();
        this.onModelBoundListener_Epoxy_Internal = listener;
        return this;
    }

    @Override
    public void unbind(LeagueSwitchBtnsView view) {
        // The unbind callback runs before the selection is cleared, so it still sees the bound
        // state; the listener is left on the view.
        super.unbind(view);
        if (onModelUnboundListener_Epoxy_Internal != null) {
            onModelUnboundListener_Epoxy_Internal.onModelUnbound(this, view);
        }
        view.currentSelected(null);
    }

    @Override
    public LeagueSwitchBtnsViewModel_ onUnbind(
            OnModelUnboundListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> listener) {
        onMutation();
        this.onModelUnboundListener_Epoxy_Internal = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LeagueSwitchBtnsView view) {
        // The registered callback fires before the base-class handler.
        if (onModelVisibilityStateChangedListener_Epoxy_Internal != null) {
            onModelVisibilityStateChangedListener_Epoxy_Internal.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public LeagueSwitchBtnsViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_Epoxy_Internal = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, LeagueSwitchBtnsView view) {
        if (onModelVisibilityChangedListener_Epoxy_Internal != null) {
            onModelVisibilityChangedListener_Epoxy_Internal.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public LeagueSwitchBtnsViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_Epoxy_Internal = listener;
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ currentSelected(LeagueType currentSelected) {
        // Setting null still marks the attribute as given.
        assignedAttributes_Epoxy_Internal.set(0);
        onMutation();
        this.currentSelected = currentSelected;
        return this;
    }

    public LeagueType currentSelected() {
        return currentSelected;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ listener(Function1<? super LeagueType, Unit> listener) {
        // Rejected before bit 1 is set, so a set bit always means a non-null listener.
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        assignedAttributes_Epoxy_Internal.set(1);
        onMutation();
        this.listener = listener;
        return this;
    }

    public Function1<? super LeagueType, Unit> listener() {
        return listener;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Visibility toggles delegate to the base class but return this type, so chaining keeps access
     * to the model's own setters.
     */
    @Override
    public LeagueSwitchBtnsViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public LeagueSwitchBtnsViewModel_ reset() {
        // Returns the model to its constructed state, including the assigned-attribute bits, so
        // listener must be set again before the next addTo.
        onModelBoundListener_Epoxy_Internal = null;
        onModelUnboundListener_Epoxy_Internal = null;
        onModelVisibilityStateChangedListener_Epoxy_Internal = null;
        onModelVisibilityChangedListener_Epoxy_Internal = null;
        assignedAttributes_Epoxy_Internal.clear();
        currentSelected = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LeagueSwitchBtnsViewModel_)) {
            return false;
        }
        // Base-class fields must match before this class's own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        LeagueSwitchBtnsViewModel_ that = (LeagueSwitchBtnsViewModel_) o;
        // Callbacks count as equal when both are set or both are null, so the diff ignores which
        // lambda instance each model holds.
        if ((onModelBoundListener_Epoxy_Internal == null) != (that.onModelBoundListener_Epoxy_Internal == null)) {
            return false;
        }
        if ((onModelUnboundListener_Epoxy_Internal == null) != (that.onModelUnboundListener_Epoxy_Internal == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_Epoxy_Internal == null) != (that.onModelVisibilityStateChangedListener_Epoxy_Internal == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_Epoxy_Internal == null) != (that.onModelVisibilityChangedListener_Epoxy_Internal == null)) {
            return false;
        }
        if (currentSelected != null ? !currentSelected.equals(that.currentSelected) : that.currentSelected != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step computes result = 31 * result + term, where a set callback adds 1 and a null
        // one 0; for example, with only listener set and no selection, the last two steps give 31
        // * (31 * r + 0) + 1 for the running value r.
        result = 31 * result + (onModelBoundListener_Epoxy_Internal != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_Epoxy_Internal != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_Internal != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_Epoxy_Internal != null ? 1 : 0);
        result = 31 * result + (currentSelected != null ? currentSelected.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the selection is printed; callbacks are left out.
        return "LeagueSwitchBtnsViewModel_{" +
                "currentSelected_LeagueType=" + currentSelected +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout was not called on the model.
        return R.layout.view_league_table_buttons;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes every column, for example 3 of a 3-column grid, so the buttons always fill a whole
        // row; a callback given to spanSizeOverride takes precedence.
        return spanCount;
    }
}
