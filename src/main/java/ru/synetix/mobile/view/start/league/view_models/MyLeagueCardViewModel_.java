/*
 * Holds the values for one league card row in an Epoxy list and copies them into a
 * MyLeagueCardView. Callers chain the fluent setters, and then add the model to an
 * EpoxyController. Each setter records its index in a bit set and calls onMutation first. addTo
 * rejects the model unless coinsBtnClick was set. When binding, Epoxy either pushes every value
 * into the view or, given the previously bound model of this class, only the values that differ;
 * handlePostBind then calls afterPropsSet. equals and hashCode compare callbacks only by whether
 * they are null, so replacing one non-null lambda with another does not count as a change.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.R;
import ru.synetix.mobile.domain.model.league.LeagueStageUser;

/**
 * Also serves as the builder: every setter returns this same instance, so a whole card can be
 * configured in one chained expression before addTo.
 */
public class MyLeagueCardViewModel_ extends EpoxyModel<MyLeagueCardView> implements GeneratedModel<MyLeagueCardView>, MyLeagueCardViewModelBuilder {
  /**
   * The four listener fields are optional hooks; each is called only when non-null, and equals and
   * hashCode check only whether each one is set.
   */
  private OnModelBoundListener<MyLeagueCardViewModel_, MyLeagueCardView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MyLeagueCardViewModel_, MyLeagueCardView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MyLeagueCardViewModel_, MyLeagueCardView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MyLeagueCardViewModel_, MyLeagueCardView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per settable value, indexed 0 to 15 in the order of the setters below. The only bit
   * read back is 13 (coinsBtnClick), in addTo; the rest are only recorded, and reset clears them
   * all.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(16);

  private String avatar_String;

  private boolean applyStraightBage_Boolean;

  private String name_String;

  private int paidBoostRate_Int;

  private LeagueStageUser leagueUser_LeagueStageUser;

  /**
   * Nullable, unlike the primitive fields, so a missing coin count can reach the view as null
   * rather than 0; equals and diff binding compare it null-safely.
   */
  private Integer coins_Integer;

  private boolean leagueEnded_Boolean;

  private boolean showConditions_Boolean;

  private boolean showBoost_Boolean;

  private Integer boostPrice_Integer;

  private boolean boostBuyingInProgress_Boolean;

  private boolean inFrame_Boolean;

  private boolean showLeagueTitle_Boolean;

  /**
   * The one required value: its setter rejects null, and addTo fails if it was never called. It
   * receives an Integer argument from the view.
   */
  private Function1<? super Integer, Unit> coinsBtnClick_Function1;

  private Function0<Unit> lpBtnClick_Function0;

  private Function0<Unit> buyBoostClick_Function0;

