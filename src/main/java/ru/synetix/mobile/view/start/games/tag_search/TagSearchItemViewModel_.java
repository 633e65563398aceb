/*
 * Describes one row of a tag search list for the Epoxy RecyclerView library. It holds a checked
 * flag, a required text and a HashingListener<Long>, builds a full-width TagSearchItemView in
 * code, and copies those values onto the view when bound. A controller sets values through the
 * chained setters, then calls addTo, which rejects the model if text was never set. During
 * binding, handlePreBind and handlePostBind check that the model did not change after it was
 * added, and the two-argument bind updates only the fields that differ from the previous model.
 */
package ru.synetix.mobile.view.start.games.tag_search;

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

import ru.synetix.mobile.view.common.custom.HashingListener;

public class TagSearchItemViewModel_ extends EpoxyModel<TagSearchItemView>
    implements GeneratedModel<TagSearchItemView>, TagSearchItemViewModelBuilder {
  /**
   * Optional callbacks, run from handlePostBind, unbind and the two visibility hooks; equals and
   * hashCode look only at whether each is null.
   */
  private OnModelBoundListener<TagSearchItemViewModel_, TagSearchItemView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TagSearchItemViewModel_, TagSearchItemView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TagSearchItemViewModel_, TagSearchItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TagSearchItemViewModel_, TagSearchItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Stays false unless isChecked is called, and bind passes it to the view either way.
   */
  private boolean isChecked_Boolean = false;

  /**
   * Required: null until text() is called, and addTo throws while bit 1 is still clear.
   */
  private String text_String;

  private HashingListener<Long> listener_HashingListener = null;

  // Bit 0: isChecked, bit 1: text, bit 2: listener
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  @Override
  public void addTo(EpoxyController controller) {
    // The model is passed to the controller and the debug validation before the text check runs,
    // so a missing text fails only after those two calls.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for text");
    }
  }

  @Override
  protected TagSearchItemView buildView(ViewGroup parent) {
    // The view is made in code, not from a layout resource, which is why layout() and
    // getDefaultLayout() throw.
    TagSearchItemView v = new TagSearchItemView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,final TagSearchItemView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final TagSearchItemView object) {
    // A full bind always sets all three values, even ones that match the view's current state.
    super.bind(object);
    object.listener(this.listener_HashingListener);
    object.setIsChecked(isChecked_Boolean);
    object.text(text_String);
  }

  @Override
  public void bind(final TagSearchItemView object, EpoxyModel previousModel) {
    // There is no comparable earlier state to diff against, for example when this view last showed
    // a model of another class, so every field is set.
    if (!(previousModel instanceof TagSearchItemViewModel_)) {
      bind(object);
      return;
    }
    TagSearchItemViewModel_ that = (TagSearchItemViewModel_) previousModel;
    super.bind(object);
    // Listeners are compared only by nullness, the same rule equals uses, so the view gets the
    // listener only when one side is null and the other is not.
    if ((this.listener_HashingListener == null) != (that.listener_HashingListener == null)) {
      object.listener(this.listener_HashingListener);
    }
    if (isChecked_Boolean != that.isChecked_Boolean) {
      object.setIsChecked(isChecked_Boolean);
    }
    // Null-safe comparison: text is sent only when it changed, for example "a" after "b" or "a"
    // after null, but not "a" after "a".
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      object.text(text_String);
    }
  }

  @Override
  public void handlePostBind(final TagSearchItemView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Runs before the state check, so a change made by this callback to the model is caught by
      // the check below.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TagSearchItemViewModel_ onBind(
      OnModelBoundListener<TagSearchItemViewModel_, TagSearchItemView> listener) {
    // Each setter calls onMutation before storing its value, so the base class can see a change
    // made after the model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(final TagSearchItemView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      // The unbound callback still sees the view with its listener attached, because the listener
      // is only removed on the next line.
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Removing the listener means a recycled view keeps no reference to this model's listener.
    object.listener(null);
  }

  @Override
  public TagSearchItemViewModel_ onUnbind(
      OnModelUnboundListener<TagSearchItemViewModel_, TagSearchItemView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final TagSearchItemView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The custom callback runs before the base class handles the same visibility event.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TagSearchItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TagSearchItemViewModel_, TagSearchItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TagSearchItemView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TagSearchItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TagSearchItemViewModel_, TagSearchItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TagSearchItemViewModel_ isChecked(boolean isChecked) {
    // Marks the attribute as assigned; only bit 1 (text) is checked, in addTo.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.isChecked_Boolean = isChecked;
    return this;
  }

  public boolean isChecked() {
    return isChecked_Boolean;
  }

  @Override
  public TagSearchItemViewModel_ text(String text) {
    // Null is rejected here, so text_String can be null only before this call or after reset.
    if (text == null) {
      throw new IllegalArgumentException("text cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.text_String = text;
    return this;
  }

  public String text() {
    return text_String;
  }

  @Override
  public TagSearchItemViewModel_ listener(HashingListener<Long> listener) {
    // Null is accepted, and bind then passes null to the view.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.listener_HashingListener = listener;
    return this;
  }

  public HashingListener<Long> listener() {
    return listener_HashingListener;
  }

  @Override
  public TagSearchItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TagSearchItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TagSearchItemViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TagSearchItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TagSearchItemViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TagSearchItemViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TagSearchItemViewModel_ layout(int layoutRes) {
    // Views of this model are built in buildView, so a layout id has no use.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TagSearchItemViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the full span, e.g. all 3 columns of a 3-column grid.
    return totalSpanCount;
  }

  @Override
  public TagSearchItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TagSearchItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TagSearchItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public TagSearchItemViewModel_ reset() {
    // reset also clears the assigned bits, so the model needs text again before it can be added.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    isChecked_Boolean = false;
    text_String = null;
    listener_HashingListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TagSearchItemViewModel_)) {
      return false;
    }
    // The base class comparison runs before the field checks.
    if (!super.equals(o)) {
      return false;
    }
    TagSearchItemViewModel_ that = (TagSearchItemViewModel_) o;
    // Two models with different non-null callback objects count as equal here.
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
    if (isChecked_Boolean != that.isChecked_Boolean) {
      return false;
    }
    // Text is the only field compared by value.
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      return false;
    }
    if ((listener_HashingListener == null) != (that.listener_HashingListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add only 1 or 0 so that hashCode stays consistent with equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (isChecked_Boolean ? 1 : 0);
    result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
    result = 31 * result + (listener_HashingListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TagSearchItemViewModel_{" +
        "isChecked_Boolean=" + isChecked_Boolean +
        ", text_String=" + text_String +
        ", listener_HashingListener=" + listener_HashingListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Always 0 for this model.
    return 0;
  }
}
