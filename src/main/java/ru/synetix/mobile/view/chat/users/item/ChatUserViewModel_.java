/*
 * Epoxy list model that carries one chat user, an optional letter and an optional click listener,
 * and pushes them into a ChatUserView when the list binds the row. Setters record which attributes
 * were assigned in a bit set, call onMutation so Epoxy can flag changes made after the model was
 * added, and return this for chaining. Attributes must be set before addTo, which rejects a model
 * without a user. When a row is rebound, the two-argument bind pushes only the values that differ
 * from the previous model. equals and hashCode feed Epoxy's diffing, so a change to any bound
 * value makes the row rebind.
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
import ru.synetix.mobile.view.chat.users.UIChatUser;

public class ChatUserViewModel_ extends EpoxyModel<ChatUserView> implements GeneratedModel<ChatUserView>, ChatUserViewModelBuilder {
  private OnModelBoundListener<ChatUserViewModel_, ChatUserView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatUserViewModel_, ChatUserView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatUserViewModel_, ChatUserView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatUserViewModel_, ChatUserView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks the user, bit 1 the letter and bit 2 the click listener; only bit 0 is ever
   * checked.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private UIChatUser bind_UIChatUser;
  private Character letter_Character;
  private ChatUserView.UserClickListener clickListener_UserClickListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the user is required; letter and click listener may stay unset and reach the view as
    // null.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChatUserView object, final int position) {
    // Epoxy checks here that the model's state still matches what was recorded when it was added,
    // so edits made after adding fail instead of showing stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChatUserView object) {
    super.bind(object);
    object.bind(bind_UIChatUser);
    object.letter(letter_Character);
    object.clickListener(clickListener_UserClickListener);
    }

  @Override
  public void bind(ChatUserView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so every value is pushed
    // through the full bind.
    if (!(previousModel instanceof ChatUserViewModel_)) {
      bind(object);
      return;
    }
    ChatUserViewModel_ that = (ChatUserViewModel_) previousModel;
    super.bind(object);
    // Each value is compared null-safely and pushed only when it changed. For example, with the
    // same user and the letter changing from 'A' to 'B', only letter() is called on the view.
    if (bind_UIChatUser != null ? !bind_UIChatUser.equals(that.bind_UIChatUser) : that.bind_UIChatUser != null) {
      object.bind(bind_UIChatUser);
    }
    if (letter_Character != null ? !letter_Character.equals(that.letter_Character) : that.letter_Character != null) {
      object.letter(letter_Character);
    }
    // Two different listener objects that do not override equals count as changed, so a listener
    // rebuilt for every model is pushed again on each rebind.
    if (clickListener_UserClickListener != null ? !clickListener_UserClickListener.equals(that.clickListener_UserClickListener) : that.clickListener_UserClickListener != null) {
      object.clickListener(clickListener_UserClickListener);
    }
  }

  @Override
  public void handlePostBind(ChatUserView object, int position) {
    // The bound listener runs before the validation below, so changing the model inside the
    // listener is still caught.
    OnModelBoundListener<ChatUserViewModel_, ChatUserView> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatUserViewModel_ onBind(OnModelBoundListener<ChatUserViewModel_, ChatUserView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChatUserView object) {
    super.unbind(object);
    OnModelUnboundListener<ChatUserViewModel_, ChatUserView> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // Clearing the click listener keeps a recycled view from firing the old row's callback.
    object.clickListener(null);
  }

  @Override
  public ChatUserViewModel_ onUnbind(OnModelUnboundListener<ChatUserViewModel_, ChatUserView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatUserView object) {
    OnModelVisibilityStateChangedListener<ChatUserViewModel_, ChatUserView> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener is notified before the base class handles the new visibility state.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChatUserViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatUserViewModel_, ChatUserView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatUserView object) {
    OnModelVisibilityChangedListener<ChatUserViewModel_, ChatUserView> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChatUserViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatUserViewModel_, ChatUserView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatUserViewModel_ bind(UIChatUser bind) {
    // A null user is rejected here, so bit 0 can only be set together with a non-null value.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_UIChatUser = bind;
    return this;
  }

  public UIChatUser bind() {
    return bind_UIChatUser;
  }

  @Override
  public ChatUserViewModel_ letter(Character letter) {
    // Null is accepted, and the bit is set even for null, recording that the letter was assigned.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.letter_Character = letter;
    return this;
  }

  public Character letter() {
    return letter_Character;
  }

  @Override
  public ChatUserViewModel_ clickListener(ChatUserView.UserClickListener clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.clickListener_UserClickListener = clickListener;
    return this;
  }

  public ChatUserView.UserClickListener clickListener() {
    return clickListener_UserClickListener;
  }

  /**
   * The id overloads only forward to EpoxyModel and narrow the return type so chained calls keep
   * this class.
   */
  @Override
  public ChatUserViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatUserViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatUserViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChatUserViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatUserViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChatUserViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Replaces the layout from getDefaultLayout for this model.
   */
  @Override
  public ChatUserViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatUserViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ChatUserViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatUserViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatUserViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatUserViewModel_ reset() {
    // Clearing the bit set means addTo throws again until bind(UIChatUser) is called once more.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.bind_UIChatUser = null;
    this.letter_Character = null;
    this.clickListener_UserClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChatUserViewModel_)) return false;
    if (!super.equals(o)) return false;
    ChatUserViewModel_ that = (ChatUserViewModel_) o;
    // Lifecycle listeners are compared by presence only, so swapping one non-null listener for
    // another leaves the models equal and causes no rebind.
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
    // This null check is followed by a full equals comparison, so a user that changes but stays
    // non-null still makes the models unequal.
    if ((bind_UIChatUser == null) != (that.bind_UIChatUser == null)) {
      return false;
    }
    if (bind_UIChatUser != null ? !bind_UIChatUser.equals(that.bind_UIChatUser) : that.bind_UIChatUser != null) {
      return false;
    }
    if ((letter_Character == null) != (that.letter_Character == null)) {
      return false;
    }
    if (letter_Character != null ? !letter_Character.equals(that.letter_Character) : that.letter_Character != null) {
      return false;
    }
    if ((clickListener_UserClickListener == null) != (that.clickListener_UserClickListener == null)) {
      return false;
    }
    // Unlike the lifecycle listeners, the click listener is compared with equals, so replacing it
    // makes the models unequal.
    if (clickListener_UserClickListener != null ? !clickListener_UserClickListener.equals(that.clickListener_UserClickListener) : that.clickListener_UserClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each lifecycle listener adds 1 or 0 to the hash, matching the presence-only rule in equals
    // so equal models hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (bind_UIChatUser != null ? bind_UIChatUser.hashCode() : 0);
    result = 31 * result + (letter_Character != null ? letter_Character.hashCode() : 0);
    result = 31 * result + (clickListener_UserClickListener != null ? clickListener_UserClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle listeners are left out; only the bound values and the base model's
    // description are shown.
    return "ChatUserViewModel_{"
        + "bind_UIChatUser=" + bind_UIChatUser
        + ", letter_Character=" + letter_Character
        + ", clickListener_UserClickListener=" + clickListener_UserClickListener
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Rows use item_chat_user unless layout(int) was called.
    return R.layout.item_chat_user;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the whole grid width. With 3 spans it returns 3, so each user gets its
    // own row.
    return totalSpanCount;
  }
}
