/*
 * Clickable text span that, when tapped, first runs the optional callback and then opens the link
 * string resource as a PDF or as a URL. Drawing keeps the inherited link styling but drops the
 * underline.
 */
package ru.synetix.mobile.util.view

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes

import ru.synetix.mobile.util.extension.view.openPdf
import ru.synetix.mobile.util.extension.view.openUrl

internal class LinkSpan(private val ctx: Context, @StringRes private val linkRes: Int, private val asPdf: Boolean, private val callback: (() -> Unit)?) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        callback?.invoke()
        if (asPdf) {
            ctx.openPdf(linkRes, null)
        } else {
            ctx.openUrl(linkRes, true)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
