/*
 * Epoxy list model that shows one UiChatItem.MessageDelete in a DeleteMessageRenderView built in
 * code rather than from a layout resource. A controller sets the required item through
 * bind(MessageDelete), adds optional listeners and an id, then calls addTo, which rejects the
 * model if the item was never set. On binding, the view receives the item. When the previous model
 * is of this class, the view is rebound only if the item differs by equals. equals and hashCode
 * cover the item and only whether each listener is present, so two models with equal items and the
 * same listeners set compare as equal.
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

public class DeleteMessageRenderViewModel_ extends EpoxyModel<DeleteMessageRenderView> implements GeneratedModel<DeleteMessageRenderView>, DeleteMessageRenderViewModelBuilder {
  private OnModelBoundListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per required attribute: bind(MessageDelete) sets bit 0, reset clears it, and addTo
   * checks it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Item handed to the view; null until bind(MessageDelete) is called, and that setter refuses
   * null.
   */
  private UiChatItem.MessageDelete bind_MessageDelete;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model has joined the controller, so a model with no item fails with
    // IllegalStateException while the list is built, before any view is bound.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  protected DeleteMessageRenderView buildView(ViewGroup parent) {
    DeleteMessageRenderView view = new DeleteMessageRenderView(parent.getContext());
    // Each row spans the list's full width and takes the height of its content; margin params let
    // margins be applied to the row.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DeleteMessageRenderView object,
      final int position) {
    // Throws if the model's state changed after addTo, which catches edits made after the model
    // was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DeleteMessageRenderView object) {
    super.bind(object);
    // Always pushes the item, even if the view already shows it; the two-argument bind below skips
    // that when nothing changed.
    object.bind(bind_MessageDelete);
  }

  /**
   * Bind an existing view, updating only the properties that changed from the previous model.
   */
  @Override
  public void bind(DeleteMessageRenderView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so this falls back to a
    // full bind.
    if (!(previousModel instanceof DeleteMessageRenderViewModel_)) {
      bind(object);
      return;
    }
    DeleteMessageRenderViewModel_ that = (DeleteMessageRenderViewModel_) previousModel;
    super.bind(object);
    // Null-safe equals check: an item equal to the old one skips object.bind, while a different
    // item, or a change from null, rebinds the view.
    if ((bind_MessageDelete != null ? !bind_MessageDelete.equals(that.bind_MessageDelete) : that.bind_MessageDelete != null)) {
      object.bind(bind_MessageDelete);
    }
  }

  @Override
  public void handlePostBind(final DeleteMessageRenderView object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the second check, so a listener that changes this model makes the
      // check below throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DeleteMessageRenderViewModel_ onBind(
      OnModelBoundListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> listener) {
    // Each setter calls onMutation before changing a field, which lets Epoxy detect changes to a
    // model it already holds.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DeleteMessageRenderView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DeleteMessageRenderViewModel_ onUnbind(
      OnModelUnboundListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DeleteMessageRenderView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The model's own listener sees the event first, then the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DeleteMessageRenderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DeleteMessageRenderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Forwards all four measurements unchanged to the listener, then lets the base class handle
      // the same event.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DeleteMessageRenderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DeleteMessageRenderViewModel_, DeleteMessageRenderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ bind(UiChatItem.MessageDelete bind) {
    // Null is refused, so a set bit 0 always means a real item is stored.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    // Records that the required item was supplied, which is what addTo checks.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_MessageDelete = bind;
    return this;
  }

  /**
   * Returns null until the setter has run, and again after reset.
   */
  public UiChatItem.MessageDelete bind() {
    return bind_MessageDelete;
  }

  @Override
  public DeleteMessageRenderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ layout(int layoutRes) {
    // The view is created in buildView, so a layout resource cannot be used and any call throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DeleteMessageRenderViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DeleteMessageRenderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills every column: in a grid of 3 spans this returns 3, so the item takes a whole row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, since getDefaultLayout below throws for this model.
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public DeleteMessageRenderViewModel_ reset() {
    // Clears the listeners, the assigned bit and the item, so addTo fails again until
    // bind(MessageDelete) is called.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    bind_MessageDelete = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeleteMessageRenderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeleteMessageRenderViewModel_ that = (DeleteMessageRenderViewModel_) o;
    // Listeners are compared only by presence, so two models holding different lambdas still count
    // as equal.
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
    // The item decides the rest of equality through its own equals.
    if ((bind_MessageDelete != null ? !bind_MessageDelete.equals(that.bind_MessageDelete) : that.bind_MessageDelete != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals; for example, with only the bound listener set,
    // this step gives 31 * base + 1 and the other three steps add 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The item's own hash is folded in last, consistent with the equals check on the item.
    result = 31 * result + (bind_MessageDelete != null ? bind_MessageDelete.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the item, followed by the base model's own text.
    return "DeleteMessageRenderViewModel_{" +
        "bind_MessageDelete=" + bind_MessageDelete +
        "}" + super.toString();
  }
}
