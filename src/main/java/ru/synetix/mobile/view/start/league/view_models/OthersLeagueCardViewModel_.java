/*
 * Holds the data for one OthersLeagueCardView card and pushes it into that view: a streamer, the
 * current user's league, flags for margin and background, league ended and join availability, an
 * analytics screen value and a join callback. Each setter marks its slot in a bit set and calls
 * onMutation, and addTo refuses a model whose streamer or screen was never set. A full bind hands
 * every property to the view, while the diffing bind hands over only those that differ from the
 * previous model. handlePostBind then notifies the bound listener and calls afterPropsSet, so the
 * view reacts once to the complete set of values. equals and hashCode compare property values but
 * only the presence of listeners and the join callback, and that decides when Epoxy treats the
 * card as changed.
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

import ru.synetix.analytics.Analytics;
import ru.synetix.mobile.R;
import ru.synetix.mobile.domain.interactor.LeagueType;
import ru.synetix.mobile.domain.model.league.LeagueStageUser;

public class OthersLeagueCardViewModel_ extends EpoxyModel<OthersLeagueCardView> implements GeneratedModel<OthersLeagueCardView>, OthersLeagueCardViewModelBuilder {
  private OnModelBoundListener<OthersLeagueCardViewModel_, OthersLeagueCardView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<OthersLeagueCardViewModel_, OthersLeagueCardView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<OthersLeagueCardViewModel_, OthersLeagueCardView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<OthersLeagueCardViewModel_, OthersLeagueCardView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * One bit per settable property, in setter order: 0 streamer, 1 applyMarginAndBackground, 2
   * currentUserLeague, 3 leagueEnded, 4 joinAvailable, 5 screen, 6 joinClick. addTo reads bits 0
   * and 5, and reset clears them all.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);

  /**
   * Has no default and must be set before addTo. Its setter rejects null, so a non-null value here
   * means bit 0 is set.
   */
  private LeagueStageUser.StreamersLeagueUser streamer;

  private boolean applyMarginAndBackground = false;

  private LeagueType currentUserLeague = null;

  private boolean leagueEnded = false;

  private boolean joinAvailable = false;

  /**
   * Required like streamer and also null-checked by its setter. Its presence is tracked by bit 5.
   */
  private Analytics.League.LeagueSuccessFrom screen;

  /**
   * Compared only by whether it is null, both in the diffing bind and in equals and hashCode.
   */
  private Function0<Unit> joinClick = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs before the required-value checks, so the base class has already taken this model's
    // state as it was when added. The later validateStateHasNotChangedSinceAdded calls compare
    // against that state.
    addWithDebugValidation(controller);
    // A model built with only screen(...) fails here because streamer was never assigned; the
    // streamer check runs before the screen check.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for streamer");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(5)) {
      throw new IllegalStateException("A value is required for screen");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final OthersLeagueCardView viewToBind,
      final int position) {
    // Fails the bind if any setter changed the model after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(OthersLeagueCardView view) {
    super.bind(view);
    // Every property is pushed unconditionally on this path. afterPropsSet is deferred to
    // handlePostBind, so the order of these calls does not decide the final view state.
    view.joinClick(joinClick);
    view.streamer(streamer);
    view.currentUserLeague(currentUserLeague);
    view.leagueEnded(leagueEnded);
    view.applyMarginAndBackground(applyMarginAndBackground);
    view.joinAvailable(joinAvailable);
    view.screen(screen);
  }

  @Override
  public void bind(OthersLeagueCardView view, EpoxyModel previousModel) {
    // A previous model of another type offers nothing to diff against, so the full bind runs
    // instead.
    if (!(previousModel instanceof OthersLeagueCardViewModel_)) {
      bind(view);
      return;
    }
    OthersLeagueCardViewModel_ that = (OthersLeagueCardViewModel_) previousModel;
    super.bind(view);
    // Consistent with equals, which only compares whether the callback is present. The view is
    // updated here only when one model has a callback and the other has none.
    if ((joinClick == null) != (that.joinClick == null)) {
      view.joinClick(joinClick);
    }
    // Null-safe equality; the view setter is called only when the streamer actually differs from
    // the previous model's.
    if (streamer != null ? !streamer.equals(that.streamer) : that.streamer != null) {
      view.streamer(streamer);
    }
    if (currentUserLeague != null ? !currentUserLeague.equals(that.currentUserLeague) : that.currentUserLeague != null) {
      view.currentUserLeague(currentUserLeague);
    }
    if (leagueEnded != that.leagueEnded) {
      view.leagueEnded(leagueEnded);
    }
    if (applyMarginAndBackground != that.applyMarginAndBackground) {
      view.applyMarginAndBackground(applyMarginAndBackground);
    }
    if (joinAvailable != that.joinAvailable) {
      view.joinAvailable(joinAvailable);
    }
    if (screen != null ? !screen.equals(that.screen) : that.screen != null) {
      view.screen(screen);
    }
  }

  @Override
  public void handlePostBind(final OthersLeagueCardView object, int position) {
    // The bound listener sees the model before the post-bind validation and before the view
    // finalises its properties.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Catches a listener or bind call that changed the model while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called last on both bind paths, once all setters have run, so the view can apply the
    // properties together.
    object.afterPropsSet();
  }

  public OthersLeagueCardViewModel_ onBind(
      OnModelBoundListener<OthersLeagueCardViewModel_, OthersLeagueCardView> listener) {
    // onMutation lets the base class reject changes once the model has been added. It runs before
    // the assignment, so a rejected call leaves the field untouched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(OthersLeagueCardView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Clears the callback on the view, so a recycled view no longer holds this model's join
    // action.
    view.joinClick(null);
  }

  public OthersLeagueCardViewModel_ onUnbind(
      OnModelUnboundListener<OthersLeagueCardViewModel_, OthersLeagueCardView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OthersLeagueCardView view) {
    // The listener is told first and the base class afterwards, in the same order as
    // onVisibilityChanged below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public OthersLeagueCardViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OthersLeagueCardViewModel_, OthersLeagueCardView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OthersLeagueCardView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  public OthersLeagueCardViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OthersLeagueCardViewModel_, OthersLeagueCardView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public OthersLeagueCardViewModel_ streamer(LeagueStageUser.StreamersLeagueUser streamer) {
    // The null check comes before the bit is set. A rejected call leaves bit 0 clear, and addTo
    // still throws.
    if (streamer == null) {
      throw new IllegalArgumentException("streamer cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.streamer = streamer;
    return this;
  }

  public LeagueStageUser.StreamersLeagueUser streamer() {
    return streamer;
  }

  public OthersLeagueCardViewModel_ applyMarginAndBackground(boolean applyMarginAndBackground) {
    // The bit is set even when the passed value equals the default false.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.applyMarginAndBackground = applyMarginAndBackground;
    return this;
  }

  public boolean applyMarginAndBackground() {
    return applyMarginAndBackground;
  }

  /**
   * Accepts null, which is also the default. Unlike streamer and screen, this value is not
   * required by addTo.
   */
  public OthersLeagueCardViewModel_ currentUserLeague(LeagueType currentUserLeague) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.currentUserLeague = currentUserLeague;
    return this;
  }

  public LeagueType currentUserLeague() {
    return currentUserLeague;
  }

  public OthersLeagueCardViewModel_ leagueEnded(boolean leagueEnded) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.leagueEnded = leagueEnded;
    return this;
  }

  public boolean leagueEnded() {
    return leagueEnded;
  }

  public OthersLeagueCardViewModel_ joinAvailable(boolean joinAvailable) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.joinAvailable = joinAvailable;
    return this;
  }

  public boolean joinAvailable() {
    return joinAvailable;
  }

  public OthersLeagueCardViewModel_ screen(Analytics.League.LeagueSuccessFrom screen) {
    if (screen == null) {
      throw new IllegalArgumentException("screen cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.screen = screen;
    return this;
  }

  public Analytics.League.LeagueSuccessFrom screen() {
    return screen;
  }

  /**
   * Accepts null. unbind passes null to the view in the same way.
   */
  public OthersLeagueCardViewModel_ joinClick(Function0<Unit> joinClick) {
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.joinClick = joinClick;
    return this;
  }

  public Function0<Unit> joinClick() {
    return joinClick;
  }

  /**
   * Each id overload delegates to the base class and returns this typed model for chaining. Epoxy
   * uses the id to match models between builds.
   */
  @Override
  public OthersLeagueCardViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OthersLeagueCardViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OthersLeagueCardViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OthersLeagueCardViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OthersLeagueCardViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public OthersLeagueCardViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Overrides the layout that getDefaultLayout would otherwise supply.
   */
  @Override
  public OthersLeagueCardViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OthersLeagueCardViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public OthersLeagueCardViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OthersLeagueCardViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OthersLeagueCardViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns every field to its declared default and clears all attribute bits, so streamer and
   * screen must be set again before the next addTo.
   */
  @Override
  public OthersLeagueCardViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    streamer = null;
    applyMarginAndBackground = false;
    currentUserLeague = null;
    leagueEnded = false;
    joinAvailable = false;
    screen = null;
    joinClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OthersLeagueCardViewModel_)) {
      return false;
    }
    // The base class compares its own state, such as id and layout, before the fields of this
    // model are compared.
    if (!super.equals(o)) {
      return false;
    }
    OthersLeagueCardViewModel_ that = (OthersLeagueCardViewModel_) o;
    // Listeners count only by presence. Two models with different non-null bound listeners are
    // still equal.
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
    if (streamer != null ? !streamer.equals(that.streamer) : that.streamer != null) {
      return false;
    }
    if (applyMarginAndBackground != that.applyMarginAndBackground) {
      return false;
    }
    if (currentUserLeague != null ? !currentUserLeague.equals(that.currentUserLeague) : that.currentUserLeague != null) {
      return false;
    }
    if (leagueEnded != that.leagueEnded) {
      return false;
    }
    if (joinAvailable != that.joinAvailable) {
      return false;
    }
    if (screen != null ? !screen.equals(that.screen) : that.screen != null) {
      return false;
    }
    // Two models with different non-null join callbacks compare equal, so swapping the lambda
    // alone does not mark the card as changed.
    if ((joinClick == null) != (that.joinClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener and joinClick adds 1 or 0. For example, two models that differ
    // only in which non-null callback they hold get the same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (streamer != null ? streamer.hashCode() : 0);
    result = 31 * result + (applyMarginAndBackground ? 1 : 0);
    result = 31 * result + (currentUserLeague != null ? currentUserLeague.hashCode() : 0);
    result = 31 * result + (leagueEnded ? 1 : 0);
    result = 31 * result + (joinAvailable ? 1 : 0);
    result = 31 * result + (screen != null ? screen.hashCode() : 0);
    result = 31 * result + (joinClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data properties followed by the base class text. Listeners and joinClick are left
    // out.
    return "OthersLeagueCardViewModel_{"
        + "streamer_StreamersLeagueUser=" + streamer
        + ", applyMarginAndBackground_Boolean=" + applyMarginAndBackground
        + ", currentUserLeague_LeagueType=" + currentUserLeague
        + ", leagueEnded_Boolean=" + leagueEnded
        + ", joinAvailable_Boolean=" + joinAvailable
        + ", screen_LeagueSuccessFrom=" + screen
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return R.layout.view_others_league_card;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row: in a grid of 3 spans this returns 3, so the card never shares a
    // row.
    return totalSpanCount;
  }
}
