/*
 * Builds SaloStyle values for the default_salo_view_relative layout, each pairing that layout with
 * a setup lambda that receives the SaloBarView. DefaultSalo fills the caption and optional icon,
 * then hides the button. DefaultSaloAction also labels the button and wires its click. Optional
 * height, margin and button style are applied only when they are non-null.
 */
package ru.synetix.mobile.view.common.salo.styles

import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.setStyle
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.common.salo.FridgeRegistry
import ru.synetix.mobile.view.common.salo.SaloBarView

const val SALO_MARGIN_FOR_CHAT = 160

fun DefaultSalo(
    captionOptionalIcon: Pair<Int?, ViewString>,
    saloMargin: Int? = null,
    saloHeight: Int? = null
) = SaloStyle(
    R.layout.default_salo_view_relative
) {
    if(saloHeight != null) {
        it.setCustomHeight(saloHeight)
    }

    val (icon, text) = captionOptionalIcon

    // The ViewString is invoked with the view's context and the caption's setText reference,
    // instead of being set as a plain string.
    text(it.context, it.findViewById<TextView>(R.id.def_salo_text)::setText)
    // A non-null icon is a drawable resource placed on the left only; the three zeros leave top,
    // right and bottom empty.
    icon?.let { dr ->
        it.findViewById<TextView>(R.id.def_salo_text).setCompoundDrawablesWithIntrinsicBounds(dr, 0, 0, 0)
    }

    it.findViewById<TextView>(R.id.def_salo_text).apply {
        compoundDrawablePadding = it.resources.getDimensionPixelOffset(R.dimen.snackbar_drawable_padding)
    }

    // This variant takes no action, so the layout's button is hidden.
    it.findViewById<TextView>(R.id.def_salo_button).hide()
    saloMargin?.let { margin -> it.setCustomMargin(margin) }
}

fun DefaultSaloAction(
    captionOptionalIcon: Pair<Int?, ViewString>,
    buttonText: ViewString,
    saloMargin: Int? = null,
    bttnStyle: Int? = null,
    saloHeight: Int? = null,
    action: () -> Unit = {},
) = SaloStyle(
    R.layout.default_salo_view_relative
) {
    if(saloHeight != null) {
        it.setCustomHeight(saloHeight)
    }

    val (icon, text) = captionOptionalIcon

    text(it.context, it.findViewById<TextView>(R.id.def_salo_text)::setText)
    icon?.let { dr ->
        it.findViewById<TextView>(R.id.def_salo_text).setCompoundDrawablesWithIntrinsicBounds(
            dr,
            0,
            0,
            0
        )
    }

    it.findViewById<TextView>(R.id.def_salo_text).apply {
        compoundDrawablePadding = it.resources.getDimensionPixelOffset(R.dimen.snackbar_drawable_padding)
    }

    buttonText(it.context, it.findViewById<TextView>(R.id.def_salo_button)::setText)

    it.findViewById<TextView>(R.id.def_salo_button).setOnClickListener { _ ->
        FridgeRegistry.dismissGracefully()
        action()
    }
    saloMargin?.let { margin -> it.setCustomMargin(margin) }
    bttnStyle?.let { style ->
        it.findViewById<TextView>(R.id.def_salo_button).setStyle(style)
    }
}
