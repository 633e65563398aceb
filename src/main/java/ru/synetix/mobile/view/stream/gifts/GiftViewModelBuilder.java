/*
 * Declares the chained setters that configure a GiftViewModel_ Epoxy model. They cover the gift
 * and its display values (coins, xp, league flags, click listener), the model id, layout,
 * lifecycle and visibility listeners, and span size. Every method returns the builder, so calls
 * can be chained in any order.
 */
package ru.synetix.mobile.view.stream.gifts;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for an {@link com.airbnb.epoxy.EpoxyModel} of type GiftViewModel_.
 */
public interface GiftViewModelBuilder {

  /**
   * @return This {@code GiftViewModelBuilder}
   */
  GiftViewModelBuilder clickListener(
      Function1<? super UiPanelGift, Unit> clickListener);

  /**
   * @return This {@code GiftViewModelBuilder}
   */
  GiftViewModelBuilder coins(int coins);

  /**
   * Sets the UiPanelGift the model holds. This is the same type that clickListener accepts as its
   * Kotlin Function1 argument.
   */
  GiftViewModelBuilder gift(UiPanelGift gift);

  /**
   * @return This {@code GiftViewModelBuilder}
   */
  GiftViewModelBuilder inViewersLeague(boolean inViewersLeague);

  /**
   * @return This {@code GiftViewModelBuilder}
   */
  GiftViewModelBuilder streamWithLeagueTag(boolean streamWithLeagueTag);

  /**
   * @return This {@code GiftViewModelBuilder}
   */
  GiftViewModelBuilder xp(int xp);

  /**
   * These overloads all set the Epoxy model id. Each turns its arguments into one id that Epoxy
   * uses to tell models apart when diffing; for example, id("gift", 7) combines the key and the
   * number.
   */
  GiftViewModelBuilder id(long id);

  GiftViewModelBuilder id(long id1, long id2);

  GiftViewModelBuilder id(CharSequence key);

  GiftViewModelBuilder id(CharSequence key, long id);

  GiftViewModelBuilder id(CharSequence key, CharSequence... ids);

  GiftViewModelBuilder id(Number... ids);

  GiftViewModelBuilder layout(int layoutRes);

  /**
   * The bind, unbind and visibility listeners receive the GiftViewModel_ together with its
   * GiftView.
   */
  GiftViewModelBuilder onBind(OnModelBoundListener<GiftViewModel_, GiftView> listener);

  GiftViewModelBuilder onUnbind(OnModelUnboundListener<GiftViewModel_, GiftView> listener);

  GiftViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GiftViewModel_, GiftView> listener);

  GiftViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GiftViewModel_, GiftView> listener);

  GiftViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
