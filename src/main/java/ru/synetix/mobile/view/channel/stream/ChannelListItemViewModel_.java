/*
 * Describes one row of a channel list for an Epoxy controller. The model builds a
 * ChannelListItemView in code and holds a VideoContainer and two click callbacks, which it pushes
 * to the view on bind. Every setter calls onMutation before it changes a field, and the three
 * required setters also mark a bit in a BitSet that addTo checks, so a half-built model fails as
 * soon as it is added. When rebinding over a previous model of the same class, only the changed
 * values reach the view. equals and hashCode drive diffing, and reset clears every field so the
 * instance can be reused.
 */
package ru.synetix.mobile.view.channel.stream;

import android.view.View;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.synetix.mobile.view.start.home.VideoContainer;

public class ChannelListItemViewModel_ extends EpoxyModel<ChannelListItemView> implements GeneratedModel<ChannelListItemView>, ChannelListItemViewModelBuilder {
  /**
   * Bit 0 marks data, bit 1 itemClickListener and bit 2 moreClickListener. The setters set these
   * bits, reset clears them, and addTo reads them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * Optional hooks, where null means not set. Each one runs from the matching lifecycle callback
   * further down.
   */
  private OnModelBoundListener<ChannelListItemViewModel_, ChannelListItemView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChannelListItemViewModel_, ChannelListItemView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ChannelListItemViewModel_, ChannelListItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ChannelListItemViewModel_, ChannelListItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Stays null until data() is called. The setter refuses null, so once the model has passed addTo
   * this field is non-null.
   */
  private VideoContainer data_VideoContainer;

  private Function2<? super VideoContainer, ? super View, Unit> itemClickListener_Function2;

  private Function2<? super VideoContainer, ? super View, Unit> moreClickListener_Function2;

  public ChannelListItemViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add comes first, then addWithDebugValidation records the model's state for the
    // later validateStateHasNotChangedSinceAdded checks.
    super.addTo(controller);
    addWithDebugValidation(controller);

