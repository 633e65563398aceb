/*
 * Describes one Epoxy list item that creates a PromoMediaContainerView in code and pushes a promo,
 * a Lifecycle and an optional click callback into it. Callers set values through chained setters.
 * Each setter calls onMutation and records its attribute in a bit set, and addTo later rejects the
 * model if lifecycle or bind was never set. Binding hands the values to the view in the order
 * lifecycle, promo, click; when given a previous model of this class, it pushes only what differs.
 * equals and hashCode compare the promo by value but everything else only by null or non-null,
 * which decides when Epoxy treats the item as changed.
 */
package ru.synetix.mobile.view.start.home.promoted;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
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
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.start.home.UiMediaContainer;

public class PromoMediaContainerViewModel_ extends EpoxyModel<PromoMediaContainerView> implements GeneratedModel<PromoMediaContainerView>, PromoMediaContainerViewModelBuilder {
  /**
   * Bit 0 marks bind, bit 1 marks lifecycle and bit 2 marks clickListener as assigned; reset
   * clears all three.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private OnModelBoundListener<PromoMediaContainerViewModel_, PromoMediaContainerView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PromoMediaContainerViewModel_, PromoMediaContainerView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PromoMediaContainerViewModel_, PromoMediaContainerView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PromoMediaContainerViewModel_, PromoMediaContainerView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private UiMediaContainer.Promo bind_Promo;

  private Lifecycle lifecycle_Lifecycle;

  /**
   * Optional: it starts as null, and addTo never checks bit 2, so a model without a click callback
   * is still accepted.
   */
  private Function1<? super View, Unit> clickListener_Function1 = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Lifecycle is checked before bind, so a model missing both fails with the lifecycle message.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for lifecycle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  protected PromoMediaContainerView buildView(ViewGroup parent) {
    PromoMediaContainerView v = new PromoMediaContainerView(parent.getContext());
    // The item spans the parent's full width and takes its content's height; MarginLayoutParams
    // lets the list apply margins to it.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PromoMediaContainerView object,
      final int position) {
    // Fails if the model's state differs from what it was when added to the controller, which
    // catches edits made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PromoMediaContainerView object) {
    super.bind(object);
    // The view receives the lifecycle before the promo, and the click callback last.
    object.lifecycle(lifecycle_Lifecycle);
    object.bind(bind_Promo);
    object.clickListener(clickListener_Function1);
  }

  @Override
  public void bind(PromoMediaContainerView object, EpoxyModel previousModel) {
    // A previous model of another class gives no basis for a diff, so every value is pushed again.
    if (!(previousModel instanceof PromoMediaContainerViewModel_)) {
      bind(object);
      return;
    }
    PromoMediaContainerViewModel_ that = (PromoMediaContainerViewModel_) previousModel;
    super.bind(object);
    // Only a change between null and non-null is pushed: if both models hold different non-null
    // Lifecycle instances, the view keeps the old one.
    if ((lifecycle_Lifecycle == null) != (that.lifecycle_Lifecycle == null)) {
      object.lifecycle(lifecycle_Lifecycle);
    }
    // The promo is compared with equals, so a new but equal Promo instance does not rebind the
    // view, while any unequal value, or a change from null, does.
    if (bind_Promo != null ? !bind_Promo.equals(that.bind_Promo) : that.bind_Promo != null) {
      object.bind(bind_Promo);
    }
    // As with lifecycle, replacing one non-null callback with another never reaches the view; only
    // setting or clearing it does.
    if ((clickListener_Function1 == null) != (that.clickListener_Function1 == null)) {
      object.clickListener(clickListener_Function1);
    }
  }

  @Override
  public void handlePostBind(final PromoMediaContainerView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second state check, so a listener that edits this model
      // triggers the "during the bind call" failure.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PromoMediaContainerViewModel_ onBind(
      OnModelBoundListener<PromoMediaContainerViewModel_, PromoMediaContainerView> listener) {
    // onMutation lets the base class refuse changes once the model is in use by a controller, so
    // listeners must be attached before adding.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PromoMediaContainerView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The view's click callback is cleared so a recycled view does not keep this item's action;
    // lifecycle and promo stay on the view.
    object.clickListener(null);
  }

