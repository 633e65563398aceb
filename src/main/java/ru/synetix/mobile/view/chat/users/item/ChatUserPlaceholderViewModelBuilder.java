/*
 * Declares the chained setup calls for a chat-user placeholder row. Each method returns the
 * builder, so ids, the icon flag, listeners and span rules can be set in one expression. The
 * listener types name ChatUserPlaceholderViewModel_ and ChatUserPlaceholderView, which ties
 * callbacks to that model and view pair. Besides ids and callbacks, the only row-specific setting
 * is needShowIcon.
 */
package ru.synetix.mobile.view.chat.users.item;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ChatUserPlaceholderViewModelBuilder {
    ChatUserPlaceholderViewModelBuilder id(long id);

    ChatUserPlaceholderViewModelBuilder id(long id1, long id2);

    ChatUserPlaceholderViewModelBuilder id(CharSequence key);

    ChatUserPlaceholderViewModelBuilder id(CharSequence key, long id);

    ChatUserPlaceholderViewModelBuilder id(CharSequence key1, CharSequence... key2);

    /**
     * Several numbers passed here are combined into one model id, which Epoxy uses to match rows
     * across list updates.
     */
    ChatUserPlaceholderViewModelBuilder id(Number... ids);

    /**
     * Takes a layout resource id. Whether an implementation accepts it is left to that
     * implementation.
     */
    ChatUserPlaceholderViewModelBuilder layout(int layoutRes);

    /**
     * A boolean attribute that decides whether the placeholder shows its icon.
     */
    ChatUserPlaceholderViewModelBuilder needShowIcon(boolean needShowIcon);

    ChatUserPlaceholderViewModelBuilder onBind(OnModelBoundListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> listener);

    ChatUserPlaceholderViewModelBuilder onUnbind(OnModelUnboundListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> listener);

    ChatUserPlaceholderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> listener);

    ChatUserPlaceholderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChatUserPlaceholderViewModel_, ChatUserPlaceholderView> listener);

    /**
     * The callback is given span information for the grid and can return a different span count
     * for the row.
     */
    ChatUserPlaceholderViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
