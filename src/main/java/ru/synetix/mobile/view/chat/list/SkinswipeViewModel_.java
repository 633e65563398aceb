package ru.synetix.mobile.view.chat.list;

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

import ru.synetix.mobile.R;
import ru.synetix.mobile.view.chat.UiChatItem;

/**
 * Row model for a SkinswipeView in the chat list; fields are set through chained setters before
 * the model is added to a controller.
 */
public class SkinswipeViewModel_ extends EpoxyModel<SkinswipeView> implements GeneratedModel<SkinswipeView>, SkinswipeViewModelBuilder {
  private OnModelBoundListener<SkinswipeViewModel_, SkinswipeView> onModelBoundListener_Epoxy;

  private OnModelUnboundListener<SkinswipeViewModel_, SkinswipeView> onModelUnboundListener_Epoxy;

  private OnModelVisibilityStateChangedListener<SkinswipeViewModel_, SkinswipeView> onModelVisibilityStateChangedListener_Epoxy;

  private OnModelVisibilityChangedListener<SkinswipeViewModel_, SkinswipeView> onModelVisibilityChangedListener_Epoxy;

  /**
   * Bit 0 records that data was set, bit 1 that listener was set; only bit 0 is required by addTo.
   */
  private final BitSet assignedAttributes_Epoxy = new BitSet(2);

  private UiChatItem.Skinswipe data_Skinswipe;

  private Function1<? super String, Unit> listener_Function1;

