/*
 * Holds the four values a ClipView row needs and moves them into the view during the list's bind
 * and unbind steps. Each setter marks its bit, calls onMutation, stores the value and returns the
 * model for chaining; addTo then insists on a lifecycle. A full bind pushes every value, and a
 * bind against a previous ClipViewModel_ pushes only the values that differ. Unbind takes the
 * listener and the presenter off the view. equals and hashCode weigh clip, presenter and lifecycle
 * by value and every listener by presence only.
 */
package ru.synetix.mobile.view.clip.screen;

import androidx.lifecycle.Lifecycle;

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
import ru.synetix.mobile.R;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.clip.UiClip;
import ru.synetix.mobile.view.player.PlayerAction;
import ru.synetix.mobile.view.player.PlayerMutation;
import ru.synetix.mobile.view.player.PlayerState;

/**
 * Model for one ClipView, inflated from R.layout.view_clip. Bits of assignedAttributes: 0 clip, 1
 * playerPresenter, 2 listener, 3 lifecycle; only lifecycle is required.
 */
public class ClipViewModel_ extends EpoxyModel<ClipView> implements GeneratedModel<ClipView>, ClipViewModelBuilder {
  /**
   * Called from handlePostBind with the model, the view and the adapter position once bind has
   * run; while it is null, nothing is called.
   */
  private OnModelBoundListener<ClipViewModel_, ClipView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ClipViewModel_, ClipView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ClipViewModel_, ClipView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ClipViewModel_, ClipView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Only bit 3 is read, in addTo. The other bits are set by their setters even when the value
   * passed is null.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  private UiClip clip_UiClip = null;

  private IStatePresenter<PlayerState, PlayerMutation, PlayerAction, Unit> playerPresenter_IStatePresenter = null;

  private ClipView.ClipViewListener listener_ClipViewListener = null;

