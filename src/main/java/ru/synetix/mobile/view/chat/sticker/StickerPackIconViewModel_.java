/*
 * Describes one sticker pack icon as an Epoxy list item: it holds a StickerPack and a click
 * listener, builds its view in code at full size, and pushes both values onto the view when bound.
 * The controller calls addTo, which needs the pack to be set, then handlePreBind, bind (either
 * full or compared against the previous model), then handlePostBind, and later unbind. Every
 * setter calls onMutation, so Epoxy can detect changes made after the model was added. equals and
 * hashCode cover the pack and the listener so the list diff can tell which items changed. The
 * optional bound, unbound and visibility listeners are forwarded around the base class callbacks.
 */
package ru.synetix.mobile.view.chat.sticker;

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

import ru.synetix.mobile.domain.model.sticker.StickerPack;

public class StickerPackIconViewModel_ extends EpoxyModel<StickerPackIconView> implements GeneratedModel<StickerPackIconView>, StickerPackIconViewModelBuilder {
  private OnModelBoundListener<StickerPackIconViewModel_, StickerPackIconView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StickerPackIconViewModel_, StickerPackIconView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StickerPackIconViewModel_, StickerPackIconView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<StickerPackIconViewModel_, StickerPackIconView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that bind(StickerPack) was called and bit 1 that clickListener was called; only
   * bit 0 is checked, in addTo, and reset clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
  private StickerPack bind_StickerPack;
  /**
   * Stays null unless clickListener is called, in which case bind hands the view a null listener.
   */
  private StickerPackIconView.ClickListener clickListener_ClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-pack check runs only after the model has been handed to the controller, so a
    // model without a pack throws here and never reaches bind with a null pack.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  protected StickerPackIconView buildView(ViewGroup parent) {
    StickerPackIconView v = new StickerPackIconView(parent.getContext());
    // MATCH_PARENT in both directions because no layout resource is involved; the view is always
    // created directly in code.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, StickerPackIconView viewToBind, int position) {
    // Checks the model against its state when it was added, so a setter called between adding and
    // binding is reported for this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(StickerPackIconView viewToBind) {
    super.bind(viewToBind);
    // The pack is applied before the listener, and bind always sets both, including a null
    // listener.
    viewToBind.bind(bind_StickerPack);
    viewToBind.clickListener(clickListener_ClickListener);
  }

  @Override
  public void bind(StickerPackIconView viewToBind, EpoxyModel previousModel) {
    // A model of another type cannot be compared field by field, so the view gets a full bind
    // instead.
    if (!(previousModel instanceof StickerPackIconViewModel_)) {
      bind(viewToBind);
      return;
    }
    StickerPackIconViewModel_ that = (StickerPackIconViewModel_) previousModel;
    super.bind(viewToBind);
    // Null-safe equality: if the previous model held an equal pack, view.bind is skipped and the
    // view keeps what it already shows.
    if ((bind_StickerPack != null ? !bind_StickerPack.equals(that.bind_StickerPack) : that.bind_StickerPack != null)) {
      viewToBind.bind(bind_StickerPack);
    }
    StickerPackIconView.ClickListener currentListener = this.clickListener_ClickListener;
    StickerPackIconView.ClickListener previousListener = that.clickListener_ClickListener;
    // A listener without its own equals compares by identity, so a listener created anew on each
    // build is always set again on the view.
    if ((currentListener != null ? !currentListener.equals(previousListener) : previousListener != null)) {
      viewToBind.clickListener(clickListener_ClickListener);
    }
  }

  @Override
  public void handlePostBind(StickerPackIconView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second validation, so a listener that changes this
      // model makes that check fail.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StickerPackIconViewModel_ onBind(
      OnModelBoundListener<StickerPackIconViewModel_, StickerPackIconView> listener) {
    // onMutation runs before the field changes, which lets Epoxy refuse the change once the model
    // has been added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(StickerPackIconView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's listener after the unbound callback, so a recycled view never keeps this
    // model's click handler.
    object.clickListener((StickerPackIconView.ClickListener) null);
  }

  @Override
  public StickerPackIconViewModel_ onUnbind(
      OnModelUnboundListener<StickerPackIconViewModel_, StickerPackIconView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, StickerPackIconView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener runs first, and then the base class handling.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public StickerPackIconViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerPackIconViewModel_, StickerPackIconView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, StickerPackIconView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public StickerPackIconViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerPackIconViewModel_, StickerPackIconView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StickerPackIconViewModel_ bind(StickerPack bind) {
    // A null pack is rejected before any state changes, so a pack that has been set is never null.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_StickerPack = bind;
    return this;
  }

  public StickerPack bind() {
    return bind_StickerPack;
  }

  @Override
  public StickerPackIconViewModel_ clickListener(StickerPackIconView.ClickListener clickListener) {
    // Unlike the pack, null is accepted here; the bit is still set, but nothing checks it.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.clickListener_ClickListener = clickListener;
    return this;
  }

  public StickerPackIconView.ClickListener clickListener() {
    return clickListener_ClickListener;
  }

  @Override
  public StickerPackIconViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StickerPackIconViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StickerPackIconViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StickerPackIconViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StickerPackIconViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public StickerPackIconViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public StickerPackIconViewModel_ layout(int layoutRes) {
    // The view comes from buildView rather than a layout resource, so this method and
    // getDefaultLayout always throw.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public StickerPackIconViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public StickerPackIconViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StickerPackIconViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StickerPackIconViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public StickerPackIconViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits means addTo fails again until bind(StickerPack) is called once more.
    assignedAttributes_epoxyGeneratedModel.clear();
    bind_StickerPack = null;
    clickListener_ClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StickerPackIconViewModel_)) return false;
    // The base class comparison covers the id and the shared attributes; the checks below cover
    // only this model's fields.
    if (!super.equals(o)) return false;
    StickerPackIconViewModel_ that = (StickerPackIconViewModel_) o;
    // The bound, unbound and visibility listeners are compared only by whether they are set, so
    // swapping one set listener for another does not make two models unequal.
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
    if ((bind_StickerPack != null ? !bind_StickerPack.equals(that.bind_StickerPack) : that.bind_StickerPack != null)) {
      return false;
    }
    // The click listener, unlike the other listeners, is compared by equals, and this matches how
    // the diff bind decides whether to set it again.
    if ((clickListener_ClickListener != null ? !clickListener_ClickListener.equals(that.clickListener_ClickListener) : that.clickListener_ClickListener != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each optional listener adds 1 or 0, matching equals; with base hash h, only the bound
    // listener set and a null pack and listener, the result is ((((h*31+1)*31)*31)*31)*31*31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (bind_StickerPack != null ? bind_StickerPack.hashCode() : 0);
    result = 31 * result + (clickListener_ClickListener != null ? clickListener_ClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StickerPackIconViewModel_{"
        + "bind_StickerPack=" + bind_StickerPack
        + ", clickListener_ClickListener=" + clickListener_ClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full row: in a grid of 4 spans the icon gets all 4, whatever its position
    // or the item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
