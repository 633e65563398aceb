/*
 * Declares PDF download as a stream of page bitmaps of the given size.
 */
package ru.synetix.mobile.domain.interactor

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Observable

interface IFileInteractor {
    fun downloadPdf(
        url: String,
        pageWidth: Int,
        pageHeight: Int
    ): Observable<Bitmap>
}
