/*
 * Represents a full-width chat list row that shows a UiChatItem.Follow in a FollowMessageView
 * created in code, so layout resources are refused. The Follow item is required: bind(Follow)
 * rejects null and marks the item assigned, and addTo throws if it was never set. Binding passes
 * the item to the view, and a rebind against an earlier model of the same class passes it only
 * when it differs by equals. equals and hashCode cover the item and whether each lifecycle
 * callback is set; the list diff and the library's change checks use them.
 */
package ru.synetix.mobile.view.chat.list;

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

import ru.synetix.mobile.view.chat.UiChatItem;

/**
 * Row announcing a new follower, built in code.
 */
public class FollowMessageViewModel_ extends EpoxyModel<FollowMessageView> implements GeneratedModel<FollowMessageView>, FollowMessageViewModelBuilder {
  /**
   * Optional callbacks, each called only when non-null; equality sees only whether each one is
   * set.
   */
  private OnModelBoundListener<FollowMessageViewModel_, FollowMessageView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FollowMessageViewModel_, FollowMessageView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FollowMessageViewModel_, FollowMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FollowMessageViewModel_, FollowMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds one bit, for the Follow item: bind(Follow) sets it, reset clears it and addTo reads it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Null until bind(Follow) is called, and null again after reset.
   */
  private UiChatItem.Follow bind_Follow;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the model has already been added, so a missing item fails with the
    // model attached to the controller.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  protected FollowMessageView buildView(ViewGroup parent) {
    FollowMessageView view = new FollowMessageView(parent.getContext());
    // Width fills the parent and height wraps the content; margin-capable params let margins set
    // on the view take effect.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FollowMessageView view, final int position) {
    // Throws with the position if the hashCode differs from the one recorded when the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FollowMessageView view) {
    super.bind(view);
    // The view receives the item on every full bind.
    view.bind(bind_Follow);
  }

  @Override
  public void bind(FollowMessageView view, EpoxyModel previousModel) {
    // A model of a different class has no earlier item to compare, so the full bind runs.
    if (!(previousModel instanceof FollowMessageViewModel_)) {
      bind(view);
      return;
    }
    FollowMessageViewModel_ that = (FollowMessageViewModel_) previousModel;
    super.bind(view);
    // Skips view.bind when the item equals the previous one, so an unchanged Follow rebuilt with
    // the same values is not bound again on a recycled row; null on both sides counts as equal.
    if (bind_Follow != null ? !bind_Follow.equals(that.bind_Follow) : that.bind_Follow != null) {
      view.bind(bind_Follow);
    }
  }

  @Override
  public void handlePostBind(final FollowMessageView view, int position) {
    // The callback runs first, then the check that the model did not change while it was being
    // bound.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FollowMessageViewModel_ onBind(OnModelBoundListener<FollowMessageViewModel_, FollowMessageView> listener) {
    // onMutation runs before the assignment, so if the library rejects changing a model that was
    // already added, the old callback stays.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FollowMessageView view) {
    // The base unbind runs before the callback, the reverse of the visibility methods, which
    // notify the callback first.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public FollowMessageViewModel_ onUnbind(OnModelUnboundListener<FollowMessageViewModel_, FollowMessageView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FollowMessageView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The callback sees the new state before the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public FollowMessageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FollowMessageViewModel_, FollowMessageView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FollowMessageView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public FollowMessageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FollowMessageViewModel_, FollowMessageView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FollowMessageViewModel_ bind(UiChatItem.Follow bind) {
    // Null is rejected before bit 0 is set, so a failed call leaves the item still unassigned.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_Follow = bind;
    return this;
  }

  /**
   * Returns null until bind(Follow) is called, and again after reset.
   */
  public UiChatItem.Follow bind() {
    return bind_Follow;
  }

  @Override
  public FollowMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FollowMessageViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FollowMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FollowMessageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FollowMessageViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FollowMessageViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FollowMessageViewModel_ layout(int layoutRes) {
    // Always throws, because this view is not inflated and buildView supplies it instead.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FollowMessageViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FollowMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FollowMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FollowMessageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FollowMessageViewModel_ reset() {
    // Clears the callbacks, the assigned bit and the item before the base reset, so addTo throws
    // again until bind(Follow) is called.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    bind_Follow = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FollowMessageViewModel_)) return false;
    // The base comparison runs first; callbacks are compared only by presence and the Follow item
    // by equals.
    if (!super.equals(o)) return false;
    FollowMessageViewModel_ that = (FollowMessageViewModel_) o;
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
    if (bind_Follow != null ? !bind_Follow.equals(that.bind_Follow) : that.bind_Follow != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each callback adds 1 or 0 and the item adds its own hash, or 0 when it is
    // null; with no callbacks set, only the base hash and the item contribute.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (bind_Follow != null ? bind_Follow.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FollowMessageViewModel_{" +
        "bind_Follow=" + bind_Follow +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row takes the whole grid width; with 2 total spans this returns 2.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason as layout(int); buildView creates the view instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
