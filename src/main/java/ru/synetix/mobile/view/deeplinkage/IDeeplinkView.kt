/*
 * Receives the StartData the presenter chose, delivered on the main thread.
 */
package ru.synetix.mobile.view.deeplinkage

import ru.synetix.mobile.view.IView

interface IDeeplinkView : IView {
    fun start(startData: StartData)
}
