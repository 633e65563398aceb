/*
 * Wraps one Game and an optional click callback as an Epoxy list item backed by a GamePickerItem
 * view built in code. Callers set attributes through chained setters, and each setter calls
 * onMutation before storing its value. addTo requires that fillView was set. Binding pushes the
 * stored Game and callback into the view, and the two-argument bind re-pushes only what differs
 * from the previous model. equals and hashCode compare the Game by value but the listeners and
 * callback only by whether they are set, and Epoxy uses these methods when diffing models.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.game.Game;

public class GamePickerItemModel_ extends EpoxyModel<GamePickerItem> implements GeneratedModel<GamePickerItem>, GamePickerItemModelBuilder {
  private OnModelBoundListener<GamePickerItemModel_, GamePickerItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GamePickerItemModel_, GamePickerItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GamePickerItemModel_, GamePickerItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GamePickerItemModel_, GamePickerItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that fillView was called and bit 1 that onViewClicked was called; only bit 0 is
   * checked, in addTo, and reset clears both bits.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
  private Game fillView_Game;
  /**
   * Stays null unless onViewClicked is called; bind passes it to the view as it is, including
   * null.
   */
  private Function1<? super Game, Unit> onViewClicked_Function1 = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-attribute check runs after super.addTo and the debug validation, so a missing
    // fillView fails when the model is added rather than later at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for fillView");
    }
  }

  @Override
  protected GamePickerItem buildView(ViewGroup parent) {
    // The view is created in code and never inflated, which is why layout() and getDefaultLayout()
    // throw; it fills the parent's width and wraps its content height.
    GamePickerItem view = new GamePickerItem(parent.getContext());
    view.setLayoutParams(
      new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GamePickerItem view,
      final int position) {
    // Fails if any setter changed the model after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GamePickerItem view) {
    super.bind(view);
    // A full bind always pushes both values, so a null callback is also passed to the view.
    view.fillView(fillView_Game);
    view.onViewClicked(onViewClicked_Function1);
  }

  @Override
  public void bind(GamePickerItem view, EpoxyModel previousModel) {
    // If the previous model is of another type, nothing can be reused, so this falls back to a
    // full bind.
    if (!(previousModel instanceof GamePickerItemModel_)) {
      bind(view);
      return;
    }
    GamePickerItemModel_ that = (GamePickerItemModel_) previousModel;
    super.bind(view);
    // Compared with equals, so a new Game equal to the previous one skips fillView and the view
    // keeps the content it already shows.
    if ((fillView_Game != null ? !(fillView_Game.equals(that.fillView_Game)) : that.fillView_Game != null)) {
      view.fillView(fillView_Game);
    }
    // Only a change between null and non-null re-sends the callback; swapping one non-null
    // callback for another does not call onViewClicked here.
    if ((onViewClicked_Function1 == null) != (that.onViewClicked_Function1 == null)) {
      view.onViewClicked(onViewClicked_Function1);
    }
  }

  @Override
  public void handlePostBind(final GamePickerItem view, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the post-bind check, so a listener that changes this model
      // causes the "changed during the bind call" failure.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GamePickerItemModel_ onBind(
      OnModelBoundListener<GamePickerItemModel_, GamePickerItem> onModelBoundListener) {
    // Each listener setter calls onMutation before storing its value; Epoxy uses this to reject
    // changes to a model that has already been added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(GamePickerItem view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Runs after super.unbind and the unbound listener, and hands null to the view's click setter
    // so the recycled view drops this model's callback.
    view.onViewClicked(null);
  }

  @Override
  public GamePickerItemModel_ onUnbind(
      OnModelUnboundListener<GamePickerItemModel_, GamePickerItem> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GamePickerItem view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The custom listener runs before the base class handling of the same visibility event.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public GamePickerItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GamePickerItemModel_, GamePickerItem> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, GamePickerItem view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener receives the same visibility percentages and edges that are then passed to
      // the base class.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view);
  }

  @Override
  public GamePickerItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GamePickerItemModel_, GamePickerItem> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count, so in a 3-column grid each item takes all 3 columns and fills
    // its own row.
    return totalSpanCount;
  }

  @Override
  public GamePickerItemModel_ fillView(Game fillView) {
    if (fillView == null) {
      // Null is rejected before bit 0 is set, so after a successful call fillView_Game stays
      // non-null until reset.
      throw new IllegalArgumentException("fillView cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.fillView_Game = fillView;
    return this;
  }

  public Game fillView() {
    return fillView_Game;
  }

  @Override
  public GamePickerItemModel_ onViewClicked(Function1<? super Game, Unit> onViewClicked) {
    // Bit 1 is set even when null is passed, so it means the setter was called, not that a
    // callback exists.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onViewClicked_Function1 = onViewClicked;
    return this;
  }

  public Function1<? super Game, Unit> onViewClicked() {
    return onViewClicked_Function1;
  }

  @Override
  public GamePickerItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GamePickerItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GamePickerItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GamePickerItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GamePickerItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GamePickerItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GamePickerItemModel_ layout(int layoutRes) {
    // A programmatic view has no layout resource, so this call is always refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GamePickerItemModel_ spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public GamePickerItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GamePickerItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GamePickerItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GamePickerItemModel_ reset() {
    // Clears every listener, value and assigned bit, so addTo will throw again until fillView is
    // called.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    fillView_Game = null;
    onViewClicked_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GamePickerItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GamePickerItemModel_ that = (GamePickerItemModel_) o;
    // Listeners count as equal when both are set or both are null; their identities are not
    // compared.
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
    // The Game is the only attribute compared by value.
    if ((fillView_Game != null ? !fillView_Game.equals(that.fillView_Game) : that.fillView_Game != null)) {
      return false;
    }
    // The callback, like the listeners, is compared only by whether it is set.
    if ((onViewClicked_Function1 == null) != (that.onViewClicked_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals: each listener and the callback adds 1 when set and 0 when null, and the Game
    // adds its own hash, so models that are equal get equal hashes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (fillView_Game != null ? fillView_Game.hashCode() : 0);
    result = 31 * result + (onViewClicked_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the Game is printed; the base class text follows directly after the closing brace.
    return "GamePickerItemModel_{" +
        "fillView_Game=" + fillView_Game +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Every instance of this model reports the same view type.
    return 0;
  }
}
