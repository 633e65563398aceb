/*
 * Describes one subscription-period row for an Epoxy list. Callers set the text, the selected
 * state and a click listener through chained setters, and a controller adds the model. Epoxy then
 * builds a SubscriptionPeriodView in code and binds the stored values onto it. A BitSet records
 * which attributes were set, so addTo can insist on text. When binding against a previous model of
 * the same class, only properties that differ are pushed to the view. equals and hashCode compare
 * the four lifecycle callbacks by presence only.
 */
package ru.synetix.mobile.view.subscription.buy;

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

public class SubscriptionPeriodViewModel_ extends EpoxyModel<SubscriptionPeriodView> implements GeneratedModel<SubscriptionPeriodView>, SubscriptionPeriodViewModelBuilder {
  private OnModelBoundListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private String text_String;

  private SubscriptionPeriodView.ClickListener listener_ClickListener;

  /**
   * Bit 0 marks text, bit 1 selected and bit 2 listener; only bit 0 is ever checked, in addTo, and
   * reset clears all three.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * An unset selection binds as false.
   */
  private boolean selected_Boolean = false;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Text is the one required attribute. Calling text with an empty string satisfies this check,
    // since the setter rejects only null.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for text");
    }
  }

  @Override
  protected SubscriptionPeriodView buildView(ViewGroup parent) {
    SubscriptionPeriodView v = new SubscriptionPeriodView(parent.getContext());
    // Width wraps the view's content while height fills the parent.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubscriptionPeriodView object,
      final int position) {
    // Compares against the state captured when the model was added; any setter call in between
    // makes this check fail before binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SubscriptionPeriodView object) {
    super.bind(object);
    // A full bind applies all three properties: the listener first, then the text, then the
    // selected state.
    object.listener(listener_ClickListener);
    object.text(text_String);
    object.selected(selected_Boolean);
  }

  @Override
  public void bind(SubscriptionPeriodView object, EpoxyModel previousModel) {
    // A previous model of another class gives no baseline to diff against, so every property is
    // applied.
    if (!(previousModel instanceof SubscriptionPeriodViewModel_)) {
      bind(object);
      return;
    }
    SubscriptionPeriodViewModel_ that = (SubscriptionPeriodViewModel_) previousModel;
    super.bind(object);
    // Each property is pushed only when it differs from the previous model, e.g. going from
    // selected false to true with equal text and listener calls only object.selected(true).
    // Listeners are compared with equals, so a new listener object that is not equal to the old
    // one is set again.
    if (listener_ClickListener != null ? !listener_ClickListener.equals(that.listener_ClickListener) : that.listener_ClickListener != null) {
      object.listener(listener_ClickListener);
    }
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      object.text(text_String);
    }
    if (selected_Boolean != that.selected_Boolean) {
      object.selected(selected_Boolean);
    }
  }

  @Override
  public void handlePostBind(SubscriptionPeriodView object, int position) {
    // The bound callback runs before the second state check, so a callback that mutates this model
    // makes that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubscriptionPeriodViewModel_ onBind(
      OnModelBoundListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubscriptionPeriodView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the view's listener after the unbound callback stops a recycled view from passing
    // clicks to this model's listener.
    object.listener((SubscriptionPeriodView.ClickListener) null);
  }

  @Override
  public SubscriptionPeriodViewModel_ onUnbind(
      OnModelUnboundListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SubscriptionPeriodView view) {
    // The user callback runs before the base class handler; onVisibilityChanged uses the same
    // order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public SubscriptionPeriodViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubscriptionPeriodView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public SubscriptionPeriodViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubscriptionPeriodViewModel_, SubscriptionPeriodView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public SubscriptionPeriodViewModel_ text(String text) {
    // Null is rejected here, at the call site, rather than at bind time; an empty string passes.
    if (text == null) {
      throw new IllegalArgumentException("text cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.text_String = text;
    return this;
  }

  public String text() {
    return text_String;
  }

  public SubscriptionPeriodViewModel_ selected(boolean selected) {
    // Bit 1 is set even when the value equals the false default, recording that the caller chose
    // it.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.selected_Boolean = selected;
    return this;
  }

  public boolean selected() {
    return selected_Boolean;
  }

  public SubscriptionPeriodViewModel_ listener(SubscriptionPeriodView.ClickListener listener) {
    // A null listener is accepted and still sets bit 2; bind then passes null to the view.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.listener_ClickListener = listener;
    return this;
  }

  public SubscriptionPeriodView.ClickListener listener() {
    return listener_ClickListener;
  }

  @Override
  public SubscriptionPeriodViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionPeriodViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubscriptionPeriodViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubscriptionPeriodViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubscriptionPeriodViewModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public SubscriptionPeriodViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SubscriptionPeriodViewModel_ layout(int layoutRes) {
    // The view is built in buildView, so layout resources are refused; getDefaultLayout refuses
    // them in the same way.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SubscriptionPeriodViewModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SubscriptionPeriodViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubscriptionPeriodViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubscriptionPeriodViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row takes the whole width of a grid: with 3 total spans this returns 3 for every
    // position.
    return totalSpanCount;
  }

  @Override
  public SubscriptionPeriodViewModel_ reset() {
    // Returns the model to the state of a new instance: callbacks are dropped, all attribute bits
    // are cleared so text is required again, and selected goes back to false.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    text_String = null;
    selected_Boolean = false;
    listener_ClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubscriptionPeriodViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubscriptionPeriodViewModel_ that = (SubscriptionPeriodViewModel_) o;
    // Callbacks count only by presence, so two models holding different bound listeners are still
    // equal if both have one; swapping a callback alone does not change equality.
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
    // Text, selected and listener are compared by value, and the listener through its own equals.
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      return false;
    }
    if (selected_Boolean != that.selected_Boolean) {
      return false;
    }
    if (listener_ClickListener != null ? !listener_ClickListener.equals(that.listener_ClickListener) : that.listener_ClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each callback adds 1 or 0. For example, with only a bound listener set, this
    // step gives 31 * base + 1, and each later term multiplies by 31 again before adding.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
    result = 31 * result + (selected_Boolean ? 1 : 0);
    result = 31 * result + (listener_ClickListener != null ? listener_ClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four callbacks and the BitSet are left out of the text.
    return "SubscriptionPeriodViewModel_{"
        + "text_String=" + text_String
        + ", selected_Boolean=" + selected_Boolean
        + ", listener_ClickListener=" + listener_ClickListener
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