  /**
   * Starts every value at null, false or 0, the same state reset restores. coinsBtnClick is left
   * unset here on purpose, so a model built without calling coinsBtnClick fails in addTo.
   */
  public MyLeagueCardViewModel_() {
    this.avatar_String = null;
    this.applyStraightBage_Boolean = false;
    this.name_String = null;
    this.paidBoostRate_Int = 0;
    this.leagueUser_LeagueStageUser = null;
    this.coins_Integer = null;
    this.leagueEnded_Boolean = false;
    this.showConditions_Boolean = false;
    this.showBoost_Boolean = false;
    this.boostPrice_Integer = null;
    this.boostBuyingInProgress_Boolean = false;
    this.inFrame_Boolean = false;
    this.showLeagueTitle_Boolean = false;
    this.lpBtnClick_Function0 = null;
    this.buyBoostClick_Function0 = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass registers the model with the controller before the checks run, so the
    // required-value check below fires only after the model has been added.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Bit 13 is set only by coinsBtnClick(), which has already refused null, so a set bit
    // guarantees a non-null click handler before any bind.
    if (!assignedAttributes_epoxyGeneratedModel.get(13)) {
      throw new IllegalStateException("A value is required for coinsBtnClick");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MyLeagueCardView view,
      final int position) {
    // Epoxy compares the model's current hash with the one taken when it was added; a setter
    // called in between makes this throw with the message below.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(MyLeagueCardView object) {
    // Full bind, used for a fresh view or when the previous model was of another class. It pushes
    // all sixteen values, including nulls, so no value from a recycled view survives.
    super.bind(object);
    object.boostBuyingInProgress(boostBuyingInProgress_Boolean);
    object.boostPrice(boostPrice_Integer);
    object.coins(coins_Integer);
    object.leagueEnded(leagueEnded_Boolean);
    object.coinsBtnClick(coinsBtnClick_Function1);
    object.avatar(avatar_String);
    object.leagueUser(leagueUser_LeagueStageUser);
    object.showBoost(showBoost_Boolean);
    object.lpBtnClick(lpBtnClick_Function0);
    object.paidBoostRate(paidBoostRate_Int);
    object.name(name_String);
    object.applyStraightBage(applyStraightBage_Boolean);
    object.inFrame(inFrame_Boolean);
    object.showLeagueTitle(showLeagueTitle_Boolean);
    object.buyBoostClick(buyBoostClick_Function0);
    object.showConditions(showConditions_Boolean);
  }

  @Override
  public void bind(MyLeagueCardView object, EpoxyModel previousModel) {
    // Diffing needs a previous model of this same class; any other model, including null, falls
    // back to the full bind.
    if (!(previousModel instanceof MyLeagueCardViewModel_)) {
      bind(object);
      return;
    }
    MyLeagueCardViewModel_ that = (MyLeagueCardViewModel_) previousModel;
    super.bind(object);
    // Each check below pushes a value only when it differs from the one the view already got from
    // the previous model. For example, if only coins moves from 10 to 12, the view receives
    // coins(12) and nothing else.
    if (boostBuyingInProgress_Boolean != that.boostBuyingInProgress_Boolean) {
      object.boostBuyingInProgress(boostBuyingInProgress_Boolean);
    }
    // Null-safe comparison: null versus null counts as equal, and null versus 5 counts as
    // different in either direction.
    if ((boostPrice_Integer != null ? !boostPrice_Integer.equals(that.boostPrice_Integer) : that.boostPrice_Integer != null)) {
      object.boostPrice(boostPrice_Integer);
    }
    if ((coins_Integer != null ? !coins_Integer.equals(that.coins_Integer) : that.coins_Integer != null)) {
      object.coins(coins_Integer);
    }
    if (leagueEnded_Boolean != that.leagueEnded_Boolean) {
      object.leagueEnded(leagueEnded_Boolean);
    }
    // Callbacks are compared by nullness only. If both models carry a non-null lambda, the view
    // keeps the old one even when the new model holds a different lambda.
    if ((coinsBtnClick_Function1 == null) != (that.coinsBtnClick_Function1 == null)) {
      object.coinsBtnClick(coinsBtnClick_Function1);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.avatar(avatar_String);
    }
    if ((leagueUser_LeagueStageUser != null ? !leagueUser_LeagueStageUser.equals(that.leagueUser_LeagueStageUser) : that.leagueUser_LeagueStageUser != null)) {
      object.leagueUser(leagueUser_LeagueStageUser);
    }
    if (showBoost_Boolean != that.showBoost_Boolean) {
      object.showBoost(showBoost_Boolean);
    }
    if ((lpBtnClick_Function0 == null) != (that.lpBtnClick_Function0 == null)) {
      object.lpBtnClick(lpBtnClick_Function0);
    }
    if (paidBoostRate_Int != that.paidBoostRate_Int) {
      object.paidBoostRate(paidBoostRate_Int);
    }
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      object.name(name_String);
    }
    if (applyStraightBage_Boolean != that.applyStraightBage_Boolean) {
      object.applyStraightBage(applyStraightBage_Boolean);
    }
    if (inFrame_Boolean != that.inFrame_Boolean) {
      object.inFrame(inFrame_Boolean);
    }
    if (showLeagueTitle_Boolean != that.showLeagueTitle_Boolean) {
      object.showLeagueTitle(showLeagueTitle_Boolean);
    }
    if ((buyBoostClick_Function0 == null) != (that.buyBoostClick_Function0 == null)) {
      object.buyBoostClick(buyBoostClick_Function0);
    }
    if (showConditions_Boolean != that.showConditions_Boolean) {
      object.showConditions(showConditions_Boolean);
    }
  }

