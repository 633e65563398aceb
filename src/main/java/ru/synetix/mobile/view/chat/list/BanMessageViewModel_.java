/*
 * Describes one full-width Epoxy row that shows a BanMessageView built in code, with no layout
 * resource. A caller sets an id and the required UserBan through the chained setters, then calls
 * addTo. A one-bit BitSet records whether bind was called so addTo can throw if it was not. On
 * binding, the view receives the UserBan; when rebinding over an earlier model of this class, the
 * value is passed only if it differs. Optional listeners receive bound, unbound and visibility
 * events. equals and hashCode cover the UserBan and which listeners are present.
 */
package ru.synetix.mobile.view.chat.list;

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

import ru.synetix.mobile.view.chat.UiChatItem;

public class BanMessageViewModel_ extends EpoxyModel<BanMessageView> implements GeneratedModel<BanMessageView>, BanMessageViewModelBuilder {
  /**
   * Optional callbacks. Each setter calls onMutation first so the base class can flag changes made
   * after the model was added to a controller.
   */
  private OnModelBoundListener<BanMessageViewModel_, BanMessageView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<BanMessageViewModel_, BanMessageView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<BanMessageViewModel_, BanMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<BanMessageViewModel_, BanMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set once bind(UserBan) succeeds and is cleared by reset. UserBan is the only required
   * attribute, which is why the set has one bit.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Row data. It is null until bind is called and becomes null again after reset.
   */
  private UiChatItem.UserBan bind_UserBan;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is handed to the controller and validated before the check. A model without a
    // UserBan therefore throws IllegalStateException only after that step.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for bind");
    }
  }

  @Override
  protected BanMessageView buildView(ViewGroup parent) {
    // Each view is created from the parent's context with match-parent width and wrap-content
    // height. There is no layout resource, which is why layout and getDefaultLayout throw.
    BanMessageView v = new BanMessageView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BanMessageView object,
      final int position) {
    // Fails if the model's state changed between addTo and binding; the base class decides how a
    // change is detected.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(BanMessageView object) {
    super.bind(object);
    // A full bind always passes the UserBan to the view, even if it is unchanged.
    object.bind(bind_UserBan);
  }

  @Override
  public void bind(BanMessageView object, EpoxyModel previousModel) {
    // When the previous model is of another class, nothing is known about what the view shows, so
    // this falls back to a full bind.
    if (!(previousModel instanceof BanMessageViewModel_)) {
      bind(object);
      return;
    }
    BanMessageViewModel_ that = (BanMessageViewModel_) previousModel;
    super.bind(object);
    // Null-safe equals check. The view is rebound only when the UserBan changed: the same or an
    // equal value skips the call, while going from null to a value triggers it.
    if (bind_UserBan != null ? !bind_UserBan.equals(that.bind_UserBan) : that.bind_UserBan != null) {
      object.bind(bind_UserBan);
    }
  }

  @Override
  public void handlePostBind(final BanMessageView object, int position) {
    // The bound listener runs after the view has its data. The validation that follows also
    // catches a listener that changes this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BanMessageViewModel_ onBind(
      OnModelBoundListener<BanMessageViewModel_, BanMessageView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BanMessageView object) {
    super.unbind(object);
    // The unbind listener runs after the base unbind has finished.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public BanMessageViewModel_ onUnbind(
      OnModelUnboundListener<BanMessageViewModel_, BanMessageView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BanMessageView object) {
    // The listener sees the visibility state before the base class handles it; the same order
    // holds for onVisibilityChanged below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BanMessageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BanMessageViewModel_, BanMessageView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BanMessageView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BanMessageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BanMessageViewModel_, BanMessageView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BanMessageViewModel_ bind(UiChatItem.UserBan bind) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model still missing its
    // required value.
    if (bind == null) {
      throw new IllegalArgumentException("bind cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.bind_UserBan = bind;
    return this;
  }

  /**
   * Returns the stored UserBan, which is null if bind was never called or after reset.
   */
  public UiChatItem.UserBan bind() {
    return bind_UserBan;
  }

  /**
   * Each id overload delegates to the base class and only narrows the return type, so chained
   * calls keep this model's type.
   */
  @Override
  public BanMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BanMessageViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BanMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BanMessageViewModel_ id(CharSequence key1) {
    super.id(key1);
    return this;
  }

  @Override
  public BanMessageViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public BanMessageViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  /**
   * The view comes from buildView, so a layout resource cannot be chosen.
   */
  @Override
  public BanMessageViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BanMessageViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public BanMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BanMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BanMessageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Uses the full span count so the row fills a whole grid line; for example, in a three-column
    // grid it takes all 3 spans.
    return totalSpanCount;
  }

  @Override
  public BanMessageViewModel_ reset() {
    // Clears every listener, the BitSet and the UserBan, then the base state. The model then needs
    // bind again before addTo will accept it.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    bind_UserBan = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BanMessageViewModel_)) {
      return false;
    }
    // Base equality is checked first. After that, listeners count only by whether they are
    // present, not by identity. Two models that differ only in which listener instance they hold
    // therefore compare equal, and a fresh lambda on each build does not mark the row as changed.
    if (!super.equals(o)) {
      return false;
    }
    BanMessageViewModel_ that = (BanMessageViewModel_) o;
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
    if (bind_UserBan != null ? !bind_UserBan.equals(that.bind_UserBan) : that.bind_UserBan != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener contributes 1 or 0 and the UserBan contributes its own hash,
    // so equal models get the same hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (bind_UserBan != null ? bind_UserBan.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the UserBan is printed here; the rest of the state comes from the base toString.
    return "BanMessageViewModel_{"
        + "bind_UserBan=" + bind_UserBan
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns a fixed view type because this model has no layout to derive one from.
    return 0;
  }
}
