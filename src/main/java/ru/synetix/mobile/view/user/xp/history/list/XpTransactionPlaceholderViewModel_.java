/*
 * Describes one placeholder row in the XP history list as an Epoxy model for
 * XpTransactionPlaceholderView, with no data attributes of its own. Its only state is four
 * optional listeners; the builder-style setters store them and return this for chaining, while the
 * bind, unbind and visibility callbacks forward to them around the base behaviour. equals and
 * hashCode look only at whether each listener is set, which is what the debug checks compare
 * between adding, binding and post-binding. reset clears the listeners so the instance can be
 * reused.
 */
package ru.synetix.mobile.view.user.xp.history.list;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import ru.synetix.mobile.R;

public class XpTransactionPlaceholderViewModel_ extends EpoxyModel<XpTransactionPlaceholderView> implements GeneratedModel<XpTransactionPlaceholderView>, XpTransactionPlaceholderViewModelBuilder {
  private OnModelBoundListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Tracks which attributes were assigned; with no attributes it is sized 0 and is only ever
   * cleared in reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base addTo, registers the model for debug validation, which records its state so
    // later checks can detect changes made after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final XpTransactionPlaceholderView view,
      final int position) {
    // Runs before binding; when debug validation is on, it throws if the model's hash differs from
    // the one recorded at addTo time, that is if a setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final XpTransactionPlaceholderView view) {
    super.bind(view);
  }

  @Override
  public void bind(final XpTransactionPlaceholderView view, final EpoxyModel previousModel) {
    // A previous model of another type gets a full bind; with no attributes to diff, the same-type
    // path ends in the same super.bind call.
    if (!(previousModel instanceof XpTransactionPlaceholderViewModel_)) {
      bind(view);
      return;
    }
    XpTransactionPlaceholderViewModel_ that = (XpTransactionPlaceholderViewModel_) previousModel;
    super.bind(view);
  }

  @Override
  public void handlePostBind(final XpTransactionPlaceholderView object, int position) {
    // The bound listener runs after the view is bound and before the check below, so a listener
    // that mutates the model is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public XpTransactionPlaceholderViewModel_ onBind(
      OnModelBoundListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> listener) {
    // Each listener setter calls onMutation first, which under debug validation rejects changes to
    // a model already added to a controller, so setting a listener after add fails there.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(XpTransactionPlaceholderView object) {
    super.unbind(object);
    // The unbound listener runs only after the base unbind has finished.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public XpTransactionPlaceholderViewModel_ onUnbind(
      OnModelUnboundListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, XpTransactionPlaceholderView object) {
    // Visibility listeners are called before the base implementation, unlike unbind where the
    // listener comes after.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public XpTransactionPlaceholderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, XpTransactionPlaceholderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public XpTransactionPlaceholderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ id(Number... idFunction) {
    super.id(idFunction);
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ id(CharSequence key1, CharSequence... keyFunction) {
    super.id(key1, keyFunction);
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public XpTransactionPlaceholderViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Reset the model so that it can be used again.
   */
  @Override
  public XpTransactionPlaceholderViewModel_ reset() {
    // Drops all four listeners and clears the attribute flags, then lets the base class reset its
    // own fields.
    onModelBoundListener_epoxyGeneratedModel = null;

    onModelUnboundListener_epoxyGeneratedModel = null;

    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;

    onModelVisibilityChangedListener_epoxyGeneratedModel = null;

    assignedAttributes_epoxyGeneratedModel.clear();
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof XpTransactionPlaceholderViewModel_)) {
      return false;
    }
    // super.equals compares the base model fields before any listener is looked at.
    if (!super.equals(o))
      return false;
    XpTransactionPlaceholderViewModel_ that = (XpTransactionPlaceholderViewModel_) o;
    // Listeners are compared only by whether they are null, not by identity, so two models holding
    // different lambdas are equal and a fresh lambda on each rebuild does not count as a change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != 
        (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != 
        (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != 
        (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != 
        (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, so for a base hash h with only onBind set the
    // result is (31h+1) times 29791, since the three later steps each multiply by 31 and add 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces stay empty because the model has no attributes; the base fields follow them.
    return "XpTransactionPlaceholderViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout() was given another resource.
    return R.layout.view_xp_transaction_placeholder;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills the whole row: in a grid of 3 spans it returns 3; a spanSizeOverride callback, when
    // set, is consulted by the base class instead of this method.
    return totalSpanCount;
  }
}
