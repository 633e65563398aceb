/*
 * Epoxy model for a HomeLiveMediaContainerView that is built in code rather than from a layout.
 * Its setters store a Live container, a Lifecycle and two optional click callbacks, mark each one
 * in a bit set, and bind pushes them onto the view. addTo rejects the model unless lifecycle and
 * bind were set, and the pre- and post-bind hooks check that its state has not changed since it
 * was added. equals and hashCode compare the Live value by content but listeners and lifecycle
 * only by whether they are null, and the two-argument bind uses that same rule to choose which
 * view setters to run again.
 */
package ru.synetix.mobile.view.start.home.live;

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

import ru.synetix.mobile.domain.model.stream.Tag;
import ru.synetix.mobile.view.start.home.UiMediaContainer;

/**
 * A Model implementation for {@link HomeLiveMediaContainerView}.
 */
public class HomeLiveMediaContainerViewModel_ extends EpoxyModel<HomeLiveMediaContainerView> implements GeneratedModel<HomeLiveMediaContainerView>, HomeLiveMediaContainerViewModelBuilder {
  /**
   * Called from handlePostBind once the view is bound. The three listener fields below are read in
   * unbind and in the two visibility callbacks.
   */
  private OnModelBoundListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which attributes were set: bit 0 for bind, 1 for lifecycle, 2 for clickListener and 3
   * for tagClickListener. addTo checks bits 0 and 1, and reset clears all of them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  /**
   * Required content, compared with equals, so a Live value that differs from the previous model's
   * is bound to the view again.
   */
  private UiMediaContainer.Live bind_Live;

  /**
   * Required, but only its presence counts in equals, hashCode and the diffing bind. Replacing one
   * non-null Lifecycle with another does not by itself cause it to be bound again.
   */
  private Lifecycle lifecycle_Lifecycle;

