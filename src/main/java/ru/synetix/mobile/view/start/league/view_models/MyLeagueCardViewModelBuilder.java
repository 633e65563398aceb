/*
 * Declares the chainable setter surface for a league card model of the current user. Every method
 * returns the builder, and the listener methods are typed on MyLeagueCardViewModel_ and
 * MyLeagueCardView. The id, layout and span methods shape the Epoxy model itself, while the
 * remaining setters carry the card's user data, display flags, boost values and click callbacks.
 */
package ru.synetix.mobile.view.start.league.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.league.LeagueStageUser;

public interface MyLeagueCardViewModelBuilder {
  /**
   * These overloads build the model id from numbers or text keys; Epoxy uses that id to match
   * models across list updates.
   */
  MyLeagueCardViewModelBuilder id(long id);

  MyLeagueCardViewModelBuilder id(long id1, long id2);

  MyLeagueCardViewModelBuilder id(CharSequence key);

  MyLeagueCardViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MyLeagueCardViewModelBuilder id(CharSequence key, long id);

  MyLeagueCardViewModelBuilder id(Number... ids);

  MyLeagueCardViewModelBuilder layout(int layoutRes);

  /**
   * Listeners receive the concrete model and view types, so a callback can read this card's values
   * without casting.
   */
  MyLeagueCardViewModelBuilder onBind(OnModelBoundListener<MyLeagueCardViewModel_, MyLeagueCardView> listener);

  MyLeagueCardViewModelBuilder onUnbind(OnModelUnboundListener<MyLeagueCardViewModel_, MyLeagueCardView> listener);

  MyLeagueCardViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MyLeagueCardViewModel_, MyLeagueCardView> listener);

  MyLeagueCardViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MyLeagueCardViewModel_, MyLeagueCardView> listener);

  MyLeagueCardViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MyLeagueCardViewModelBuilder avatar(String avatar);

  MyLeagueCardViewModelBuilder name(String name);

  MyLeagueCardViewModelBuilder showLeagueTitle(boolean showLeagueTitle);

  /**
   * Takes a boxed Integer, unlike paidBoostRate's int, so the type admits null; coins has the same
   * type.
   */
  MyLeagueCardViewModelBuilder boostPrice(Integer boostPrice);

  /**
   * Kotlin callbacks with no argument and a Unit result; a Java lambda passed here must return
   * Unit.INSTANCE.
   */
  MyLeagueCardViewModelBuilder buyBoostClick(Function0<Unit> buyBoostClick);

  MyLeagueCardViewModelBuilder paidBoostRate(int paidBoostRate);

  MyLeagueCardViewModelBuilder showConditions(boolean showConditions);

  MyLeagueCardViewModelBuilder leagueUser(LeagueStageUser leagueUser);

  MyLeagueCardViewModelBuilder coins(Integer coins);

  MyLeagueCardViewModelBuilder lpBtnClick(Function0<Unit> lpBtnClick);

  /**
   * The callback takes one Integer argument; the wildcard also accepts a handler declared for a
   * supertype of Integer.
   */
  MyLeagueCardViewModelBuilder coinsBtnClick(Function1<? super Integer, Unit> coinsBtnClick);

  MyLeagueCardViewModelBuilder inFrame(boolean inFrame);

  MyLeagueCardViewModelBuilder applyStraightBage(boolean applyStraightBage);

  MyLeagueCardViewModelBuilder leagueEnded(boolean leagueEnded);

  MyLeagueCardViewModelBuilder showBoost(boolean showBoost);

  MyLeagueCardViewModelBuilder boostBuyingInProgress(boolean boostBuyingInProgress);
}
