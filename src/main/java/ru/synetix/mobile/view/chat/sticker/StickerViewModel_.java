/*
 * Describes one full-width sticker row for an Epoxy list. It holds a Sticker, an availability flag
 * and a click listener, builds a StickerView in code, and pushes those three values onto the view
 * when it is bound. Every setter calls onMutation, so values must be set before the model is added
 * to a controller. The pre-bind and post-bind checks catch changes made after adding or during
 * binding. Rebinding against a previous StickerViewModel_ pushes only the values that differ, and
 * equals/hashCode compare values but only the null-ness of the four lifecycle listeners.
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

import ru.synetix.mobile.domain.model.sticker.Sticker;

public class StickerViewModel_ extends EpoxyModel<StickerView> implements GeneratedModel<StickerView>, StickerViewModelBuilder {
  private OnModelBoundListener<StickerViewModel_, StickerView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StickerViewModel_, StickerView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StickerViewModel_, StickerView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<StickerViewModel_, StickerView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which attributes were set: bit 0 for the sticker, bit 1 for availability and bit 2 for
   * the click listener. reset clears all three bits.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private Sticker bind_Sticker;

  private boolean isAvailable_Boolean;

  private StickerView.ClickListener clickListener_ClickListener;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // After the base class registers the model, the model is also added through the controller's
    // debug-validation path.
    addWithDebugValidation(epoxyController);
  }


  @Override
  protected StickerView buildView(ViewGroup parent) {
    // The view is built in code rather than inflated, which is why layout() and getDefaultLayout()
    // throw.
    StickerView v = new StickerView(parent.getContext());
    // Full width and content height, matching getSpanSize, which takes every grid column.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final StickerView view, final int position) {
    // Throws if any setter ran after the model was added. State guarded by onMutation must stay
    // frozen between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(StickerView view) {
    super.bind(view);
    // On a full bind, availability is applied before the sticker and the listener.
    view.isAvailable(isAvailable_Boolean);
    view.bind(bind_Sticker);
    view.clickListener(clickListener_ClickListener);
  }

  @Override
  public void bind(StickerView view, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so all three values are
    // pushed.
    if (!(previousModel instanceof StickerViewModel_)) {
      bind(view);
      return;
    }
    StickerViewModel_ that = (StickerViewModel_) previousModel;
    super.bind(view);
    // Example: if only availability changed from false to true, just view.isAvailable(true) runs,
    // and the view keeps its current sticker and listener.
    if (isAvailable_Boolean != that.isAvailable_Boolean) {
      view.isAvailable(isAvailable_Boolean);
    }
    // Null-safe equals check. If both stickers are null the call is skipped; if only the new one
    // is null, view.bind(null) runs.
    if ((bind_Sticker != null ? !bind_Sticker.equals(that.bind_Sticker) : that.bind_Sticker != null)) {
      view.bind(bind_Sticker);
    }
    // Listeners are compared with equals, so a new listener object that is not equal to the old
    // one is set again even if it behaves the same.
    if ((clickListener_ClickListener != null ? !clickListener_ClickListener.equals(that.clickListener_ClickListener) : that.clickListener_ClickListener != null)) {
      view.clickListener(clickListener_ClickListener);
    }
  }

  @Override
  public void handlePostBind(StickerView view, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs after bind and before the check below, so a listener that mutates
      // the model makes that check fail.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StickerViewModel_ onBind(
      OnModelBoundListener<StickerViewModel_, StickerView> listener) {
    // onMutation runs before the assignment, so swapping the listener after the model was added is
    // reported.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(StickerView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Detaches the click listener so a recycled view stops calling this model's listener. The
    // sticker and availability stay on the view until the next bind.
    view.clickListener(null);
  }

  @Override
  public StickerViewModel_ onUnbind(
      OnModelUnboundListener<StickerViewModel_, StickerView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, StickerView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The caller's listener is notified before the base class handles the new state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public StickerViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerViewModel_, StickerView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, StickerView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // As with the state callback, the caller's listener runs first and then the base class.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public StickerViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerViewModel_, StickerView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StickerViewModel_ bind(Sticker bind) {
    // The bit is set before onMutation. A null sticker is accepted and stored as given.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_Sticker = bind;
    return this;
  }

  /**
   * Plain getter with no side effects. Unlike the setter, it does not touch the bit set or
   * onMutation.
   */
  public Sticker bind() {
    return bind_Sticker;
  }

  @Override
  public StickerViewModel_ isAvailable(boolean isAvailable) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.isAvailable_Boolean = isAvailable;
    return this;
  }

  public boolean isAvailable() {
    return isAvailable_Boolean;
  }

  @Override
  public StickerViewModel_ clickListener(StickerView.ClickListener clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.clickListener_ClickListener = clickListener;
    return this;
  }

  public StickerView.ClickListener clickListener() {
    return clickListener_ClickListener;
  }

  @Override
  public StickerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StickerViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StickerViewModel_ id(long p0, long p1) {
    super.id(p0, p1);
    return this;
  }

  @Override
  public StickerViewModel_ id(CharSequence p0) {
    super.id(p0);
    return this;
  }

  @Override
  public StickerViewModel_ id(CharSequence p0, CharSequence... p1) {
    super.id(p0, p1);
    return this;
  }

  @Override
  public StickerViewModel_ id(CharSequence p0, long p1) {
    super.id(p0, p1);
    return this;
  }

  @Override
  public StickerViewModel_ layout(int layoutRes) {
    // buildView creates the view in code, so a layout resource can never be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public StickerViewModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public StickerViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StickerViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StickerViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public StickerViewModel_ reset() {
    // Returns every field to its default (listeners null, no attribute bits, availability false)
    // before the base reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    bind_Sticker = null;
    isAvailable_Boolean = false;
    clickListener_ClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StickerViewModel_)) return false;
    if (!super.equals(o)) return false;
    StickerViewModel_ that = (StickerViewModel_) o;
    // The four lifecycle listeners count only by presence. Two models that differ only in which
    // bound listener they hold compare equal, so Epoxy's diff treats them as unchanged.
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
    // The sticker and the click listener are compared with equals, unlike the lifecycle listeners
    // above.
    if (bind_Sticker != null ? !bind_Sticker.equals(that.bind_Sticker) : that.bind_Sticker != null) {
      return false;
    }
    if (isAvailable_Boolean != that.isAvailable_Boolean) {
      return false;
    }
    if (clickListener_ClickListener != null ? !clickListener_ClickListener.equals(that.clickListener_ClickListener) : that.clickListener_ClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0. Example: with only a bound listener set, this
    // step gives 31 * super.hashCode() + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null sticker contributes 0, consistent with equals treating two nulls as equal.
    result = 31 * result + (bind_Sticker != null ? bind_Sticker.hashCode() : 0);
    result = 31 * result + (isAvailable_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_ClickListener != null ? clickListener_ClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StickerViewModel_{"
        + "bind_Sticker=" + bind_Sticker
        + ", isAvailable_Boolean=" + isAvailable_Boolean
        + ", clickListener_ClickListener=" + clickListener_ClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the row fill the whole grid width whatever the column
    // count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // A fixed view type of 0 is reported instead of a layout resource id, which getDefaultLayout
    // cannot supply.
    return 0;
  }
}
