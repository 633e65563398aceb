/*
 * Holds the data for one challenge card and pushes it into a ChallengeCardView for an Epoxy list.
 * Chained setters store each value, mark its slot in a bit set and call onMutation. addTo then
 * rejects the model if title, description, fundAndPrice, status or buttons was never set. The
 * one-argument bind copies all nine values to the view, while the overload taking a previous model
 * calls only the view setters whose values differ. equals and hashCode compare the nine values but
 * only whether each of the four lifecycle listeners is present, and Epoxy uses them to decide
 * whether an item changed.
 */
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
import java.util.Calendar;

import kotlin.Pair;

import ru.synetix.mobile.R;

public class ChallengeCardViewModel_ extends EpoxyModel<ChallengeCardView> implements GeneratedModel<ChallengeCardView>, ChallengeCardViewModelBuilder {
  private OnModelBoundListener<ChallengeCardViewModel_, ChallengeCardView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChallengeCardViewModel_, ChallengeCardView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChallengeCardViewModel_, ChallengeCardView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChallengeCardViewModel_, ChallengeCardView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Slot per attribute: 0 title, 1 description, 2 author, 3 fundAndPrice, 4 status, 5 buttons, 6
   * isLoading, 7 leftButtonListener, 8 rightButtonListener. All nine slots are set by their
   * setters, but addTo checks only 0, 1, 3, 4 and 5.
   */
  private final BitSet assignedAttributes = new BitSet(9);
  private String title;
  private String description;
  /**
   * Optional, unlike title and description: its setter accepts null, and null is what the view
   * receives when it is never set.
   */
  private String author = null;
  private Pair<Integer, Integer> fundAndPrice;
  private Pair<? extends UiChallengeStatus, ? extends Calendar> status;
  private Pair<? extends UiChallengeStatus.Button, ? extends UiChallengeStatus.Button> buttons;
  /**
   * These defaults are what bind passes to the view when the optional setters are never called;
   * reset restores them.
   */
  private boolean isLoading = false;
  private ChallengeCardView.ButtonListener leftButtonListener = null;
  private ChallengeCardView.ButtonListener rightButtonListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // Registration with the controller happens before the required-attribute checks, so a missing
    // value still throws during the controller's build.
    super.addTo(controller);
    addWithDebugValidation(controller);

