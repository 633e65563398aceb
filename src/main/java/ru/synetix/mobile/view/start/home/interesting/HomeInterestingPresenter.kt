/*
 * Loads a limited number of best media containers for the home interesting section, maps them to
 * UI models and pushes them to the attached view. It caches the result and the focused position so
 * a re-attached view can be restored through restoreData. refresh clears the cache and starts a
 * request, and its completion is signalled through the returned Completable. Clicks are reported
 * to analytics before being forwarded, and errors other than network or airplane-mode errors
 * trigger an optional listener.
 */
package ru.synetix.mobile.view.start.home.interesting

import android.view.View
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.IStreamInteractor
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.extension.reactivex.followFinish
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.UiMediaContainer

class HomeInterestingPresenter : BasePresenter<IHomeInterestingView>() {
    companion object {
        private const val BEST_STREAMS_LIMIT = 7
    }

    @Inject lateinit var streamInteractor: IStreamInteractor

    private var unhandledErrorListener: (() -> Unit)? = null
    private var streamDisposable: Disposable? = null
    private var data: List<UiMediaContainer> = listOf()
    private var selectedItemPos: Int = 0

    init {
        App.interactorComponent.inject(this)
    }

    fun refresh(): Completable {
        data = listOf()
        return requestStreams()
    }

    fun setOnStreamClickListener(listener: (requestId: Long, mediaContainerId: Long, view: View) -> Unit) {
        // This only takes effect if a view is attached at call time; with no view, the listener is
        // silently dropped.
        view?.let {
            it.setOnMediaContainerClickListener { status, requestId, mediaContainerId, sharedView ->
                Analytics.Stream.reportStreamScreenShown(
                    mediaContainerId,
                    Analytics.Stream.Status.valueOf(status.name),
                    Analytics.Stream.OpenedFrom.HOME_INTERESTING
                )
                listener.invoke(requestId, mediaContainerId, sharedView)
            }
        }
    }

    fun setOnUnhandledErrorListener(listener: () -> Unit) {
        unhandledErrorListener = listener
    }

    fun restoreData() {
        view?.showInterestingMediaContainers(data, selectedItemPos)
    }

    override fun beforeViewDetached(detachingView: IHomeInterestingView?) {
        super.beforeViewDetached(detachingView)
        // Remembers the focused item for restoreData, falling back to the first item when the view
        // reports nothing.
        selectedItemPos = detachingView?.focusContainerPosition ?: 0
    }

    private fun requestStreams(): Completable {
        val subject = CompletableSubject.create()

        // Cancels any request still in flight, so only the latest response can overwrite data and
        // update the view.
        streamDisposable?.dispose()
        streamDisposable = streamInteractor.getBestMediaContainers(BEST_STREAMS_LIMIT)
            .map { streams -> streams.map { HomeStartMapper.getUiMediaContainer(it) } }
            .observeOn(mainThread())
            .followFinish(subject)
            .execute(
                onSuccess = {
                    data = it
                    view?.showInterestingMediaContainers(it)
                },
                onError = {
                    if (it !is StorageError.NetworkError && it !is StorageError.AirplaneError) {
                        unhandledErrorListener?.invoke()
                    }
                }
            )

        // The subject finishes together with the request through followFinish, so callers can wait
        // for the load to end.
        return subject
    }
}
