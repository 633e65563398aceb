/*
 * Downloads a PDF through the file repository and turns it into a stream of page bitmaps.
 * downloadPdf gets the file as a Single, moves work to the computation scheduler and hands the
 * file to renderPdf. renderPdf opens a descriptor, a PdfRenderer and then each page inside nested
 * try/finally blocks, so each one is closed even when rendering throws.
 */
package ru.synetix.mobile.domain.interactor

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import ru.synetix.mobile.storage.FileSuffix
import ru.synetix.mobile.storage.repository.IFileRepository

class FileInteractor @Inject constructor(
    private val fileRepository: IFileRepository
) : IFileInteractor {

    override fun downloadPdf(url: String, pageWidth: Int, pageHeight: Int): Observable<Bitmap> =
        fileRepository.downloadFile(url, FileSuffix.PDF)
            .observeOn(Schedulers.computation())
            .flatMapObservable { file ->
                Observable.create<Bitmap> { emitter ->
                    renderPdf(emitter, file, pageWidth, pageHeight)
                }
            }
            .onErrorReturn { throw IllegalArgumentException("Fail to load pdf $url") }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun renderPdf(emitter: ObservableEmitter<Bitmap>, file: File, width: Int, height: Int) {
        // Closing runs innermost first (page, then renderer, then descriptor), and onComplete is
        // sent only after all are closed and only if nothing threw.
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        try {
            val renderer = PdfRenderer(fd)
            try {
                for (i in 0 until renderer.pageCount) {
                    val page = renderer.openPage(i)
                    try {
                        // Each page gets its own bitmap of exactly the requested size, whatever
                        // the page's own proportions, so the caller's width and height set the
                        // output scale.
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        emitter.onNext(bitmap)
                    } finally {
                        page.close()
                    }
                }
            } finally {
                renderer.close()
            }
        } finally {
            fd.close()
        }
        emitter.onComplete()
    }
}
