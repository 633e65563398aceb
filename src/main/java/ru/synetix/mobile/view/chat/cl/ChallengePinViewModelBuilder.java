/*
 * Declares the chained setup calls for a list item that shows a Challenge in a ChallengePinView;
 * every method returns the builder so calls can chain. ChallengePinViewModel_ implements it and
 * narrows each return type to itself.
 */
package ru.synetix.mobile.view.chat.cl;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.model.channel.Challenge;

public interface ChallengePinViewModelBuilder {
    /**
     * The id overloads give the Epoxy model its stable identity, built from strings, longs or
     * numbers.
     */
    ChallengePinViewModelBuilder id(CharSequence key);

    ChallengePinViewModelBuilder id(CharSequence key, CharSequence... secondaryKeys);

    ChallengePinViewModelBuilder id(CharSequence key, long secondaryKey);

    ChallengePinViewModelBuilder id(long id);

    ChallengePinViewModelBuilder id(long id1, long id2);

    ChallengePinViewModelBuilder id(Number... key);

    ChallengePinViewModelBuilder layout(int layoutRes);

    ChallengePinViewModelBuilder onBind(
            OnModelBoundListener<ChallengePinViewModel_, ChallengePinView> listener);

    ChallengePinViewModelBuilder onUnbind(
            OnModelUnboundListener<ChallengePinViewModel_, ChallengePinView> listener);

    ChallengePinViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChallengePinViewModel_, ChallengePinView> listener);

    ChallengePinViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ChallengePinViewModel_, ChallengePinView> listener);

    ChallengePinViewModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * In ChallengePinViewModel_ this value is required and must not be null; adding the model to a
     * controller without it throws.
     */
    ChallengePinViewModelBuilder challenge(Challenge challenge);

    /**
     * Optional. Null is accepted and means no listener.
     */
    ChallengePinViewModelBuilder listener(ChallengePinView.ChallengeListener listener);
}
