/*
 * Epoxy model for one gift cell in a `GiftView`. It carries six display attributes (gift, xp,
 * coins, two league flags and a click callback) and four optional lifecycle listeners. Each setter
 * marks its attribute in a bit set, calls `onMutation`, stores the value and returns `this`, so
 * calls can be chained. A controller adds the model through `addTo`. Binding then pushes the
 * values into the view, either all of them or, when a previous model is given, only those that
 * differ. `equals` and `hashCode` drive that diffing and the base class's change checks, but they
 * treat listeners and the click callback only by whether they are null.
 */
package ru.synetix.mobile.view.stream.gifts;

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

import ru.synetix.mobile.R;

public class GiftViewModel_ extends EpoxyModel<GiftView> implements GeneratedModel<GiftView>, GiftViewModelBuilder {
  /**
   * The four listener fields below are invoked from the matching bind, unbind and visibility
   * hooks; `equals` and `hashCode` look only at whether each one is null.
   */
  private OnModelBoundListener<GiftViewModel_, GiftView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<GiftViewModel_, GiftView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<GiftViewModel_, GiftView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<GiftViewModel_, GiftView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * One bit per attribute, set by its setter: 0 gift, 1 xp, 2 coins, 3 inViewersLeague, 4
   * streamWithLeagueTag, 5 clickListener; `reset` clears them all.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  private UiPanelGift gift_UiPanelGift = null;

  private int xp_Int = 0;

  private int coins_Int = 0;

  private boolean inViewersLeague_Boolean = false;

  private boolean streamWithLeagueTag_Boolean = false;

  /**
   * Callback handed to the view; comparisons elsewhere check only whether it is present, never
   * which function it is.
   */
  private Function1<? super UiPanelGift,Unit> clickListener_Function1 = null;

