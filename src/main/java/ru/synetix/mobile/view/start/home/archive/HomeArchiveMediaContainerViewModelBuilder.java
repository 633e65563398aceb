/*
 * Declares chained setters for an Epoxy model that shows an archive media container, and each
 * setter returns the builder so that calls can be strung together. The content comes from a
 * UiMediaContainer.Archive plus two Kotlin click callbacks. The id overloads give Epoxy the stable
 * key it uses to match models across updates. The remaining methods attach lifecycle, bind,
 * unbind, visibility and span-size hooks typed to the model and its view.
 */
package ru.synetix.mobile.view.start.home.archive;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.stream.Tag;
import ru.synetix.mobile.view.common.adapter.delegate2.BindableModel_;
import ru.synetix.mobile.view.start.home.UiMediaContainer;

/**
 * A builder interface to generate {@link ru.synetix.mobile.view.start.home.archive.HomeArchiveMediaContainerViewModel_} instances.
 */
public interface HomeArchiveMediaContainerViewModelBuilder extends BindableModel_ {
	HomeArchiveMediaContainerViewModelBuilder bind(UiMediaContainer.Archive bind);

	/**
	 * The listener is a Kotlin Function1 returning Unit, so a Java lambda passed here must return
	 * Unit.INSTANCE.
	 */
	HomeArchiveMediaContainerViewModelBuilder tagClickListener(Function1<? super Tag, Unit> data);

	HomeArchiveMediaContainerViewModelBuilder clickListener(Function1<? super View, Unit> data);

	HomeArchiveMediaContainerViewModelBuilder id(long id);

	HomeArchiveMediaContainerViewModelBuilder id(long id1, long id2);

	HomeArchiveMediaContainerViewModelBuilder id(CharSequence key);

	HomeArchiveMediaContainerViewModelBuilder id(CharSequence key, long id2);

	/**
	 * Combines one key with any number of further keys. Calling it with only key1 passes an empty
	 * key2 array.
	 */
	HomeArchiveMediaContainerViewModelBuilder id(CharSequence key1, CharSequence... key2);

	HomeArchiveMediaContainerViewModelBuilder id(Number... ids);

	HomeArchiveMediaContainerViewModelBuilder lifecycle(Lifecycle lifecycle);

	HomeArchiveMediaContainerViewModelBuilder onBind(
			OnModelBoundListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> onModelBoundListener);

	HomeArchiveMediaContainerViewModelBuilder onUnbind(
			OnModelUnboundListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> onModelUnboundListener);

	HomeArchiveMediaContainerViewModelBuilder onVisibilityChanged(
			OnModelVisibilityChangedListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> onModelVisibilityChangedListener);

	HomeArchiveMediaContainerViewModelBuilder onVisibilityStateChanged(
			OnModelVisibilityStateChangedListener<HomeArchiveMediaContainerViewModel_, HomeArchiveMediaContainerView> onModelVisibilityStateChangedListener);

	HomeArchiveMediaContainerViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
