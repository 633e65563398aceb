/*
 * Represents a full-width chat list row whose ChatConnectingErrorView is created in code rather
 * than inflated, so both ways to use a layout resource throw. The model holds no row data: binding
 * only runs the base class work, and equals and hashCode depend on the base class plus whether
 * each of the four lifecycle callbacks is set. Callers configure it with chained setters, and
 * addTo then registers it with an EpoxyController. The library calls buildView when it needs a new
 * view, and calls the bind, unbind and visibility methods as the row moves through the list.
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

/**
 * Static "reconnecting" row built in code. It carries no data, so only its id tells two apart.
 */
public class ChatConnectingErrorViewModel_ extends EpoxyModel<ChatConnectingErrorView> implements GeneratedModel<ChatConnectingErrorView>, ChatConnectingErrorViewModelBuilder {
  /**
   * Optional callbacks, each called only when non-null; equality sees only whether each one is
   * set.
   */
  private OnModelBoundListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No attributes are required, so unlike the models that carry data, nothing is checked after
    // adding.
    addWithDebugValidation(controller);
  }

  @Override
  protected ChatConnectingErrorView buildView(ViewGroup parent) {
    // Width fills the parent and height wraps the content; margin-capable params let margins set
    // on the view take effect.
    ChatConnectingErrorView view = new ChatConnectingErrorView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChatConnectingErrorView view, final int position) {
    // Throws with the position if the hashCode differs from the one recorded when the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChatConnectingErrorView view) {
    super.bind(view);
  }

  @Override
  public void bind(ChatConnectingErrorView view, EpoxyModel previousModel) {
    // With no fields there is nothing to diff, so both branches end in the base bind; the type
    // check only decides which overload does it.
    if (!(previousModel instanceof ChatConnectingErrorViewModel_)) {
      bind(view);
      return;
    }
    super.bind(view);
  }

  @Override
  public void handlePostBind(final ChatConnectingErrorView view, int position) {
    // The callback runs first, then the check that the model did not change while it was being
    // bound.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChatConnectingErrorViewModel_ onBind(OnModelBoundListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> listener) {
    // onMutation runs before the assignment, so if the library rejects changing a model that was
    // already added, the old callback stays.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChatConnectingErrorView view) {
    // The base unbind runs before the callback, the reverse of the visibility methods, which
    // notify the callback first.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public ChatConnectingErrorViewModel_ onUnbind(OnModelUnboundListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChatConnectingErrorView view) {
    // The callback sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public ChatConnectingErrorViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChatConnectingErrorView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public ChatConnectingErrorViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChatConnectingErrorViewModel_, ChatConnectingErrorView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ layout(int layoutRes) {
    // Always throws, because this view is not inflated and buildView supplies it instead.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChatConnectingErrorViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChatConnectingErrorViewModel_ reset() {
    // Only the four callbacks are cleared before the base reset, since there are no data fields or
    // assigned bits.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChatConnectingErrorViewModel_)) return false;
    // With no data fields, two models with the same base state and the same callbacks present are
    // equal, so the diff sees no change between rebuilds.
    if (!super.equals(o)) return false;
    ChatConnectingErrorViewModel_ that = (ChatConnectingErrorViewModel_) o;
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each present callback adds 1 and each absent one adds 0, so with none set
    // the result is the base hash times 31 to the fourth power, 923521.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because the model carries no fields; base details follow.
    return "ChatConnectingErrorViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row takes the whole grid width; with 4 total spans this returns 4.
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
