/*
 * Epoxy model for a full-width placeholder row in a chat-user list that passes one boolean flag to
 * ChatUserPlaceholderView and forwards bind, unbind and visibility events to optional listeners.
 * Every setter calls onMutation and returns this, so calls chain and Epoxy can detect changes made
 * after the model was added. equals and hashCode cover the flag and whether each listener is set.
 * The checks in handlePreBind and handlePostBind rely on this to catch a model changed between
 * being added and being bound. reset returns all state to its defaults.
 */
package ru.synetix.mobile.view.chat.users.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import ru.synetix.mobile.R;

/**
 * Generated file. Do not modify! 
 */
public class ChatUserPlaceholderViewModel_ extends EpoxyModel<ChatUserPlaceholderView> implements GeneratedModel<ChatUserPlaceholderView>, ChatUserPlaceholderViewModelBuilder {
  /**
   * Each listener stays null until set; every callback checks for null before firing, and equals
   * and hashCode compare only whether a listener is present, not which one.
   */
  private OnModelBoundListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per attribute, and bit 0 records that needShowIcon was called explicitly; reset clears
   * it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * With the default false, the view receives needShowIcon(false) unless a caller sets true.
   */
  private boolean needShowIcon_Boolean = false;

  public ChatUserPlaceholderViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // In Epoxy this turns on the debug checks that later report a model changed after it was
    // added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChatUserPlaceholderView object,
      final int position) {
    // Runs before bind and compares the current state with the state recorded when the model was
    // added, failing with this message if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChatUserPlaceholderView object) {
    super.bind(object);
    object.needShowIcon(needShowIcon_Boolean);
  }

  @Override
  public void bind(ChatUserPlaceholderView object, EpoxyModel previousModel) {
    // A previous model of another type has nothing to compare against, so a full bind is done
    // instead of a diffed one.
    if (!(previousModel instanceof ChatUserPlaceholderViewModel_)) {
      bind(object);
      return;
    }
    ChatUserPlaceholderViewModel_ that = (ChatUserPlaceholderViewModel_) previousModel;
    super.bind(object);
    // The view is touched only on a change: previous false and now true calls needShowIcon(true),
    // while true and true skips the call.
    if (needShowIcon_Boolean != that.needShowIcon_Boolean) {
      object.needShowIcon(needShowIcon_Boolean);
    }
  }

  @Override
  public void handlePostBind(final ChatUserPlaceholderView object, final int position) {
    // The listener runs before the check that follows, so any state change made during the bind,
    // the listener's included, is reported with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatUserPlaceholderViewModel_ onBind(
      OnModelBoundListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> listener) {
    // onMutation comes before the assignment so the base model can reject or record a change made
    // after this model was added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChatUserPlaceholderView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChatUserPlaceholderViewModel_ onUnbind(
      OnModelUnboundListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatUserPlaceholderView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // Listener first, then the base handling.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChatUserPlaceholderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatUserPlaceholderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChatUserPlaceholderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatUserPlaceholderViewModel_ needShowIcon(boolean needShowIcon) {
    // Bit 0 is set before the mutation check, marking the attribute as explicitly assigned.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.needShowIcon_Boolean = needShowIcon;
    return this;
  }

  public boolean needShowIcon() {
    return needShowIcon_Boolean;
  }

  @Override
  public ChatUserPlaceholderViewModel_ id(long id) {
    // All id overloads delegate to the base model and return this typed as the subclass so chains
    // keep access to needShowIcon.
    super.id(id);
    return this;
  }

  @Override
  public ChatUserPlaceholderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatUserPlaceholderViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChatUserPlaceholderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatUserPlaceholderViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChatUserPlaceholderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * When no layout is set here, getDefaultLayout supplies the item_chat_users_placeholder layout.
   */
  @Override
  public ChatUserPlaceholderViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatUserPlaceholderViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public ChatUserPlaceholderViewModel_ show() {
    super.show();
    return this;
  }

  public ChatUserPlaceholderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public ChatUserPlaceholderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatUserPlaceholderViewModel_ reset() {
    // Listeners, the assigned-bit set and the flag go back to their defaults before the base model
    // resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    needShowIcon_Boolean = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChatUserPlaceholderViewModel_)) return false;
    // Base equality is checked before the listener and flag fields.
    if (!super.equals(o)) return false;
    ChatUserPlaceholderViewModel_ that = (ChatUserPlaceholderViewModel_) o;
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
    if (needShowIcon_Boolean != that.needShowIcon_Boolean) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field; with no listeners and the flag true, the result is 31^5 times
    // the base hash plus 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (needShowIcon_Boolean ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the flag is printed; the listeners are left out, and the base model's text follows.
    return "ChatUserPlaceholderViewModel_{" +
        "needShowIcon_Boolean=" + needShowIcon_Boolean +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_chat_users_placeholder;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span, so in a 3-span grid it fills all 3 columns.
    return totalSpanCount;
  }
}
