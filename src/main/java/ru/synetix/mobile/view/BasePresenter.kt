/*
 * Keeps at most one view attached and ties Rx subscriptions and main-thread coroutines to that
 * attachment. attachView detaches any previous view and stores the new one. It then calls
 * afterViewAttached, followed by afterFirstAttach on the presenter's first attach or restoreState
 * on every later one. detachView runs beforeViewDetached, whose default stops running work, before
 * clearing the view.
 */
package ru.synetix.mobile.view

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import ru.synetix.mobile.rx.CompositeDisposableContainer
import ru.synetix.mobile.util.logger.Log

abstract class BasePresenter<T> : IPresenter<T>,
    CompositeDisposableContainer,
    CoroutineScope by MainScope() {

    companion object {
        const val TAG = "BasePresenter"
    }

    var view: T? = null
        protected set

    override val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var isFirstAttach = true

    final override fun attachView(view: T) {
        // Re-attaching the view that is already attached is ignored, so no hooks run twice for it.
        if (view == this.view) {
            Log.w(TAG, "Same view for attach. Canceled")
            return
        }

        if (this.view != null) {
            Log.w(TAG, "View has been already attached")
            detachView()
        }

        this.view = view

        afterViewAttached(view)

        if (isFirstAttach) {
            afterFirstAttach(view)
            isFirstAttach = false
        } else {
            restoreState(view)
        }

    }

    final override fun detachView() {
        beforeViewDetached(view)
        view = null
    }

    protected open fun beforeViewDetached(detachingView: T?) {
        // cancelChildren and clear stop current work but leave the scope and the container usable
        // for the next attach.
        coroutineContext.cancelChildren()
        compositeDisposable.clear()
    }

    protected open fun afterViewAttached(attachedView: T) { }

    protected open fun afterFirstAttach(attachedView: T) { }

    protected open fun restoreState(attachedView: T) { }

    fun Disposable.bind() {
        compositeDisposable.add(this)
    }

}
