/*
 * Describes one delimiter row for an Epoxy list. The model holds the delimiter size and optional
 * bind, unbind and visibility listeners, pushes the size into a DelimiterView when bound, and
 * takes the full width of a grid row. Every setter calls onMutation, and addTo, handlePreBind and
 * handlePostBind check that the model did not change after it was added to a controller. equals
 * and hashCode cover the size and only whether each listener is set, which is what Epoxy's diffing
 * uses to decide on a rebind. reset puts every field back to its default so the model can be
 * reused.
 */
package ru.synetix.mobile.view.chat.management;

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

public class DelimiterViewModel_ extends EpoxyModel<DelimiterView> implements GeneratedModel<DelimiterView>, DelimiterViewModelBuilder {
  private OnModelBoundListener<DelimiterViewModel_, DelimiterView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DelimiterViewModel_, DelimiterView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DelimiterViewModel_, DelimiterView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DelimiterViewModel_, DelimiterView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 is set once delimeterSize is called and cleared by reset; no other bit is used in this
   * class.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
  /**
   * Starts at 0 and goes back to 0 on reset, so a model whose size was never set draws a zero-size
   * delimiter.
   */
  private int delimeterSize_Int = 0;

  public DelimiterViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model with the controller so that the later
    // validateStateHasNotChangedSinceAdded calls can compare against the state captured here.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DelimiterView object,
      final int position) {
    // Catches a setter called between addTo and binding, before any value reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DelimiterView object) {
    super.bind(object);
    // The bound listener is not called here; it runs afterwards in handlePostBind.
    object.delimeterSize(delimeterSize_Int);
  }

  @Override
  public void bind(DelimiterView object, EpoxyModel previousModel) {
    // A previous model of another type gives no basis for a diff, so the full bind runs instead.
    if (!(previousModel instanceof DelimiterViewModel_)) {
      bind(object);
      return;
    }
    DelimiterViewModel_ that = (DelimiterViewModel_) previousModel;
    super.bind(object);
    // The view is touched only when the size differs: a previous size of 8 and a new size of 8
    // leave the view alone, while 8 to 16 sets 16.
    if (delimeterSize_Int != that.delimeterSize_Int) {
      object.delimeterSize(delimeterSize_Int);
    }
  }

  @Override
  public void handlePostBind(final DelimiterView object, int position) {
    // The listener runs after the view is bound, and the check that follows reports any model
    // change the listener itself made.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DelimiterViewModel_ onBind(
      OnModelBoundListener<DelimiterViewModel_, DelimiterView> listener) {
    // Calling onMutation before storing the listener lets a change after addTo be caught as a
    // mutation.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DelimiterView object) {
    super.unbind(object);
    // The listener is called after the base unbind has run.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DelimiterViewModel_ onUnbind(
      OnModelUnboundListener<DelimiterViewModel_, DelimiterView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DelimiterView object) {
    // Unlike unbind, the listener is called before the base class handles the visibility change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DelimiterViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DelimiterViewModel_, DelimiterView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DelimiterView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DelimiterViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DelimiterViewModel_, DelimiterView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DelimiterViewModel_ delimeterSize(int delimeterSize) {
    // The bit and the mutation check come before the value is stored, so an illegal late change is
    // reported before the field changes.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.delimeterSize_Int = delimeterSize;
    return this;
  }

  /**
   * Read-only accessor; unlike the setter it does not call onMutation.
   */
  public int delimeterSize() {
    return delimeterSize_Int;
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overloads only delegate to EpoxyModel and
   * return this model typed as DelimiterViewModel_ so calls can keep chaining.
   */
  @Override
  public DelimiterViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DelimiterViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DelimiterViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DelimiterViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DelimiterViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public DelimiterViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DelimiterViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DelimiterViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DelimiterViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DelimiterViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DelimiterViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DelimiterViewModel_ reset() {
    // Listeners, the assigned-attribute bits and the size go back to their defaults before the
    // base reset clears the shared state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    delimeterSize_Int = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DelimiterViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DelimiterViewModel_ that = (DelimiterViewModel_) o;
    // Listeners are compared only by whether they are set, so two models holding different
    // non-null listeners still count as equal and replacing a listener alone does not force a
    // rebind.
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
    if (delimeterSize_Int != that.delimeterSize_Int) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each listener adds 1 when set and 0 when not, in the usual multiply-by-31
    // scheme, and the size is added last.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + delimeterSize_Int;
    return result;
  }

  @Override
  public String toString() {
    // Only the size is printed here; ids and other base fields come from the base toString
    // appended after the closing brace.
    return "DelimiterViewModel_{"
        + "delimeterSize_Int=" + delimeterSize_Int
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when layout() was not called on the model.
    return R.layout.view_chat_delimiter;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the delimiter fill a whole row; with 4 spans it
    // occupies all 4.
    return totalSpanCount;
  }
}
