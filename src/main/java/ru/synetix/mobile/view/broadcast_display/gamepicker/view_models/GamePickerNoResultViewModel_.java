/*
 * Describes a full-width row for the game picker that shows a GamePickerNoResultView and holds no
 * data of its own, only optional bound, unbound and visibility listeners. The controller adds the
 * model, buildView creates the view in code, and around each bind the model checks that it was not
 * changed after being added, then calls the bound listener. Equality and hashing look only at
 * which listeners are set. Layout resources are rejected because no layout is inflated.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models;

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

public class GamePickerNoResultViewModel_
    extends EpoxyModel<GamePickerNoResultView>
    implements GeneratedModel<GamePickerNoResultView>, GamePickerNoResultViewModelBuilder {
  /**
   * Listener slots are null until set through onBind, onUnbind, onVisibilityStateChanged or
   * onVisibilityChanged, and reset clears them again; each one is called only when non-null.
   */
  private OnModelBoundListener<GamePickerNoResultViewModel_, GamePickerNoResultView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GamePickerNoResultViewModel_, GamePickerNoResultView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GamePickerNoResultViewModel_, GamePickerNoResultView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GamePickerNoResultViewModel_, GamePickerNoResultView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    // The debug-validation step records this model's hashCode at add time, which the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected GamePickerNoResultView buildView(ViewGroup parent) {
    // The view is created from the parent's context, with full width and content height.
    GamePickerNoResultView view = new GamePickerNoResultView(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GamePickerNoResultView view,
      final int position) {
    // When Epoxy's debug validation is on, this throws if hashCode now differs from the recorded
    // value. Setting or clearing a listener after adding the model counts as such a change,
    // because hashCode includes listener presence.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GamePickerNoResultView view) {
    super.bind(view);
  }

  @Override
  public void bind(GamePickerNoResultView view, EpoxyModel previousModel) {
    // With a previous model of another class there is nothing to compare, so a plain bind is done.
    // A same-class previous model ends in the same bind, since there are no attributes to diff.
    if (!(previousModel instanceof GamePickerNoResultViewModel_)) {
      bind(view);
      return;
    }
    GamePickerNoResultViewModel_ that = (GamePickerNoResultViewModel_) previousModel;
    super.bind(view);
  }

  @Override
  public void handlePostBind(final GamePickerNoResultView object, final int position) {
    // The bound listener runs first, then the state check repeats with a message naming the bind
    // call as the moment of change.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GamePickerNoResultViewModel_ onBind(
      OnModelBoundListener<GamePickerNoResultViewModel_, GamePickerNoResultView> listener) {
    // onMutation comes before the write, so EpoxyModel can reject the change on an already-added
    // model before the field is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GamePickerNoResultView view) {
    // The unbound listener is called only after EpoxyModel's own unbind has run.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public GamePickerNoResultViewModel_ onUnbind(
      OnModelUnboundListener<GamePickerNoResultViewModel_, GamePickerNoResultView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GamePickerNoResultView gamePickerNoResultView) {
    // The listener sees the new state before EpoxyModel handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, gamePickerNoResultView, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, gamePickerNoResultView);
  }

  @Override
  public GamePickerNoResultViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GamePickerNoResultViewModel_, GamePickerNoResultView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GamePickerNoResultView gamePickerNoResultView) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, gamePickerNoResultView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, gamePickerNoResultView);
  }

  @Override
  public GamePickerNoResultViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GamePickerNoResultViewModel_, GamePickerNoResultView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole row unless a span size override is set. For example, in a 3-span grid this
    // returns 3.
    return totalSpanCount;
  }

  @Override
  public GamePickerNoResultViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GamePickerNoResultViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GamePickerNoResultViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GamePickerNoResultViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GamePickerNoResultViewModel_ id(CharSequence key1, CharSequence... key2Args) {
    super.id(key1, key2Args);
    return this;
  }

  @Override
  public GamePickerNoResultViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GamePickerNoResultViewModel_ layout(int layoutRes) {
    // Always throws, since buildView creates the view and no layout resource is used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GamePickerNoResultViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GamePickerNoResultViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GamePickerNoResultViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GamePickerNoResultViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GamePickerNoResultViewModel_ reset() {
    // Clears every listener and the attribute bits, then lets EpoxyModel reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout-based view type, which would reach getDefaultLayout and throw.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GamePickerNoResultViewModel_)) {
      return false;
    }
    // After the class and EpoxyModel state, only listener presence is compared. Two models holding
    // different non-null bound listeners are equal, so swapping one listener for another is not a
    // change.
    if (!super.equals(o)) {
      return false;
    }
    GamePickerNoResultViewModel_ that = (GamePickerNoResultViewModel_) o;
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, folded with factor 31. With super.hashCode() of 0
    // and only the bound listener set, the steps give 1, 31, 961, 29791.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces stay empty because there are no attributes. EpoxyModel's own description follows
    // them.
    return "GamePickerNoResultViewModel_{"
        + "}"
        + super.toString();
  }
}
