/*
 * Declares the chained setters for building a list row model with a ChatSettingsDelayItemView,
 * each returning the builder so calls can be strung together. It covers Epoxy's id overloads, a
 * span size override, the four bind and visibility listeners, an int data value and a callback
 * that receives a ChatPopupMenuItem.
 */
package ru.synetix.mobile.view.chat.settings.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem;

/**
 * A builder interface for creating {@link ChatSettingsDelayItemViewModel_} with chained calls.
 */
public interface ChatSettingsDelayItemViewModelBuilder {
    /**
     * Each id overload sets the model's Epoxy id, which has to stay the same across rebuilds so
     * the diff can pair old and new rows.
     */
    ChatSettingsDelayItemViewModelBuilder id(long id);

    ChatSettingsDelayItemViewModelBuilder id(long id, long id2);

    ChatSettingsDelayItemViewModelBuilder id(CharSequence key);

    ChatSettingsDelayItemViewModelBuilder id(CharSequence key, long id);

    ChatSettingsDelayItemViewModelBuilder id(CharSequence key, CharSequence... keys);

    ChatSettingsDelayItemViewModelBuilder id(Number... ids);

    ChatSettingsDelayItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The listener is typed to the concrete model and view, so the callback receives both without
     * a cast.
     */
    ChatSettingsDelayItemViewModelBuilder onBind(OnModelBoundListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> listener);

    ChatSettingsDelayItemViewModelBuilder onUnbind(OnModelUnboundListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> listener);

    ChatSettingsDelayItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> listener);

    ChatSettingsDelayItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChatSettingsDelayItemViewModel_, ChatSettingsDelayItemView> listener);

    ChatSettingsDelayItemViewModelBuilder data(int data);

    ChatSettingsDelayItemViewModelBuilder listener(Function1<? super ChatPopupMenuItem, Unit> listener);
}
