/*
 * Loads a PDF for an attached IPdfView. attachView stores the view and starts downloadPdf with the
 * page size. Every page the stream emits is delivered to the view on the main thread.
 */
package ru.synetix.mobile.view.support.pdf

import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.IFileInteractor
import ru.synetix.mobile.util.extension.log
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter

class PdfPresenter : BasePresenter<IPdfView>() {

    @Inject
    lateinit var fileInteractor: IFileInteractor

    init {
        App.interactorComponent.inject(this)
    }

    fun attachView(view: IPdfView, url: String, pageWidth: Int, pageHeight: Int) {
        super.attachView(view)
        loadPdf(url, pageWidth, pageHeight)
    }

    private fun loadPdf(url: String, pageWidth: Int, pageHeight: Int) {
        // Errors are only logged, and a page is dropped when view is null.
        fileInteractor.downloadPdf(url, pageWidth, pageHeight).observeOn(mainThread()).execute(
            onNext = {
                view?.addPage(it)
            },
            onError = {
                it.log()
            }
        )
    }
}