  @Override
  public PromoMediaContainerViewModel_ onUnbind(
      OnModelUnboundListener<PromoMediaContainerViewModel_, PromoMediaContainerView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PromoMediaContainerView view) {
    // The listener sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public PromoMediaContainerViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PromoMediaContainerViewModel_, PromoMediaContainerView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PromoMediaContainerView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public PromoMediaContainerViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PromoMediaContainerViewModel_, PromoMediaContainerView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come only from buildView, so there is no layout resource to report.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public PromoMediaContainerViewModel_ bind(UiMediaContainer.Promo bind) {
    // Null is rejected before the bit or the field changes, so a failed call leaves the model as
    // it was.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_Promo = bind;
    return this;
  }

  public UiMediaContainer.Promo bind() {
    return bind_Promo;
  }

  public PromoMediaContainerViewModel_ lifecycle(Lifecycle lifecycle) {
    // Same null rule as bind: the lifecycle must be a real instance for addTo to pass.
    if (lifecycle == null) {
      throw new IllegalArgumentException("lifecycle cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.lifecycle_Lifecycle = lifecycle;
    return this;
  }

  public Lifecycle lifecycle() {
    return lifecycle_Lifecycle;
  }

  public PromoMediaContainerViewModel_ clickListener(Function1<? super View, Unit> clickListener) {
    // Unlike the other two setters, null is accepted here and still sets bit 2; a null callback
    // reaches the view and is treated as absent in the diff.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.clickListener_Function1 = clickListener;
    return this;
  }

  public Function1<? super View, Unit> clickListener() {
    return clickListener_Function1;
  }

  @Override
  public PromoMediaContainerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PromoMediaContainerViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PromoMediaContainerViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PromoMediaContainerViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PromoMediaContainerViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PromoMediaContainerViewModel_ id(CharSequence key, long id1) {
    super.id(key, id1);
    return this;
  }

  @Override
  public PromoMediaContainerViewModel_ layout(@LayoutRes int res) {
    // Any layout resource is refused, matching getDefaultLayout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PromoMediaContainerViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always fills the whole row of a grid: with totalSpanCount 3 it returns 3, whatever
    // the position or item count.
    return totalSpanCount;
  }

  @Override
  public PromoMediaContainerViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PromoMediaContainerViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PromoMediaContainerViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public PromoMediaContainerViewModel_ reset() {
    // After reset, every listener, value and assigned bit is cleared, so addTo throws again until
    // bind and lifecycle are set once more.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    bind_Promo = null;
    lifecycle_Lifecycle = null;
    clickListener_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PromoMediaContainerViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PromoMediaContainerViewModel_ that = (PromoMediaContainerViewModel_) o;
    // Listeners count only by presence: two models with different non-null bound listeners still
    // compare equal.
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
    // Only the promo is compared by content; a change inside it is what makes Epoxy see this item
    // as updated.
    if (bind_Promo != null ? !bind_Promo.equals(that.bind_Promo) : that.bind_Promo != null) {
      return false;
    }
    if ((lifecycle_Lifecycle == null) != (that.lifecycle_Lifecycle == null)) {
      return false;
    }
    if ((clickListener_Function1 == null) != (that.clickListener_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence check adds 0 or 1, so models that differ only in which non-null lifecycle or
    // callback they hold get the same hash, which agrees with equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The promo's own hash feeds in, so equal promos give equal hashes, as equals requires.
    result = 31 * result + (bind_Promo != null ? bind_Promo.hashCode() : 0);
    result = 31 * result + (lifecycle_Lifecycle != null ? 1 : 0);
    result = 31 * result + (clickListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the promo and lifecycle are printed; the click callback and listeners are left out,
    // followed by the base class's own description.
    return "PromoMediaContainerViewModel_{" +
        "bind_Promo=" + bind_Promo +
        ", lifecycle_Lifecycle=" + lifecycle_Lifecycle +
        "}" + super.toString();
  }
}
