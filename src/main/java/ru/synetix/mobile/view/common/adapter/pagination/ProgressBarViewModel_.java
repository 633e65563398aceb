/*
 * Describes one full-width RecyclerView row that shows a ProgressBarView, with one optional
 * attribute: a nullable background resource id. The value is set through backgroundRes and pushed
 * into the view on bind. On a rebind against a previous model of this type, it is pushed only when
 * it differs. Up to four lifecycle listeners can also be attached, and they fire from the bind,
 * unbind and visibility callbacks that the base model drives. Equality and hash codes combine the
 * background value with which listeners are present, and the base class compares that hash to
 * catch changes made after the model was added to a controller.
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

/**
 * Internal generated class created by epoxy.
 */
public class ProgressBarViewModel_ extends EpoxyModel<ProgressBarView> implements GeneratedModel<ProgressBarView>,
    ProgressBarViewModelBuilder {
  /**
   * Called from handlePostBind after each bind. As with the other three listeners, only whether it
   * is set counts in equals and hashCode.
   */
  private OnModelBoundListener<ProgressBarViewModel_, ProgressBarView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ProgressBarViewModel_, ProgressBarView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ProgressBarViewModel_, ProgressBarView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ProgressBarViewModel_, ProgressBarView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds one bit, which backgroundRes sets to mark the attribute as assigned and reset clears.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Stays null until backgroundRes is called, and again after reset. Even a null value is passed
   * to the view on a full bind.
   */
  @Nullable
  private Integer backgroundRes_Integer = null;

  /**
   * Each id overload hands the key or keys to the base model and returns this, typed as the
   * concrete model, so chained builder calls keep access to backgroundRes.
   */
  @Override
  @NonNull
  public ProgressBarViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ id(@NonNull CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    // Registers the model with the controller first, then passes it to the base debug-validation
    // step, which gives the pre-bind and post-bind checks a state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Layout resources are not supported for programmatically built views.
   */
  @Override
  @NonNull
  public ProgressBarViewModel_ layout(@LayoutRes int layoutRes) {
    // Always throws, because the progress view is constructed in buildView and a layout id passed
    // here could never be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Throws for the same reason, since there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected ProgressBarView buildView(@NonNull ViewGroup parent) {
    // Creates the view with the parent's context and gives it the parent's full width and its own
    // content height. MarginLayoutParams lets margins be added to it later.
    ProgressBarView v = new ProgressBarView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  public void handlePreBind(@NonNull final EpoxyViewHolder holder,
      final ProgressBarView object, final int position) {
    // Fails when the model's state differs from the state recorded at addTo, for instance if
    // backgroundRes was called again between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ProgressBarView object) {
    super.bind(object);
    // A full bind always applies the value, even null, so a recycled view receives this model's
    // background instead of keeping whatever an earlier row set.
    object.backgroundRes(backgroundRes_Integer);
  }

  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  @Override
  public void bind(ProgressBarView object, @NonNull EpoxyModel previousModel) {
    // A previous model of another type gives no value to compare against, so the full bind runs
    // and applies the background unconditionally.
    if (!(previousModel instanceof ProgressBarViewModel_)) {
      bind(object);
      return;
    }
    ProgressBarViewModel_ that = (ProgressBarViewModel_) previousModel;
    super.bind(object);
    // Null-safe comparison with the previous model. Old 5 and new 5 skip the call, as do null and
    // null. Null and 7, or 7 and null, call backgroundRes.
    if ((backgroundRes_Integer != null ? !backgroundRes_Integer.equals(that.backgroundRes_Integer) : that.backgroundRes_Integer != null)) {
      object.backgroundRes(backgroundRes_Integer);
    }
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  public void handlePostBind(final ProgressBarView object, int position) {
    // The listener is read into a local before the null check. It is then called with this model,
    // the view and the adapter position.
    final OnModelBoundListener<ProgressBarViewModel_, ProgressBarView> boundListener = onModelBoundListener_epoxyGeneratedModel;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that changes the background or a listener of this
    // model during binding is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ onBind(OnModelBoundListener<ProgressBarViewModel_, ProgressBarView> listener_epoxyGeneratedModel) {
    // onMutation comes before the assignment so that the base class can object to a change made to
    // a model already added to a controller.
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(ProgressBarView object) {
    super.unbind(object);
    // The unbind listener is told only after the base class has finished unbinding the view.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ onUnbind(OnModelUnboundListener<ProgressBarViewModel_, ProgressBarView> listener) {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityStateChanged(int visibilityState, ProgressBarView object) {
    // The listener receives the visibility state first, and the base model receives the same state
    // afterward.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProgressBarViewModel_, ProgressBarView> listener) {
    onMutation();
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProgressBarView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Passes the height and width percentages and the pixel sizes unchanged, first to the
      // listener and then to the base model.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ProgressBarViewModel_, ProgressBarView> listener) {
    onMutation();
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProgressBarViewModel_ backgroundRes(@Nullable Integer backgroundRes) {
    // Marks the attribute as assigned and calls onMutation before storing the value. Null is
    // accepted and stored as given, and it later reaches the view on a full bind.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.backgroundRes_Integer = backgroundRes;
    return this;
  }

  @Nullable
  public Integer backgroundRes() {
    // Returns the stored value without touching the view or the assigned bit.
    return backgroundRes_Integer;
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ show() {
    // show, show(boolean) and hide only change the base model's shown flag, and each returns this
    // typed for chaining.
    super.show();
    return this;
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @NonNull
  public ProgressBarViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // A callback set here can replace the span count that getSpanSize would otherwise report.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ProgressBarViewModel_ reset() {
    // Clears all four listeners, the assigned bit and the background before the base reset, so the
    // model can be reused as if newly constructed.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    backgroundRes_Integer = null;
    super.reset();
    return this;
  }

  @SuppressWarnings({
      "EqualsReplaceableByObjectsCall",
      "RedundantIfStatement"
  })
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProgressBarViewModel_)) return false;
    // Base equality is checked first, so models that differ in id or in shown state are already
    // unequal by this point.
    if (!super.equals(o)) return false;
    ProgressBarViewModel_ that = (ProgressBarViewModel_) o;
    // Listeners are compared by presence only. Two models holding different non-null bound
    // listeners still count as equal when their backgrounds match.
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
    // The background is compared by value with nulls handled, using the same test as the rebind
    // path in bind. Models that are equal here therefore leave the view's background untouched on
    // rebind.
    if (backgroundRes_Integer != null ? !backgroundRes_Integer.equals(that.backgroundRes_Integer) : that.backgroundRes_Integer != null) {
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
    // Mixes in the background's hash, or 0 when it is null. A background of 0 and no background
    // therefore hash alike, yet equals still tells them apart.
    result = 31 * result + (backgroundRes_Integer != null ? backgroundRes_Integer.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ProgressBarViewModel_{");
    // Prints the background value, shown as null when unset, inside the braces and ahead of the
    // base description.
    sb.append("backgroundRes_Integer=");
    sb.append(backgroundRes_Integer);
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking every span makes the progress row fill a whole grid row. With 4 spans it returns 4,
    // whatever the position or item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a value derived from a layout resource, because this model has no
    // layout resource and getDefaultLayout throws.
    return 0;
  }
}
