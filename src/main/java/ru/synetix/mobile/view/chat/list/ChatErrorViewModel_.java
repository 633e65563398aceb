/*
 * Epoxy list model that creates a ChatErrorView in code, holds one required ChatErrorView.Item,
 * and passes that item to the view when it is bound. Setters such as bind(Item), the id overloads
 * and the listener setters return the model so calls can be chained. addTo rejects a model whose
 * item was never set. Epoxy then calls buildView, handlePreBind, bind and handlePostBind in turn,
 * and the two-argument bind skips rebinding when the item equals the previous model's item. equals
 * and hashCode cover the item and whether each listener is present, which is what Epoxy compares
 * when it diffs models.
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

public class ChatErrorViewModel_ extends EpoxyModel<ChatErrorView> implements GeneratedModel<ChatErrorView>, ChatErrorViewModelBuilder {
  /**
   * Optional callbacks; null means no callback, and equals and hashCode look only at whether each
   * one is set, not at which instance it is.
   */
  private OnModelBoundListener<ChatErrorViewModel_, ChatErrorView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatErrorViewModel_, ChatErrorView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatErrorViewModel_, ChatErrorView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatErrorViewModel_, ChatErrorView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records whether bind(Item) was called; addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Null until bind(Item) is called and again after reset.
   */
  private ChatErrorView.Item bind_Item;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-item check comes after the model is added, so a model added without an item
    // fails in addTo instead of binding a null item later.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  protected ChatErrorView buildView(ViewGroup parent) {
    ChatErrorView chatErrorView = new ChatErrorView(parent.getContext());
    // Full width and content height unless the view set its own layout params; without layout
    // params the parent would apply its own defaults.
    if (chatErrorView.getLayoutParams() == null) {
      chatErrorView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    return chatErrorView;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChatErrorView lifetimeChatErrorView,
      final int position) {
    // Fails if the model was changed after it was added to the controller, since Epoxy's diff
    // would then describe a different model than the one being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChatErrorView chatErrorView) {
    super.bind(chatErrorView);
    chatErrorView.bind(bind_Item);
  }

  @Override
  public void bind(ChatErrorView chatErrorView, EpoxyModel previousModel) {
    // A model of another type carries no comparable item, so a full bind is done. Otherwise the
    // view is only rebound when the items differ, with a null-safe comparison; for example, an
    // equal item leaves the view's current content untouched.
    if (!(previousModel instanceof ChatErrorViewModel_)) {
      bind(chatErrorView);
      return;
    }
    ChatErrorViewModel_ that = (ChatErrorViewModel_) previousModel;
    super.bind(chatErrorView);
    if ((bind_Item != null ? !bind_Item.equals(that.bind_Item) : that.bind_Item != null)) {
      chatErrorView.bind(bind_Item);
    }
  }

  @Override
  public void handlePostBind(final ChatErrorView chatErrorView, int position) {
    // Runs after bind, then checks again so that a change made inside bind or the listener is
    // caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, chatErrorView, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatErrorViewModel_ onBind(
      OnModelBoundListener<ChatErrorViewModel_, ChatErrorView> listener) {
    // onMutation lets the base model reject a change made after the model was added, before the
    // listener field is replaced.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChatErrorView chatErrorView) {
    super.unbind(chatErrorView);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, chatErrorView);
    }
  }

  @Override
  public ChatErrorViewModel_ onUnbind(
      OnModelUnboundListener<ChatErrorViewModel_, ChatErrorView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatErrorView chatErrorView) {
    // The listener is notified before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, chatErrorView, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, chatErrorView);
  }

  @Override
  public ChatErrorViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatErrorViewModel_, ChatErrorView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatErrorView chatErrorView) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, chatErrorView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, chatErrorView);
  }

  @Override
  public ChatErrorViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatErrorViewModel_, ChatErrorView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatErrorViewModel_ bind(
      ChatErrorView.Item bind) {
    // Rejecting null here means bind_Item is non-null whenever bit 0 is set, until reset clears
    // both.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    // Setting bit 0 is what lets addTo accept the model.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_Item = bind;
    return this;
  }

  /**
   * Returns null if no item has been set yet.
   */
  public ChatErrorView.Item bind() {
    return bind_Item;
  }

  @Override
  public ChatErrorViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatErrorViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatErrorViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChatErrorViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatErrorViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChatErrorViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChatErrorViewModel_ layout(int arg0) {
    // The view comes from buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChatErrorViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public ChatErrorViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatErrorViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatErrorViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChatErrorViewModel_ reset() {
    // Clears all listeners, the item and bit 0, so bind(Item) must be called again before the
    // model can be added.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    bind_Item = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChatErrorViewModel_)) return false;
    if (!super.equals(o)) return false;
    ChatErrorViewModel_ that = (ChatErrorViewModel_) o;
    // Listeners are compared only by presence, so two models holding different listener objects
    // are still equal when their items are equal.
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
    if ((bind_Item != null ? !bind_Item.equals(that.bind_Item) : that.bind_Item != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, and the item adds its hash or 0 for null.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (bind_Item != null ? bind_Item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChatErrorViewModel_{" +
        "bind_Item=" + bind_Item +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole row; in a 3-column grid it returns 3.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive a view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
