/*
 * Describes one sticker message row in an Epoxy list and binds it to a StickerMessageView built in
 * code. Chained setters store the sticker item, a size code, a flag and a click callback, mark
 * each in a bit set and call onMutation; addTo rejects the model if no item was set. On bind the
 * view gets every value, or only the changed ones when a previous sticker model is given;
 * handlePostBind then runs the bound listener, checks that the model is unchanged and calls
 * finallyBind. equals and hashCode compare item, size code and flag by value, but the callback and
 * listeners only by whether they are null.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.view.chat.UiChatItem;

public class StickerMessageViewModel_ extends EpoxyModel<StickerMessageView> implements GeneratedModel<StickerMessageView>, StickerMessageViewModelBuilder {

  private OnModelBoundListener<StickerMessageViewModel_, StickerMessageView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StickerMessageViewModel_, StickerMessageView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StickerMessageViewModel_, StickerMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<StickerMessageViewModel_, StickerMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per attribute: 0 item, 1 stickerSizeCode, 2 fromManagment, 3 clickListener. Only bit 0
   * is ever read, in addTo, and reset clears all four.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
  private UiChatItem.UserMessage.Sticker item_Sticker;
  /**
   * Stays 0 and is still passed to setStickerSizeCode when stickerSizeCode is never called.
   */
  private int stickerSizeCode_Int = 0;
  private boolean fromManagment_Boolean = false;
  private Function0<Unit> clickListener_;

  @Override
  public void addTo(EpoxyController controller) {
    // The item check runs after the model has already been passed to the controller, so a missing
    // item surfaces as an exception from addTo itself.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The item attribute is required
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for item");
    }
  }

  @Override
  protected StickerMessageView buildView(ViewGroup parent) {
    StickerMessageView view = new StickerMessageView(parent.getContext());
    // Width MATCH_PARENT and height WRAP_CONTENT, so each sticker row spans the list and takes its
    // height from its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, StickerMessageView view,
      int position) {
    // Compares the model with the state recorded when it was added, so a setter called after addTo
    // fails here instead of binding values the controller never saw.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(StickerMessageView view) {
    super.bind(view);
    // item is written straight to a view field, while the other three values go through setters.
    view.item = item_Sticker;
    view.setClickListener(clickListener_);
    view.setStickerSizeCode(stickerSizeCode_Int);
    view.fromManagment(fromManagment_Boolean);
  }

  @Override
  public void bind(StickerMessageView view, EpoxyModel previousModel) {
    // A previous model of another type, or null, gives no values to diff against, so every value
    // is bound.
    if (!(previousModel instanceof StickerMessageViewModel_)) {
      bind(view);
      return;
    }
    StickerMessageViewModel_ that = (StickerMessageViewModel_) previousModel;
    super.bind(view);
    // Null-safe comparison: the item is rebound when exactly one side is null, or when both are
    // set and not equal.
    if (item_Sticker != null ? !item_Sticker.equals(that.item_Sticker) : that.item_Sticker != null) {
      view.item = item_Sticker;
    }
    // Only null versus non-null is compared, so swapping one non-null callback for another does
    // not call setClickListener here; equals uses the same rule.
    if ((clickListener_ == null) != (that.clickListener_ == null)) {
      view.setClickListener(clickListener_);
    }
    if (stickerSizeCode_Int != that.stickerSizeCode_Int) {
      view.setStickerSizeCode(stickerSizeCode_Int);
    }
    if (fromManagment_Boolean != that.fromManagment_Boolean) {
      view.fromManagment(fromManagment_Boolean);
    }
  }

  @Override
  public void handlePostBind(StickerMessageView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked again after the bound listener has run, so a listener that changes the model fails
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs last, after item, callback, size code and flag have all been applied to the view.
    object.finallyBind();
  }

  @Override
  public StickerMessageViewModel_ onBind(OnModelBoundListener<StickerMessageViewModel_, StickerMessageView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(StickerMessageView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // A recycled view keeps no reference to this model's callback once unbound.
    view.setClickListener((Function0<Unit>) null);
  }

  @Override
  public StickerMessageViewModel_ onUnbind(
      OnModelUnboundListener<StickerMessageViewModel_, StickerMessageView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, StickerMessageView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    // The model's own listener is told before the base class handles the new state.
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public StickerMessageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerMessageViewModel_, StickerMessageView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, StickerMessageView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public StickerMessageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerMessageViewModel_, StickerMessageView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StickerMessageViewModel_ item(UiChatItem.UserMessage.Sticker item) {
    // Because null is rejected, item_Sticker is null only before item is first called or after
    // reset.
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    // Setting bit 0 is what lets addTo accept the model.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.item_Sticker = item;
    return this;
  }

  public UiChatItem.UserMessage.Sticker item() {
    return item_Sticker;
  }

  @Override
  public StickerMessageViewModel_ stickerSizeCode(int stickerSizeCode) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.stickerSizeCode_Int = stickerSizeCode;
    return this;
  }

  public int stickerSizeCode() {
    return stickerSizeCode_Int;
  }

  @Override
  public StickerMessageViewModel_ fromManagment(boolean fromManagment) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.fromManagment_Boolean = fromManagment;
    return this;
  }

  public boolean fromManagment() {
    return fromManagment_Boolean;
  }

  @Override
  public StickerMessageViewModel_ clickListener(Function0<Unit> clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.clickListener_ = clickListener;
    return this;
  }

  public Function0<Unit> clickListener() {
    return clickListener_;
  }

  @Override
  public StickerMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StickerMessageViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StickerMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StickerMessageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StickerMessageViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public StickerMessageViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StickerMessageViewModel_ layout(int layoutRes) {
    // The view comes from buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full span count, e.g. 3 of 3 in a three-column grid, so a sticker row never
    // shares a line.
    return totalSpanCount;
  }

  @Override
  public StickerMessageViewModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public StickerMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StickerMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StickerMessageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public StickerMessageViewModel_ reset() {
    // Returns every field to its default and clears the bit set, so addTo fails again until item
    // is set once more.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    item_Sticker = null;
    stickerSizeCode_Int = 0;
    fromManagment_Boolean = false;
    clickListener_ = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StickerMessageViewModel_)) return false;
    // The base class compares its own state, such as the id, before the fields here are checked.
    if (!super.equals(o)) return false;
    StickerMessageViewModel_ that = (StickerMessageViewModel_) o;
    // The four listeners count only by presence, so models differing only in which listener object
    // they hold are equal.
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
    if (item_Sticker != null ? !item_Sticker.equals(that.item_Sticker) : that.item_Sticker != null) {
      return false;
    }
    if (stickerSizeCode_Int != that.stickerSizeCode_Int) {
      return false;
    }
    if (fromManagment_Boolean != that.fromManagment_Boolean) {
      return false;
    }
    if ((clickListener_ == null) != (that.clickListener_ == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener and the callback adds 1 if present and 0 if not, so equal
    // models always hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item_Sticker != null ? item_Sticker.hashCode() : 0);
    // Added raw, e.g. a running result r with size code 2 becomes 31 * r + 2.
    result = 31 * result + stickerSizeCode_Int;
    result = 31 * result + (fromManagment_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_ != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback and listeners are left out of the text.
    return "StickerMessageViewModel_{" +
        "item_Sticker=" + item_Sticker +
        ", stickerSizeCode_Int=" + stickerSizeCode_Int +
        ", fromManagment_Boolean=" + fromManagment_Boolean +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // A fixed 0 is returned instead of a layout id, since getDefaultLayout throws for this model.
    return 0;
  }
}
