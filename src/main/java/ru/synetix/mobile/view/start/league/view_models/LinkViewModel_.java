/*
 * Describes one full-width link row of a league screen in an Epoxy list. Setters store a url
 * value, a text value and the required fromScreen analytics value, mark each one in
 * assignedAttributes and call onMutation. When the model is added to an EpoxyController, addTo
 * checks that fromScreen was set. On binding, the values go to a LinkView: either all of them, or
 * only those that differ from a previous LinkViewModel_. Optional listeners receive bind, unbind
 * and visibility callbacks, and equals and hashCode drive Epoxy's diffing.
 */
package ru.synetix.mobile.view.start.league.view_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import ru.synetix.analytics.Analytics;
import ru.synetix.mobile.R;

public class LinkViewModel_ extends EpoxyModel<LinkView> implements GeneratedModel<LinkView>, LinkViewModelBuilder {
  /**
   * The four listeners are optional: each stays null until its builder method sets it, and reset
   * clears them again.
   */
  private OnModelBoundListener<LinkViewModel_, LinkView> onModelBoundListener;

  private OnModelUnboundListener<LinkViewModel_, LinkView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<LinkViewModel_, LinkView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<LinkViewModel_, LinkView> onModelVisibilityChangedListener;
  /**
   * Bit 0 marks url as set, bit 1 marks text and bit 2 marks fromScreen; only bit 2 is checked, in
   * addTo.
   */
  private final BitSet assignedAttributes = new BitSet(3);

  private int url;

  private int text;

  /**
   * Required value; its setter rejects null, so it is null only before being set or after reset.
   */
  private Analytics.League.MoreScreen fromScreen;

  /**
   * Adds the model through the superclass, runs Epoxy's debug validation, then throws
   * IllegalStateException if fromScreen was never set. url and text may stay at their default 0.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for fromScreen");
    }
  }

  /**
   * Before binding, checks that no setter changed the model after it was added, because Epoxy
   * diffs against the state it had when added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LinkView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind: pushes every value to the view, in the order fromScreen, text, url, whatever the
   * view showed before.
   */
  @Override
  public void bind(LinkView object) {
    super.bind(object);
    object.fromScreen(fromScreen);
    object.text(text);
    object.url(url);
  }

  /**
   * Partial rebind: only values that differ from previousModel reach the view. For example, if the
   * previous model had text 5 and url 7 and this one has text 5 and url 8, only url(8) is called.
   * A previous model of another class falls back to the full bind.
   */
  @Override
  public void bind(LinkView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof LinkViewModel_)) {
      bind(object);
      return;
    }
    LinkViewModel_ that = (LinkViewModel_) previousModel;
    super.bind(object);
    if (fromScreen != null ? !fromScreen.equals(that.fromScreen) : that.fromScreen != null) {
      object.fromScreen(fromScreen);
    }
    if (text != that.text) {
      object.text(text);
    }
    if (url != that.url) {
      object.url(url);
    }
  }

  /**
   * Notifies the bound listener first, then checks that neither the bind nor the listener mutated
   * the model.
   */
  @Override
  public void handlePostBind(LinkView object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Listener and value setters call onMutation before storing, so Epoxy can detect a change made
   * after the model was added.
   */
  @Override
  public LinkViewModel_ onBind(
      OnModelBoundListener<LinkViewModel_, LinkView> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(LinkView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public LinkViewModel_ onUnbind(
      OnModelUnboundListener<LinkViewModel_, LinkView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  /**
   * Forwards the visibility state to the listener first and then to the superclass.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, LinkView object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LinkViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LinkViewModel_, LinkView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LinkView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LinkViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LinkViewModel_, LinkView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  /**
   * Each value setter marks its bit, calls onMutation, stores the value and returns this for
   * chaining.
   */
  @Override
  public LinkViewModel_ url(int url) {
    assignedAttributes.set(0);
    onMutation();
    this.url = url;
    return this;
  }

  public int url() {
    return url;
  }

  @Override
  public LinkViewModel_ text(int text) {
    assignedAttributes.set(1);
    onMutation();
    this.text = text;
    return this;
  }

  public int text() {
    return text;
  }

  /**
   * Null is rejected before any state changes, so a failed call leaves the bit and the stored
   * value as they were.
   */
  @Override
  public LinkViewModel_ fromScreen(Analytics.League.MoreScreen fromScreen) {
    if (fromScreen == null) {
      throw new IllegalArgumentException("fromScreen cannot be null");
    }
    assignedAttributes.set(2);
    onMutation();
    this.fromScreen = fromScreen;
    return this;
  }

  public Analytics.League.MoreScreen fromScreen() {
    return fromScreen;
  }

  /**
   * The id, layout, span and visibility overloads only delegate to EpoxyModel, narrowing the
   * return type so chains keep LinkViewModel_.
   */
  @Override
  public LinkViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LinkViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LinkViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LinkViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LinkViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LinkViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LinkViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LinkViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LinkViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LinkViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LinkViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns the model to its unset state: listeners null, bits cleared, numbers 0 and fromScreen
   * null. After this, addTo throws until fromScreen is set again.
   */
  @Override
  public LinkViewModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    url = 0;
    text = 0;
    fromScreen = null;
    super.reset();
    return this;
  }

  /**
   * Listeners are compared only by whether they are set, not by identity, so two models that
   * differ only in which listener they hold count as equal. url, text and fromScreen are compared
   * by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LinkViewModel_)) return false;
    if (!super.equals(o)) return false;
    LinkViewModel_ that = (LinkViewModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (url != that.url) {
      return false;
    }
    if (text != that.text) {
      return false;
    }
    if (fromScreen != null ? !fromScreen.equals(that.fromScreen) : that.fromScreen != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each listener adds 1 or 0, then the values follow with the 31 multiplier, so
   * equal models give equal hashes.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + url;
    result = 31 * result + text;
    result = 31 * result + (fromScreen != null ? fromScreen.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LinkViewModel_{"
        + "url_Int=" + url
        + ", text_Int=" + text
        + ", fromScreen_MoreScreen=" + fromScreen
        + "}"
        + super.toString();
  }

  /**
   * Layout used unless layout(int) supplies another one.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.league_link_view;
  }

  /**
   * Always spans the whole row; in a grid of 4 spans, for example, the link takes all 4.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
