/*
 * Declares the chainable setters for the channel "about" row model. Each call returns the builder,
 * so a caller can set channel data, follower data, the challenge-button flag, two click callbacks,
 * an id and list callbacks in one expression. ChannelAboutViewModel_ implements it and keeps each
 * value until the row is bound to its view.
 */
package ru.synetix.mobile.view.channel.about.base;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.view.channel.about.followers.ChannelFollowersInfo;
import ru.synetix.mobile.view.channel.info.ChannelInfo;

public interface ChannelAboutViewModelBuilder {
    ChannelAboutViewModelBuilder channelInfo(ChannelInfo channelInfo);

    ChannelAboutViewModelBuilder followersInfo(ChannelFollowersInfo followersInfo);

    /**
     * A plain boolean, so the flag can never be null; on the implementing model it stays false
     * until set.
     */
    ChannelAboutViewModelBuilder showChallengeBtn(boolean showChallengeBtn);

    /**
     * Takes a no-argument Kotlin function; the implementing model hands it to the view on bind.
     */
    ChannelAboutViewModelBuilder subscribersListener(Function0<Unit> subscribersListener);

    ChannelAboutViewModelBuilder challengeListener(Function0<Unit> challengeListener);

    /**
     * The id overloads give several ways to derive the row's stable identity: one or two longs, a
     * string with or without a long, several strings, or any numbers.
     */
    ChannelAboutViewModelBuilder id(long id);

    ChannelAboutViewModelBuilder id(long id1, long id2);

    ChannelAboutViewModelBuilder id(CharSequence id);

    ChannelAboutViewModelBuilder id(CharSequence id1, long id2);

    ChannelAboutViewModelBuilder id(CharSequence id1, CharSequence... id2);

    ChannelAboutViewModelBuilder id(Number... ids);

    ChannelAboutViewModelBuilder onBind(
            OnModelBoundListener<ChannelAboutViewModel_, ChannelAboutView> listener);

    ChannelAboutViewModelBuilder onUnbind(
            OnModelUnboundListener<ChannelAboutViewModel_, ChannelAboutView> listener);

    ChannelAboutViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ChannelAboutViewModel_, ChannelAboutView> listener);

    ChannelAboutViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChannelAboutViewModel_, ChannelAboutView> listener);

    ChannelAboutViewModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback callback);
}
