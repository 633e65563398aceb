/*
 * Describes a full-width list row that a PaddingView renders from three int values: vertical
 * padding, horizontal padding and color. Callers chain the setters and id methods, then hand the
 * model to an EpoxyController with addTo, after which the model must not change; the pre- and
 * post-bind hooks check this. bind pushes all three values to the view, while the two-argument
 * bind pushes only the values that differ from the previous model. equals and hashCode cover
 * exactly the bound values plus whether each listener is set, which is what both the diff and the
 * change checks rely on.
 */
package ru.synetix.mobile.view.common.custom;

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

public class PaddingViewModel_ extends EpoxyModel<PaddingView>
    implements GeneratedModel<PaddingView>, PaddingViewModelBuilder {
  private OnModelBoundListener<PaddingViewModel_, PaddingView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PaddingViewModel_, PaddingView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PaddingViewModel_, PaddingView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PaddingViewModel_, PaddingView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 marks verticalPadding as set, bit 1 horizontalPadding and bit 2 color; reset clears all
   * three.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * A value that is never set stays 0, and reset restores 0.
   */
  private int verticalPadding_Int = 0;

  private int horizontalPadding_Int = 0;

  private int color_Int = 0;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add comes first, then the debug-validation call records the model against the
    // controller so later binds can compare its state with what was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected PaddingView buildView(ViewGroup parent) {
    // The view is built in code from the parent's context rather than inflated from a layout
    // resource.
    PaddingView v = new PaddingView(parent.getContext());
    // The view fills the parent's width and wraps its own height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PaddingView object, int position) {
    // This runs before either bind, so a setter called after addTo is reported before stale values
    // reach the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PaddingView object) {
    super.bind(object);
    // Color is applied before the paddings, whatever the values are.
    object.color(color_Int);
    object.horizontalPadding(horizontalPadding_Int);
    object.verticalPadding(verticalPadding_Int);
  }

  @Override
  public void bind(PaddingView object, EpoxyModel previousModel) {
    // With no comparable previous model, this falls back to the full bind, which applies all three
    // values.
    if (!(previousModel instanceof PaddingViewModel_)) {
      bind(object);
      return;
    }
    PaddingViewModel_ that = (PaddingViewModel_) previousModel;
    super.bind(object);
    // Only changed values are pushed. For example, say the previous model has color 5 and both
    // paddings 4, and this model has color 5, horizontal 8 and vertical 4. Then only
    // horizontalPadding(8) runs, and the view keeps the other values from its earlier bind.
    if (color_Int != that.color_Int) {
      object.color(color_Int);
    }
    if (horizontalPadding_Int != that.horizontalPadding_Int) {
      object.horizontalPadding(horizontalPadding_Int);
    }
    if (verticalPadding_Int != that.verticalPadding_Int) {
      object.verticalPadding(verticalPadding_Int);
    }
  }

  @Override
  public void handlePostBind(PaddingView object, int position) {
    // The bound listener runs before the state check, so a listener that changes this model is
    // reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PaddingViewModel_ onBind(OnModelBoundListener<PaddingViewModel_, PaddingView> listener) {
    // onMutation comes before each store so that changing a model already added to a controller
    // can be caught.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PaddingView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PaddingViewModel_ onUnbind(
      OnModelUnboundListener<PaddingViewModel_, PaddingView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PaddingView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener sees the change before the base class handles it; onVisibilityChanged below
      // follows the same order.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PaddingViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaddingViewModel_, PaddingView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PaddingView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PaddingViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PaddingViewModel_, PaddingView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PaddingViewModel_ verticalPadding(int verticalPadding) {
    // Each setter marks its attribute bit, runs the mutation check, then stores the value and
    // returns this for chaining.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.verticalPadding_Int = verticalPadding;
    return this;
  }

  public int verticalPadding() {
    return verticalPadding_Int;
  }

  @Override
  public PaddingViewModel_ horizontalPadding(int horizontalPadding) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.horizontalPadding_Int = horizontalPadding;
    return this;
  }

  public int horizontalPadding() {
    return horizontalPadding_Int;
  }

  @Override
  public PaddingViewModel_ color(int color) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.color_Int = color;
    return this;
  }

  public int color() {
    return color_Int;
  }

  @Override
  public PaddingViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaddingViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaddingViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaddingViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaddingViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PaddingViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PaddingViewModel_ layout(int layoutRes) {
    // This always throws, because the view comes from buildView and never from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PaddingViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PaddingViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PaddingViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaddingViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public PaddingViewModel_ reset() {
    // Listeners, attribute bits and values go back to their field defaults before the base reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    verticalPadding_Int = 0;
    horizontalPadding_Int = 0;
    color_Int = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaddingViewModel_)) return false;
    if (!super.equals(o)) return false;
    PaddingViewModel_ that = (PaddingViewModel_) o;
    // Listeners are compared only by whether each one is set, not by instance. Two models that
    // differ only in which listener they hold are therefore equal and need no rebind.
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
    // Every value the two-argument bind diffs is compared here too; a value left out would let a
    // changed model pass as unchanged.
    if (verticalPadding_Int != that.verticalPadding_Int) {
      return false;
    }
    if (horizontalPadding_Int != that.horizontalPadding_Int) {
      return false;
    }
    if (color_Int != that.color_Int) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // This mirrors equals: each listener adds 1 if set and 0 if not, then each int value is folded
    // in with the factor 31. Models that are equal under equals therefore hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + verticalPadding_Int;
    result = 31 * result + horizontalPadding_Int;
    result = 31 * result + color_Int;
    return result;
  }

  @Override
  public String toString() {
    return "PaddingViewModel_{"
        + "verticalPadding_Int=" + verticalPadding_Int
        + ", horizontalPadding_Int=" + horizontalPadding_Int
        + ", color_Int=" + color_Int
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The item takes the whole row; with a spanCount of 3 it spans all 3 columns.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0 rather than a layout id, since layout and getDefaultLayout both throw
    // here.
    return 0;
  }
}
