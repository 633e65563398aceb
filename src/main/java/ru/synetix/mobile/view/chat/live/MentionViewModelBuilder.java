/*
 * Declares the fluent setter chain used to configure a mention row model; each method returns the
 * builder so calls can be chained, and the mention model class implements it. The id overloads set
 * the row's identity, the listener methods attach lifecycle callbacks, and the remaining setters
 * supply padding, mention text and a click action.
 */
package ru.synetix.mobile.view.chat.live;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder for the Epoxy model of the [MentionView]
 */
public interface MentionViewModelBuilder {

    MentionViewModelBuilder id(long id);

    MentionViewModelBuilder id(long id, long idThen);

    MentionViewModelBuilder id(CharSequence key);

    /**
     * Combines the first key with any further keys into one identity.
     */
    MentionViewModelBuilder id(CharSequence key, CharSequence... keys);

    MentionViewModelBuilder id(CharSequence key, long idThen);

    /**
     * Accepts any number of numeric parts, which are combined into a single id.
     */
    MentionViewModelBuilder id(Number... ids);

    MentionViewModelBuilder onBind(OnModelBoundListener<MentionViewModel_, MentionView> listener);

    MentionViewModelBuilder onUnbind(OnModelUnboundListener<MentionViewModel_, MentionView> listener);

    MentionViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MentionViewModel_, MentionView> listener);

    MentionViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MentionViewModel_, MentionView> listener);

    MentionViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Default: `0`
     */
    MentionViewModelBuilder topPadding(int topPadding);

    /**
     * Default: `0`
     */
    MentionViewModelBuilder bottomPadding(int bottomPadding);

    /**
     * Mention text can come from literal text, a string resource, a formatted resource or a plural
     * resource; the model refuses to be added until one of these has been called.
     */
    MentionViewModelBuilder mention(CharSequence mention);

    MentionViewModelBuilder mention(int stringRes);

    MentionViewModelBuilder mention(int stringRes, Object... formatArgs);

    MentionViewModelBuilder mentionQuantityRes(int stringRes, int quantity, Object... formatArgs);

    /**
     * A null action leaves the row without a click handler.
     */
    MentionViewModelBuilder onClick(Function0<Unit> onClick);
}
