/*
 * Declares the chainable setters for the Epoxy model that renders an editable channel info block.
 * id, layout, the lifecycle listeners and spanSizeOverride come from Epoxy's model API, while
 * block, enabled, editClick and enabledSwitched carry the block data and its two user callbacks.
 * Every method returns the builder so calls can be chained, and EditableChannelInfoBlockViewModel_
 * implements each one.
 */
package ru.synetix.mobile.view.settings.channel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.channel.InfoChannelBlock;
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper;

/**
 * Builder for {@link EditableChannelInfoBlockViewModel_} instances.
 */
public interface EditableChannelInfoBlockViewModelBuilder {
    /**
     * The id overloads give the row a stable identity that Epoxy uses to match models across list
     * rebuilds; the multi-argument forms combine their parts into a single id.
     */
    EditableChannelInfoBlockViewModelBuilder id(long id);

    EditableChannelInfoBlockViewModelBuilder id(long id, long id2);

    EditableChannelInfoBlockViewModelBuilder id(CharSequence id);

    EditableChannelInfoBlockViewModelBuilder id(CharSequence id, long id2);

    EditableChannelInfoBlockViewModelBuilder id(CharSequence id, CharSequence... idN);

    EditableChannelInfoBlockViewModelBuilder id(Number... ids);

    EditableChannelInfoBlockViewModelBuilder layout(int layoutRes);

    EditableChannelInfoBlockViewModelBuilder onBind(OnModelBoundListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> listener);

    EditableChannelInfoBlockViewModelBuilder onUnbind(OnModelUnboundListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> listener);

    EditableChannelInfoBlockViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> listener);

    EditableChannelInfoBlockViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EditableChannelInfoBlockViewModel_, EditableChannelInfoBlockView> listener);

    EditableChannelInfoBlockViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * block and enabled must be set before the model is added to a controller; the two callbacks
     * may be left unset.
     */
    EditableChannelInfoBlockViewModelBuilder block(ChannelBlockMarkdownWrapper<InfoChannelBlock> block);

    EditableChannelInfoBlockViewModelBuilder enabled(EditableChannelInfoBlockView.BooleanWrapper enabled);

    EditableChannelInfoBlockViewModelBuilder editClick(Function0<Unit> editClick);

    EditableChannelInfoBlockViewModelBuilder enabledSwitched(Function1<? super Boolean, Unit> enabledSwitched);

}
