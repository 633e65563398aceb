/*
 * An Epoxy model that builds a ChannelLinksEmptyHintView in code and hands it a single boolean
 * through the view's bind method. Callers configure it with chained setters such as bind(boolean),
 * the id overloads and the four listener setters, and each setter that changes state calls
 * onMutation first. The diff-aware bind overload pushes the boolean to the view only when it
 * differs from the previous model's value. equals and hashCode cover the boolean and only whether
 * each listener is present, so replacing one non-null listener with another does not count as a
 * change.
 */
package ru.synetix.mobile.view.channel.links;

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

public class ChannelLinksEmptyHintViewModel_ extends EpoxyModel<ChannelLinksEmptyHintView> implements GeneratedModel<ChannelLinksEmptyHintView>, ChannelLinksEmptyHintViewModelBuilder {
  private OnModelBoundListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per attribute; bit 0 is set by bind(boolean) and cleared by reset, recording whether
   * the boolean was assigned at all.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Defaults to false, and reset restores false, so an unconfigured model binds the view with
   * false.
   */
  private boolean bind_Boolean = false;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Called after super.addTo so that Epoxy's debug validation can later compare the model's
    // state against its state at the moment it was added.
    addWithDebugValidation(epoxyController);
  }

  @Override
  protected ChannelLinksEmptyHintView buildView(ViewGroup parent) {
    ChannelLinksEmptyHintView v = new ChannelLinksEmptyHintView(parent.getContext());
    // MATCH_PARENT width with WRAP_CONTENT height makes the hint span the list width and grow only
    // as tall as its content; MarginLayoutParams keeps margins applicable.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ChannelLinksEmptyHintView object, final int position) {
    // Throws if any field affecting equality changed after the model was added, before the view is
    // touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the hint fill a whole row in a grid; with 3 spans it takes
    // all 3.
    return totalSpanCount;
  }

  @Override
  public void bind(ChannelLinksEmptyHintView object) {
    super.bind(object);
    object.bind(bind_Boolean);
  }

  @Override
  public void bind(ChannelLinksEmptyHintView object, EpoxyModel previousModel) {
    // A null previous model or one of another class gives no basis for diffing, so the code falls
    // back to a full bind.
    if (!(previousModel instanceof ChannelLinksEmptyHintViewModel_)) {
      bind(object);
      return;
    }
    ChannelLinksEmptyHintViewModel_ that = (ChannelLinksEmptyHintViewModel_) previousModel;
    super.bind(object);
    // Only a changed value reaches the view: previous false and current true calls
    // object.bind(true), while true and true makes no call.
    if (bind_Boolean != that.bind_Boolean) {
      object.bind(bind_Boolean);
    }
  }

  @Override
  public void handlePostBind(ChannelLinksEmptyHintView object, int position) {
    // The bound listener runs before the second validation, so a listener that mutates this model
    // makes that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ onBind(
      OnModelBoundListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> listener) {
    // Lets Epoxy reject the change when the model is already added; the listener is stored only if
    // that check passes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChannelLinksEmptyHintView object) {
    super.unbind(object);
    // super.unbind runs first, then the listener, if set, is told about the released view.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ onUnbind(
      OnModelUnboundListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelLinksEmptyHintView object) {
    // The user listener sees the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChannelLinksEmptyHintView object) {
    // Forwards all four measurements unchanged to the listener, then to the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelLinksEmptyHintViewModel_, ChannelLinksEmptyHintView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ bind(boolean bind) {
    // The assigned bit is set before onMutation runs, so it is set even if that check throws.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_Boolean = bind;
    return this;
  }

  /**
   * Same name as the setter but with no argument; it only reads the stored value.
   */
  public boolean bind() {
    return bind_Boolean;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ id(CharSequence key1,
      CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ layout(int res) {
    // The view comes from buildView, so a layout resource has nothing to apply to and is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    // Reached only if Epoxy asks for a layout; there is none, since buildView creates the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChannelLinksEmptyHintViewModel_ reset() {
    // Clears every listener, the assigned bits and the boolean before the base reset, returning
    // the model to its freshly built state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.bind_Boolean = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelLinksEmptyHintViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelLinksEmptyHintViewModel_ that = (ChannelLinksEmptyHintViewModel_) o;
    // Compares only whether each listener is null, so two models with different non-null listeners
    // are still equal here.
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
    return bind_Boolean == that.bind_Boolean;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when present and the boolean adds 1 when true, each
    // step multiplying by 31, so equal models hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (bind_Boolean ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the boolean, then appends the base class's string.
    return "ChannelLinksEmptyHintViewModel_{" +
        "bind_Boolean=" + bind_Boolean +
        "}" + super.toString();
  }
}
