package ru.synetix.mobile.view.channel.challengelive;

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

/**
 * Model for the button that opens the challenges site, below the owner's challenge list. The click
 * callback is its only attribute. equals and hashCode use only whether each listener is set.
 */
public class GoToClSiteViewModel_ extends EpoxyModel<GoToClSiteView> implements GeneratedModel<GoToClSiteView>, GoToClSiteViewModelBuilder {
  private OnModelBoundListener<GoToClSiteViewModel_, GoToClSiteView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GoToClSiteViewModel_, GoToClSiteView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GoToClSiteViewModel_, GoToClSiteView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GoToClSiteViewModel_, GoToClSiteView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks that clickListener was called, even with null. reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
  private Function0<Unit> clickListener_Function0 = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the state recorded at add time can be checked again at bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final GoToClSiteView object, final int position) {
    // Fails if a setter ran after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GoToClSiteView object) {
    super.bind(object);
    object.clickListener(clickListener_Function0);
  }

  @Override
  public void bind(GoToClSiteView object, EpoxyModel previousModel) {
    // A different model type gives nothing to diff against, so every attribute is bound.
    if (!(previousModel instanceof GoToClSiteViewModel_)) {
      bind(object);
      return;
    }
    GoToClSiteViewModel_ that = (GoToClSiteViewModel_) previousModel;
    super.bind(object);
    // Only a change between set and unset reaches the view, matching equals.
    if ((clickListener_Function0 == null) != (that.clickListener_Function0 == null)) {
      object.clickListener(clickListener_Function0);
    }
  }

  @Override
  public void handlePostBind(final GoToClSiteView object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check below, so a listener that changes this model is
      // reported.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GoToClSiteViewModel_ onBind(
      OnModelBoundListener<GoToClSiteViewModel_, GoToClSiteView> onModelBoundListener) {
    // onMutation runs before the field is written, so it sees the model as it was before this
    // change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(GoToClSiteView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The view is cleared after the unbound listener runs, so a recycled view keeps no callback
    // from this model.
    object.clickListener((Function0<Unit>) null);
  }

  @Override
  public GoToClSiteViewModel_ onUnbind(
      OnModelUnboundListener<GoToClSiteViewModel_, GoToClSiteView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      GoToClSiteView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener sees the new state before the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GoToClSiteViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GoToClSiteViewModel_, GoToClSiteView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GoToClSiteView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GoToClSiteViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GoToClSiteViewModel_, GoToClSiteView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public GoToClSiteViewModel_ clickListener(Function0<Unit> clickListener) {
    // The bit is set before onMutation, so it is set even if that call throws.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.clickListener_Function0 = clickListener;
    return this;
  }

  public Function0<Unit> clickListener() {
    return clickListener_Function0;
  }

  @Override
  public GoToClSiteViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GoToClSiteViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GoToClSiteViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GoToClSiteViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoToClSiteViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GoToClSiteViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GoToClSiteViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() was never called.
    return R.layout.view_go_to_cl_site;
  }

  @Override
  public GoToClSiteViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GoToClSiteViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GoToClSiteViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GoToClSiteViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public GoToClSiteViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    // Fields are cleared before super.reset so the model returns to its defaults in one pass.
    clickListener_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GoToClSiteViewModel_)) return false;
    if (!super.equals(o)) return false;
    GoToClSiteViewModel_ that = (GoToClSiteViewModel_) o;
    // Only presence is compared. Two models holding different callbacks count as equal, so no
    // update is sent for them.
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
    if ((clickListener_Function0 == null) != (that.clickListener_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set, else 0, keeping the hash consistent with equals. With base hash
    // h and only the click callback set, the result is h·31⁵ + 1, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GoToClSiteViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
