/*
 * Declares the chainable setter surface for a league card model of another participant, with
 * listeners typed on OthersLeagueCardViewModel_ and OthersLeagueCardView. Besides the id, layout,
 * listener and span methods it shares with the other card builder, it takes a streamer entry, an
 * analytics screen value, the current user's league type, two state flags, a styling flag and a
 * join callback.
 */
package ru.synetix.mobile.view.start.league.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.analytics.Analytics;
import ru.synetix.mobile.domain.interactor.LeagueType;
import ru.synetix.mobile.domain.model.league.LeagueStageUser;

public interface OthersLeagueCardViewModelBuilder {
  /**
   * Alternative ways to form the model id from numbers or text keys; each overload returns the
   * builder so calls chain.
   */
  OthersLeagueCardViewModelBuilder id(long id);

  OthersLeagueCardViewModelBuilder id(long id1, long id2);

  OthersLeagueCardViewModelBuilder id(CharSequence key);

  OthersLeagueCardViewModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  OthersLeagueCardViewModelBuilder id(CharSequence key, long id);

  OthersLeagueCardViewModelBuilder id(Number... ids);

  OthersLeagueCardViewModelBuilder layout(int layoutRes);

  OthersLeagueCardViewModelBuilder onBind(
      OnModelBoundListener<OthersLeagueCardViewModel_, OthersLeagueCardView> listener);

  OthersLeagueCardViewModelBuilder onUnbind(
      OnModelUnboundListener<OthersLeagueCardViewModel_, OthersLeagueCardView> listener);

  OthersLeagueCardViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OthersLeagueCardViewModel_, OthersLeagueCardView> listener);

  OthersLeagueCardViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<OthersLeagueCardViewModel_, OthersLeagueCardView> listener);

  OthersLeagueCardViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Takes the nested LeagueStageUser.StreamersLeagueUser type rather than LeagueStageUser itself.
   */
  OthersLeagueCardViewModelBuilder streamer(LeagueStageUser.StreamersLeagueUser streamer);

  /**
   * Analytics value of type LeagueSuccessFrom, a different type from the MoreScreen value the link
   * row requires.
   */
  OthersLeagueCardViewModelBuilder screen(Analytics.League.LeagueSuccessFrom screen);

  OthersLeagueCardViewModelBuilder applyMarginAndBackground(boolean applyMarginAndBackground);

  OthersLeagueCardViewModelBuilder currentUserLeague(LeagueType currentUserLeague);

  OthersLeagueCardViewModelBuilder leagueEnded(boolean leagueEnded);

  OthersLeagueCardViewModelBuilder joinAvailable(boolean joinAvailable);

  /**
   * Kotlin callback with no argument and a Unit result; a Java lambda passed here must return
   * Unit.INSTANCE.
   */
  OthersLeagueCardViewModelBuilder joinClick(Function0<Unit> joinClick);
}