  /**
   * Null until set, and null is accepted. unbind also clears the view's copy.
   */
  @Nullable
  private Function1<? super View, Unit> clickListener_Function1 = null;
  @Nullable
  private Function1<? super Tag, Unit> tagClickListener_Function1 = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Lifecycle (bit 1) is checked before bind (bit 0), so a model missing both fails with the
    // lifecycle message.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for lifecycle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  protected HomeLiveMediaContainerView buildView(ViewGroup parent) {
    // The view is created from the parent's context, spans the full width and takes the height of
    // its content. MarginLayoutParams is used so margins can be set on the view.
    HomeLiveMediaContainerView homeLiveMediaContainerView = new HomeLiveMediaContainerView(parent.getContext());
    homeLiveMediaContainerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return homeLiveMediaContainerView;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span; for example, in a grid of 3 spans this row uses all 3 and sits on a
    // line by itself.
    return totalSpanCount;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HomeLiveMediaContainerView viewToBind,
      final int position) {
    // Throws if the model was changed after it was added and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position);
  }

  @Override
  public void bind(HomeLiveMediaContainerView viewToBind) {
    // A full bind sets the lifecycle first, then the Live data, then both listeners, so the view
    // has its lifecycle before it receives content.
    super.bind(viewToBind);
    viewToBind.lifecycle(lifecycle_Lifecycle);
    viewToBind.bind(bind_Live);
    viewToBind.tagClickListener(tagClickListener_Function1);
    viewToBind.clickListener(clickListener_Function1);
  }

  @Override
  public void bind(HomeLiveMediaContainerView viewToBind, EpoxyModel previousModel) {
    // A null previous model or one of another class fails instanceof, so the code falls back to a
    // full bind.
    if (!(previousModel instanceof HomeLiveMediaContainerViewModel_)) {
      bind(viewToBind);
      return;
    }
    HomeLiveMediaContainerViewModel_ that = (HomeLiveMediaContainerViewModel_) previousModel;
    super.bind(viewToBind);
    // A field is set again only when it differs from the previous model under the same rule equals
    // uses. For example, lifecycle L1 followed by L2, both non-null, makes no call, while null
    // followed by L2 does.
    if ((lifecycle_Lifecycle == null) != (that.lifecycle_Lifecycle == null)) {
      viewToBind.lifecycle(lifecycle_Lifecycle);
    }
    // Live data is compared by content; when both are equal, the view keeps what it already shows.
    if (bind_Live != null ? !bind_Live.equals(that.bind_Live) : that.bind_Live != null) {
      viewToBind.bind(bind_Live);
    }
    if ((tagClickListener_Function1 == null) != (that.tagClickListener_Function1 == null)) {
      viewToBind.tagClickListener(tagClickListener_Function1);
    }
    if ((clickListener_Function1 == null) != (that.clickListener_Function1 == null)) {
      viewToBind.clickListener(clickListener_Function1);
    }
  }

  @Override
  public void handlePostBind(final HomeLiveMediaContainerView object, int position) {
    // The listener runs before the check that follows, so that check also sees any state the
    // listener changed.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeLiveMediaContainerViewModel_ onBind(
      OnModelBoundListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> listener) {
    // Every setter calls onMutation before storing its value, which gives EpoxyModel the chance to
    // refuse changes it does not allow at that point.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeLiveMediaContainerView object) {
    // After the unbound listener runs, both click callbacks are cleared on the view so a recycled
    // view cannot fire them for this row. The lifecycle and Live data are left in place.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.clickListener(null);
    object.tagClickListener(null);
  }

  @Override
  public HomeLiveMediaContainerViewModel_ onUnbind(
      OnModelUnboundListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HomeLiveMediaContainerView object) {
    // The model's own listener is told first, and EpoxyModel's default handling runs after it;
    // onVisibilityChanged below follows the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HomeLiveMediaContainerViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomeLiveMediaContainerView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HomeLiveMediaContainerViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Views come only from buildView, so there is no layout resource; both this method and
    // layout(int) throw.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public HomeLiveMediaContainerViewModel_ bind(UiMediaContainer.Live bind) {
    // Null is rejected before bit 0 is set, so a failed call leaves the bit clear and addTo still
    // reports the missing value.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_Live = bind;
    return this;
  }

  public UiMediaContainer.Live bind() {
    return bind_Live;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ lifecycle(Lifecycle lifecycle) {
    if (lifecycle == null) {
      throw new IllegalArgumentException("lifecycle cannot be null");
    }
    // Like bind, this marks its bit only after the null check passes.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.lifecycle_Lifecycle = lifecycle;
    return this;
  }

  public Lifecycle lifecycle() {
    return lifecycle_Lifecycle;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ clickListener(
      @Nullable Function1<? super View, Unit> clickListener) {
    // Null is accepted here and removes the callback.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.clickListener_Function1 = clickListener;
    return this;
  }

  @Nullable
  public Function1<? super View, Unit> clickListener() {
    return clickListener_Function1;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ tagClickListener(
      @Nullable Function1<? super Tag, Unit> tagClickListener) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.tagClickListener_Function1 = tagClickListener;
    return this;
  }

  @Nullable
  public Function1<? super Tag, Unit> tagClickListener() {
    return tagClickListener_Function1;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ id(long id) {
    // Each id overload calls EpoxyModel's version and returns this concrete model so chaining
    // keeps the HomeLiveMediaContainerViewModel_ type.
    super.id(id);
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ layout(
      @LayoutRes int layoutRes) {
    // Throws for the same reason as getDefaultLayout, since the view is never inflated from a
    // resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public HomeLiveMediaContainerViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ show() {
    // show, show(boolean) and hide keep EpoxyModel's behaviour and only narrow the return type for
    // chaining.
    super.show();
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeLiveMediaContainerViewModel_ reset() {
    // Clears listeners, set bits and every value so the model behaves as if fresh, then lets
    // EpoxyModel reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    bind_Live = null;
    lifecycle_Lifecycle = null;
    clickListener_Function1 = null;
    tagClickListener_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Listeners, lifecycle and click callbacks count only as null or non-null. For example, two
    // models with equal Live data and different non-null click lambdas are equal.
    if (o == this) return true;
    if (!(o instanceof HomeLiveMediaContainerViewModel_)) return false;
    if (!super.equals(o)) return false;
    HomeLiveMediaContainerViewModel_ that = (HomeLiveMediaContainerViewModel_) o;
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
    if (bind_Live != null ? !bind_Live.equals(that.bind_Live) : that.bind_Live != null) {
      return false;
    }
    if ((lifecycle_Lifecycle == null) != (that.lifecycle_Lifecycle == null)) {
      return false;
    }
    if ((clickListener_Function1 == null) != (that.clickListener_Function1 == null)) {
      return false;
    }
    if ((tagClickListener_Function1 == null) != (that.tagClickListener_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each field compared by presence adds 1 or 0, and Live adds its own hash. For
    // example, a set clickListener and no tagClickListener turn r into r*31+1, then (r*31+1)*31+0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (bind_Live != null ? bind_Live.hashCode() : 0);
    result = 31 * result + (lifecycle_Lifecycle != null ? 1 : 0);
    result = 31 * result + (clickListener_Function1 != null ? 1 : 0);
    result = 31 * result + (tagClickListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the Live data and lifecycle are printed; listeners and callbacks are left out.
    return "HomeLiveMediaContainerViewModel_{" +
        "bind_Live=" + bind_Live +
        ", lifecycle_Lifecycle=" + lifecycle_Lifecycle +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Every instance reports view type 0.
    return 0;
  }
}