    // The checks run in this order, so with several values missing the message names the first one
    // found. For example, a model with only title set fails with "A value is required for
    // buttons".
    if (!assignedAttributes.get(5)) {
      throw new IllegalStateException("A value is required for buttons");
    }
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for fundAndPrice");
    }
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for description");
    }
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for title");
    }
    if (!assignedAttributes.get(4)) {
      throw new IllegalStateException("A value is required for status");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChallengeCardView object, final int position) {
    // Fails if a setter ran after addTo. Each setter calls onMutation for this reason, so editing
    // a model that is already in the list shows up here instead of silently showing stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChallengeCardView object) {
    super.bind(object);
    // Every value is pushed unconditionally, including null listeners and a null author, so a
    // recycled view keeps nothing from the item it showed before.
    object.isLoading(isLoading);
    object.rightButtonListener(rightButtonListener);
    object.buttons(buttons);
    object.fundAndPrice(fundAndPrice);
    object.author(author);
    object.description(description);
    object.title(title);
    object.leftButtonListener(leftButtonListener);
    object.status(status);
  }

  @Override
  public void bind(ChallengeCardView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so the view is filled
    // completely.
    if (!(previousModel instanceof ChallengeCardViewModel_)) {
      bind(object);
      return;
    }
    ChallengeCardViewModel_ that = (ChallengeCardViewModel_) previousModel;
    super.bind(object);
    // From here on, only changed values reach the view. Example: if only isLoading goes from false
    // to true, the only call is object.isLoading(true), and the title, description and other
    // fields are left as they are.
    if (isLoading != that.isLoading) {
      object.isLoading(isLoading);
    }
    // Null-safe inequality used for each reference field: null against null counts as unchanged,
    // and non-null values go through equals. A listener that is a new instance on every build
    // therefore unequal unless its equals says otherwise, so it is set again.
    if (rightButtonListener != null ? !rightButtonListener.equals(that.rightButtonListener) : that.rightButtonListener != null) {
      object.rightButtonListener(rightButtonListener);
    }
    if (buttons != null ? !buttons.equals(that.buttons) : that.buttons != null) {
      object.buttons(buttons);
    }
    if (fundAndPrice != null ? !fundAndPrice.equals(that.fundAndPrice) : that.fundAndPrice != null) {
      object.fundAndPrice(fundAndPrice);
    }
    if (author != null ? !author.equals(that.author) : that.author != null) {
      object.author(author);
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      object.description(description);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.title(title);
    }
    if (leftButtonListener != null ? !leftButtonListener.equals(that.leftButtonListener) : that.leftButtonListener != null) {
      object.leftButtonListener(leftButtonListener);
    }
    if (status != null ? !status.equals(that.status) : that.status != null) {
      object.status(status);
    }
  }

  @Override
  public void handlePostBind(ChallengeCardView object, int position) {
    // The bound listener runs before the check below. If the listener changes this model, that
    // check throws.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Catches changes made to this model by the bind calls or by the bound listener.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChallengeCardViewModel_ onBind(
      OnModelBoundListener<ChallengeCardViewModel_, ChallengeCardView> listener) {
    // Setting a listener counts as a mutation, so it is subject to the same after-add checks as
    // the data setters.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChallengeCardView object) {
    super.unbind(object);
    // The unbound listener is told first, while the view still holds both button listeners.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the two button listeners are cleared on the view, so a detached or recycled view cannot
    // call back into this model's handlers. The text and status values stay until the next bind
    // overwrites them.
    object.leftButtonListener(null);
    object.rightButtonListener(null);
  }

  @Override
  public ChallengeCardViewModel_ onUnbind(
      OnModelUnboundListener<ChallengeCardViewModel_, ChallengeCardView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChallengeCardView object) {
    // The user listener is notified before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChallengeCardViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChallengeCardViewModel_, ChallengeCardView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChallengeCardView object) {
    // The listener receives the percentages and pixel sizes in the same order they arrive here,
    // before the base class sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChallengeCardViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChallengeCardViewModel_, ChallengeCardView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ChallengeCardViewModel_ title(String title) {
    // Null is rejected before the bit is set and before onMutation, so a failed call leaves the
    // model as it was and addTo will still report title as missing.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public ChallengeCardViewModel_ description(String description) {
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    assignedAttributes.set(1);
    onMutation();
    this.description = description;
    return this;
  }

  public String description() {
    return description;
  }

  @Override
  public ChallengeCardViewModel_ author(String author) {
    // No null check: author may be set to null and still counts as assigned in slot 2.
    assignedAttributes.set(2);
    onMutation();
    this.author = author;
    return this;
  }

  public String author() {
    return author;
  }

  @Override
  public ChallengeCardViewModel_ fundAndPrice(Pair<Integer, Integer> fundAndPrice) {
    // Required like title: null is refused, and only a successful call satisfies the slot 3 check
    // in addTo.
    if (fundAndPrice == null) {
      throw new IllegalArgumentException("fundAndPrice cannot be null");
    }
    assignedAttributes.set(3);
    onMutation();
    this.fundAndPrice = fundAndPrice;
    return this;
  }

  public Pair<Integer, Integer> fundAndPrice() {
    return fundAndPrice;
  }

  @Override
  public ChallengeCardViewModel_ status(Pair<? extends UiChallengeStatus, ? extends Calendar> status) {
    // The pair of status and Calendar is stored as given. bind and equals compare it with
    // Pair.equals, so a pair with equal contents counts as unchanged.
    if (status == null) {
      throw new IllegalArgumentException("status cannot be null");
    }
    assignedAttributes.set(4);
    onMutation();
    this.status = status;
    return this;
  }

  public Pair<? extends UiChallengeStatus, ? extends Calendar> status() {
    return status;
  }

  @Override
  public ChallengeCardViewModel_ buttons(
      Pair<? extends UiChallengeStatus.Button, ? extends UiChallengeStatus.Button> buttons) {
    // Left and right button definitions travel together as one pair. Either side changing makes
    // the whole pair unequal, so the diffing bind resends both.
    if (buttons == null) {
      throw new IllegalArgumentException("buttons cannot be null");
    }
    assignedAttributes.set(5);
    onMutation();
    this.buttons = buttons;
    return this;
  }

  public Pair<? extends UiChallengeStatus.Button, ? extends UiChallengeStatus.Button> buttons() {
    return buttons;
  }

  @Override
  public ChallengeCardViewModel_ isLoading(boolean isLoading) {
    // Slot 6 is recorded, but loading is not required: without a call, false from the field
    // default is bound.
    assignedAttributes.set(6);
    onMutation();
    this.isLoading = isLoading;
    return this;
  }

  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public ChallengeCardViewModel_ leftButtonListener(
      ChallengeCardView.ButtonListener leftButtonListener) {
    // Null is accepted and simply leaves the view without a left-button callback. unbind also
    // pushes null here.
    assignedAttributes.set(7);
    onMutation();
    this.leftButtonListener = leftButtonListener;
    return this;
  }

  public ChallengeCardView.ButtonListener leftButtonListener() {
    return leftButtonListener;
  }

  @Override
  public ChallengeCardViewModel_ rightButtonListener(
      ChallengeCardView.ButtonListener rightButtonListener) {
    assignedAttributes.set(8);
    onMutation();
    this.rightButtonListener = rightButtonListener;
    return this;
  }

  public ChallengeCardView.ButtonListener rightButtonListener() {
    return rightButtonListener;
  }

  @Override
  public ChallengeCardViewModel_ id(long id) {
    // The id overloads delegate to EpoxyModel and only narrow the return type so calls can keep
    // chaining on this class.
    super.id(id);
    return this;
  }

  @Override
  public ChallengeCardViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChallengeCardViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChallengeCardViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChallengeCardViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ChallengeCardViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ChallengeCardViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChallengeCardViewModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChallengeCardViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChallengeCardViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChallengeCardViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChallengeCardViewModel_ reset() {
    // Returns the model to its freshly built state: listeners dropped, the bit set cleared and
    // every value set back to its declared default. After this, addTo throws until the five
    // required values are set again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    title = null;
    description = null;
    author = null;
    fundAndPrice = null;
    status = null;
    buttons = null;
    isLoading = false;
    leftButtonListener = null;
    rightButtonListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChallengeCardViewModel_)) {
      return false;
    }
    // Base-class fields such as the id are compared first. A mismatch there ends the comparison
    // before any field of this class is read.
    if (!super.equals(o)) {
      return false;
    }
    ChallengeCardViewModel_ that = (ChallengeCardViewModel_) o;
    // Lifecycle listeners are compared only by presence, so replacing one non-null bound listener
    // with another does not make two models unequal. The button listeners below, by contrast, are
    // compared with equals.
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
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if (author != null ? !author.equals(that.author) : that.author != null) {
      return false;
    }
    if (fundAndPrice != null ? !fundAndPrice.equals(that.fundAndPrice) : that.fundAndPrice != null) {
      return false;
    }
    if (status != null ? !status.equals(that.status) : that.status != null) {
      return false;
    }
    if (buttons != null ? !buttons.equals(that.buttons) : that.buttons != null) {
      return false;
    }
    if (isLoading != that.isLoading) {
      return false;
    }
    if (leftButtonListener != null ? !leftButtonListener.equals(that.leftButtonListener) : that.leftButtonListener != null) {
      return false;
    }
    if (rightButtonListener != null ? !rightButtonListener.equals(that.rightButtonListener) : that.rightButtonListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener presence adds 1 or 0, which matches how equals treats them. Fields are folded in
    // the same order as equals with result = 31 * result + h, starting from the base class hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (author != null ? author.hashCode() : 0);
    result = 31 * result + (fundAndPrice != null ? fundAndPrice.hashCode() : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    result = 31 * result + (buttons != null ? buttons.hashCode() : 0);
    result = 31 * result + (isLoading ? 1 : 0);
    result = 31 * result + (leftButtonListener != null ? leftButtonListener.hashCode() : 0);
    result = 31 * result + (rightButtonListener != null ? rightButtonListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the nine values followed by the base class text, without the four lifecycle listeners.
    return "ChallengeCardViewModel_{"
        + "title_String=" + title
        + ", description_String=" + description
        + ", author_String=" + author
        + ", fundAndPrice_Pair=" + fundAndPrice
        + ", status_Pair=" + status
        + ", buttons_Pair=" + buttons
        + ", isLoading_Boolean=" + isLoading
        + ", leftButtonListener_ButtonListener=" + leftButtonListener
        + ", rightButtonListener_ButtonListener=" + rightButtonListener
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) was called on this model.
    return R.layout.view_challenge_card;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so the card takes a whole row. For example, in a grid of 3
    // spans it asks for 3.
    return totalSpanCount;
  }
}
