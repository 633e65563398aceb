/*
 * Shows the video settings as a modal overlay with a picture-in-picture switch and a
 * sound-on-blocked-screen switch, and forwards each toggle to the presenter. The presenter is
 * attached once the view and its listeners exist and detached in onDestroyView. Unlike the
 * security screen, it stays attached while the fragment is paused.
 */
package ru.synetix.mobile.view.settings.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_video_settings.*
import kotlinx.android.synthetic.main.fragment_video_settings.view.*
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.supportsPiPMode
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.salo.FridgeRegistry
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment

class VideoSettingsFragment : OverlayNavigationFragment(), IVideoSettingsView {

    private val presenter = VideoSettingsPresenter()

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateAsModal(inflater, container, R.layout.fragment_video_settings)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.video_settings_toolbar.setNavigationOnClickListener { navigationManager.back() }

        initPipSection()
        initBlockedScreenSection()

        // Attached last, because the presenter sets switch states through requireView() as soon as
        // it is attached.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        FridgeRegistry.dismissByUser(false)
    }

    override fun setPiPEnabled(enabled: Boolean) {
        requireView().video_settings_use_pip.setChecked(enabled)
    }

    override fun setSoundOnEnabled(enabled: Boolean) {
        requireView().video_settings_sound_on.setChecked(enabled)
    }

    override fun showPiPError() {
        showSalobar(R.string.video_settings_pip_error)
    }

    private fun initPipSection() {
        // On devices without PiP mode the section is hidden and its switch gets no listener, so
        // pipEnableSwitched is never reached from here.
        if (supportsPiPMode()) {
            video_settings_pip_section.show()
            requireView().video_settings_use_pip.setSwitchViewCheckedListener { _, isChecked ->
                presenter.pipEnableSwitched(isChecked)
            }
        } else {
            video_settings_pip_section.hide()
        }
    }

    private fun initBlockedScreenSection() {
        // This section has no device check, so the sound switch is always wired.
        requireView().video_settings_sound_on.setSwitchViewCheckedListener { _, isChecked ->
            presenter.soundOnEnabledSwitched(isChecked)
        }
    }

    companion object {
        fun createInstance() = VideoSettingsFragment()
    }
}
