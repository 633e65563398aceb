/*
 * Declares the chainable configuration calls for a placeholder sticker pack icon item in an Epoxy
 * list: id overloads, a span size override and four lifecycle listeners typed to
 * StickerPackIconPlaceholderViewModel_ and StickerPackIconPlaceholderView. Every method returns
 * the builder, so calls can be chained. There is no data setter, so the item carries only its id
 * and listeners.
 */
package ru.synetix.mobile.view.chat.sticker;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface StickerPackIconPlaceholderViewModelBuilder {
    StickerPackIconPlaceholderViewModelBuilder id(long id);

    StickerPackIconPlaceholderViewModelBuilder id(long id1, long id2);

    StickerPackIconPlaceholderViewModelBuilder id(CharSequence id);

    StickerPackIconPlaceholderViewModelBuilder id(CharSequence id1, long id2);

    /**
     * The varargs overloads let one id be built from several keys or numbers in a single call.
     */
    StickerPackIconPlaceholderViewModelBuilder id(CharSequence id1, CharSequence... otherIds);

    StickerPackIconPlaceholderViewModelBuilder id(Number... ids);

    StickerPackIconPlaceholderViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Listener parameters name the concrete model class, so callbacks receive it without a cast.
     */
    StickerPackIconPlaceholderViewModelBuilder onBind(
            OnModelBoundListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener);

    StickerPackIconPlaceholderViewModelBuilder onUnbind(
            OnModelUnboundListener<StickerPackIconPlaceholderViewModel_, StickerPackIconPlaceholderView> listener);

    StickerPackIconPlaceholderViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<StickerPackIconPlaceholderViewModel_,
                    StickerPackIconPlaceholderView> listener);

    StickerPackIconPlaceholderViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<StickerPackIconPlaceholderViewModel_,
                    StickerPackIconPlaceholderView> listener);
}
