/*
 * Declares the chainable configuration calls for a sticker pack icon item in an Epoxy list, typed
 * to StickerPackIconViewModel_ and StickerPackIconView. It shares the id overloads, span size
 * override and lifecycle listeners with the placeholder builder. It also takes the StickerPack the
 * item represents and a click callback. Each method returns the builder so calls can be chained.
 */
package ru.synetix.mobile.view.chat.sticker;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.model.sticker.StickerPack;

public interface StickerPackIconViewModelBuilder {
    StickerPackIconViewModelBuilder id(long id);

    StickerPackIconViewModelBuilder id(long id1, long id2);

    StickerPackIconViewModelBuilder id(CharSequence id);

    StickerPackIconViewModelBuilder id(CharSequence id1, long id2);

    StickerPackIconViewModelBuilder id(CharSequence id1, CharSequence... otherIds);

    StickerPackIconViewModelBuilder id(Number... ids);

    StickerPackIconViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Named bind, but declared here as a builder setter: it takes the pack the item represents and
     * returns the builder.
     */
    StickerPackIconViewModelBuilder bind(StickerPack data);

    /**
     * Takes the view's own ClickListener type, so the callback is given in the form the icon view
     * declares.
     */
    StickerPackIconViewModelBuilder clickListener(StickerPackIconView.ClickListener clickListener);

    StickerPackIconViewModelBuilder onBind(
            OnModelBoundListener<StickerPackIconViewModel_, StickerPackIconView> listener);

    StickerPackIconViewModelBuilder onUnbind(
            OnModelUnboundListener<StickerPackIconViewModel_, StickerPackIconView> listener);

    StickerPackIconViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<StickerPackIconViewModel_, StickerPackIconView> listener);

    StickerPackIconViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<StickerPackIconViewModel_, StickerPackIconView> listener);
}
