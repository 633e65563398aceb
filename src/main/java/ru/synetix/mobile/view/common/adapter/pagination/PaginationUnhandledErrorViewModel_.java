/*
 * Describes one full-width RecyclerView row that shows a PaginationUnhandledErrorView, for use
 * with an EpoxyController. The row carries no data of its own. Its only state is up to four
 * optional lifecycle listeners, which are set through fluent methods and fired from the bind,
 * unbind and visibility callbacks that the base model drives. The view is built in code with the
 * parent's context, so any layout-resource path throws. Equality and hash codes depend on which
 * listeners are present, not on which objects they are, and the base class compares that hash to
 * catch a model being changed after it was added to a controller.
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
public class PaginationUnhandledErrorViewModel_ extends EpoxyModel<PaginationUnhandledErrorView>
    implements GeneratedModel<PaginationUnhandledErrorView>, PaginationUnhandledErrorViewModelBuilder {
  /**
   * Called from handlePostBind after each bind. Only whether it is set, not which listener it is,
   * counts in equals and hashCode, and the same holds for the other three listener fields.
   */
  private OnModelBoundListener<PaginationUnhandledErrorViewModel_, PaginationUnhandledErrorView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PaginationUnhandledErrorViewModel_, PaginationUnhandledErrorView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PaginationUnhandledErrorViewModel_, PaginationUnhandledErrorView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PaginationUnhandledErrorViewModel_, PaginationUnhandledErrorView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  /**
   * Each id overload hands the key or keys to the base model and returns this, typed as the
   * concrete model, so builder calls can keep chaining.
   */
  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ id(@NonNull CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Registers the model with the controller first, then passes it to the base debug-validation
   * step, which gives the checks in handlePreBind and handlePostBind a state to compare against.
   */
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
  public PaginationUnhandledErrorViewModel_ layout(@LayoutRes int layoutRes) {
    // Always throws, because the row view is constructed in buildView and a layout id passed here
    // could never be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Throws for the same reason, since there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected PaginationUnhandledErrorView buildView(@NonNull ViewGroup parent) {
    // Creates the view with the parent's context and gives it the parent's full width and its own
    // content height. MarginLayoutParams lets margins be added to it later.
    PaginationUnhandledErrorView v = new PaginationUnhandledErrorView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  public void handlePreBind(@NonNull final EpoxyViewHolder holder,
      final PaginationUnhandledErrorView object, final int position) {
    // Fails when the model's state differs from the state recorded at addTo, for example after
    // onBind swapped a null listener for a real one between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PaginationUnhandledErrorView object) {
    // The model has no values of its own to push into the view, so binding is left entirely to the
    // base class.
    super.bind(object);
  }

  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  @Override
  public void bind(PaginationUnhandledErrorView object, @NonNull EpoxyModel previousModel) {
    // When the previous model is of another type there is nothing to compare, so a full bind runs.
    // Otherwise the base bind still runs, because this model has no attributes to diff.
    if (!(previousModel instanceof PaginationUnhandledErrorViewModel_)) {
      bind(object);
      return;
    }
    PaginationUnhandledErrorViewModel_ that = (PaginationUnhandledErrorViewModel_) previousModel;
    super.bind(object);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  public void handlePostBind(final PaginationUnhandledErrorView object, int position) {
    // The listener is read into a local before the null check. It is then called with this model,
    // the view and the adapter position.
    final OnModelBoundListener<PaginationUnhandledErrorViewModel_, PaginationUnhandledErrorView> boundListener = onModelBoundListener_epoxyGeneratedModel;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that edits this model while the row is being bound is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ onBind(OnModelBoundListener<PaginationUnhandledErrorViewModel_, PaginationUnhandledErrorView> listener_epoxyGeneratedModel) {
    // onMutation comes before the assignment so that the base class can object to a change made to
    // a model already added to a controller.
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(PaginationUnhandledErrorView object) {
    super.unbind(object);
    // The unbind listener is told only after the base class has finished unbinding the view.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ onUnbind(OnModelUnboundListener<PaginationUnhandledErrorViewModel_, PaginationUnhandledErrorView> listener) {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityStateChanged(int visibilityState, PaginationUnhandledErrorView object) {
    // The listener receives the visibility state first, and the base model receives the same state
    // afterward.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PaginationUnhandledErrorViewModel_, PaginationUnhandledErrorView> listener) {
    onMutation();
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PaginationUnhandledErrorView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Passes the height and width percentages and the pixel sizes unchanged, first to the
      // listener and then to the base model.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PaginationUnhandledErrorViewModel_, PaginationUnhandledErrorView> listener) {
    onMutation();
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ show() {
    // show, show(boolean) and hide only change the base model's shown flag, and each returns this
    // typed for chaining.
    super.show();
    return this;
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @NonNull
  public PaginationUnhandledErrorViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // A callback set here can replace the span count that getSpanSize would otherwise report.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PaginationUnhandledErrorViewModel_ reset() {
    // Clears all four listeners and the attribute bit set before the base reset, so the model is
    // left as if newly constructed and ready for reuse.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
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
    if (!(o instanceof PaginationUnhandledErrorViewModel_)) return false;
    // Base equality is checked first, so models that differ in id or in shown state are already
    // unequal by this point.
    if (!super.equals(o)) return false;
    PaginationUnhandledErrorViewModel_ that = (PaginationUnhandledErrorViewModel_) o;
    // Listeners are compared by presence only. Two models holding different non-null bound
    // listeners still count as equal, so replacing one listener with another does not by itself
    // make the models differ.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, in step with equals. For example, with base hash h and only a
    // bound listener set, the result is (31h + 1) × 31 × 31 × 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PaginationUnhandledErrorViewModel_{");
    // The braces stay empty because the model holds no attribute values. The base description
    // follows them.
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking every span makes the row fill a whole grid row. With 3 spans it returns 3, whatever
    // the position or item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a value derived from a layout resource, because this model has no
    // layout resource and getDefaultLayout throws.
    return 0;
  }
}
