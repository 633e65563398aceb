/*
 * Holds static counterparts of the builder's id and spanSizeOverride overloads. Each one takes the
 * builder as _this and forwards the same arguments to the matching method on it. The result is
 * returned as BindableModel_, which the builder interface extends, so callers still get the same
 * builder back.
 */
package ru.synetix.mobile.view.start.home.archive;

import com.airbnb.epoxy.EpoxyModel;

import ru.synetix.mobile.view.common.adapter.delegate2.BindableModel_;

public final class HomeArchiveMediaContainerViewModelBuilder$_CC {
	public static BindableModel_ $default$id(final HomeArchiveMediaContainerViewModelBuilder _this, final long id) {
		return _this.id(id);
	}

	public static BindableModel_ $default$id(final HomeArchiveMediaContainerViewModelBuilder _this, final long id1,
			final long id2) {
		return _this.id(id1, id2);
	}

	public static BindableModel_ $default$id(final HomeArchiveMediaContainerViewModelBuilder _this,
			final CharSequence key) {
		return _this.id(key);
	}

	public static BindableModel_ $default$id(final HomeArchiveMediaContainerViewModelBuilder _this, final CharSequence key,
			final long id2) {
		return _this.id(key, id2);
	}

	/**
	 * key2 is passed on as the array itself, so the varargs overload receives it unchanged,
	 * including when it is empty or null.
	 */
	public static BindableModel_ $default$id(final HomeArchiveMediaContainerViewModelBuilder _this, final CharSequence key1,
			final CharSequence[] key2) {
		return _this.id(key1, key2);
	}

	public static BindableModel_ $default$id(final HomeArchiveMediaContainerViewModelBuilder _this, final Number[] ids) {
		return _this.id(ids);
	}

	public static BindableModel_ $default$spanSizeOverride(final HomeArchiveMediaContainerViewModelBuilder _this,
			final EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
		return _this.spanSizeOverride(spanSizeCallback);
	}
}
