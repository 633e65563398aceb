/*
 * Loads promo media containers from the stream interactor, maps them to UI promos and shows or
 * hides the section through the constructor callbacks. refresh clears the cached list and returns
 * a Completable linked to the load's end through followFinish. The last loaded list and the
 * position saved on detach let restoreData redraw a reattached view. Promo clicks from the view
 * are reported back through the interactor.
 */
package ru.synetix.mobile.view.start.home.promoted

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.CompletableSubject

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.IStreamInteractor
import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.rx.SingleSubscriber
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.extension.reactivex.followFinish
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.UiMediaContainer

class HomePromotedPresenter(
  private val showView: () -> Unit,
  private val hideView: () -> Unit
) : BasePresenter<IHomePromotedSectionView>() {

  @Inject
  lateinit var streamInteractor: IStreamInteractor

  private var actualDataListener: (() -> Unit)? = null
  private var unhandledErrorListener: (() -> Unit)? = null

  private var data: List<UiMediaContainer.Promo> = emptyList()

  /**
   * Position saved when the view detaches and passed by restoreData, so a reattached view opens on
   * the same item.
   */
  private var selectedItemPos = 0
  private var promoDisposable: Disposable? = null

  init {
    App.interactorComponent.inject(this)
  }

  fun restoreData() {
    view?.showPromotedMediaContainers(data, selectedItemPos)
  }

  fun refresh(): Completable {
    data = emptyList()
    return updatePromoStreams()
  }

  fun setOnUnhandledErrorListener(listener: () -> Unit) {
    unhandledErrorListener = listener
  }

  override fun afterViewAttached(attachedView: IHomePromotedSectionView) {
    attachedView.onPromoClickListener = { serviceInfo -> notifyPromoOpened(serviceInfo) }
  }

  override fun beforeViewDetached(detachingView: IHomePromotedSectionView?) {
    super.beforeViewDetached(detachingView)
    // A null view resets the position to 0.
    selectedItemPos = detachingView?.showedContainerPosition ?: 0
  }

  private fun updatePromoStreams(): Completable {
    val completeSubject = CompletableSubject.create()
    // Cancels a load still in progress, so an older result cannot overwrite a newer one.
    promoDisposable?.dispose()
    // Non-promo containers are dropped: three results, one not a promo, give two.
    val promoSingle = streamInteractor
      .getPromos()
      .map { result ->
        result.asSequence()
          .map(HomeStartMapper::getUiMediaContainer)
          .filter { it is UiMediaContainer.Promo }
          .map { it as UiMediaContainer.Promo }
          .toList()
      }
      .observeOn(mainThread())
    // Callers of refresh wait on completeSubject, and PromoSubscriber handles the data.
    promoDisposable = promoSingle.followFinish(completeSubject).execute(PromoSubscriber())
    return completeSubject
  }

  private fun notifyPromoOpened(serviceInfo: ServiceInfo) {
    // Both result and error are ignored.
    streamInteractor
      .notifyPromoOpened(serviceInfo)
      .subscribe({ }, { })
      .addTo(compositeDisposable)
  }

  private inner class PromoSubscriber : SingleSubscriber<List<UiMediaContainer.Promo>> {
    override fun onSuccess(result: List<UiMediaContainer.Promo>) {
      // An empty result hides the section and leaves data unchanged (empty after refresh).
      if (result.isNotEmpty()) {
        data = result
        showView()
        view?.showPromotedMediaContainers(result)
      } else {
        hideView()
      }
      actualDataListener?.invoke()
    }

    /**
     * Errors leave data and visibility as they were.
     */
    override fun onError(error: Throwable) {
      unhandledErrorListener?.invoke()
    }
  }
}
