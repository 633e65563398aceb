/*
 * Base fragment for navigation screens that ties visibility changes to back-press registration,
 * rotation settings and a hidden/shown event stream. Each show adds the fragment as a back-press
 * listener on MainActivity, and each hide or view destruction removes it. On eventual death, any
 * result from getResult goes to screenResultProvider.
 */
package ru.synetix.mobile.view.navigation

import android.os.Bundle
import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import ru.synetix.mobile.view.BackPressedListener
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.HiddenChangedEvent
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.stream.OrientationController

abstract class NavigationFragment<Result : ScreenResult> : BaseFragment(), BackPressedListener {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var orientationController: OrientationController

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    /**
     * When this is null, setRotation skips the controller call, so the orientation is left
     * unchanged.
     */
    protected open val enableRotation: Boolean? = false

    /**
     * It keeps no history, so subscribers see only the events emitted after they subscribe.
     */
    private val hiddenChangedSubject: PublishSubject<HiddenChangedEvent> = PublishSubject.create()

    protected fun observeHiddenChanged(): Observable<HiddenChangedEvent> {
        return hiddenChangedSubject
    }

    abstract val backPressedType: BackPressedListener.Type

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * The default null means nothing is delivered to the provider on death.
     */
    protected open fun getResult(): Result? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the isShown check, so onShown can already use the injected fields.
        inject(savedInstanceState)
        if (isShown()) {
            // Rotation is applied only on a fresh creation; when saved state exists, the current
            // orientation is kept.
            onShown(setRotation = savedInstanceState == null)
        }
    }

    abstract fun inject(savedInstanceState: Bundle?)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Uses the default setRotation = true, so rotation is applied on every later show.
        if (hidden) onHidden() else onShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (activity as? MainActivity)?.removeBackPressedListener(this, backPressedType)
    }

    override fun onEventualDeath() {
        getResult()?.let { screenResultProvider.newResult(it) }
    }

    /**
     * Вызывается, когда фрагмент стал видимым.
     * Может для одного и того же фрагмента быть вызван более одного раза вследствие
     * скрытия/показа других фрагментов.
     * @param setRotation нужно ли применить настройку поворота экрана.
     */
    open fun onShown(setRotation: Boolean = true) {
        if (setRotation) this.setRotation()

        (activity as? MainActivity)?.addBackPressedListener(this, backPressedType)
        hiddenChangedSubject.onNext(HiddenChangedEvent.SHOWN)
    }

    /**
     * Вызывается, когда фрагмент стал скрытым.
     * Может для одного и того же фрагмента быть вызван более одного раза вследствие
     * показа/скрытия других фрагментов.
     */
    open fun onHidden() {
        (activity as? MainActivity)?.removeBackPressedListener(this, backPressedType)
        hiddenChangedSubject.onNext(HiddenChangedEvent.HIDDEN)
    }

    protected fun isShown(): Boolean {
        // With no parent, the null result is not equal to true, so only this fragment's own
        // isHidden counts.
        return !isHidden && parentFragment?.isHidden != true
    }

    private fun setRotation() {
        enableRotation?.let(orientationController::enableRotation)
    }
}
