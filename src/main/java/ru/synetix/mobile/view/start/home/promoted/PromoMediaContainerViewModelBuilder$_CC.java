/*
 * Static helpers that take a PromoMediaContainerViewModelBuilder, call its method of the same name
 * and return the result typed as BindableModel_. Each call goes through the interface, so the
 * implementing model's override is the code that runs. Changing how ids or span overrides behave
 * therefore means changing that model, not these helpers.
 */
package ru.synetix.mobile.view.start.home.promoted;

import com.airbnb.epoxy.EpoxyModel;

import ru.synetix.mobile.view.common.adapter.delegate2.BindableModel_;

public final class PromoMediaContainerViewModelBuilder$_CC {
	public static BindableModel_ $default$id(PromoMediaContainerViewModelBuilder _this, long id) {
		return _this.id(id);
	}

	public static BindableModel_ $default$id(PromoMediaContainerViewModelBuilder _this, long id1, long id2) {
		return _this.id(id1, id2);
	}

	public static BindableModel_ $default$id(PromoMediaContainerViewModelBuilder _this, CharSequence charSequence) {
		return _this.id(charSequence);
	}

	public static BindableModel_ $default$id(PromoMediaContainerViewModelBuilder _this, CharSequence charSequence, long id) {
		return _this.id(charSequence, id);
	}

	/**
	 * The extra keys arrive as a plain array and are passed on unchanged.
	 */
	public static BindableModel_ $default$id(PromoMediaContainerViewModelBuilder _this, CharSequence charSequence, CharSequence[] charSequenceArr) {
		return _this.id(charSequence, charSequenceArr);
	}

	public static BindableModel_ $default$id(PromoMediaContainerViewModelBuilder _this, Number[] numberArr) {
		return _this.id(numberArr);
	}

	public static BindableModel_ $default$spanSizeOverride(PromoMediaContainerViewModelBuilder _this, EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
		return _this.spanSizeOverride(spanSizeOverrideCallback);
	}
}
