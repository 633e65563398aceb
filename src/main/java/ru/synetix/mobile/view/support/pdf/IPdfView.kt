/*
 * Lets the PDF presenter push each rendered page bitmap to its screen.
 */
package ru.synetix.mobile.view.support.pdf

import android.graphics.Bitmap
import ru.synetix.mobile.view.IView

interface IPdfView : IView {

    fun addPage(page: Bitmap)
}
