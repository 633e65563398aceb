/*
 * Describes one item for an Epoxy list that shows a ChannelLinkPlaceholderView, carrying no data
 * of its own and only four optional lifecycle listeners. The view is built in code from the
 * parent's context and always spans the full row, and layout resources are rejected. Each listener
 * setter calls onMutation before the field is written, while handlePreBind and handlePostBind
 * check that the model did not change after it was added to a controller. equals and hashCode look
 * only at whether each listener is set.
 */
package ru.synetix.mobile.view.channel.links;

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

public class ChannelLinkPlaceholderViewModel_ extends EpoxyModel<ChannelLinkPlaceholderView> implements GeneratedModel<ChannelLinkPlaceholderView>, ChannelLinkPlaceholderViewModelBuilder {
  /**
   * Optional; when set it runs in handlePostBind after the view has been bound.
   */
  private OnModelBoundListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Sized 0, and no method in this class sets a bit in it; reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    // Order matters: super.addTo adds the model, then addWithDebugValidation records its state for
    // the later validateStateHasNotChangedSinceAdded checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ChannelLinkPlaceholderView view, int position) {
    // Fails with the given message if the model's state differs from what was recorded when it was
    // added, which catches edits made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChannelLinkPlaceholderView view) {
    super.bind(view);
  }

  @Override
  public void bind(ChannelLinkPlaceholderView view, EpoxyModel previousModel) {
    // There are no attributes to compare, so both branches end in super.bind(view); the previous
    // model's type only decides which branch is taken.
    if (!(previousModel instanceof ChannelLinkPlaceholderViewModel_)) {
      bind(view);
      return;
    }
    ChannelLinkPlaceholderViewModel_ that = (ChannelLinkPlaceholderViewModel_) previousModel;
    super.bind(view);
  }

  @Override
  public void handlePostBind(ChannelLinkPlaceholderView view, int position) {
    // The bound listener runs before the second validation, so a listener that changes the model
    // is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ onBind(
      OnModelBoundListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> listener) {
    // onMutation comes before the assignment so that the library can reject a change to a model
    // that has already been added; the other three listener setters follow the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChannelLinkPlaceholderView view) {
    // Unbind runs super first and the listener afterwards, the reverse of the two visibility
    // callbacks below, which call the listener before super.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ onUnbind(
      OnModelUnboundListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ChannelLinkPlaceholderView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChannelLinkPlaceholderView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ id(CharSequence id, CharSequence... otherIds) {
    super.id(id, otherIds);
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ layout(int layoutRes) {
    // Views of this type come only from buildView, so any layout resource id is refused with an
    // exception rather than ignored.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same rule as layout(int): there is no default layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected ChannelLinkPlaceholderView buildView(ViewGroup parent) {
    ChannelLinkPlaceholderView view = new ChannelLinkPlaceholderView(parent.getContext());
    // Width fills the parent and height wraps the content, so each placeholder stretches across
    // the list.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total count makes the model fill a whole row: in a grid with 3 spans it takes
    // all 3, whatever its position or the item count.
    return totalSpanCount;
  }

  @Override
  public ChannelLinkPlaceholderViewModel_ reset() {
    // Clears every listener and the attribute bits before super.reset, which leaves the model as
    // if newly created; it returns this for chaining.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChannelLinkPlaceholderViewModel_)) return false;
    // super.equals compares the base model's state first; after that only the null-ness of each
    // listener is compared, so two models with different non-null bound listeners count as equal.
    if (!super.equals(o)) return false;
    ChannelLinkPlaceholderViewModel_ that = (ChannelLinkPlaceholderViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if it is set and 0 if not, so with base hash h and only the bound
    // listener set the result is (31h+1)*31*31*31, wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // With no attributes the braces stay empty, and super.toString supplies the base model's
    // fields.
    return "ChannelLinkPlaceholderViewModel_{"
        + "}"
        + super.toString();
  }
}