  @SuppressWarnings("unchecked")
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets the base model check, when debug validation is enabled, that the model is not changed
    // after it has been added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GiftView object, final int position) {
    // Runs before either `bind` overload and checks that the state still matches what it was when
    // the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void bind(GiftView object) {
    super.bind(object);
    // Full bind pushes all six attributes, whatever the state of any previous model.
    object.gift(gift_UiPanelGift);
    object.inViewersLeague(inViewersLeague_Boolean);
    object.coins(coins_Int);
    object.xp(xp_Int);
    object.clickListener(clickListener_Function1);
    object.streamWithLeagueTag(streamWithLeagueTag_Boolean);
  }

  @Override
  public void bind(GiftView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so the full bind is used
    // instead.
    if (!(previousModel instanceof GiftViewModel_)) {
      bind(object);
      return;
    }
    GiftViewModel_ that = (GiftViewModel_) previousModel;
    super.bind(object);
    // Null-safe inequality: if both gifts are null nothing is sent; if the old one was set and the
    // new one is null, `gift(null)` is sent.
    if ((gift_UiPanelGift == null ? that.gift_UiPanelGift != null : !gift_UiPanelGift.equals(that.gift_UiPanelGift))) {
      object.gift(gift_UiPanelGift);
    }
    if (inViewersLeague_Boolean != that.inViewersLeague_Boolean) {
      object.inViewersLeague(inViewersLeague_Boolean);
    }
    if (coins_Int != that.coins_Int) {
      object.coins(coins_Int);
    }
    if (xp_Int != that.xp_Int) {
      object.xp(xp_Int);
    }
    // Only a change between null and non-null triggers an update, so a different non-null callback
    // replacing a non-null one is not sent to the view here.
    if ((clickListener_Function1 == null) != (that.clickListener_Function1 == null)) {
      object.clickListener(clickListener_Function1);
    }
    if (streamWithLeagueTag_Boolean != that.streamWithLeagueTag_Boolean) {
      object.streamWithLeagueTag(streamWithLeagueTag_Boolean);
    }
  }

  @Override
  public void handlePostBind(final GiftView object, int position) {
    // Order is bound listener, then the validation, then the timed refresh; the validation
    // therefore also catches attribute changes the listener makes during this call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after every bind, full or diffed, so time-dependent parts of the view are refreshed
    // even when no attribute changed.
    object.updateTimedValues();;
  }

  @Override
  public GiftViewModel_ onBind(
      OnModelBoundListener<GiftViewModel_, GiftView> listener) {
    // `onMutation` runs before the listener is stored, so the base model can guard against
    // changing an already-added model.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GiftView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the gift and the callback are cleared on unbind, so the recycled view drops those
    // references; the numbers and flags keep their last values until the next bind.
    object.gift(null);
    object.clickListener(null);
  }

  @Override
  public GiftViewModel_ onUnbind(
      OnModelUnboundListener<GiftViewModel_, GiftView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final GiftView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The model's own listener is told before the base implementation handles the state change;
    // the visibility overload below uses the same order.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GiftViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GiftViewModel_, GiftView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final GiftView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GiftViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GiftViewModel_, GiftView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GiftViewModel_ gift(UiPanelGift gift) {
    // Each setter follows the same steps: mark its bit, call `onMutation`, then store the value.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.gift_UiPanelGift = gift;
    return this;
  }

  public UiPanelGift gift() {
    return gift_UiPanelGift;
  }

  @Override
  public GiftViewModel_ xp(int xp) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.xp_Int = xp;
    return this;
  }

  public int xp() {
    return xp_Int;
  }

  @Override
  public GiftViewModel_ coins(int coins) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.coins_Int = coins;
    return this;
  }

  public int coins() {
    return coins_Int;
  }

  @Override
  public GiftViewModel_ inViewersLeague(boolean inViewersLeague) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.inViewersLeague_Boolean = inViewersLeague;
    return this;
  }

  public boolean inViewersLeague() {
    return inViewersLeague_Boolean;
  }

  @Override
  public GiftViewModel_ streamWithLeagueTag(boolean streamWithLeagueTag) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.streamWithLeagueTag_Boolean = streamWithLeagueTag;
    return this;
  }

  public boolean streamWithLeagueTag() {
    return streamWithLeagueTag_Boolean;
  }

  @Override
  public GiftViewModel_ clickListener(Function1<? super UiPanelGift,Unit> clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.clickListener_Function1 = clickListener;
    return this;
  }

  public Function1<? super UiPanelGift,Unit> clickListener() {
    return clickListener_Function1;
  }

  @Override
  public GiftViewModel_ id(long id) {
    // The `id` overloads forward to the base class and return this model typed as
    // `GiftViewModel_`, so chaining keeps access to the attribute setters.
    super.id(id);
    return this;
  }

  @Override
  public GiftViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GiftViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GiftViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GiftViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public GiftViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GiftViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GiftViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GiftViewModel_ show() {
  // The cast is needed because the base method returns the general model type.
  return (GiftViewModel_) super.show();
  }

  @Override
  public GiftViewModel_ show(boolean show) {
  return (GiftViewModel_) super.show(show);
  }

  @Override
  public GiftViewModel_ hide() {
  return (GiftViewModel_) super.hide();
  }

  @Override
  public GiftViewModel_ reset() {
    // Restores every field to its declared default and clears the assigned bits before the base
    // reset, so a reused model starts out identical to a new one.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.gift_UiPanelGift = null;
    this.xp_Int = 0;
    this.coins_Int = 0;
    this.inViewersLeague_Boolean = false;
    this.streamWithLeagueTag_Boolean = false;
    this.clickListener_Function1 = null;
  return (GiftViewModel_) super.reset();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GiftViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GiftViewModel_ that = (GiftViewModel_) o;
    // Listeners compare only by presence, so two models differing only in which non-null listener
    // they hold are equal.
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
    if ((gift_UiPanelGift == null ? that.gift_UiPanelGift != null : !gift_UiPanelGift.equals(that.gift_UiPanelGift))) {
      return false;
    }
    if (xp_Int != that.xp_Int) {
      return false;
    }
    if (coins_Int != that.coins_Int) {
      return false;
    }
    if (inViewersLeague_Boolean != that.inViewersLeague_Boolean) {
      return false;
    }
    if (streamWithLeagueTag_Boolean != that.streamWithLeagueTag_Boolean) {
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
    // Each present listener adds 1 before the next multiply by 31. With base hash h, only the
    // bound listener set and all attributes at their defaults, the result is 31^9·(31h+1).
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (gift_UiPanelGift != null ? gift_UiPanelGift.hashCode() : 0);
    result = 31 * result + xp_Int;
    result = 31 * result + coins_Int;
    result = 31 * result + (inViewersLeague_Boolean ? 1 : 0);
    result = 31 * result + (streamWithLeagueTag_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners and the click callback are left out of the text.
    return "GiftViewModel_{"
        + "gift_UiPanelGift=" + gift_UiPanelGift
        + ", xp_Int=" + xp_Int
        + ", coins_Int=" + coins_Int
        + ", inViewersLeague_Boolean=" + inViewersLeague_Boolean
        + ", streamWithLeagueTag_Boolean=" + streamWithLeagueTag_Boolean
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Inflated when no other layout is chosen through `layout(int)`.
    return R.layout.view_gift;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, so in a 4-span grid it returns 4 and the cell fills a whole row.
    return totalSpanCount;
  }
}
