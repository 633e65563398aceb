/*
 * Declares the chainable setters a caller uses to configure a slow-mode row model. Each setter
 * returns the builder itself, so calls can be chained. The id overloads set the row's identity,
 * the listener setters attach bind, unbind and visibility callbacks typed to SlowModeViewModel_
 * and SlowModeView, and bind supplies the UiChatItem.SlowMode data the view shows.
 */
package ru.synetix.mobile.view.chat.slowmode;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.view.chat.UiChatItem;

public interface SlowModeViewModelBuilder {
    SlowModeViewModelBuilder id(long long1);
    SlowModeViewModelBuilder id(long long1, long long2);
    SlowModeViewModelBuilder id(CharSequence charSequence);
    SlowModeViewModelBuilder id(CharSequence charSequence, long long1);
    SlowModeViewModelBuilder id(CharSequence charSequence, CharSequence... charSequenceArray);
    SlowModeViewModelBuilder id(Number... numberArray);
    SlowModeViewModelBuilder onBind(OnModelBoundListener<SlowModeViewModel_, SlowModeView> onModelBoundListener);
    SlowModeViewModelBuilder onUnbind(OnModelUnboundListener<SlowModeViewModel_, SlowModeView> onModelUnboundListener);
    SlowModeViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SlowModeViewModel_, SlowModeView> onModelVisibilityChangedListener);
    SlowModeViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SlowModeViewModel_, SlowModeView> onModelVisibilityStateChangedListener);
    SlowModeViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
    /**
     * Carries the only data the row needs; SlowModeViewModel_ rejects null here and refuses to be
     * added to a controller until this has been called.
     */
    SlowModeViewModelBuilder bind(UiChatItem.SlowMode slowMode);
}
