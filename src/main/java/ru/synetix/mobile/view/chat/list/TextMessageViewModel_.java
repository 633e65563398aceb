/*
 * Describes one text chat row for an Epoxy controller. It holds the message item, the
 * fromManagment flag and a click callback, builds a full-width TextMessageView in code and pushes
 * these values onto that view when bound. Each setter records its value in a bit set and calls
 * onMutation before changing anything, and addTo refuses a model whose item was never set. When
 * the previous model bound to the view is of the same class, only the values that differ are sent.
 * equals and hashCode, which decide whether a row changed, compare listeners and the click
 * callback only by whether they are present.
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

/**
 * Text chat row built in code. Every property is handed to the view on bind, then finallyBind
 * renders the row once the bound listener has run, as for StickerMessageViewModel_.
 */
public class TextMessageViewModel_ extends EpoxyModel<TextMessageView> implements GeneratedModel<TextMessageView>, TextMessageViewModelBuilder {
  /**
   * Each listener is null until its own setter (onBind, onUnbind or one of the onVisibility
   * methods) stores it, and reset clears all four.
   */
  private OnModelBoundListener<TextMessageViewModel_, TextMessageView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TextMessageViewModel_, TextMessageView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TextMessageViewModel_, TextMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TextMessageViewModel_, TextMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks item, bit 1 fromManagment and bit 2 clickListener; only bit 0 is ever read, in
   * addTo, and reset clears all three.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * Non-null once set, because item() rejects null; it is null only before the first set or after
   * reset.
   */
  private UiChatItem.UserMessage.Text item_Text;
  private boolean fromManagment_Boolean = false;
  /**
   * Compared only by being null or not, in equals, hashCode and the diffing bind, so one non-null
   * lambda swapped for another counts as no change.
   */
  private Function0<Unit> clickListener_Function0;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The item check runs after the model has already been handed to the controller; fromManagment
    // and clickListener may stay unset and then bind as false and null.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for item");
    }
  }

  @Override
  protected TextMessageView buildView(ViewGroup parent) {
    TextMessageView view = new TextMessageView(parent.getContext());
    // Width follows the parent and height wraps the content, so each row spans the list, matching
    // getSpanSize, which always returns the full span.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TextMessageView view, final int position) {
    // Compares the model with the state recorded when it was added, so a setter called between
    // addTo and this bind makes it fail.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(TextMessageView view) {
    super.bind(view);
    view.item = item_Text;
    view.fromManagment(fromManagment_Boolean);
    view.setClickListener(clickListener_Function0);
  }

  @Override
  public void bind(TextMessageView view, EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to compare against, so every value is
    // bound afresh.
    if (!(previousModel instanceof TextMessageViewModel_)) {
      bind(view);
      return;
    }
    TextMessageViewModel_ that = (TextMessageViewModel_) previousModel;
    super.bind(view);
    // Null-aware equality: the item is sent again only when it differs by equals, so an equal
    // message leaves the view's item as it was.
    if (item_Text != null ? !item_Text.equals(that.item_Text) : that.item_Text != null) {
      view.item = item_Text;
    }
    if (fromManagment_Boolean != that.fromManagment_Boolean) {
      view.fromManagment(fromManagment_Boolean);
    }
    // Only a switch between null and non-null reaches the view; a different non-null lambda is
    // treated as unchanged, as it is in equals.
    if ((clickListener_Function0 == null) != (that.clickListener_Function0 == null)) {
      view.setClickListener(clickListener_Function0);
    }
  }

  @Override
  public void handlePostBind(final TextMessageView view, int position) {
    // Order matters: the bound listener runs first, then the check that it changed nothing, and
    // only then finallyBind, so the view renders with the model's final values.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.finallyBind();
  }

  @Override
  public TextMessageViewModel_ onBind(OnModelBoundListener<TextMessageViewModel_, TextMessageView> listener) {
    // Every setter calls onMutation before writing, so a model already added to a controller can
    // be rejected before any field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TextMessageView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Only the callback is removed, so a recycled view cannot call this row's lambda; the item and
    // flag stay on the view until a later bind replaces them.
    view.setClickListener((Function0<Unit>) null);
  }

  @Override
  public TextMessageViewModel_ onUnbind(OnModelUnboundListener<TextMessageViewModel_, TextMessageView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TextMessageView view) {
    // The model's own listener hears the new state before the base class handles it;
    // onVisibilityChanged keeps the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public TextMessageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextMessageViewModel_, TextMessageView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TextMessageView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public TextMessageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TextMessageViewModel_, TextMessageView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TextMessageViewModel_ item(UiChatItem.UserMessage.Text item) {
    // Null is rejected before the bit is set, so a failed call leaves the model as it was.
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.item_Text = item;
    return this;
  }

  public UiChatItem.UserMessage.Text item() {
    return item_Text;
  }

  @Override
  public TextMessageViewModel_ fromManagment(boolean fromManagment) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.fromManagment_Boolean = fromManagment;
    return this;
  }

  public boolean fromManagment() {
    return fromManagment_Boolean;
  }

  @Override
  public TextMessageViewModel_ clickListener(Function0<Unit> clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.clickListener_Function0 = clickListener;
    return this;
  }

  public Function0<Unit> clickListener() {
    return clickListener_Function0;
  }

  /**
   * All id overloads pass straight to the base class and return this type so that calls can be
   * chained.
   */
  @Override
  public TextMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextMessageViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TextMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TextMessageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TextMessageViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TextMessageViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TextMessageViewModel_ layout(int layoutRes) {
    // A view built in code has no layout resource, so any layout call throws instead of being
    // ignored.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TextMessageViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TextMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TextMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TextMessageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TextMessageViewModel_ reset() {
    // Returns every field to its starting value and clears the bits, so item must be set again
    // before the next addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    item_Text = null;
    fromManagment_Boolean = false;
    clickListener_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Two models for the same item with different non-null lambdas are equal, since callbacks and
    // listeners count only by presence.
    if (o == this) return true;
    if (!(o instanceof TextMessageViewModel_)) return false;
    if (!super.equals(o)) return false;
    TextMessageViewModel_ that = (TextMessageViewModel_) o;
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
    if (item_Text != null ? !item_Text.equals(that.item_Text) : that.item_Text != null) {
      return false;
    }
    if (fromManagment_Boolean != that.fromManagment_Boolean) {
      return false;
    }
    if ((clickListener_Function0 == null) != (that.clickListener_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each presence flag adds 1 or 0 and the item adds its own hash. For example,
    // two models that differ only in fromManagment differ by 1 at that step, and the next step's
    // multiply by 31 turns this into a difference of 31 in the result.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item_Text != null ? item_Text.hashCode() : 0);
    result = 31 * result + (fromManagment_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TextMessageViewModel_{" +
        "item_Text=" + item_Text +
        ", fromManagment_Boolean=" + fromManagment_Boolean +
        ", clickListener_Function0=" + clickListener_Function0 +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the whole row: with 4 spans in a grid this returns 4, so each message sits alone on
    // its line.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
