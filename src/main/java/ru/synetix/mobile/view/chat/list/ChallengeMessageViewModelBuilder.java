/*
 * Declares the chained setters for a challenge-message row model. These cover identity keys,
 * lifecycle and visibility listeners, the row's title, description, info and pair of buttons, a
 * listener for each button, a layout resource and span sizing. Every setter returns the builder so
 * calls can be chained in one expression.
 */
package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Pair;
import kotlin.Triple;

import ru.synetix.mobile.view.channel.challengelive.UiChallengeStatus;

public interface ChallengeMessageViewModelBuilder {
  ChallengeMessageViewModelBuilder id(CharSequence key);

  ChallengeMessageViewModelBuilder id(CharSequence key, long secondaryKey);

  ChallengeMessageViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ChallengeMessageViewModelBuilder id(Number... ids);

  ChallengeMessageViewModelBuilder id(long id);

  ChallengeMessageViewModelBuilder id(long id1, long id2);

  ChallengeMessageViewModelBuilder onBind(
      OnModelBoundListener<ChallengeMessageViewModel_, ChallengeMessageView> listener);

  ChallengeMessageViewModelBuilder onUnbind(
      OnModelUnboundListener<ChallengeMessageViewModel_, ChallengeMessageView> listener);

  ChallengeMessageViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChallengeMessageViewModel_, ChallengeMessageView> listener);

  ChallengeMessageViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChallengeMessageViewModel_, ChallengeMessageView> listener);

  /**
   * Description is a kotlin Pair of a String and an Integer, and info below is a Triple of an
   * Integer, a String and a Boolean. The meaning of each slot is fixed by its position, not by a
   * name.
   */
  ChallengeMessageViewModelBuilder description(Pair<String, Integer> description);

  ChallengeMessageViewModelBuilder info(Triple<Integer, String, Boolean> info);

  ChallengeMessageViewModelBuilder title(String title);

  /**
   * Both slots accept any subtype of UiChallengeStatus.Button. The click handlers are set
   * separately through leftButtonListener and rightButtonListener.
   */
  ChallengeMessageViewModelBuilder buttons(
      Pair<? extends UiChallengeStatus.Button, ? extends UiChallengeStatus.Button> buttons);

  ChallengeMessageViewModelBuilder leftButtonListener(ChallengeMessageView.ButtonListener leftButtonListener);

  ChallengeMessageViewModelBuilder rightButtonListener(ChallengeMessageView.ButtonListener rightButtonListener);

  /**
   * Unlike the ban-message builder, this one exposes layout(int) for choosing a layout resource.
   */
  ChallengeMessageViewModelBuilder layout(int layoutRes);

  ChallengeMessageViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
