/*
 * Describes one full-width section header placeholder row for an Epoxy list, built in code rather
 * than from a layout resource. Its one display attribute, withSubstrate, and four optional
 * callbacks are set through chainable setters that call onMutation first, so Epoxy can catch
 * changes made after the model is added to a controller. Binding pushes withSubstrate to the view,
 * and skips that call when a previous model of this type held the same value. equals and hashCode
 * compare that flag and only whether each callback is present, and that is what Epoxy's diffing
 * sees.
 */
package ru.synetix.mobile.view.common.component.sectiontitle;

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

public class SectionHeaderPlaceholderViewModel_ extends EpoxyModel<SectionHeaderPlaceholderView> implements GeneratedModel<SectionHeaderPlaceholderView>, SectionHeaderPlaceholderViewModelBuilder {
  /**
   * Optional callbacks, and any left null is skipped. Only their presence, not their identity,
   * takes part in equals and hashCode.
   */
  private OnModelBoundListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that withSubstrate was set explicitly; reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Display flag passed to SectionHeaderPlaceholderView.withSubstrate on bind; false by default
   * and after reset.
   */
  private boolean withSubstrate;

  public SectionHeaderPlaceholderViewModel_() {
    super();
    this.withSubstrate = false;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base adds the model and registers its current state, so later mutations can
    // be detected while validation is on.
    addWithDebugValidation(controller);
  }

  @Override
  protected SectionHeaderPlaceholderView buildView(ViewGroup parent) {
    SectionHeaderPlaceholderView v = new SectionHeaderPlaceholderView(parent.getContext());
    // Width fills the parent and height wraps the content; MarginLayoutParams lets margins be set
    // on the row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SectionHeaderPlaceholderView object, final int position) {
    // Fails with this message if the model's state changed since it was added, before the bind
    // touches any view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SectionHeaderPlaceholderView object) {
    super.bind(object);
    object.withSubstrate(withSubstrate);
  }

  @Override
  public void bind(SectionHeaderPlaceholderView object, EpoxyModel previousModel) {
    // Without a previous model of the same type there is nothing to compare, so a full bind runs.
    if (!(previousModel instanceof SectionHeaderPlaceholderViewModel_)) {
      this.bind(object);
      return;
    }
    SectionHeaderPlaceholderViewModel_ that = (SectionHeaderPlaceholderViewModel_) previousModel;
    super.bind(object);
    // Skips the view call when the flag is unchanged: true to true does nothing, while false to
    // true calls withSubstrate(true).
    if (this.withSubstrate != that.withSubstrate) {
      object.withSubstrate(withSubstrate);
    }
  }

  @Override
  public void handlePostBind(final SectionHeaderPlaceholderView object, int position) {
    // The bound callback runs before the check, so a callback that mutates the model makes the
    // check fail with the second message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ onBind(
      OnModelBoundListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> listener)
      {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SectionHeaderPlaceholderView object) {
    super.unbind(object);
    // The base unbind runs first, then the optional callback runs with the same view.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ onUnbind(
      OnModelUnboundListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> listener)
      {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SectionHeaderPlaceholderView object) {
    // The callback sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> listener)
      {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SectionHeaderPlaceholderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> listener)
      {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ withSubstrate(boolean withSubstrate) {
    // onMutation runs before the assignment, so Epoxy can report a change to a model already added
    // to a controller before the value changes.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.withSubstrate = withSubstrate;
    return this;
  }

  /**
   * Getter overload of the setter above; it returns the current flag without marking a mutation.
   */
  public boolean withSubstrate() {
    return withSubstrate;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ id(long id) {
    // Each id overload delegates to the base and returns this with the narrower type, so chains
    // keep access to withSubstrate.
    super.id(id);
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource cannot be used, and this always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ show() {
    // show, show(boolean) and hide delegate to the base and only narrow the return type.
    super.show();
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason as layout, since no layout resource backs this model.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SectionHeaderPlaceholderViewModel_ reset() {
    // Returns every field to its constructor value before the base reset, so a reused model
    // carries no old callback or flag.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.withSubstrate = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionHeaderPlaceholderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionHeaderPlaceholderViewModel_ that = (SectionHeaderPlaceholderViewModel_) o;
    // Only null-ness is compared, so two models with different non-null callbacks are equal, and
    // swapping a callback alone does not mark the row as changed.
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
    if (withSubstrate != that.withSubstrate) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, where each callback adds 1 if present. For a base hash h, with only a bound
    // callback and withSubstrate true, the result is 31*(31*31*31*(31*h+1))+1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (withSubstrate ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionHeaderPlaceholderViewModel_{"
        + "withSubstrate_Boolean=" + withSubstrate
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count, so in a grid the row always fills a full line, for example 3
    // of 3 columns.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns zero instead of a layout id, since no layout resource backs this model.
    return 0;
  }
}
