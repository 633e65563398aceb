/*
 * Describes a full-width placeholder row for the game picker that shows a
 * GamePickerPlaceholderView with no data of its own, only optional listeners for bind, unbind and
 * visibility. A controller adds the model, buildView creates the view in code, and binding is
 * bracketed by checks that the model stayed unchanged since it was added. Equality and hashCode
 * consider only whether each listener is present, and layout resources are refused because nothing
 * is inflated.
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

public class GamePickerPlaceholderViewModel_
    extends EpoxyModel<GamePickerPlaceholderView>
    implements GeneratedModel<GamePickerPlaceholderView>, GamePickerPlaceholderViewModelBuilder {
  /**
   * These fields stay null until the matching setter assigns them and return to null on reset;
   * each callback below first tests its field for null.
   */
  private OnModelBoundListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    // Adding the model is followed by Epoxy's debug validation, which stores hashCode at that
    // moment for the later state checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected GamePickerPlaceholderView buildView(ViewGroup parent) {
    // The view is built directly from the parent's context with MATCH_PARENT width and
    // WRAP_CONTENT height.
    GamePickerPlaceholderView view = new GamePickerPlaceholderView(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final GamePickerPlaceholderView view, final int position) {
    // With debug validation enabled, this fails when hashCode no longer matches the stored value.
    // Because hashCode counts which listeners are set, attaching a listener after the add triggers
    // it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GamePickerPlaceholderView view) {
    super.bind(view);
  }

  @Override
  public void bind(GamePickerPlaceholderView view, EpoxyModel previousModel) {
    // A previous model of a different class gives nothing to diff, so a full bind follows. A
    // same-class previous model also just binds, as the model has no attributes to compare.
    if (!(previousModel instanceof GamePickerPlaceholderViewModel_)) {
      bind(view);
      return;
    }
    GamePickerPlaceholderViewModel_ that = (GamePickerPlaceholderViewModel_) previousModel;
    super.bind(view);
  }

  @Override
  public void handlePostBind(final GamePickerPlaceholderView object, final int position) {
    // The bound listener is called before the second check, whose message points at the bind call
    // as the source of any change.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GamePickerPlaceholderViewModel_ onBind(
      OnModelBoundListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> listener) {
    // onMutation runs before the assignment, so EpoxyModel can refuse the change on a model
    // already added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GamePickerPlaceholderView view) {
    // EpoxyModel's unbind finishes before the unbound listener is told.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  @Override
  public GamePickerPlaceholderViewModel_ onUnbind(
      OnModelUnboundListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      GamePickerPlaceholderView gamePickerPlaceholderView) {
    // The listener is told before EpoxyModel processes the state value.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, gamePickerPlaceholderView, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, gamePickerPlaceholderView);
  }

  @Override
  public GamePickerPlaceholderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GamePickerPlaceholderView gamePickerPlaceholderView) {
    // The listener receives the view first, then the height and width percentages, then the
    // visible height and width in pixels.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, gamePickerPlaceholderView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, gamePickerPlaceholderView);
  }

  @Override
  public GamePickerPlaceholderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GamePickerPlaceholderViewModel_, GamePickerPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full row unless a span size override is set. For example, a 4-span grid gets 4.
    return totalSpanCount;
  }

  @Override
  public GamePickerPlaceholderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GamePickerPlaceholderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GamePickerPlaceholderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GamePickerPlaceholderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GamePickerPlaceholderViewModel_ id(CharSequence key1,
      CharSequence... key2Args) {
    super.id(key1, key2Args);
    return this;
  }

  @Override
  public GamePickerPlaceholderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GamePickerPlaceholderViewModel_ layout(int layoutRes) {
    // Throws on every call because the view comes from buildView, not from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GamePickerPlaceholderViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GamePickerPlaceholderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GamePickerPlaceholderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GamePickerPlaceholderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GamePickerPlaceholderViewModel_ reset() {
    // Drops all four listeners and the attribute bits before EpoxyModel resets its own state.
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
    // Returns 0 instead of a view type derived from a layout, which would reach getDefaultLayout
    // and throw.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GamePickerPlaceholderViewModel_)) {
      return false;
    }
    // Beyond class and EpoxyModel state, only the presence of each listener matters. Two models
    // with different non-null unbound listeners compare equal.
    if (!super.equals(o)) {
      return false;
    }
    GamePickerPlaceholderViewModel_ that = (GamePickerPlaceholderViewModel_) o;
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
    // Presence of each listener contributes 1 and absence 0, folded with 31. With super.hashCode()
    // of 2 and no listeners set, the steps give 62, 1922, 59582, 1847042.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Nothing appears between the braces since the model has no attributes. EpoxyModel's
    // description is appended after them.
    return "GamePickerPlaceholderViewModel_{"
        + "}"
        + super.toString();
  }
}