  public SkinswipeViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Data is mandatory; the listener may stay null.
    if (!assignedAttributes_Epoxy.get(0)) {
      throw new IllegalStateException("A value is required for data");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SkinswipeView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Bind all the view attributes with the values in this model.
   *
   * @param object the object will use to bind.
   */
  @Override
  public void bind(SkinswipeView object) {
    super.bind(object);
    object.data(data_Skinswipe);
    object.listener(listener_Function1);
  }

  /**
   * Bind only the view attributes that differ from the previous model.
   *
   * @param object        the object will use to bind.
   * @param previousModel a previous model before this model in bind call.
   */
  @Override
  public void bind(SkinswipeView object, EpoxyModel previousModel) {
    // A previous model of another type gives no usable diff, so everything is bound.
    if (!(previousModel instanceof SkinswipeViewModel_)) {
      bind(object);
      return;
    }
    SkinswipeViewModel_ that = (SkinswipeViewModel_) previousModel;
    super.bind(object);
    // Rebinds data when exactly one side is null or the values differ by equals.
    if ((data_Skinswipe == null) != (that.data_Skinswipe == null)
        || (data_Skinswipe != null && !data_Skinswipe.equals(that.data_Skinswipe))) {
      object.data(data_Skinswipe);
    }
    // Only a change in nullness re-sends the listener; swapping one non-null function for another
    // makes no call here, so the view keeps the function from the earlier bind.
    if ((listener_Function1 == null) != (that.listener_Function1 == null)) {
      object.listener(listener_Function1);
    }
  }

  @Override
  public void handlePostBind(SkinswipeView object, int position) {
    if (onModelBoundListener_Epoxy != null) {
      onModelBoundListener_Epoxy.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so changes that listener makes to this model are also
    // checked.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be triggered when this model
   * is bound to a view.
   * <p>
   * <b>Note:</b> If you set a bind listener you should avoid keeping a reference to
   * the view as this can cause a memory leak.
   */
  @Override
  public SkinswipeViewModel_ onBind(
      OnModelBoundListener<SkinswipeViewModel_, SkinswipeView> listener) {
    onMutation();
    this.onModelBoundListener_Epoxy = listener;
    return this;
  }

  @Override
  public void unbind(SkinswipeView object) {
    super.unbind(object);
    if (onModelUnboundListener_Epoxy != null) {
      onModelUnboundListener_Epoxy.onModelUnbound(this, object);
    }
    // Clears the callback so a recycled view no longer calls this model's function.
    object.listener(null);
  }

  /**
   * Register a listener that will be triggered when this model
   * is unbound from a view.
   * <p>
   * <b>Note:</b> If you set an unbind listener you should avoid keeping a reference to
   * the view as this can cause a memory leak.
   */
  @Override
  public SkinswipeViewModel_ onUnbind(
      OnModelUnboundListener<SkinswipeViewModel_, SkinswipeView> listener) {
    onMutation();
    this.onModelUnboundListener_Epoxy = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SkinswipeView object) {
    // The registered listener is notified before the base class handles the same state.
    if (onModelVisibilityStateChangedListener_Epoxy != null) {
      onModelVisibilityStateChangedListener_Epoxy.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Register a listener that will be triggered when the visibility state of this model changes.
   * <p>
   * <b>Note:</b> If you set a visibility state changed listener you should avoid keeping a
   * reference to the view as this can cause a memory leak.
   */
  @Override
  public SkinswipeViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SkinswipeViewModel_, SkinswipeView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_Epoxy = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SkinswipeView object) {
    if (onModelVisibilityChangedListener_Epoxy != null) {
      onModelVisibilityChangedListener_Epoxy.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Register a listener that will be called when this model's visibility on screen changes.
   * <p>
   * <b>Note:</b> If you set a visibility changed listener you should avoid keeping a
   * reference to the view as this can cause a memory leak.
   */
  @Override
  public SkinswipeViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SkinswipeViewModel_, SkinswipeView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_Epoxy = listener;
    return this;
  }

  @Override
  public SkinswipeViewModel_ data(UiChatItem.Skinswipe data) {
    // Rejected before the bit is set or the field changes, so a failed call leaves the model as it
    // was.
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    assignedAttributes_Epoxy.set(0);
    onMutation();
    this.data_Skinswipe = data;
    return this;
  }

  /**
   * Null until data is set, and again after reset.
   */
  public UiChatItem.Skinswipe data() {
    return data_Skinswipe;
  }

  @Override
  public SkinswipeViewModel_ listener(Function1<? super String, Unit> listener) {
    assignedAttributes_Epoxy.set(1);
    onMutation();
    this.listener_Function1 = listener;
    return this;
  }

  public Function1<? super String, Unit> listener() {
    return listener_Function1;
  }

  @Override
  public SkinswipeViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SkinswipeViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SkinswipeViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SkinswipeViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SkinswipeViewModel_ id(CharSequence id1, CharSequence... idN) {
    super.id(id1, idN);
    return this;
  }

  @Override
  public SkinswipeViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SkinswipeViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SkinswipeViewModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SkinswipeViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SkinswipeViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SkinswipeViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SkinswipeViewModel_ reset() {
    onModelBoundListener_Epoxy = null;
    onModelUnboundListener_Epoxy = null;
    onModelVisibilityStateChangedListener_Epoxy = null;
    onModelVisibilityChangedListener_Epoxy = null;
    // Clearing the bits means data must be set again before the model can be added.
    assignedAttributes_Epoxy.clear();
    data_Skinswipe = null;
    listener_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SkinswipeViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SkinswipeViewModel_ that = (SkinswipeViewModel_) o;
    // Listeners are compared only by being set or not, so two models that differ only in which
    // function they hold are equal, and diffing will not rebind for that difference.
    if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy == null) != (that.onModelUnboundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy == null) != (that.onModelVisibilityStateChangedListener_Epoxy == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_Epoxy == null) != (that.onModelVisibilityChangedListener_Epoxy == null)) {
      return false;
    }
    if (data_Skinswipe != null ? !data_Skinswipe.equals(that.data_Skinswipe) : that.data_Skinswipe != null) {
      return false;
    }
    if ((listener_Function1 == null) != (that.listener_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds only 1 or 0, so the hash stays consistent with the
    // nullness-only comparison.
    result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (data_Skinswipe != null ? data_Skinswipe.hashCode() : 0);
    result = 31 * result + (listener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is listed; the listeners are left out.
    return "SkinswipeViewModel_{"
        + "data_Skinswipe=" + data_Skinswipe
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() has not been called.
    return R.layout.view_skinswipe_message;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Always spans every column; with a span count of 3 this returns 3.
    return spanCount;
  }
}
