/*
 * Declares the fluent id and span-size setters of a bindable Epoxy model, each returning the model
 * so calls can be chained.
 */
package ru.synetix.mobile.view.common.adapter.delegate2;

import com.airbnb.epoxy.EpoxyModel;

public interface BindableModel_ {
    BindableModel_ id(long j);

    BindableModel_ id(long j, long j2);

    BindableModel_ id(CharSequence charSequence);

    BindableModel_ id(CharSequence charSequence, long j);

    BindableModel_ id(CharSequence charSequence, CharSequence... charSequenceArr);

    BindableModel_ id(Number... numberArr);

    BindableModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