  /**
   * Starts null with no default. The setter refuses null, so once addTo passes, this field is
   * non-null.
   */
  private Lifecycle lifecycle_Lifecycle;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added to the controller before the lifecycle check, so a missing lifecycle
    // throws only after the add. addWithDebugValidation lets the later
    // validateStateHasNotChangedSinceAdded calls compare the model against its state at this
    // point.
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for lifecycle");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ClipView object,
      final int position) {
    // Runs before bind, so a model changed after addTo throws here rather than pushing its new
    // values into the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The clip goes first: playerPresenter attaches only when the view already holds a clip.
   */
  @Override
  public void bind(ClipView object) {
    // super.bind runs first, then the four values in a fixed order. The lifecycle comes last,
    // after the presenter and the listener are in place.
    super.bind(object);
    object.clip(clip_UiClip);
    object.playerPresenter(playerPresenter_IStatePresenter);
    object.listener(listener_ClipViewListener);
    object.lifecycle(lifecycle_Lifecycle);
  }

  /**
   * Partial rebind: each attribute is pushed only when it differs from the previous model's, in the
   * same order as the full bind.
   */
  @Override
  public void bind(ClipView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so every value is
    // pushed.
    if (!(previousModel instanceof ClipViewModel_)) {
      bind(object);
      return;
    }
    ClipViewModel_ that = (ClipViewModel_) previousModel;
    super.bind(object);
    // Null-safe inequality: a previous clip A and a new clip of null pushes null; both null skips
    // the call; two clips equal by UiClip.equals also skip it.
    if ((clip_UiClip != null ? !clip_UiClip.equals(that.clip_UiClip) : that.clip_UiClip != null)) {
      object.clip(clip_UiClip);
    }
    // The presenter is compared with its own equals, so an equal presenter leaves the one already
    // attached to the view in place.
    if ((playerPresenter_IStatePresenter != null ? !playerPresenter_IStatePresenter.equals(that.playerPresenter_IStatePresenter) : that.playerPresenter_IStatePresenter != null)) {
      object.playerPresenter(playerPresenter_IStatePresenter);
    }
    // Only a switch between null and non-null reaches the view here, matching how equals treats
    // the listener.
    if ((listener_ClipViewListener == null) != (that.listener_ClipViewListener == null)) {
      object.listener(listener_ClipViewListener);
    }
    if ((lifecycle_Lifecycle != null ? !lifecycle_Lifecycle.equals(that.lifecycle_Lifecycle) : that.lifecycle_Lifecycle != null)) {
      object.lifecycle(lifecycle_Lifecycle);
    }
  }

  @Override
  public void handlePostBind(final ClipView object, int position) {
    // The bound listener runs before the check below, so if it changes this model during bind, the
    // check throws.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ClipViewModel_ onBind(OnModelBoundListener<ClipViewModel_, ClipView> listener) {
    // onMutation runs before the assignment, so if it rejects the change, the previous listener
    // stays.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ClipView object) {
    // The unbound listener is told before the lines below clear the view, so it still sees the
    // view holding this model's listener and presenter.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The listener is a callback attribute, so a recycled view keeps no click handler of this model, and
    // the presenter is detached so that the next model's presenter can attach.
    object.listener(null);
    object.playerPresenter(null);
  }

  @Override
  public ClipViewModel_ onUnbind(OnModelUnboundListener<ClipViewModel_, ClipView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ClipView object) {
    // The listener hears the new visibility state before EpoxyModel's own handling in super.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ClipViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ClipViewModel_, ClipView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ClipView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ClipViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ClipViewModel_, ClipView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ClipViewModel_ clip(UiClip clip) {
    // The bit records that clip was set, even to null, which is also the default value.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.clip_UiClip = clip;
    return this;
  }

  public UiClip clip() {
    return clip_UiClip;
  }

  @Override
  public ClipViewModel_ playerPresenter(
      IStatePresenter<PlayerState, PlayerMutation, PlayerAction, Unit> playerPresenter) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.playerPresenter_IStatePresenter = playerPresenter;
    return this;
  }

  public IStatePresenter<PlayerState, PlayerMutation, PlayerAction, Unit> playerPresenter() {
    return playerPresenter_IStatePresenter;
  }

  @Override
  public ClipViewModel_ listener(ClipView.ClipViewListener listener) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.listener_ClipViewListener = listener;
    return this;
  }

  public ClipView.ClipViewListener listener() {
    return listener_ClipViewListener;
  }

  @Override
  public ClipViewModel_ lifecycle(Lifecycle lifecycle) {
    // Null fails before the bit is set, so a set bit 3 always means a non-null lifecycle was
    // given.
    if (lifecycle == null) {
      throw new IllegalArgumentException("lifecycle cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.lifecycle_Lifecycle = lifecycle;
    return this;
  }

  public Lifecycle lifecycle() {
    return lifecycle_Lifecycle;
  }

  @Override
  public ClipViewModel_ id(long id) {
    // Each id overload passes to EpoxyModel and returns this typed as ClipViewModel_, so a chain
    // keeps the clip-specific setters.
    super.id(id);
    return this;
  }

  @Override
  public ClipViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ClipViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ClipViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ClipViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ClipViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ClipViewModel_ layout(int layoutRes) {
    // Replaces R.layout.view_clip for this model; getDefaultLayout still returns the default.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ClipViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ClipViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ClipViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ClipViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ClipViewModel_ reset() {
    // Returns the model to its starting state, lifecycle included, so a reset model must be given
    // a lifecycle again before addTo accepts it.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.clip_UiClip = null;
    this.playerPresenter_IStatePresenter = null;
    this.listener_ClipViewListener = null;
    this.lifecycle_Lifecycle = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ClipViewModel_)) {
      return false;
    }
    // super.equals decides the shared EpoxyModel part before the fields of this class are
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    ClipViewModel_ that = (ClipViewModel_) o;
    // The four model listeners count only by presence, so two models with different non-null
    // onBind listeners are equal.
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
    // Clip, presenter and lifecycle are compared through their own equals, with two nulls counting
    // as equal.
    if ((clip_UiClip != null ? !clip_UiClip.equals(that.clip_UiClip) : that.clip_UiClip != null)) {
      return false;
    }
    if ((playerPresenter_IStatePresenter != null ? !playerPresenter_IStatePresenter.equals(that.playerPresenter_IStatePresenter) : that.playerPresenter_IStatePresenter != null)) {
      return false;
    }
    // A callback attribute counts only by presence.
    if ((listener_ClipViewListener == null) != (that.listener_ClipViewListener == null)) {
      return false;
    }
    if ((lifecycle_Lifecycle != null ? !lifecycle_Lifecycle.equals(that.lifecycle_Lifecycle) : that.lifecycle_Lifecycle != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields and rules as equals, folding each one in with a factor of 31; a
    // listener adds 1 if present and 0 if not. With only an onBind listener set and all else null,
    // the first step gives 31*h + 1 for super's hash h, and each later step multiplies that by 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clip_UiClip != null ? clip_UiClip.hashCode() : 0);
    result = 31 * result + (playerPresenter_IStatePresenter != null ? playerPresenter_IStatePresenter.hashCode() : 0);
    result = 31 * result + (listener_ClipViewListener != null ? 1 : 0);
    result = 31 * result + (lifecycle_Lifecycle != null ? lifecycle_Lifecycle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four model listeners are left out; the values print through their own toString, followed
    // by EpoxyModel's.
    return "ClipViewModel_{"
        + "clip_UiClip=" + clip_UiClip
        + ", playerPresenter_IStatePresenter=" + playerPresenter_IStatePresenter
        + ", listener_ClipViewListener=" + listener_ClipViewListener
        + ", lifecycle_Lifecycle=" + lifecycle_Lifecycle
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_clip;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the whole row: in a grid of 3 spans this returns 3, so a clip never shares a row with
    // another item.
    return totalSpanCount;
  }
}
