/*
 * Describes a full-width Epoxy row for PaginationNetworkErrorView whose only prop is a retry
 * callback. Setters call onMutation and record the prop in a one-bit set, but addTo has no
 * required check, so a model without a callback is accepted and its button does nothing. Epoxy
 * builds the view in code, runs the pre-bind check, a full or diffed bind and then the post-bind
 * listener and check; unbind drops the callback. equals and hashCode look only at which listeners
 * and which callback are set, so a new non-null callback alone does not count as a change.
 */
package ru.synetix.mobile.view.common.adapter.pagination;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * Internal generated class created by epoxy.
 */
public class PaginationNetworkErrorViewModel_ extends EpoxyModel<PaginationNetworkErrorView>
    implements GeneratedModel<PaginationNetworkErrorView>, PaginationNetworkErrorViewModelBuilder {
  /**
   * Invoked from handlePostBind after the retry callback is pushed.
   */
  private OnModelBoundListener<PaginationNetworkErrorViewModel_, PaginationNetworkErrorView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Invoked from unbind after the retry callback has been cleared from the view.
   */
  private OnModelUnboundListener<PaginationNetworkErrorViewModel_, PaginationNetworkErrorView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Told of visibility state changes before EpoxyModel handles them.
   */
  private OnModelVisibilityStateChangedListener<PaginationNetworkErrorViewModel_, PaginationNetworkErrorView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Receives visible percentages and pixel sizes before EpoxyModel handles them.
   */
  private OnModelVisibilityChangedListener<PaginationNetworkErrorViewModel_, PaginationNetworkErrorView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit for the one view prop: 0 is retryClickListener.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Null is the default and leaves the retry button doing nothing.
   */
  private Function0<Unit> retryClickListener_Function0 = null;

  /**
   * Each id overload forwards to EpoxyModel and returns this with the concrete type, so setter
   * chains keep working.
   */
  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ id(@NonNull CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Layout resources are not supported for programmatically built views.
   */
  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ layout(@LayoutRes int layoutRes) {
    // The view is only built in buildView, so any layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // getLayout falls back to this when no layout is set, so it must never be reached for this
    // model.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected PaginationNetworkErrorView buildView(@NonNull ViewGroup parent) {
    // Created from the parent's context with full width and content height.
    PaginationNetworkErrorView v = new PaginationNetworkErrorView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  public void handlePreBind(@NonNull final EpoxyViewHolder holder,
      final PaginationNetworkErrorView object, final int position) {
    // Throws with this message if a setter changed the model after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PaginationNetworkErrorView object) {
    super.bind(object);
    // The callback is pushed even when null, so a reused view never keeps another row's retry
    // action.
    object.retryClickListener(retryClickListener_Function0);
  }

  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  @Override
  public void bind(PaginationNetworkErrorView object, @NonNull EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so the full bind is used.
    if (!(previousModel instanceof PaginationNetworkErrorViewModel_)) {
      bind(object);
      return;
    }
    PaginationNetworkErrorViewModel_ that = (PaginationNetworkErrorViewModel_) previousModel;
    super.bind(object);
    // The listener is compared by presence only, as in equals.
    if ((retryClickListener_Function0 == null) != (that.retryClickListener_Function0 == null)) {
      object.retryClickListener(retryClickListener_Function0);
    }
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  public void handlePostBind(final PaginationNetworkErrorView object, int position) {
    // The field is copied to a local before the null check, and the same reference is then
    // invoked.
    final OnModelBoundListener<PaginationNetworkErrorViewModel_, PaginationNetworkErrorView> boundListener = onModelBoundListener_epoxyGeneratedModel;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Catches a setter called from inside the bound listener.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ onBind(OnModelBoundListener<PaginationNetworkErrorViewModel_, PaginationNetworkErrorView> listener_epoxyGeneratedModel) {
    // onMutation runs before the field changes, so Epoxy can detect a change to an already added
    // model.
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(PaginationNetworkErrorView object) {
    // Unlike bind, the order here is fixed: EpoxyModel first, then the callback is cleared, and
    // only then does the unbound listener see the view, already without a retry action.
    super.unbind(object);
    // Drops the callback so a recycled view does not keep the old controller alive.
    object.retryClickListener((Function0<Unit>) null);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ onUnbind(OnModelUnboundListener<PaginationNetworkErrorViewModel_, PaginationNetworkErrorView> listener) {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityStateChanged(int visibilityState, PaginationNetworkErrorView object) {
    // The user listener is told first, then EpoxyModel's own handling runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PaginationNetworkErrorViewModel_, PaginationNetworkErrorView> listener) {
    onMutation();
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PaginationNetworkErrorView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PaginationNetworkErrorViewModel_, PaginationNetworkErrorView> listener) {
    onMutation();
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ retryClickListener(@Nullable Function0<Unit> retryClickListener) {
    // Null is a valid value here, and the bit is set for it too.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.retryClickListener_Function0 = retryClickListener;
    return this;
  }

  @Nullable
  public Function0<Unit> retryClickListener() {
    return retryClickListener_Function0;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ show() {
    // show, hide and show(boolean) forward to EpoxyModel and keep the concrete return type.
    super.show();
    return this;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @NonNull
  public PaginationNetworkErrorViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Forwards the callback to EpoxyModel; getSpanSize below returns the full count regardless.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PaginationNetworkErrorViewModel_ reset() {
    // Listeners, the bit and the callback go back to their defaults before EpoxyModel resets its
    // own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    retryClickListener_Function0 = null;
    super.reset();
    return this;
  }

  @SuppressWarnings({
      "EqualsReplaceableByObjectsCall",
      "RedundantIfStatement"
  })
  @Override
  public boolean equals(Object o) {
    // Identity first, then class, then EpoxyModel's own fields such as the id.
    if (this == o) return true;
    if (!(o instanceof PaginationNetworkErrorViewModel_)) return false;
    if (!super.equals(o)) return false;
    PaginationNetworkErrorViewModel_ that = (PaginationNetworkErrorViewModel_) o;
    // Listeners count only by being set or not. Swapping one non-null listener for another leaves
    // the models equal. The retry callback is compared the same way.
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
    if ((retryClickListener_Function0 == null) != (that.retryClickListener_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener and the callback add 1 when set and 0 when not, so models
    // differing only in which non-null lambda they hold hash the same.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (retryClickListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only EpoxyModel's own description follows the braces, since the single prop is a callback.
    StringBuilder sb = new StringBuilder();
    sb.append("PaginationNetworkErrorViewModel_{");
    // The retry callback is a listener, so it is left out like the others.
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so the error row fills the full width in a grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // No layout id exists to serve as the type, since getDefaultLayout throws.
    return 0;
  }
}