    // The checks run after the model is already added and stop at the first missing value. For
    // example, a model with only data set throws "A value is required for moreClickListener".
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for data");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for moreClickListener");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for itemClickListener");
    }
  }

  @Override
  protected ChannelListItemView buildView(ViewGroup parent) {
    // The view is created from the parent's context with no inflation. Its MarginLayoutParams fill
    // the parent's width and wrap the content's height.
    ChannelListItemView v = new ChannelListItemView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChannelListItemView object,
      final int position) {
    // Fails if a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChannelListItemView object) {
    super.bind(object);
    // A full bind pushes all three values, whatever the view held before.
    object.data(data_VideoContainer);
    object.moreClickListener(moreClickListener_Function2);
    object.itemClickListener(itemClickListener_Function2);
  }

  /**
   * data is compared by equals, as in equals. Listeners are compared only by being null or not, so
   * a new non-null listener replacing an old non-null one is not pushed to the view here.
   */
  @Override
  public void bind(ChannelListItemView object, EpoxyModel previousModel) {
    // Any other model type, including null, gets the full bind.
    if (!(previousModel instanceof ChannelListItemViewModel_)) {
      bind(object);
      return;
    }
    ChannelListItemViewModel_ that = (ChannelListItemViewModel_) previousModel;
    super.bind(object);
    // Data goes to the view only when it differs by equals. Two containers that are equal but
    // distinct objects skip this call.
    if ((data_VideoContainer != null ? !data_VideoContainer.equals(that.data_VideoContainer) : that.data_VideoContainer != null)) {
      object.data(data_VideoContainer);
    }
    if ((moreClickListener_Function2 == null) != (that.moreClickListener_Function2 == null)) {
      object.moreClickListener(moreClickListener_Function2);
    }
    if ((itemClickListener_Function2 == null) != (that.itemClickListener_Function2 == null)) {
      object.itemClickListener(itemClickListener_Function2);
    }
  }

  @Override
  public void handlePostBind(final ChannelListItemView object, final int position) {
    // The listener runs before validation. If the listener changes the model, the check right
    // after it reports "changed during the bind call".
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelListItemViewModel_ onBind(
      OnModelBoundListener<ChannelListItemViewModel_, ChannelListItemView> listener) {
    // onMutation runs before the assignment so the base class can check for changes made after the
    // model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChannelListItemView object) {
    super.unbind(object);
    // The unbind hook fires after the base unbind, and only if one was set.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ChannelListItemViewModel_ onUnbind(
      OnModelUnboundListener<ChannelListItemViewModel_, ChannelListItemView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final ChannelListItemView object) {
    // The hook sees the new state first, and the base class handling follows.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChannelListItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelListItemViewModel_, ChannelListItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ChannelListItemView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChannelListItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelListItemViewModel_, ChannelListItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This view has no layout resource. getViewType returns 0 in its place.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChannelListItemViewModel_ data(VideoContainer data) {
    // Null is rejected before the bit is set, so a failed call leaves the model unchanged.
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.data_VideoContainer = data;
    return this;
  }

  /**
   * Returns null on a fresh or reset model.
   */
  public VideoContainer data() {
    return data_VideoContainer;
  }

  @Override
  public ChannelListItemViewModel_ itemClickListener(
      Function2<? super VideoContainer, ? super View, Unit> itemClickListener) {
    if (itemClickListener == null) {
      throw new IllegalArgumentException("itemClickListener cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.itemClickListener_Function2 = itemClickListener;
    return this;
  }

  public Function2<? super VideoContainer, ? super View, Unit> itemClickListener() {
    return itemClickListener_Function2;
  }

  @Override
  public ChannelListItemViewModel_ moreClickListener(
      Function2<? super VideoContainer, ? super View, Unit> moreClickListener) {
    if (moreClickListener == null) {
      throw new IllegalArgumentException("moreClickListener cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.moreClickListener_Function2 = moreClickListener;
    return this;
  }

  public Function2<? super VideoContainer, ? super View, Unit> moreClickListener() {
    return moreClickListener_Function2;
  }

  @Override
  public ChannelListItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelListItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelListItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChannelListItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelListItemViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChannelListItemViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChannelListItemViewModel_ layout(int layoutRes) {
    // Always throws, because the view is built in buildView rather than from a resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChannelListItemViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always spans the full row. With a three-column grid it returns 3 for any position
    // or item count.
    return totalSpanCount;
  }

  @Override
  public ChannelListItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelListItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelListItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChannelListItemViewModel_ reset() {
    // Clears the listeners, the assigned bits and the attributes before the base reset. Afterwards
    // addTo will throw again until data and both click listeners are set anew.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    data_VideoContainer = null;
    itemClickListener_Function2 = null;
    moreClickListener_Function2 = null;
    super.reset();
    return this;
  }

  /**
   * Listeners count only by being null or not; data is compared by equals, so diffing sees content
   * changes.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // super.equals compares the base model state, such as the id, before any field here is looked
    // at.
    if (o == null || !(o instanceof ChannelListItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    ChannelListItemViewModel_ that = (ChannelListItemViewModel_) o;
    // Only whether a hook is present matters. Two models holding different bound listeners compare
    // equal.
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
    // Data is the only field compared by content, so a changed VideoContainer makes the models
    // differ and triggers a rebind.
    if ((data_VideoContainer != null ? !data_VideoContainer.equals(that.data_VideoContainer) : that.data_VideoContainer != null)) {
      return false;
    }
    if ((itemClickListener_Function2 == null) != (that.itemClickListener_Function2 == null)) {
      return false;
    }
    if ((moreClickListener_Function2 == null) != (that.moreClickListener_Function2 == null)) {
      return false;
    }
    return true;
  }

  /**
   * Matches equals: data adds its hashCode, each other field adds 1 if set and 0 if not.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data_VideoContainer != null ? data_VideoContainer.hashCode() : 0);
    result = 31 * result + (itemClickListener_Function2 != null ? 1 : 0);
    result = 31 * result + (moreClickListener_Function2 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is printed here, followed by the base model's own text.
    return "ChannelListItemViewModel_{" +
        "data_VideoContainer=" + data_VideoContainer +
        "}" + super.toString();
  }

  // Programmatic views have no layout resource to derive the view type from.
  @Override
  protected int getViewType() {
    return 0;
  }
}
