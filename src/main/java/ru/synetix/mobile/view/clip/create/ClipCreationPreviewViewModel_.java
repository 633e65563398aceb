/*
 * Describes one Epoxy RecyclerView item that shows a ClipCreationPreviewView built in code, with a
 * single image string as its data. Callers set the image, id and optional listeners through
 * chained builder methods. The image setter and the listener setters call onMutation before
 * changing anything, so Epoxy can catch changes made after the model was added to a controller. On
 * binding, the image is pushed into the view, and this is skipped when a previous model of the
 * same type held an equal image. equals and hashCode decide what Epoxy's diffing treats as a
 * change: the image value plus whether each listener is set.
 */
package ru.synetix.mobile.view.clip.create;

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

public class ClipCreationPreviewViewModel_ extends EpoxyModel<ClipCreationPreviewView> implements GeneratedModel<ClipCreationPreviewView>, ClipCreationPreviewViewModelBuilder {
  private OnModelBoundListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Holds one bit per attribute; bit 0 is set as soon as image is called, even with null, and
   * reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Starts as null and stays null until image is called, in which case the view receives null on a
   * full bind.
   */
  private String image_String;

  public ClipCreationPreviewViewModel_() {
    super();
    this.image_String = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected ClipCreationPreviewView buildView(ViewGroup parent) {
    ClipCreationPreviewView v = new ClipCreationPreviewView(parent.getContext());
    // Both dimensions match the parent, so the preview fills the whole area the RecyclerView gives
    // the item.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ClipCreationPreviewView object, final int position) {
    // Compares the model's current state with the state recorded when it was added, and uses this
    // message if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ClipCreationPreviewView object) {
    super.bind(object);
    object.image(image_String);
  }

  @Override
  public void bind(ClipCreationPreviewView object, EpoxyModel previousModel) {
    // A previous model of another type has nothing to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof ClipCreationPreviewViewModel_)) {
      bind(object);
      return;
    }
    ClipCreationPreviewViewModel_ that = (ClipCreationPreviewViewModel_) previousModel;
    super.bind(object);
    // Null-safe inequality. With a previous image "a" and a new image "a" the call is skipped, and
    // null against null is skipped too. With a previous "a" and a new null, image(null) is called
    // so the view is updated.
    if ((this.image_String != null ? !this.image_String.equals(that.image_String) : that.image_String != null)) {
      object.image(image_String);
    }
  }

  @Override
  public void handlePostBind(final ClipCreationPreviewView object, int position) {
    // The bound listener runs before the second state check, so a listener that changes this model
    // is reported with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ClipCreationPreviewViewModel_ onBind(
      OnModelBoundListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ClipCreationPreviewView object) {
    super.unbind(object);
    // The base unbind runs first, and only then is the listener told that the view was unbound.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ClipCreationPreviewViewModel_ onUnbind(
      OnModelUnboundListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ClipCreationPreviewView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears about the new visibility state before the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ClipCreationPreviewViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ClipCreationPreviewView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ClipCreationPreviewViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ image(String image) {
    // Bit 0 records that image was set explicitly; the stored value itself may still be null.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.image_String = image;
    return this;
  }

  public String image() {
    return image_String;
  }

  @Override
  public ClipCreationPreviewViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ layout(int layoutRes) {
    // Views come from buildView, so a layout resource has no use here and every call throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ClipCreationPreviewViewModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ClipCreationPreviewViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ClipCreationPreviewViewModel_ reset() {
    // Drops all listeners, the assigned bits and the image before the base reset, returning the
    // model to its constructor defaults.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.image_String = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ClipCreationPreviewViewModel_)) return false;
    if (!super.equals(o)) return false;
    ClipCreationPreviewViewModel_ that = (ClipCreationPreviewViewModel_) o;
    // Only the presence of each listener is compared, not its identity. Swapping one listener for
    // another therefore leaves two models equal, and the diff will not rebind for that change.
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
    if ((this.image_String != null ? !this.image_String.equals(that.image_String) : that.image_String != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 rather than its own hash, so models that equals
    // treats as equal also hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (image_String != null ? image_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ClipCreationPreviewViewModel_{"
        + "image_String=" + image_String
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full span count, for example 3 in a three-column grid, so the preview fills
    // a whole row whatever its position or the item count.
    return totalSpanCount;
  }
}
