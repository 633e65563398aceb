/*
 * Epoxy model for a FilterTagView that holds a required tag text, a selected flag and a click
 * listener, and applies them to the view when a row binds. Each setter marks its attribute in a
 * BitSet and calls onMutation, so addTo can reject a model without text and the pre- and post-bind
 * checks can catch changes made after the model was added. When bind receives a previous model of
 * the same class, it re-applies only the properties that differ. equals and hashCode compare the
 * data but only the presence of each lifecycle listener. Every item spans the full grid width.
 */
package ru.synetix.mobile.view.stream.info.views.tag;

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

public class FilterTagViewModel_ extends EpoxyModel<FilterTagView> implements GeneratedModel<FilterTagView>, FilterTagViewModelBuilder {
  private OnModelBoundListener<FilterTagViewModel_, FilterTagView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FilterTagViewModel_, FilterTagView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FilterTagViewModel_, FilterTagView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FilterTagViewModel_, FilterTagView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks text, bit 1 selected and bit 2 listener; only bit 0 is checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  private String text_String;
  /**
   * These defaults apply when selected or listener is never set, and reset restores them.
   */
  private boolean selected_Boolean = false;
  private FilterTagView.TagClickListener listener_TagClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-text check runs after both add calls, so a model without text fails here with
    // IllegalStateException rather than when it is built.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for text");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FilterTagView view, final int position) {
    // The model's state is compared with its state when it was added, so a setter called between
    // adding and binding fails here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FilterTagView view) {
    super.bind(view);
    // A full bind sets listener, text and selected every time, in this order, without comparing
    // anything.
    view.listener(listener_TagClickListener);
    view.text(text_String);
    view.selected(selected_Boolean);
  }

  @Override
  public void bind(FilterTagView view, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so this falls back to a
    // full bind.
    if (!(previousModel instanceof FilterTagViewModel_)) {
      bind(view);
      return;
    }
    FilterTagViewModel_ that = (FilterTagViewModel_) previousModel;
    super.bind(view);
    // The listener is compared with equals, so a new listener object that lacks its own equals
    // counts as changed and is set again.
    if (listener_TagClickListener != null ? !listener_TagClickListener.equals(that.listener_TagClickListener) : that.listener_TagClickListener != null) {
      view.listener(listener_TagClickListener);
    }
    // The first test catches the case where only one side is null. For example, old text "A" and
    // new text "A" skip the call, while old null and new "B" call view.text.
    if ((text_String == null) != (that.text_String == null)) {
      view.text(text_String);
    } else if (text_String != null && !text_String.equals(that.text_String)) {
      view.text(text_String);
    }
    if (selected_Boolean != that.selected_Boolean) {
      view.selected(selected_Boolean);
    }
  }

  @Override
  public void handlePostBind(final FilterTagView view, final int position) {
    // The bound listener runs before the second state check, so a listener that changes this model
    // makes that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FilterTagViewModel_ onBind(OnModelBoundListener<FilterTagViewModel_, FilterTagView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FilterTagView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Clearing the listener on unbind keeps a recycled view from holding this model's click
    // handler.
    view.listener((FilterTagView.TagClickListener) null);
  }

  @Override
  public FilterTagViewModel_ onUnbind(OnModelUnboundListener<FilterTagViewModel_, FilterTagView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FilterTagView view) {
    // In both visibility callbacks, the caller's listener runs before the superclass handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public FilterTagViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FilterTagViewModel_, FilterTagView> listener) {
    // Each listener setter calls onMutation before storing, like the data setters, so a listener
    // changed after adding is caught by the state checks.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FilterTagView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public FilterTagViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FilterTagViewModel_, FilterTagView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FilterTagViewModel_ text(String text) {
    // Null is rejected before the bit is set, so a failed call leaves text unmarked and addTo
    // would still throw.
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

  @Override
  public FilterTagViewModel_ selected(boolean selected) {
    // Setting selected marks bit 1, but no code ever requires it.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.selected_Boolean = selected;
    return this;
  }

  public boolean selected() {
    return selected_Boolean;
  }

  @Override
  public FilterTagViewModel_ listener(FilterTagView.TagClickListener listener) {
    // A null listener is accepted and still marks bit 2.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.listener_TagClickListener = listener;
    return this;
  }

  public FilterTagView.TagClickListener listener() {
    return listener_TagClickListener;
  }

  @Override
  public FilterTagViewModel_ id(long id) {
    // The id, layout, span and visibility overloads delegate to EpoxyModel and return this so
    // calls can chain.
    super.id(id);
    return this;
  }

  @Override
  public FilterTagViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FilterTagViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FilterTagViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterTagViewModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public FilterTagViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FilterTagViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FilterTagViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FilterTagViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FilterTagViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterTagViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FilterTagViewModel_ reset() {
    // Listeners, assigned bits and data return to their field defaults before the superclass
    // reset, so text must be set again before the next addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    text_String = null;
    selected_Boolean = false;
    listener_TagClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FilterTagViewModel_)) return false;
    if (!super.equals(o)) return false;
    FilterTagViewModel_ that = (FilterTagViewModel_) o;
    // Lifecycle listeners count only by presence, so two models with different non-null bound
    // listeners can still be equal.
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
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      return false;
    }
    if (selected_Boolean != that.selected_Boolean) {
      return false;
    }
    // The click listener, unlike the lifecycle listeners, is compared with equals.
    if (listener_TagClickListener != null ? !listener_TagClickListener.equals(that.listener_TagClickListener) : that.listener_TagClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // This mirrors equals: each lifecycle listener adds only 1 or 0, which keeps hashCode
    // consistent with equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
    result = 31 * result + (selected_Boolean ? 1 : 0);
    result = 31 * result + (listener_TagClickListener != null ? listener_TagClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only text, selected and the click listener appear here; the lifecycle listeners are left
    // out.
    return "FilterTagViewModel_{" +
        "text_String=" + text_String +
        ", selected_Boolean=" + selected_Boolean +
        ", listener_TagClickListener=" + listener_TagClickListener +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // R.layout.view_tag is used unless layout(int) sets another.
    return R.layout.view_tag;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes each tag fill a whole row; with 4 spans this returns 4.
    return totalSpanCount;
  }
}
