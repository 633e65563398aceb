/*
 * Epoxy model that fills a ChatSettingsItemView row with a ChatPopupMenuItem and a callback that
 * takes that item. The setters mark each assigned attribute in a bit set and call onMutation
 * before storing the value. addTo refuses a model without data, and the two bind overloads push
 * data and listener into the view, the diffing one only when they differ from the previous model.
 * equals and hashCode compare data by value but compare listeners only by whether they are null.
 * unbind detaches the callback from the view, and getSpanSize makes the row span the full grid
 * width.
 */
package ru.synetix.mobile.view.chat.settings.views;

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
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.R;
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem;

public class ChatSettingsItemViewModel_ extends EpoxyModel<ChatSettingsItemView>
    implements GeneratedModel<ChatSettingsItemView>, ChatSettingsItemViewModelBuilder {
  private OnModelBoundListener<ChatSettingsItemViewModel_, ChatSettingsItemView> onModelBoundListener;
  private OnModelUnboundListener<ChatSettingsItemViewModel_, ChatSettingsItemView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<ChatSettingsItemViewModel_, ChatSettingsItemView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<ChatSettingsItemViewModel_, ChatSettingsItemView> onModelVisibilityChangedListener;
  /**
   * Bit 0 is set by data(...) and bit 1 by listener(...); only bit 0 is checked, in addTo, since
   * listener is optional.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  private ChatPopupMenuItem data;

  /**
   * Optional callback, null until listener(...) is called; unbind also pushes null into the view.
   */
  private Function1<? super ChatPopupMenuItem, Unit> listener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base add and the debug validation run first, so the missing-data check happens on a
    // model the controller has already taken.
    addWithDebugValidation(controller);
    // A model that never received data(...) (or was reset) cannot be added; this throws instead of
    // binding a row with no item.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for data");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ChatSettingsItemView view,
      final int position) {
    // Fails if any setter ran between addTo and binding, since that would make the diff state the
    // controller recorded stale.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChatSettingsItemView view) {
    super.bind(view);
    view.data(data);
    view.listener(listener);
  }

  @Override
  public void bind(ChatSettingsItemView view, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so every property is pushed.
    if (!(previousModel instanceof ChatSettingsItemViewModel_)) {
      bind(view);
      return;
    }
    ChatSettingsItemViewModel_ that = (ChatSettingsItemViewModel_) previousModel;
    super.bind(view);
    // Null-safe inequality: data is set on the view only when it differs by equals from the
    // previous model's data.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      view.data(data);
    }
    // Listeners are compared only by null-ness: going from null to non-null or back pushes the new
    // value, but one non-null listener replaced by another leaves the view's existing callback in
    // place.
    if ((listener == null) != (that.listener == null)) {
      view.listener(listener);
    }
  }

  @Override
  public void handlePostBind(ChatSettingsItemView view, int position) {
    // Copied to a local before the null check and the call.
    OnModelBoundListener<ChatSettingsItemViewModel_, ChatSettingsItemView> listener = this.onModelBoundListener;
    if(listener != null) {
       listener.onModelBound(this, view, position);
     }
    // Runs after the bound listener, so a listener that changes this model during the bind call
    // triggers the exception.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatSettingsItemViewModel_ onBind(
      OnModelBoundListener<ChatSettingsItemViewModel_, ChatSettingsItemView> onModelBoundListener) {
    // onMutation runs before the field changes, so a model already added is caught before its
    // state moves.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ChatSettingsItemView view) {
    super.unbind(view);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, view);
    }
    // Clears the view's callback so a recycled view holds no callback from the model that was
    // bound to it before.
    view.listener(null);
  }

  @Override
  public ChatSettingsItemViewModel_ onUnbind(
      OnModelUnboundListener<ChatSettingsItemViewModel_, ChatSettingsItemView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatSettingsItemView view) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    // The registered listener is notified before the base-class handling runs.
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public ChatSettingsItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatSettingsItemViewModel_, ChatSettingsItemView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatSettingsItemView view) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public ChatSettingsItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatSettingsItemViewModel_, ChatSettingsItemView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ data(ChatPopupMenuItem data) {
    // Null is rejected before the bit is set, so a failed call leaves the model's state unchanged.
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.data = data;
    return this;
  }

  public ChatPopupMenuItem data() {
    return data;
  }

  @Override
  public ChatSettingsItemViewModel_ listener(Function1<? super ChatPopupMenuItem, Unit> listener) {
    // Null is accepted here and still counts as assigned.
    assignedAttributes.set(1);
    onMutation();
    this.listener = listener;
    return this;
  }

  public Function1<? super ChatPopupMenuItem, Unit> listener() {
    return listener;
  }

  @Override
  public ChatSettingsItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatSettingsItemViewModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    // Clearing the bits means addTo throws again until data is set anew.
    assignedAttributes.clear();
    data = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChatSettingsItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChatSettingsItemViewModel_ that = (ChatSettingsItemViewModel_) o;
    // Each listener is compared only by presence, so models with different non-null callbacks are
    // equal, which matches the diffing in bind.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each nullable listener adds 1 or 0, mirroring equals; e.g. with a base hash h, only onBind
    // set and null data, the result is ((((31h+1)·31+0)·31+0)·31+0)·31+0 then ·31+0.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is printed; the listeners are left out.
    return "ChatSettingsItemViewModel_{"
        + "data_ChatPopupMenuItem=" + data
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated when no layout(...) override is given.
    return R.layout.view_chat_settings_section_item;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count, e.g. 3 for a 3-column grid, so each row takes the full width
    // whatever the position.
    return totalSpanCount;
  }
}
