/*
 * Describes one full-width item in an Epoxy list that shows a custom channel block, holding the
 * values that are pushed onto a CustomChannelBlockView whenever it is bound. Each setter marks its
 * attribute in a bit set and calls onMutation, so Epoxy can detect changes made after the model
 * was added. addTo rejects the model unless both the image height cache and the block were set.
 * Binding copies every value onto the view, or, given a previous model of the same class, only the
 * values that differ. The listeners, the cache and moreClickListener count toward equality and
 * hashing only by whether they are null. The view is built in code, so the layout calls throw.
 */
package ru.synetix.mobile.view.channel.blocks;

import android.util.LruCache;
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
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.channel.CustomChannelBlock;

public class CustomChannelBlockViewModel_ extends EpoxyModel<CustomChannelBlockView>
    implements GeneratedModel<CustomChannelBlockView>, CustomChannelBlockViewModelBuilder {
  /**
   * Bit indexes follow the setters: 0 imageHeightCache, 1 forceImageLoad, 2 block, 3
   * blockPosition, 4 expanded, 5 editing, 6 backgroundRes, 7 moreClickListener. Only bits 0 and 2
   * are checked, in addTo.
   */
  private final BitSet assignedAttributes = new BitSet(8);

  private OnModelBoundListener<CustomChannelBlockViewModel_, CustomChannelBlockView> onModelBoundListener;

  private OnModelUnboundListener<CustomChannelBlockViewModel_, CustomChannelBlockView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<CustomChannelBlockViewModel_, CustomChannelBlockView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<CustomChannelBlockViewModel_, CustomChannelBlockView> onModelVisibilityChangedListener;

  /**
   * Required (bit 0). Equality, hashing and diff binding compare it only by null-ness, so swapping
   * one non-null cache for another is not seen as a change.
   */
  private LruCache<String, Integer> imageHeightCache;

  private boolean forceImageLoad = false;

  /**
   * Required (bit 2). It is compared with equals, so a block with different content counts as a
   * change and gets rebound.
   */
  private ChannelBlockMarkdownWrapper<CustomChannelBlock> block;

  private ChannelBlockView.EdgePosition blockPosition = null;

  private boolean expanded = false;

  private boolean editing = false;

  private Integer backgroundRes = null;

  /**
   * Compared only by null-ness in equals, hashCode and diff binding. It is cleared from the view
   * on unbind.
   */
  private Function1<? super ChannelBlockMarkdownWrapper<CustomChannelBlock>, Unit> moreClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-attribute checks run after the model has been handed to the controller, so a
    // missing cache or block surfaces as an exception thrown from this call.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for imageHeightCache");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for block");
    }
  }

  @Override
  protected CustomChannelBlockView buildView(ViewGroup parent) {
    CustomChannelBlockView internalView = new CustomChannelBlockView(parent.getContext());
    // The width fills the parent and the height wraps the content, so the block spans the full row
    // and sizes to what it shows.
    internalView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return internalView;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CustomChannelBlockView view,
      final int position) {
    // Compares the model's current state with the state recorded when it was added, and throws if
    // any setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CustomChannelBlockView view) {
    // Full bind pushes all eight attributes without checking for change, so a freshly built or
    // recycled view ends up in a known state.
    super.bind(view);
    view.expanded(expanded);
    view.backgroundRes(backgroundRes);
    view.imageHeightCache(imageHeightCache);
    view.blockPosition(blockPosition);
    view.block(block);
    view.forceImageLoad(forceImageLoad);
    view.moreClickListener(moreClickListener);
    view.editing(editing);
  }

  @Override
  public void bind(CustomChannelBlockView view, EpoxyModel previousModel) {
    // Also taken when previousModel is null, because instanceof is false for null, so the view
    // gets a full bind.
    if (!(previousModel instanceof CustomChannelBlockViewModel_)) {
      bind(view);
      return;
    }
    CustomChannelBlockViewModel_ that = (CustomChannelBlockViewModel_) previousModel;
    super.bind(view);
    if(expanded != that.expanded) {
      view.expanded(expanded);
    }
    // Each reference attribute uses a null-aware equals check. For example, null versus 5 differs,
    // and so does 5 versus null, while two nulls or two equal values leave the view untouched.
    if((backgroundRes != null ? !backgroundRes.equals(that.backgroundRes) : that.backgroundRes != null)) {
      view.backgroundRes(backgroundRes);
    }
    // Only a change between null and non-null pushes the cache. Two different non-null caches
    // leave the view holding the earlier one.
    if((imageHeightCache == null) != (that.imageHeightCache == null)) {
      view.imageHeightCache(imageHeightCache);
    }
    if((blockPosition != null ? !blockPosition.equals(that.blockPosition) : that.blockPosition != null)) {
      view.blockPosition(blockPosition);
    }
    if((block != null ? !block.equals(that.block) : that.block != null)) {
      view.block(block);
    }
    if(forceImageLoad != that.forceImageLoad) {
      view.forceImageLoad(forceImageLoad);
    }
    // As with the cache, a new non-null listener that replaces an earlier non-null one is not
    // pushed here.
    if((moreClickListener == null) != (that.moreClickListener == null)) {
      view.moreClickListener(moreClickListener);
    }
    if(editing != that.editing) {
      view.editing(editing);
    }
  }

  @Override
  public void handlePostBind(final CustomChannelBlockView view, final int position) {
    if(onModelBoundListener != null) {
      // The listener runs before the post-bind validation, so a listener that calls a setter on
      // this model triggers the exception.
      onModelBoundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public CustomChannelBlockViewModel_ onBind(
      OnModelBoundListener<CustomChannelBlockViewModel_, CustomChannelBlockView> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(CustomChannelBlockView view) {
    super.unbind(view);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, view);
    }
    // Clearing the callback on unbind keeps a recycled view from invoking this model's listener
    // once another model is bound to it.
    view.moreClickListener(null);
  }

  public CustomChannelBlockViewModel_ onUnbind(
      OnModelUnboundListener<CustomChannelBlockViewModel_, CustomChannelBlockView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final CustomChannelBlockView view) {
    if (onModelVisibilityStateChangedListener != null) {
      // The user listener is notified before the superclass handling for the same state change.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public CustomChannelBlockViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CustomChannelBlockViewModel_, CustomChannelBlockView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final CustomChannelBlockView view) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  public CustomChannelBlockViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CustomChannelBlockViewModel_, CustomChannelBlockView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  public CustomChannelBlockViewModel_ imageHeightCache(LruCache<String, Integer> imageHeightCache) {
    // Rejecting null here means bit 0 is set only for a non-null cache, so the check in addTo also
    // guarantees a non-null value.
    if (imageHeightCache == null) {
      throw new IllegalArgumentException("imageHeightCache cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.imageHeightCache = imageHeightCache;
    return this;
  }

  public LruCache<String, Integer> imageHeightCache() {
    return imageHeightCache;
  }

  public CustomChannelBlockViewModel_ forceImageLoad(boolean forceImageLoad) {
    // The optional setters mark their bit even though addTo never reads bits 1 and 3–7. Passing
    // the default value still counts as assigned.
    assignedAttributes.set(1);
    onMutation();
    this.forceImageLoad = forceImageLoad;
    return this;
  }

  public boolean forceImageLoad() {
    return forceImageLoad;
  }

  public CustomChannelBlockViewModel_ block(ChannelBlockMarkdownWrapper<CustomChannelBlock> block) {
    // As with the cache, null is rejected, so bit 2 being set implies a non-null block.
    if (block == null) {
      throw new IllegalArgumentException("block cannot be null");
    }
    assignedAttributes.set(2);
    onMutation();
    this.block = block;
    return this;
  }

  public ChannelBlockMarkdownWrapper<CustomChannelBlock> block() {
    return block;
  }

  public CustomChannelBlockViewModel_ blockPosition(ChannelBlockView.EdgePosition blockPosition) {
    assignedAttributes.set(3);
    onMutation();
    this.blockPosition = blockPosition;
    return this;
  }

  public ChannelBlockView.EdgePosition blockPosition() {
    return blockPosition;
  }

  public CustomChannelBlockViewModel_ expanded(boolean expanded) {
    assignedAttributes.set(4);
    onMutation();
    this.expanded = expanded;
    return this;
  }

  public boolean expanded() {
    return expanded;
  }

  public CustomChannelBlockViewModel_ editing(boolean editing) {
    assignedAttributes.set(5);
    onMutation();
    this.editing = editing;
    return this;
  }

  public boolean editing() {
    return editing;
  }

  public CustomChannelBlockViewModel_ backgroundRes(Integer backgroundRes) {
    assignedAttributes.set(6);
    onMutation();
    this.backgroundRes = backgroundRes;
    return this;
  }

  public Integer backgroundRes() {
    return backgroundRes;
  }

  public CustomChannelBlockViewModel_ moreClickListener(
      Function1<? super ChannelBlockMarkdownWrapper<CustomChannelBlock>, Unit> moreClickListener) {
    assignedAttributes.set(7);
    onMutation();
    this.moreClickListener = moreClickListener;
    return this;
  }

  public Function1<? super ChannelBlockMarkdownWrapper<CustomChannelBlock>, Unit> moreClickListener(
      ) {
    return moreClickListener;
  }

  @Override
  public CustomChannelBlockViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CustomChannelBlockViewModel_ id(Number... _epoxyIdHashCodeSet) {
    super.id(_epoxyIdHashCodeSet);
    return this;
  }

  @Override
  public CustomChannelBlockViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CustomChannelBlockViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CustomChannelBlockViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CustomChannelBlockViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CustomChannelBlockViewModel_ layout(int layoutRes) {
    // A programmatic view has no layout resource, so any attempt to set one fails immediately.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CustomChannelBlockViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes the whole row. For example, in a grid with 3 spans it returns 3
    // whatever the position or item count.
    return totalSpanCount;
  }

  @Override
  public CustomChannelBlockViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CustomChannelBlockViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CustomChannelBlockViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public CustomChannelBlockViewModel_ reset() {
    // Reset also clears the assigned bits, so addTo will throw again until imageHeightCache and
    // block are set anew.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    imageHeightCache = null;
    forceImageLoad = false;
    block = null;
    blockPosition = null;
    expanded = false;
    editing = false;
    backgroundRes = null;
    moreClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CustomChannelBlockViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CustomChannelBlockViewModel_ that = (CustomChannelBlockViewModel_) o;
    // Listeners are compared by presence only, matching hashCode, which also adds just 1 or 0 for
    // them.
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
    if ((imageHeightCache == null) != (that.imageHeightCache == null)) {
      return false;
    }
    if(forceImageLoad != that.forceImageLoad) {
      return false;
    }
    // The block and blockPosition use full value equality, unlike the presence-only checks for the
    // listeners and the cache.
    if ((block != null ? !block.equals(that.block) : that.block != null)) {
      return false;
    }
    if ((blockPosition != null ? !blockPosition.equals(that.blockPosition) : that.blockPosition != null)) {
      return false;
    }
    if(expanded != that.expanded) {
      return false;
    }
    if(editing != that.editing) {
      return false;
    }
    if ((backgroundRes != null ? !backgroundRes.equals(that.backgroundRes) : that.backgroundRes != null)) {
      return false;
    }
    if ((moreClickListener == null) != (that.moreClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next field's term, across 12 terms after the
    // superclass hash. For example, a model that differs only by having forceImageLoad true gets a
    // hash larger by 31 to the power 6, because six more steps follow that term, with int overflow
    // wrapping.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (imageHeightCache != null ? 1 : 0);
    result = 31 * result + (forceImageLoad ? 1 : 0);
    result = 31 * result + (block != null ? block.hashCode() : 0);
    result = 31 * result + (blockPosition != null ? blockPosition.hashCode() : 0);
    result = 31 * result + (expanded ? 1 : 0);
    result = 31 * result + (editing ? 1 : 0);
    result = 31 * result + (backgroundRes != null ? backgroundRes.hashCode() : 0);
    result = 31 * result + (moreClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four listeners and moreClickListener are not included in the output.
    return "CustomChannelBlockViewModel_{"
        + "imageHeightCache_LruCache=" + imageHeightCache
        + ", forceImageLoad_Boolean=" + forceImageLoad
        + ", block_ChannelBlockMarkdownWrapper=" + block
        + ", blockPosition_EdgePosition=" + blockPosition
        + ", expanded_Boolean=" + expanded
        + ", editing_Boolean=" + editing
        + ", backgroundRes_Integer=" + backgroundRes
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, since this view has no layout resource to identify it.
    return 0;
  }
}
