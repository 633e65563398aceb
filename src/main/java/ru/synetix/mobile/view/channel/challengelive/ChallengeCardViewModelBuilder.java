/*
 * Declares the chained setters used to build ChallengeCardViewModel_ instances: ids, layout,
 * lifecycle and visibility listeners, span size, and the card content made of status, buttons,
 * text fields, amounts, button listeners and a loading flag. Each method returns the builder, so
 * calls can be written as one chain before the model is added.
 */
package ru.synetix.mobile.view.channel.challengelive;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.Calendar;

import kotlin.Pair;

/**
 * A builder interface to generate {@link ru.synetix.mobile.view.channel.challengelive.ChallengeCardViewModel_} instances, setting properties with its name.
 */
public interface ChallengeCardViewModelBuilder {
  /**
   * The six id overloads accept longs, numbers, character sequences or a mix, and all return the
   * builder.
   */
  ChallengeCardViewModelBuilder id(long id1, long id2);

  ChallengeCardViewModelBuilder id(CharSequence key, long id);

  ChallengeCardViewModelBuilder id(CharSequence key1, CharSequence... key2);

  ChallengeCardViewModelBuilder id(Number... ids);

  ChallengeCardViewModelBuilder id(long id);

  ChallengeCardViewModelBuilder id(CharSequence key);

  ChallengeCardViewModelBuilder layout(int layoutRes);

  /**
   * The listener types name ChallengeCardViewModel_ and ChallengeCardView, so callbacks receive
   * the concrete model and view.
   */
  ChallengeCardViewModelBuilder onBind(OnModelBoundListener<ChallengeCardViewModel_, ChallengeCardView> listener);

  ChallengeCardViewModelBuilder onUnbind(OnModelUnboundListener<ChallengeCardViewModel_, ChallengeCardView> listener);

  ChallengeCardViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChallengeCardViewModel_, ChallengeCardView> listener);

  ChallengeCardViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChallengeCardViewModel_, ChallengeCardView> listener);

  ChallengeCardViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The wildcards let the pair carry subtypes of UiChallengeStatus and Calendar.
   */
  ChallengeCardViewModelBuilder status(Pair<? extends UiChallengeStatus, ? extends Calendar> status);

  /**
   * Left and right button of the card.
   */
  ChallengeCardViewModelBuilder buttons(Pair<? extends UiChallengeStatus.Button, ? extends UiChallengeStatus.Button> buttons);

  ChallengeCardViewModelBuilder title(String title);

  ChallengeCardViewModelBuilder description(String description);

  ChallengeCardViewModelBuilder author(String author);

  /**
   * Both values are passed together as one Pair of boxed Integers.
   */
  ChallengeCardViewModelBuilder fundAndPrice(Pair<Integer, Integer> fundAndPrice);

  /**
   * Right and left buttons take listeners of the same ChallengeCardView.ButtonListener type, each
   * set by its own call.
   */
  ChallengeCardViewModelBuilder rightButtonListener(ChallengeCardView.ButtonListener listener);

  ChallengeCardViewModelBuilder leftButtonListener(ChallengeCardView.ButtonListener listener);

  ChallengeCardViewModelBuilder isLoading(boolean isLoading);
}