  @Override
  public void handlePostBind(final MyLeagueCardView object, int position) {
    // The bound listener runs before the consistency check, so a listener that changes this model
    // triggers the "changed during the bind call" error.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs last, after every setter on the view has been called, so the view can react once to the
    // complete set of values.
    object.afterPropsSet();
  }

  @Override
  public MyLeagueCardViewModel_ onBind(
      OnModelBoundListener<MyLeagueCardViewModel_, MyLeagueCardView> listener) {
    // Listener setters go through onMutation too, because the listener's presence is part of
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MyLeagueCardView object) {
    super.unbind(object);
    // The unbound listener sees the view before the three clears below, while it still holds this
    // model's values.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the league user and the two click handlers are reset to null on unbind. All other
    // values stay on the view until the next bind overwrites them.
    object.leagueUser((LeagueStageUser) null);;
    object.lpBtnClick((Function0<Unit>) null);;
    object.buyBoostClick((Function0<Unit>) null);;
  }

  @Override
  public MyLeagueCardViewModel_ onUnbind(
      OnModelUnboundListener<MyLeagueCardViewModel_, MyLeagueCardView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MyLeagueCardView object) {
    // The listener is notified before the superclass handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MyLeagueCardViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MyLeagueCardViewModel_, MyLeagueCardView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MyLeagueCardView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Same order as above: model listener first, then the superclass with the identical
      // measurements.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MyLeagueCardViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MyLeagueCardViewModel_, MyLeagueCardView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ avatar(String avatar) {
    // Every setter follows this pattern: mark its bit, call onMutation so that Epoxy can refuse
    // changes after the model was added, store the value, and return this for chaining.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return this.avatar_String;
  }

