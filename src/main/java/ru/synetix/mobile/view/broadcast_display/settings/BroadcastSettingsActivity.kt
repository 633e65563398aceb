/*
 * Hosts the broadcast settings screen. A presenter and an Epoxy controller are wired through one
 * mutation subject, so taps in the list reach the presenter and each new state is handed back to
 * the controller to render. Actions from the presenter set the result code returned to the calling
 * activity.
 */
package ru.synetix.mobile.view.broadcast_display.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_broadcast_settings.*

import ru.synetix.mobile.R
import ru.synetix.mobile.view.BaseActivity

class BroadcastSettingsActivity: BaseActivity() {

    private var presenterDisposable: Disposable? = null
    /**
     * Declared before the presenter and controller so both receive this same subject instance.
     */
    private val mutationSubject = PublishSubject.create<BroadcastSettingsMutation>()
    private val presenter = BroadcastSettingsPresenter(mutationSubject)
    private var controller = BroadcastSettingsController(mutationSubject)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolbar(R.layout.activity_broadcast_settings)
        supportActionBar?.setTitle(R.string.broadcast_settings)

        // render gets each state and action gets one-off actions; the disposable is kept so
        // onDestroy can stop delivery.
        presenterDisposable = presenter.subscribe(::render, ::action)
        with(broadcast_settings_epoxy){
            // Speeds up removal animations to 50 ms, for example when an expandable list collapses
            // and its item rows disappear.
            itemAnimator?.removeDuration = 50L
            setController(controller)
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        presenter.finish()
        presenterDisposable?.dispose()
        super.onDestroy()
    }

    private fun render(state: BroadcastSettingsState){
        controller.setData(state)
    }

    private fun action(action: BroadcastSettingsAction){
        when(action) {
            is BroadcastSettingsAction.Result -> {
                setResult(action.code)
            }
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, BroadcastSettingsActivity::class.java)
        }
    }
}
