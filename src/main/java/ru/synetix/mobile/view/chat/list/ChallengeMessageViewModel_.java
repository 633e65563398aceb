/*
 * Epoxy model that holds the data for one challenge message row and pushes it into a
 * ChallengeMessageView. Chained setters record a title, description, info, buttons and two button
 * listeners. Each setter marks a bit in a bit set and calls onMutation, so a change made after the
 * model was added can be caught. addTo refuses the model unless the four data attributes were set.
 * Binding copies the whole state to the view, or, when the previous model for that view is given,
 * only the values that differ; unbind detaches the button listeners. equals and hashCode cover
 * every data value but only the presence of each lifecycle listener.
 */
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

import kotlin.Pair;
import kotlin.Triple;

import ru.synetix.mobile.R;
import ru.synetix.mobile.view.channel.challengelive.UiChallengeStatus;

public class ChallengeMessageViewModel_ extends EpoxyModel<ChallengeMessageView>
    implements GeneratedModel<ChallengeMessageView>, ChallengeMessageViewModelBuilder {
  /**
   * Optional lifecycle callbacks, set through onBind, onUnbind and the two visibility setters;
   * each is invoked only when non-null, and reset clears all four.
   */
  private OnModelBoundListener<ChallengeMessageViewModel_, ChallengeMessageView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChallengeMessageViewModel_, ChallengeMessageView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChallengeMessageViewModel_, ChallengeMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChallengeMessageViewModel_, ChallengeMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * One bit per attribute in setter order: 0 title, 1 description, 2 info, 3 buttons, 4 left
   * listener, 5 right listener; addTo reads only bits 0 to 3, so the listeners may stay unset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  private String title_String;

  private Pair<String, Integer> description_Pair;

  private Triple<Integer, String, Boolean> info_Triple;

  private Pair<? extends UiChallengeStatus.Button, ? extends UiChallengeStatus.Button> buttons_Pair;

  private ChallengeMessageView.ButtonListener leftButtonListener_ButtonListener;

  /**
   * The chained assignment starts both button listeners as null; they are the only attributes
   * addTo does not require and the only values unbind clears from the view.
   */
  private ChallengeMessageView.ButtonListener rightButtonListener_ButtonListener = leftButtonListener_ButtonListener = (ChallengeMessageView.ButtonListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // These checks run after the model is already added, so a missing value aborts the
    // controller's build with an IllegalStateException instead of showing a half-filled row; the
    // order only decides which name is reported, e.g. with buttons and title both unset the
    // message names buttons.
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for buttons");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for description");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for title");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for info");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when no layout(int) override was set; it must inflate to a ChallengeMessageView
    // or binding fails.
    return R.layout.view_challenge_message;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChallengeMessageView view,
      final int position) {
    // Throws if any setter ran between addTo and binding, because the list diff already used the
    // state the model had when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChallengeMessageView view) {
    super.bind(view);
    view.rightButtonListener(rightButtonListener_ButtonListener);
    view.buttons(buttons_Pair);
    view.description(description_Pair);
    view.title(title_String);
    view.leftButtonListener(leftButtonListener_ButtonListener);
    view.info(info_Triple);
  }

  @Override
  public void bind(ChallengeMessageView view, EpoxyModel previousModel) {
    // Another model type has no comparable fields, so the full bind is the only correct choice.
    if (!(previousModel instanceof ChallengeMessageViewModel_)) {
      bind(view);
      return;
    }
    ChallengeMessageViewModel_ that = (ChallengeMessageViewModel_) previousModel;
    super.bind(view);
    if ((rightButtonListener_ButtonListener != null ? !rightButtonListener_ButtonListener.equals(that.rightButtonListener_ButtonListener) : that.rightButtonListener_ButtonListener != null)) {
      view.rightButtonListener(rightButtonListener_ButtonListener);
    }
    if ((buttons_Pair != null ? !buttons_Pair.equals(that.buttons_Pair) : that.buttons_Pair != null)) {
      view.buttons(buttons_Pair);
    }
    if ((description_Pair != null ? !description_Pair.equals(that.description_Pair) : that.description_Pair != null)) {
      view.description(description_Pair);
    }
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      view.title(title_String);
    }
    if ((leftButtonListener_ButtonListener != null ? !leftButtonListener_ButtonListener.equals(that.leftButtonListener_ButtonListener) : that.leftButtonListener_ButtonListener != null)) {
      view.leftButtonListener(leftButtonListener_ButtonListener);
    }
    if ((info_Triple != null ? !info_Triple.equals(that.info_Triple) : that.info_Triple != null)) {
      view.info(info_Triple);
    }
  }

  @Override
  public void handlePostBind(ChallengeMessageView view, int position) {
    // The bound callback runs before the second check, so a callback that calls a setter on this
    // model makes the validation below throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChallengeMessageViewModel_ onBind(
      OnModelBoundListener<ChallengeMessageViewModel_, ChallengeMessageView> onModelBoundListener_epoxyGeneratedModel_) {
    // onMutation comes before the assignment so the change is checked against the added state;
    // listener presence also feeds equals, so setting one after adding counts as a change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel_;
    return this;
  }

  @Override
  public void unbind(ChallengeMessageView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    view.leftButtonListener(null);
    view.rightButtonListener(null);
  }

  @Override
  public ChallengeMessageViewModel_ onUnbind(
      OnModelUnboundListener<ChallengeMessageViewModel_, ChallengeMessageView> onModelUnboundListener_epoxyGeneratedModel_) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel_;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ChallengeMessageView view) {
    // The model's own callback is told first, then the base model's hook.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public ChallengeMessageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChallengeMessageViewModel_, ChallengeMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel_) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel_;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChallengeMessageView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public ChallengeMessageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChallengeMessageViewModel_, ChallengeMessageView> onModelVisibilityChangedListener_epoxyGeneratedModel_) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel_;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full row width in a grid, ignoring position and item count; e.g. with 3
    // spans the result is 3.
    return totalSpanCount;
  }

  @Override
  public ChallengeMessageViewModel_ title(String title) {
    // Required attributes reject null here, so a set bit always means a non-null value; the bit
    // and onMutation are recorded before the field changes.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.title_String = title;
    return this;
  }

  /**
   * Returns null until title is set, and again after reset.
   */
  public String title() {
    return title_String;
  }

  @Override
  public ChallengeMessageViewModel_ description(
      Pair<String, Integer> description) {
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.description_Pair = description;
    return this;
  }

  public Pair<String, Integer> description() {
    return description_Pair;
  }

  @Override
  public ChallengeMessageViewModel_ info(
      Triple<Integer, String, Boolean> info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.info_Triple = info;
    return this;
  }

  public Triple<Integer, String, Boolean> info() {
    return info_Triple;
  }

  @Override
  public ChallengeMessageViewModel_ buttons(
      Pair<? extends UiChallengeStatus.Button, ? extends
      UiChallengeStatus.Button> buttons) {
    if (buttons == null) {
      throw new IllegalArgumentException("buttons cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.buttons_Pair = buttons;
    return this;
  }

  public Pair<? extends UiChallengeStatus.Button, ? extends UiChallengeStatus.Button> buttons(
      ) {
    return buttons_Pair;
  }

  @Override
  public ChallengeMessageViewModel_ leftButtonListener(
      ChallengeMessageView.ButtonListener leftButtonListener) {
    // Listener setters accept null and still set their bit, which no check reads.
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.leftButtonListener_ButtonListener = leftButtonListener;
    return this;
  }

  public ChallengeMessageView.ButtonListener leftButtonListener() {
    return leftButtonListener_ButtonListener;
  }

  @Override
  public ChallengeMessageViewModel_ rightButtonListener(
      ChallengeMessageView.ButtonListener rightButtonListener) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.rightButtonListener_ButtonListener = rightButtonListener;
    return this;
  }

  public ChallengeMessageView.ButtonListener rightButtonListener(
      ) {
    return rightButtonListener_ButtonListener;
  }

  /**
   * Each id overload only delegates to EpoxyModel and returns this, so a chain started on this
   * class keeps its concrete type for the later setters.
   */
  @Override
  public ChallengeMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChallengeMessageViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChallengeMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChallengeMessageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChallengeMessageViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChallengeMessageViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  /**
   * The same delegation for layout, span override and visibility keeps chained calls typed as this
   * class.
   */
  @Override
  public ChallengeMessageViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChallengeMessageViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public ChallengeMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChallengeMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChallengeMessageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChallengeMessageViewModel_)) return false;
    if (!super.equals(o)) return false;
    ChallengeMessageViewModel_ that = (ChallengeMessageViewModel_) o;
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
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      return false;
    }
    if ((description_Pair != null ? !description_Pair.equals(that.description_Pair) : that.description_Pair != null)) {
      return false;
    }
    if ((info_Triple != null ? !info_Triple.equals(that.info_Triple) : that.info_Triple != null)) {
      return false;
    }
    if ((buttons_Pair != null ? !buttons_Pair.equals(that.buttons_Pair) : that.buttons_Pair != null)) {
      return false;
    }
    if ((leftButtonListener_ButtonListener != null ? !leftButtonListener_ButtonListener.equals(that.leftButtonListener_ButtonListener) : that.leftButtonListener_ButtonListener != null)) {
      return false;
    }
    if ((rightButtonListener_ButtonListener != null ? !rightButtonListener_ButtonListener.equals(that.rightButtonListener_ButtonListener) : that.rightButtonListener_ButtonListener != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each lifecycle listener adds 1 if present and 0 if absent, while data values
    // add their own hash, each step multiplied by 31, keeping equal models at equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
    result = 31 * result + (description_Pair != null ? description_Pair.hashCode() : 0);
    result = 31 * result + (info_Triple != null ? info_Triple.hashCode() : 0);
    result = 31 * result + (buttons_Pair != null ? buttons_Pair.hashCode() : 0);
    result = 31 * result + (leftButtonListener_ButtonListener != null ? leftButtonListener_ButtonListener.hashCode() : 0);
    result = 31 * result + (rightButtonListener_ButtonListener != null ? rightButtonListener_ButtonListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data attributes but leaves out the lifecycle listeners, then appends the base
    // model's text.
    return "ChallengeMessageViewModel_{" +
        "title_String=" + title_String +
        ", description_Pair=" + description_Pair +
        ", info_Triple=" + info_Triple +
        ", buttons_Pair=" + buttons_Pair +
        ", leftButtonListener_ButtonListener=" + leftButtonListener_ButtonListener +
        ", rightButtonListener_ButtonListener=" + rightButtonListener_ButtonListener +
        "}" + super.toString();
  }

  @Override
  public ChallengeMessageViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    title_String = null;
    description_Pair = null;
    info_Triple = null;
    buttons_Pair = null;
    rightButtonListener_ButtonListener = leftButtonListener_ButtonListener = (ChallengeMessageView.ButtonListener) null;
    super.reset();
    return this;
  }
}