  @Override
  public MyLeagueCardViewModel_ applyStraightBage(boolean applyStraightBage) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.applyStraightBage_Boolean = applyStraightBage;
    return this;
  }

  public boolean applyStraightBage() {
    return this.applyStraightBage_Boolean;
  }

  @Override
  public MyLeagueCardViewModel_ name(String name) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.name_String = name;
    return this;
  }

  public String name() {
    return this.name_String;
  }

  @Override
  public MyLeagueCardViewModel_ paidBoostRate(int paidBoostRate) {
    // A primitive int, so an unset rate is 0 and cannot be told apart from an explicit 0 except
    // through bit 3.
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.paidBoostRate_Int = paidBoostRate;
    return this;
  }

  public int paidBoostRate() {
    return this.paidBoostRate_Int;
  }

  @Override
  public MyLeagueCardViewModel_ leagueUser(LeagueStageUser leagueUser) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.leagueUser_LeagueStageUser = leagueUser;
    return this;
  }

  public LeagueStageUser leagueUser() {
    return this.leagueUser_LeagueStageUser;
  }

  @Override
  public MyLeagueCardViewModel_ coins(Integer coins) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.coins_Integer = coins;
    return this;
  }

  public Integer coins() {
    return this.coins_Integer;
  }

  @Override
  public MyLeagueCardViewModel_ leagueEnded(boolean leagueEnded) {
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.leagueEnded_Boolean = leagueEnded;
    return this;
  }

  public boolean leagueEnded() {
    return this.leagueEnded_Boolean;
  }

  @Override
  public MyLeagueCardViewModel_ showConditions(boolean showConditions) {
    assignedAttributes_epoxyGeneratedModel.set(7);
    onMutation();
    this.showConditions_Boolean = showConditions;
    return this;
  }

  public boolean showConditions() {
    return this.showConditions_Boolean;
  }

  @Override
  public MyLeagueCardViewModel_ showBoost(boolean showBoost) {
    assignedAttributes_epoxyGeneratedModel.set(8);
    onMutation();
    this.showBoost_Boolean = showBoost;
    return this;
  }

  public boolean showBoost() {
    return this.showBoost_Boolean;
  }

  @Override
  public MyLeagueCardViewModel_ boostPrice(Integer boost) {
    // Accepts null; the view then receives boostPrice(null) on the next bind where it differs.
    assignedAttributes_epoxyGeneratedModel.set(9);
    onMutation();
    this.boostPrice_Integer = boost;
    return this;
  }

  public Integer boostPrice() {
    return this.boostPrice_Integer;
  }

  @Override
  public MyLeagueCardViewModel_ boostBuyingInProgress(boolean boostBuyingInProgress) {
    assignedAttributes_epoxyGeneratedModel.set(10);
    onMutation();
    this.boostBuyingInProgress_Boolean = boostBuyingInProgress;
    return this;
  }

  public boolean boostBuyingInProgress() {
    return this.boostBuyingInProgress_Boolean;
  }

  @Override
  public MyLeagueCardViewModel_ inFrame(boolean inFrame) {
    assignedAttributes_epoxyGeneratedModel.set(11);
    onMutation();
    this.inFrame_Boolean = inFrame;
    return this;
  }

  public boolean inFrame() {
    return this.inFrame_Boolean;
  }

  @Override
  public MyLeagueCardViewModel_ showLeagueTitle(boolean showLeagueTitle) {
    assignedAttributes_epoxyGeneratedModel.set(12);
    onMutation();
    this.showLeagueTitle_Boolean = showLeagueTitle;
    return this;
  }

  public boolean showLeagueTitle() {
    return this.showLeagueTitle_Boolean;
  }

  @Override
  public MyLeagueCardViewModel_ coinsBtnClick(Function1<? super Integer, Unit> coinsBtnClick) {
    // Checked before the bit is marked, so a rejected null leaves bit 13 clear and the model still
    // fails addTo.
    if (coinsBtnClick == null) {
      throw new IllegalArgumentException("coinsBtnClick cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(13);
    onMutation();
    this.coinsBtnClick_Function1 = coinsBtnClick;
    return this;
  }

  public Function1<? super Integer, Unit> coinsBtnClick() {
    return this.coinsBtnClick_Function1;
  }

  @Override
  public MyLeagueCardViewModel_ lpBtnClick(Function0<Unit> lpBtnClick) {
    // Unlike coinsBtnClick, null is accepted here and in buyBoostClick; the view then receives a
    // null handler.
    assignedAttributes_epoxyGeneratedModel.set(14);
    onMutation();
    this.lpBtnClick_Function0 = lpBtnClick;
    return this;
  }

  public Function0<Unit> lpBtnClick() {
    return this.lpBtnClick_Function0;
  }

  @Override
  public MyLeagueCardViewModel_ buyBoostClick(Function0<Unit> buyBoost) {
    assignedAttributes_epoxyGeneratedModel.set(15);
    onMutation();
    this.buyBoostClick_Function0 = buyBoost;
    return this;
  }

  public Function0<Unit> buyBoostClick() {
    return this.buyBoostClick_Function0;
  }

  @Override
  public MyLeagueCardViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MyLeagueCardViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.avatar_String = null;
    this.applyStraightBage_Boolean = false;
    this.name_String = null;
    this.paidBoostRate_Int = 0;
    this.leagueUser_LeagueStageUser = null;
    this.coins_Integer = null;
    this.leagueEnded_Boolean = false;
    this.showConditions_Boolean = false;
    this.showBoost_Boolean = false;
    this.boostPrice_Integer = null;
    this.boostBuyingInProgress_Boolean = false;
    this.inFrame_Boolean = false;
    this.showLeagueTitle_Boolean = false;
    this.coinsBtnClick_Function1 = null;
    this.lpBtnClick_Function0 = null;
    this.buyBoostClick_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MyLeagueCardViewModel_)) return false;
    // The superclass compares its own state first, so two cards with identical values but
    // different ids are still unequal.
    if (!super.equals(o)) return false;
    MyLeagueCardViewModel_ that = (MyLeagueCardViewModel_) o;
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
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    if (applyStraightBage_Boolean != that.applyStraightBage_Boolean) {
      return false;
    }
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      return false;
    }
    if (paidBoostRate_Int != that.paidBoostRate_Int) {
      return false;
    }
    if ((leagueUser_LeagueStageUser != null ? !leagueUser_LeagueStageUser.equals(that.leagueUser_LeagueStageUser) : that.leagueUser_LeagueStageUser != null)) {
      return false;
    }
    if ((coins_Integer != null ? !coins_Integer.equals(that.coins_Integer) : that.coins_Integer != null)) {
      return false;
    }
    if (leagueEnded_Boolean != that.leagueEnded_Boolean) {
      return false;
    }
    if (showConditions_Boolean != that.showConditions_Boolean) {
      return false;
    }
    if (showBoost_Boolean != that.showBoost_Boolean) {
      return false;
    }
    if ((boostPrice_Integer != null ? !boostPrice_Integer.equals(that.boostPrice_Integer) : that.boostPrice_Integer != null)) {
      return false;
    }
    if (boostBuyingInProgress_Boolean != that.boostBuyingInProgress_Boolean) {
      return false;
    }
    if (inFrame_Boolean != that.inFrame_Boolean) {
      return false;
    }
    if (showLeagueTitle_Boolean != that.showLeagueTitle_Boolean) {
      return false;
    }
    // Callbacks count as equal whenever both are null or both are non-null; this matches the diff
    // bind above, which skips them on the same terms.
    if ((coinsBtnClick_Function1 == null) != (that.coinsBtnClick_Function1 == null)) {
      return false;
    }
    if ((lpBtnClick_Function0 == null) != (that.lpBtnClick_Function0 == null)) {
      return false;
    }
    if ((buyBoostClick_Function0 == null) != (that.buyBoostClick_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Standard 31-multiplier accumulation over the same fields equals reads, so equal models hash
    // equally. Listeners and callbacks contribute only 1 or 0, so two lambdas hash the same.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (applyStraightBage_Boolean ? 1 : 0);
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    // The int is added as is, so rates 0 and 1 produce results that differ by exactly 1 at this
    // step before the later multiplications.
    result = 31 * result + paidBoostRate_Int;
    result = 31 * result + (leagueUser_LeagueStageUser != null ? leagueUser_LeagueStageUser.hashCode() : 0);
    result = 31 * result + (coins_Integer != null ? coins_Integer.hashCode() : 0);
    result = 31 * result + (leagueEnded_Boolean ? 1 : 0);
    result = 31 * result + (showConditions_Boolean ? 1 : 0);
    result = 31 * result + (showBoost_Boolean ? 1 : 0);
    result = 31 * result + (boostPrice_Integer != null ? boostPrice_Integer.hashCode() : 0);
    result = 31 * result + (boostBuyingInProgress_Boolean ? 1 : 0);
    result = 31 * result + (inFrame_Boolean ? 1 : 0);
    result = 31 * result + (showLeagueTitle_Boolean ? 1 : 0);
    result = 31 * result + (coinsBtnClick_Function1 != null ? 1 : 0);
    result = 31 * result + (lpBtnClick_Function0 != null ? 1 : 0);
    result = 31 * result + (buyBoostClick_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the value fields but not the listeners or the three callbacks, then appends the
    // superclass's own description.
    return "MyLeagueCardViewModel_{"
        + "avatar_String=" + avatar_String
        + ", applyStraightBage_Boolean=" + applyStraightBage_Boolean
        + ", name_String=" + name_String
        + ", paidBoostRate_Int=" + paidBoostRate_Int
        + ", leagueUser_LeagueStageUser=" + leagueUser_LeagueStageUser
        + ", coins_Integer=" + coins_Integer
        + ", leagueEnded_Boolean=" + leagueEnded_Boolean
        + ", showConditions_Boolean=" + showConditions_Boolean
        + ", showBoost_Boolean=" + showBoost_Boolean
        + ", boostPrice_Integer=" + boostPrice_Integer
        + ", boostBuyingInProgress_Boolean=" + boostBuyingInProgress_Boolean
        + ", inFrame_Boolean=" + inFrame_Boolean
        + ", showLeagueTitle_Boolean=" + showLeagueTitle_Boolean
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // The layout the card inflates when no layout(int) was set on the model.
    return R.layout.view_my_league_card;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always claims the whole row: with a 3-span grid this returns 3 for any position and item
    // count, so no other item shares the card's line.
    return totalSpanCount;
  }
}
