/*
 * Shows a loading placeholder row in a list. Each constructor inflates the same placeholder layout
 * into itself and sets full-width, content-height layout params, so the row looks the same whether
 * built in code or from XML.
 */
package ru.synetix.mobile.view.start.home.archive

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class UiMediaContainerPlaceholderView : ConstraintLayout, Bindable<UiMediaContainerPlaceholderView.Item> {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_home_stream_placeholder, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_home_stream_placeholder, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_home_stream_placeholder, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    // Placeholder has no data to show
    override fun bind(item: Item) {

    }

    /**
     * One shared object serves as the bound item, since placeholder rows carry nothing that
     * differs between them.
     */
    object Item
}
