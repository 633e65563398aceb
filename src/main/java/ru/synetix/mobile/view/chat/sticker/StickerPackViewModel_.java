/*
 * Builds one sticker pack row for an Epoxy list: it stores a StickerPack and a click callback that
 * takes a Long, creates a StickerPackView in code, and pushes both into that view when bound. Each
 * setter records its attribute in a two-bit BitSet and calls onMutation before changing state.
 * Optional bound, unbound and visibility listeners are called from the matching hooks. equals and
 * hashCode compare the pack by value but the callback and listeners only by whether they are set,
 * and these feed the diff-based partial bind and the checks that the model did not change after
 * being added.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.sticker.StickerPack;

public class StickerPackViewModel_ extends EpoxyModel<StickerPackView>
    implements GeneratedModel<StickerPackView>, StickerPackViewModelBuilder {
  private OnModelBoundListener<StickerPackViewModel_, StickerPackView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<StickerPackViewModel_, StickerPackView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<StickerPackViewModel_, StickerPackView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<StickerPackViewModel_, StickerPackView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set by bind(StickerPack) and bit 1 by stickerClickListener, and reset clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private StickerPack stickerPack_StickerPack = null;

  private Function1<? super Long, Unit> stickerClickListener_Function1 = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the debug validation sees a model that is already registered with
    // the controller.
    addWithDebugValidation(controller);
  }

  @Override
  protected StickerPackView buildView(ViewGroup parent) {
    StickerPackView v = new StickerPackView(parent.getContext());
    // MATCH_PARENT in both directions makes each pack view take all the space its parent offers.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final StickerPackView object, final int position) {
    // Fails with this message if a setter changed the model after it was added to the controller
    // and before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(StickerPackView object) {
    super.bind(object);
    // The pack is pushed before the callback, and unbind later clears only the callback, so the
    // pack stays on the view.
    object.bind(stickerPack_StickerPack);
    object.stickerClickListener(stickerClickListener_Function1);
  }

  @Override
  public void bind(StickerPackView object, EpoxyModel previousModel) {
    // Only another StickerPackViewModel_ can be compared field by field, so any other previous
    // model falls back to the full bind.
    if (!(previousModel instanceof StickerPackViewModel_)) {
      bind(object);
      return;
    }
    StickerPackViewModel_ that = (StickerPackViewModel_) previousModel;
    super.bind(object);
    // This is a null-safe equality check: an old pack P with a new pack equal to P skips the
    // rebind, while null to P or P to null rebinds.
    if (stickerPack_StickerPack != null ? !stickerPack_StickerPack.equals(that.stickerPack_StickerPack) : that.stickerPack_StickerPack != null) {
      object.bind(stickerPack_StickerPack);
    }
    // The callback is compared only by whether it is null, the same rule equals and hashCode use,
    // so one non-null callback replacing another is not pushed here.
    if ((stickerClickListener_Function1 == null) != (that.stickerClickListener_Function1 == null)) {
      object.stickerClickListener(stickerClickListener_Function1);
    }
  }

  @Override
  public void handlePostBind(final StickerPackView object, int position) {
    // The bound listener runs after bind, and the state is then checked again so that a change
    // made during bind or by the listener is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StickerPackViewModel_ onBind(
      OnModelBoundListener<StickerPackViewModel_, StickerPackView> listener) {
    // onMutation comes before the assignment so the superclass can reject a change to a model that
    // is already added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(StickerPackView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Removes this model's callback from the view when it is unbound, while the bound pack is left
    // in place.
    object.stickerClickListener(null);
  }

  @Override
  public StickerPackViewModel_ onUnbind(
      OnModelUnboundListener<StickerPackViewModel_, StickerPackView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      StickerPackView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener runs before the superclass hook, and the same order is used for
      // onVisibilityChanged below.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public StickerPackViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerPackViewModel_, StickerPackView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, StickerPackView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public StickerPackViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerPackViewModel_, StickerPackView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StickerPackViewModel_ bind(
      StickerPack stickerPack) {
    // Marks the pack as assigned by setting bit 0.
    this.assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.stickerPack_StickerPack = stickerPack;
    return this;
  }

  /**
   * Returns null until a pack is set, and again after reset.
   */
  public StickerPack bind() {
    return this.stickerPack_StickerPack;
  }

  @Override
  public StickerPackViewModel_ stickerClickListener(
      Function1<? super Long, Unit> stickerClickListener) {
    // Marks the click callback as assigned by setting bit 1.
    this.assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.stickerClickListener_Function1 = stickerClickListener;
    return this;
  }

  public Function1<? super Long, Unit> stickerClickListener() {
    return this.stickerClickListener_Function1;
  }

  @Override
  public StickerPackViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StickerPackViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StickerPackViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StickerPackViewModel_ id(java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StickerPackViewModel_ id(java.lang.CharSequence key1,
      java.lang.CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public StickerPackViewModel_ id(java.lang.CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StickerPackViewModel_ layout(int layoutRes) {
    // Views come from buildView, so asking for a layout resource always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public StickerPackViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count whatever the position, so in a grid of 4 spans each pack takes
    // all 4 and fills a row.
    return totalSpanCount;
  }

  @Override
  public StickerPackViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StickerPackViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StickerPackViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created"
        + " programmatically.");
  }

  @Override
  public StickerPackViewModel_ reset() {
    // Clears every listener, both attribute bits and both fields before super.reset, which leaves
    // the model unset and ready for reuse.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    this.stickerPack_StickerPack = null;
    this.stickerClickListener_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StickerPackViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StickerPackViewModel_ that = (StickerPackViewModel_) o;
    // Listeners count only by whether they are set, so two models with different non-null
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
    if (stickerPack_StickerPack != null ? !stickerPack_StickerPack.equals(that.stickerPack_StickerPack) : that.stickerPack_StickerPack != null) {
      return false;
    }
    if ((stickerClickListener_Function1 == null) != (that.stickerClickListener_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: the pack adds its own hash, each listener and the callback add 1 if set or 0
    // if not, and each term is folded in with the multiplier 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (stickerPack_StickerPack != null ? stickerPack_StickerPack.hashCode() : 0);
    result = 31 * result + (stickerClickListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the pack is printed, and the callback and listeners are left out.
    return "StickerPackViewModel_{" +
        "bind_StickerPack=" + stickerPack_StickerPack +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // A fixed 0 is returned because getDefaultLayout throws, so there is no layout resource to
    // derive a type from.
    return 0;
  }
}
