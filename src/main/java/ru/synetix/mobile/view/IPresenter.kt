/*
 * Presenter contract for attaching a view of type T and detaching it.
 */
package ru.synetix.mobile.view

interface IPresenter<T> {

    fun attachView(view: T)

    fun detachView()

}
