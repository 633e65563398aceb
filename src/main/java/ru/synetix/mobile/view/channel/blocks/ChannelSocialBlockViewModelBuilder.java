package ru.synetix.mobile.view.channel.blocks;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.channel.SocialChannelBlock;

/**
 * Builder interface for the generated {@link ChannelSocialBlockViewModel_}.
 */
public interface ChannelSocialBlockViewModelBuilder {

    /** Block attribute of {@link ChannelSocialBlockView} to provide to the generated model. */
    ChannelSocialBlockViewModelBuilder block(
            ChannelBlockMarkdownWrapper<SocialChannelBlock> block);

    /** Expanded attribute of {@link ChannelSocialBlockView} to provide to the generated model. */
    ChannelSocialBlockViewModelBuilder expanded(boolean expanded);

    /** Background attribute of {@link ChannelSocialBlockView} to provide to the generated model. */
    ChannelSocialBlockViewModelBuilder backgroundRes(Integer backgroundRes);

    /** BlockPosition attribute of {@link ChannelSocialBlockView} to provide to the generated model. */
    ChannelSocialBlockViewModelBuilder blockPosition(
            ChannelBlockView.EdgePosition blockPosition);

    /** Callback attribute of {@link ChannelSocialBlockView} to provide to the generated model. */
    ChannelSocialBlockViewModelBuilder
    moreClickListener(Function1<? super ChannelBlockMarkdownWrapper<SocialChannelBlock>, Unit> moreClickListener);

    /** Editing attribute of {@link ChannelSocialBlockView} to provide to the generated model. */
    ChannelSocialBlockViewModelBuilder editing(boolean editing);

    /**
     * The id must stay the same for the same block across builds so diffing keeps its view. The
     * overloads fold their arguments into one long id.
     */
    ChannelSocialBlockViewModelBuilder id(long objectId);

    ChannelSocialBlockViewModelBuilder id(long objectId1, long objectId2);

    ChannelSocialBlockViewModelBuilder id(CharSequence key);

    /**
     * All keys given feed the id, so their combination must be unique among the controller's
     * models.
     */
    ChannelSocialBlockViewModelBuilder id(CharSequence key1, CharSequence... keys);

    ChannelSocialBlockViewModelBuilder id(CharSequence key1, long key2);

    ChannelSocialBlockViewModelBuilder id(Number... objectIds);

    /**
     * The listener receives the model, the bound ChannelSocialBlockView and its adapter position
     * after binding.
     */
    ChannelSocialBlockViewModelBuilder onBind(
            OnModelBoundListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> listener);

    /**
     * Called with the model and its view when the view is unbound, before the view is reused for
     * another item.
     */
    ChannelSocialBlockViewModelBuilder onUnbind(
            OnModelUnboundListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> listener);

    /**
     * The state value is one of Epoxy's VisibilityState constants.
     */
    ChannelSocialBlockViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> listener);

    /**
     * Reports visible percentages and pixel sizes for height and width each time they change.
     */
    ChannelSocialBlockViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ChannelSocialBlockViewModel_, ChannelSocialBlockView> listener);

    /**
     * When set, this callback takes precedence over the span size the model reports itself.
     */
    ChannelSocialBlockViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
