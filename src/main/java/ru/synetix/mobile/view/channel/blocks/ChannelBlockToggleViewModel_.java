/*
 * Describes one expand/collapse toggle row for an Epoxy list: a caller sets the expand flag and a
 * click callback through the builder methods, the controller adds the model, and Epoxy then binds
 * it to a ChannelBlockToggleView by pushing both values onto the view. Every setter calls
 * onMutation first, so changes are only allowed before the model is added, and the pre- and
 * post-bind hooks check that the state hashed by hashCode has not shifted since then. equals and
 * hashCode compare the flag by value but the listeners only by whether they are set, which decides
 * when a rebuild counts as a change. Unbinding clears the view's click callback.
 */
package ru.synetix.mobile.view.channel.blocks;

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
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.R;

public class ChannelBlockToggleViewModel_ extends EpoxyModel<ChannelBlockToggleView> implements GeneratedModel<ChannelBlockToggleView>, ChannelBlockToggleViewModelBuilder {
  /**
   * Optional listeners, each invoked from its matching lifecycle hook below only when non-null;
   * reset clears them all.
   */
  private OnModelBoundListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that expand was set and bit 1 that toggleBtnClickListener was set; reset clears
   * both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
  /**
   * Defaults used when the caller sets nothing: collapsed and no click callback.
   */
  private boolean expand_Boolean = false;
  private Function0<Unit> toggleBtnClickListener_Function0 = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo registers the model, letting Epoxy record the state the model was
    // added with for the later validateStateHasNotChangedSinceAdded checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChannelBlockToggleView object, final int position) {
    // Fails the bind if the model was changed after being added, since the diff was computed from
    // the earlier state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChannelBlockToggleView object) {
    super.bind(object);
    // Pushes both attributes on every full bind, so a recycled view never keeps a previous row's
    // expand state or callback.
    object.expand(expand_Boolean);
    object.toggleBtnClickListener(toggleBtnClickListener_Function0);
  }

  @Override
  public void bind(ChannelBlockToggleView object, EpoxyModel previousModel) {
    // Without a previous model of this type there is nothing to compare, so everything is applied
    // through the full bind.
    if (!(previousModel instanceof ChannelBlockToggleViewModel_)) {
      bind(object);
      return;
    }
    ChannelBlockToggleViewModel_ that = (ChannelBlockToggleViewModel_) previousModel;
    super.bind(object);
    // Partial rebind re-pushes only attributes that differ from the previous model; going from
    // expand false to true calls view.expand(true), while an equal flag skips the call.
    if (expand_Boolean != that.expand_Boolean) {
      object.expand(expand_Boolean);
    }
    // The callback is compared by presence only, so replacing one non-null lambda with another
    // leaves the view's existing callback in place.
    if ((toggleBtnClickListener_Function0 == null) != (that.toggleBtnClickListener_Function0 == null)) {
      object.toggleBtnClickListener(toggleBtnClickListener_Function0);
    }
  }

  @Override
  public void handlePostBind(final ChannelBlockToggleView object, final int position) {
    // The bound listener runs before the mutation check, so a listener that changes the model is
    // caught by the check on the next line.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelBlockToggleViewModel_ onBind(
      OnModelBoundListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChannelBlockToggleView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's click callback after the unbind listener has run, so a detached or
    // recycled view does not keep calling into this model's lambda.
    object.toggleBtnClickListener(null);
  }

  @Override
  public ChannelBlockToggleViewModel_ onUnbind(
      OnModelUnboundListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelBlockToggleView object) {
    // The caller's listener sees the new visibility state before the base class handles it;
    // onVisibilityChanged below keeps the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChannelBlockToggleViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChannelBlockToggleView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChannelBlockToggleViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelBlockToggleViewModel_, ChannelBlockToggleView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ expand(boolean expand) {
    // onMutation runs before the field write, so a change rejected on an already-added model never
    // reaches the field.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.expand_Boolean = expand;
    return this;
  }

  public boolean expand() {
    return expand_Boolean;
  }

  @Override
  public ChannelBlockToggleViewModel_ toggleBtnClickListener(
      Function0<Unit> toggleBtnClickListener) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.toggleBtnClickListener_Function0 = toggleBtnClickListener;
    return this;
  }

  public Function0<Unit> toggleBtnClickListener() {
    return toggleBtnClickListener_Function0;
  }

  /**
   * The id, layout, span and show/hide overrides only delegate to EpoxyModel and return this with
   * the generated type, so chained calls keep access to the attribute setters.
   */
  @Override
  public ChannelBlockToggleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChannelBlockToggleViewModel_ reset() {
    // Returns listeners, assigned bits and both attributes to their initial values before
    // super.reset handles the base-class state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    expand_Boolean = false;
    toggleBtnClickListener_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelBlockToggleViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelBlockToggleViewModel_ that = (ChannelBlockToggleViewModel_) o;
    // Listeners count only by presence: two models with different non-null lambdas but the same
    // expand flag compare equal, so the diff treats them as unchanged.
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
    if (expand_Boolean != that.expand_Boolean) {
      return false;
    }
    if ((toggleBtnClickListener_Function0 == null) != (that.toggleBtnClickListener_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, with each listener contributing 1 or 0. The expand term is multiplied by 31
    // once more by the last line, so flipping expand from false to true raises the result by 31,
    // with int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (expand_Boolean ? 1 : 0);
    result = 31 * result + (toggleBtnClickListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the expand flag is printed, followed by the base model's text; listeners are left out.
    return "ChannelBlockToggleViewModel_{" +
        "expand_Boolean=" + expand_Boolean +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated when the caller does not set one through layout.
    return R.layout.view_channel_block_toggle;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Claims the whole row: in a 3-span grid this returns 3, so the toggle sits alone on its line
    // unless a spanSizeOverride callback takes precedence.
    return totalSpanCount;
  }
}
