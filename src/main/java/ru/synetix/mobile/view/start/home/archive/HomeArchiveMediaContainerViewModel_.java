/*
 * Epoxy model that builds a full-width HomeArchiveMediaContainerView in code and pushes an archive
 * item, a Lifecycle and two click callbacks onto it. Each setter marks its attribute in a bit set
 * and calls onMutation. addTo then refuses the model unless the lifecycle and the archive were
 * set. Binding either pushes all four values, or, given a previous model of this class, only those
 * that differ: the archive by equals, the lifecycle and listeners only by being null or not.
 * equals and hashCode follow the same rule, and unbind clears both click callbacks on the view.
 */
package ru.synetix.mobile.view.start.home.archive;

import android.view.View;
import android.view.ViewGroup;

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

public class HomeArchiveMediaContainerViewModel_ extends EpoxyModel<HomeArchiveMediaContainerView> implements GeneratedModel<HomeArchiveMediaContainerView>, HomeArchiveMediaContainerViewModelBuilder {
  private OnModelBoundListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks the archive (set through bind), bit 1 the lifecycle, bit 2 clickListener and bit 3
   * tagClickListener. Only bits 0 and 1 are checked, in addTo, and reset clears all four.
   */
  private final BitSet assignedAttributes$epoxy = new BitSet(4);

  private UiMediaContainer.Archive archive;

  private Lifecycle lifecycle;

  private Function1<? super Tag, Unit> tagClickListener = null;

  private Function1<? super View, Unit> clickListener = null;

