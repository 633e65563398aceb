/*
 * Describes one full-width row of a chat list that shows a prepared android.text.Layout inside a
 * MessageLayoutView, for use with an Epoxy controller. The layout is set through the chainable
 * bindLayout(Layout) setter, pushed to the view on bind and cleared to null on unbind. When the
 * previous model for the same row is given, bind compares layouts by value and skips the view call
 * if they match. Four optional listeners are stored through chainable setters and called around
 * binding and visibility events. reset() clears the listeners and the layout, and equals/hashCode
 * look only at whether each listener is present.
 */
package ru.synetix.mobile.view.chat.list;

import android.text.Layout;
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

public class MessageLayoutViewModel_ extends EpoxyModel<MessageLayoutView> implements GeneratedModel<MessageLayoutView>, MessageLayoutViewModelBuilder {
  private OnModelBoundListener<MessageLayoutViewModel_, MessageLayoutView> onModelBoundListener;

  private OnModelUnboundListener<MessageLayoutViewModel_, MessageLayoutView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<MessageLayoutViewModel_, MessageLayoutView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<MessageLayoutViewModel_, MessageLayoutView> onModelVisibilityChangedListener;

  /**
   * Bit 0 records that bindLayout(Layout) was called; reset() clears it.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  /**
   * Stays null until set; a null layout is handed to the view as is on bind.
   */
  private Layout bindLayout = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the change checks made later in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  protected MessageLayoutView buildView(ViewGroup parent) {
    // The view is built in code, not inflated, which is why both layout resource methods below
    // throw.
    MessageLayoutView v = new MessageLayoutView(parent.getContext());
    // Width fills the parent and height wraps the content, so each message row takes the full list
    // width.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MessageLayoutView object,
      final int position) {
    // Throws with this message if the model was mutated after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(MessageLayoutView object) {
    super.bind(object);
    object.bindLayout(bindLayout);
  }

  @Override
  public void bind(final MessageLayoutView object, EpoxyModel previousModel) {
    // A model of another class gives nothing to compare with, so the view is bound in full.
    if (!(previousModel instanceof MessageLayoutViewModel_)) {
      bind(object);
      return;
    }
    MessageLayoutViewModel_ that = (MessageLayoutViewModel_) previousModel;
    super.bind(object);
    // The layout is compared by value, as in equals(). Swapping one non-null Layout for another
    // calls bindLayout here.
    if ((this.bindLayout != null ? !this.bindLayout.equals(that.bindLayout) : that.bindLayout != null)) {
      object.bindLayout(bindLayout);
    }
  }

  @Override
  public void handlePostBind(final MessageLayoutView object, final int position) {
    // The listener runs after the view is bound; the check that follows catches changes made to
    // the model during binding, including by this listener.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MessageLayoutViewModel_ onBind(OnModelBoundListener<MessageLayoutViewModel_, MessageLayoutView> listener) {
    // Called before the field is written so the base class can reject the change first.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(MessageLayoutView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      // The unbound listener sees the view while it still holds the layout, because it is cleared
      // only on the next line.
      onModelUnboundListener.onModelUnbound(this, object);
    }
    object.bindLayout((Layout) null);
  }

  @Override
  public MessageLayoutViewModel_ onUnbind(OnModelUnboundListener<MessageLayoutViewModel_, MessageLayoutView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final MessageLayoutView object) {
    if (onModelVisibilityStateChangedListener != null) {
      // The listener hears of the new state before the base class handles it.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MessageLayoutViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MessageLayoutViewModel_, MessageLayoutView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final MessageLayoutView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MessageLayoutViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<MessageLayoutViewModel_, MessageLayoutView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row span every column of a grid.
    return totalSpanCount;
  }

  @Override
  public MessageLayoutViewModel_ bindLayout(Layout bindLayout) {
    // Null is accepted and stored like any other value, and bit 0 is set even then.
    assignedAttributes.set(0);
    onMutation();
    this.bindLayout = bindLayout;
    return this;
  }

  /**
   * Reads the stored layout without calling onMutation, so it is allowed at any time.
   */
  public Layout bindLayout() {
    return bindLayout;
  }

  @Override
  public MessageLayoutViewModel_ id(long id) {
    // Each id overload only calls the base setter and returns this class, so chained calls keep
    // access to bindLayout and the listener setters.
    super.id(id);
    return this;
  }

  @Override
  public MessageLayoutViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MessageLayoutViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MessageLayoutViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MessageLayoutViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public MessageLayoutViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MessageLayoutViewModel_ layout(int layoutRes) {
    // Always throws, since the view comes from buildView rather than a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MessageLayoutViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    // Like show and hide below, this only passes through to the base class and narrows the return
    // type for chaining.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MessageLayoutViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MessageLayoutViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MessageLayoutViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This should never be called since we're not using a layout resource
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public MessageLayoutViewModel_ reset() {
    // Listeners, the assigned bit and the layout are cleared before the base reset runs.
    this.onModelBoundListener = null;
    this.onModelUnboundListener = null;
    this.onModelVisibilityStateChangedListener = null;
    this.onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    this.bindLayout = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MessageLayoutViewModel_)) return false;
    // Listeners are compared only by nullness; the layout is compared by value. Two models holding
    // different non-null listeners count as equal.
    if (!super.equals(o)) return false;
    MessageLayoutViewModel_ that = (MessageLayoutViewModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    if ((bindLayout != null ? !bindLayout.equals(that.bindLayout) : that.bindLayout != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds 0 or 1 and the layout adds its own hash, matching equals(). With base
    // hash h and only bindLayout set, the result is h*31^5 + bindLayout.hashCode().
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // The layout's own hash is used, so two value-equal layouts give the same result, matching the
    // equals check above.
    result = 31 * result + (bindLayout != null ? bindLayout.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the layout first, then appends the base class string.
    return "MessageLayoutViewModel_{" +
        "bindLayout_Layout=" + bindLayout +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // A fixed 0 is returned here since no layout resource gives this view a type.
    return 0;
  }
}