  /**
   * The lifecycle is checked before the archive, so a model missing both fails with the lifecycle
   * message. The checks run after super.addTo and debug validation.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes$epoxy.get(1)) {
      throw new IllegalStateException("A value is required for lifecycle");
    }
    if (!assignedAttributes$epoxy.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  /**
   * Always takes the whole row. In a grid of 3 spans this returns 3, so no other item shares the
   * row.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * The view is created in code with MATCH_PARENT width and WRAP_CONTENT height. This is why
   * layout and getDefaultLayout throw instead of naming a layout resource.
   */
  @Override
  protected HomeArchiveMediaContainerView buildView(ViewGroup parent) {
    HomeArchiveMediaContainerView v = new HomeArchiveMediaContainerView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedOperations"})
  public void handlePreBind(final EpoxyViewHolder holder, final HomeArchiveMediaContainerView object, final int position) {
    // Throws if any setter changed the model's state after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedOperations"})
  public void bind(HomeArchiveMediaContainerView object) {
    // Pushes all four values in this order: lifecycle, archive, tag listener, click listener. This
    // runs on a first bind or when the previous model was of another class.
    super.bind(object);
    object.lifecycle(lifecycle);
    object.bind(archive);
    object.tagClickListener(tagClickListener);
    object.clickListener(clickListener);
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedOperations"})
  public void bind(HomeArchiveMediaContainerView object, EpoxyModel previousModel) {
    // A previous model of a different class gives nothing to compare against, so the view gets a
    // full bind.
    if (!(previousModel instanceof HomeArchiveMediaContainerViewModel_)) {
      bind(object);
      return;
    }
    HomeArchiveMediaContainerViewModel_ that = (HomeArchiveMediaContainerViewModel_) previousModel;
    super.bind(object);
    // The lifecycle and the listeners are compared only by presence. Replacing one non-null value
    // with another non-null value leaves the view holding the one it already has.
    if ((lifecycle == null) != (that.lifecycle == null)) {
      object.lifecycle(lifecycle);
    }
    // The archive is re-pushed only when equals reports a change. An equal but distinct instance
    // does not rebind the view, while a null archive compared with a non-null one does.
    if (archive != null ? !archive.equals(that.archive) : that.archive != null) {
      object.bind(archive);
    }
    if ((tagClickListener == null) != (that.tagClickListener == null)) {
      object.tagClickListener(tagClickListener);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.clickListener(clickListener);
    }
  }

  @Override
  public void handlePostBind(HomeArchiveMediaContainerView object, int position) {
    // The bound listener runs before validation. If it mutates this model, the check that follows
    // throws.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedOperations"})
  public void unbind(HomeArchiveMediaContainerView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the click callbacks are cleared, so a recycled view keeps no old handlers. The
    // lifecycle and archive stay on the view until the next bind.
    object.clickListener(null);
    object.tagClickListener(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
                                       HomeArchiveMediaContainerView object) {
    // The registered listener is notified first, then the base class handles the state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomeArchiveMediaContainerView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ onBind(
      OnModelBoundListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> listener) {
    // onMutation lets Epoxy reject the change if the model was already added to a controller. Each
    // listener setter calls it before storing its value.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ onUnbind(
      OnModelUnboundListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ bind(UiMediaContainer.Archive bind) {
    // A null archive is rejected before its bit is set, so a failed call leaves the model
    // unmarked. addTo will then still report it as missing.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    assignedAttributes$epoxy.set(0);
    onMutation();
    this.archive = bind;
    return this;
  }

  /**
   * Returns null until bind(Archive) is called, and again after reset.
   */
  public UiMediaContainer.Archive bind() {
    return archive;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ lifecycle(Lifecycle lifecycle) {
    // The same null check applies here, so bit 1 is only set for a real Lifecycle.
    if (lifecycle == null) {
      throw new IllegalArgumentException("lifecycle cannot be null");
    }
    assignedAttributes$epoxy.set(1);
    onMutation();
    this.lifecycle = lifecycle;
    return this;
  }

  public Lifecycle lifecycle() {
    return lifecycle;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ clickListener(Function1<? super View, Unit> clickListener) {
    // Null is accepted and still marks bit 2. Binding a null listener clears the view's click
    // handler through clickListener(null).
    assignedAttributes$epoxy.set(2);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public Function1<? super View, Unit> clickListener() {
    return clickListener;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ tagClickListener(
      Function1<? super Tag, Unit> tagClickListener) {
    // Null is accepted and still marks bit 3, as with clickListener.
    assignedAttributes$epoxy.set(3);
    onMutation();
    this.tagClickListener = tagClickListener;
    return this;
  }

  public Function1<? super Tag, Unit> tagClickListener() {
    return tagClickListener;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ id(CharSequence key1,
      CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * This model has no layout resource because buildView creates the view directly.
   */
  @Override
  public HomeArchiveMediaContainerViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public HomeArchiveMediaContainerViewModel_ reset() {
    // Clears listeners, attribute bits and all four values so the instance can be configured again
    // from scratch. addTo then requires the archive and lifecycle anew.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes$epoxy.clear();
    this.archive = null;
    this.lifecycle = null;
    this.tagClickListener = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeArchiveMediaContainerViewModel_)) return false;
    if (!super.equals(o)) return false;
    HomeArchiveMediaContainerViewModel_ that = (HomeArchiveMediaContainerViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (archive != null ? !archive.equals(that.archive) : that.archive != null) return false;
    if ((lifecycle == null) != (that.lifecycle == null)) return false;
    if ((tagClickListener == null) != (that.tagClickListener == null)) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  @Override
  @SuppressWarnings({"unchecked", "MixedOperations"})
  public int hashCode() {
    // Each presence-only field adds 1 or 0, keeping the hash consistent with equals. With no
    // listeners, a null archive and a set lifecycle, the step for the lifecycle is 31 * result + 1
    // and every other step is 31 * result + 0.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (archive != null ? archive.hashCode() : 0);
    result = 31 * result + (lifecycle != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (tagClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the archive and the lifecycle are printed. The listeners are left out.
    return "HomeArchiveMediaContainerViewModel_{" +
        "bind_Archive=" + archive +
        ", lifecycle_Lifecycle=" + lifecycle +
        "}" + super.toString();
  }
}
