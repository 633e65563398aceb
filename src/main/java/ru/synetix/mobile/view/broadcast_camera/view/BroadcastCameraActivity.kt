/*
 * Runs the screen for broadcasting from the camera. It turns user input and surface events into
 * BroadcastCameraMutation values on a PublishSubject that BroadcastCameraPresenter consumes, and
 * draws the states and one-shot actions the presenter emits back. onCreate builds the presenter
 * from that subject and the OpenGlView, then subscribes render and action; onDestroy finishes the
 * presenter and disposes that subscription. Listeners are attached in onStart, and the surface
 * callback is removed in onStop, which also sends SurfaceDestroyedLandscape. Results from the game
 * picker and settings screens return through onActivityResult as further mutations, and each live
 * media container is republished into the injected mcProvider subject.
 */
package ru.synetix.mobile.view.broadcast_camera.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.pedro.rtplibrary.view.OpenGlView

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.extension.view.disable
import ru.synetix.mobile.util.extension.view.enable
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.broadcast_camera.service.BroadcastCameraService
import ru.synetix.mobile.view.broadcast_camera.view.chat_view.BroadcastCameraChatFragment
import ru.synetix.mobile.view.broadcast_display.gamepicker.GamePickerActivity
import ru.synetix.mobile.view.broadcast_display.settings.BroadcastSettingsActivity
import ru.synetix.mobile.view.common.custom.RoundedCornerImageView
import ru.synetix.mobile.view.common.custom.SignalLvl

class BroadcastCameraActivity : BaseActivity(), SurfaceHolder.Callback {

    companion object {
        /**
         * The request codes tell onActivityResult which child screen answered; GAME_KEY is the
         * extra read from the game picker's result intent.
         */
        private const val REQUEST_CODE_GAMES = 3232
        private const val GAME_KEY = "game_key"

        private const val REQUEST_CODE_SETTINGS = 3234

        /**
         * Shared across instances and readable without one; it is written only through the
         * isActive override's setter below.
         */
        var isActive = false
    }

    init {
        // Injection runs in init, before onCreate, so mcProvider is set by the time any state is
        // rendered; onDestroy clears this component.
        Components.getBroadcastCameraComponent().inject(this)
    }

    /**
     * Receives every non-null MediaContainer carried by a PublishedState, so other consumers of
     * the same subject see the live stream data.
     */
    @Inject
    lateinit var mcProvider: Subject<MediaContainer>

    // Mirrors the activity state into the companion flag as well
    override var isActive = super.isActive
        set(value) {
            // The property initializer writes the backing field directly without running this
            // setter, so the companion flag changes only on later assignments.
            BroadcastCameraActivity.isActive = value
            field = value
        }

    /**
     * Kept so onDestroy can dispose the presenter subscription.
     */
    var presenterDisposable: Disposable? = null
    /**
     * Stays null until the first PublishedState creates it, so the chat button does nothing before
     * publishing.
     */
    private var chatFragment: BroadcastCameraChatFragment? = null

    /**
     * Every UI event flows through this one subject; a PublishSubject delivers only to current
     * subscribers and replays nothing.
     */
    val mutations: PublishSubject<BroadcastCameraMutation> =
            PublishSubject.create<BroadcastCameraMutation>()

    var presenter: BroadcastCameraPresenter? = null

    /**
     * renderData runs for every SettingsData state, and this flag keeps the validation watcher
     * from being added more than once.
     */
    private var nameWatcherAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broadcast_from_camera)
        initNameText()
        presenter = BroadcastCameraPresenter(mutations, findViewById(R.id.surface_view))
        // render receives the previous and new state; action handles one-shot commands such as
        // starting the service or opening dialogs.
        presenterDisposable = presenter!!.subscribe(::render, ::action)
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start and removed in onStop, so the callback is attached only while
        // the activity is started.
        findViewById<OpenGlView>(R.id.surface_view).holder.addCallback(this)
        // Repeated onStart calls do not stack handlers, because setOnClickListener and
        // setOnCheckedChangeListener replace any previous listener.
        initButtons()
    }

    override fun onStop() {
        super.onStop()
        findViewById<OpenGlView>(R.id.surface_view)?.holder?.removeCallback(this)

        // surfaceDestroyed is empty, so this mutation is how the presenter learns the surface is
        // going away once the callback is detached.
        presenter?.mutation(BroadcastCameraMutation.SurfaceDestroyedLandscape)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is finished before its subscription is disposed; the component that init
        // injected from is cleared last.
        presenter?.finish()
        presenterDisposable?.dispose()
        Components.clearBroadcastCemeraComponent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result, such as the user backing out of the picker, is ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_GAMES -> {
                    val game = data?.getSerializableExtra(GAME_KEY) as Game
                    mutations.onNext(BroadcastCameraMutation.GameSelected(game))
                }
                REQUEST_CODE_SETTINGS -> {
                    // The settings screen returns no payload, so the mutation only tells the
                    // presenter the settings changed.
                    mutations.onNext(BroadcastCameraMutation.VASettingsUpdated)
                }
            }
        }
    }

    // Back navigation is only allowed in portrait orientation
    override fun onBackPressed() {
        // In landscape the press is swallowed; only the presenter's ChangeOrientationPortrait
        // action brings the screen back to portrait.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onBackPressed()
        }
    }

    private fun initNameText() {
        findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text)?.let {
            // Every edit emits NameChanged with the full text, including programmatic setText
            // calls from renderData.
            it.addTextChangedListener({ name ->
                mutations.onNext(BroadcastCameraMutation.NameChanged(name))
            })
        }
    }

    private fun initButtons() {
        findViewById<Switch>(R.id.broadcast_to_league_switch)?.setOnCheckedChangeListener { _, isChecked ->
            mutations.onNext(BroadcastCameraMutation.LeagueSwitchChanged(isChecked))
        }

        findViewById<View>(R.id.broadcast_chat_btn)?.setOnClickListener {
            // Does nothing until renderPublishedState has created the chat fragment.
            chatFragment?.landChatProcessor?.toggleChat()
        }
        findViewById<View>(R.id.broadcast_close)?.setOnClickListener {
            mutations.onNext(BroadcastCameraMutation.StopClicked)
        }
        findViewById<View>(R.id.broadcast_publish)?.setOnClickListener {
            // The button is disabled on tap, and only renderPublishedState enables it again.
            findViewById<View>(R.id.broadcast_publish)?.disable()
            mutations.onNext(BroadcastCameraMutation.RoundBtnClicked)
        }
        findViewById<View>(R.id.broadcast_mute_micro)?.setOnClickListener {
            mutations.onNext(BroadcastCameraMutation.AudioSettingsChanged)
        }
        findViewById<View>(R.id.broadcast_switch_camera)?.setOnClickListener {
            mutations.onNext(BroadcastCameraMutation.SwitchCamera)
        }
        findViewById<ConstraintLayout>(R.id.activity_broadcast_game_btn)?.setOnClickListener {
            mutations.onNext(BroadcastCameraMutation.GamesClick)
        }

        findViewById<LinearLayout>(R.id.activity_broadcast_settings_btn)?.setOnClickListener {
            mutations.onNext(BroadcastCameraMutation.SettingsClicked)
        }

        findViewById<Button>(R.id.broadcast_main_btn)?.setOnClickListener {
            mutations.onNext(BroadcastCameraMutation.NextClicked)
        }
    }

    private fun render(oldState: BroadcastCameraState, newState: BroadcastCameraState) {
        // Only the new state is used; each state type updates its own set of views.
        when (newState) {
            is BroadcastCameraState.PublishedState -> renderPublishedState(newState)
            is BroadcastCameraState.Placeholders -> renderPlaceholders()
            is BroadcastCameraState.SettingsData -> renderData(newState)
            is BroadcastCameraState.Preview -> showAudioEnabled(newState.audioEnabled)
        }
    }

    private fun renderPublishedState(state: BroadcastCameraState.PublishedState) {
        findViewById<SignalLvl>(R.id.broadcast_level)?.updateLvl()
        findViewById<SignalLvl>(R.id.broadcast_level)?.show()
        findViewById<View>(R.id.broadcast_publish)?.enable()
        showAudioEnabled(state.microEnabled)
        findViewById<View>(R.id.broadcast_chat_btn)?.show()
        findViewById<View>(R.id.broadcast_close)?.hide()
        // The round button takes the published look; the close button is hidden while published.
        findViewById<View>(R.id.broadcast_publish)?.background =
                getDrawable(R.drawable.round_rec_cam_published_button)
        findViewById<Group>(R.id.broadcast_progress)?.hide()

        findViewById<TextView>(R.id.broadcast_transparent_cam_view)?.hide()
        // The chat fragment is created once and placed in its container under the "chat_fragment"
        // tag; later published states reuse it.
        if (chatFragment == null) {
            chatFragment = BroadcastCameraChatFragment.createInstance()
            supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_chat_container, chatFragment!!, "chat_fragment"
            ).commit()
        }

        // With a container, the viewer line joins two plural strings, e.g. authUsers 3 and
        // currentViewers 10 give the auth_users form for 3, a space, then the from_users form for
        // 10; with none, the chat connection notice is shown instead.
        state.mc?.let {
            mcProvider.onNext(it)
            val currentViewers = it.currentViewers
            val authUsers = it.authUsers

            findViewById<ImageView>(R.id.broadcast_eye)?.show()
            findViewById<TextView>(R.id.broadcast_viewers)?.show()
            findViewById<TextView>(R.id.broadcast_viewers)?.text =
                    resources.getQuantityString(R.plurals.auth_users, authUsers, authUsers) +
                            " " +
                            this.resources.getQuantityString(
                                    R.plurals.from_users,
                                    currentViewers,
                                    currentViewers,
                            )

            findViewById<TextView>(R.id.broadcast_chat_connection)?.hide()
        } ?: run {
            findViewById<TextView>(R.id.broadcast_chat_connection)?.show()
        }
    }

    private fun renderData(state: BroadcastCameraState.SettingsData) {
        findViewById<TextView>(R.id.league_settings_tv)?.setText(state.vaSettings.toString(resources))

        // The name is overwritten only when the field is unfocused and differs, so state updates
        // don't clobber typing; the inequality check also stops setText from re-emitting an
        // identical NameChanged.
        if (findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text)?.isFocused == false) {
            if (state.name != findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text)?.text.toString()) {
                findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text)?.setText(
                        state.name
                )
            }
        }

        state.game?.let {
            loadGameImage(it.iconUrl)
            findViewById<TextView>(R.id.activity_broadcast_game_title)?.setText(it.name)
        }


        // Validation watcher: empty text disables the main button, colors the counter red and
        // shows the empty-name error; otherwise these are cleared. The counter reads e.g. "5 / 40"
        // when five characters are typed and the resource limit is 40.
        findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text)?.takeIf { !nameWatcherAdded }?.let {
            nameWatcherAdded = true
            it.addTextChangedListener { text ->
                val maxLength = resources.getInteger(R.integer.max_broadcast_name_length)
                if (text.isEmpty()) {
                    findViewById<Button>(R.id.broadcast_main_btn)?.disable()
                    findViewById<TextView>(R.id.activity_broadcast_stream_name_text_count)?.setTextColor(
                            ContextCompat.getColor(App.context, R.color.error)
                    )
                    findViewById<TextInputLayout>(R.id.activity_broadcast_stream_name)?.error =
                            resources.getText(R.string.broadcast_name_error_empty)
                } else {
                    findViewById<TextInputLayout>(R.id.activity_broadcast_stream_name)?.error =
                            null
                    findViewById<TextView>(R.id.activity_broadcast_stream_name_text_count)?.setTextColor(
                            ContextCompat.getColor(App.context, R.color.gray_light)
                    )
                    findViewById<Button>(R.id.broadcast_main_btn)?.enable()
                }
                findViewById<TextView>(R.id.activity_broadcast_stream_name_text_count)?.text =
                        "${text.length} / $maxLength"
            }
        }

        findViewById<Group>(R.id.activity_broadcast_placeholders)?.hide()
        // The progress group's visibility follows the state's loading flag.
        findViewById<Group>(R.id.broadcast_progress)?.show(state.loading)
        // Recomputed on every render: if the field is missing, isEmpty() gives null, null != true
        // is true, and the button is enabled.
        findViewById<Button>(R.id.broadcast_main_btn)?.isEnabled =
                findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text)?.text?.isEmpty() != true

        findViewById<View>(R.id.league_enable_block)?.show(state.leagueState.show)
        // The league switch is locked while live and checked only when the league code equals the
        // LS_S7_STREAMERS name; setting isChecked when it changes fires the checked listener,
        // which emits LeagueSwitchChanged.
        findViewById<Switch>(R.id.broadcast_to_league_switch).isEnabled = !state.isLive
        findViewById<Switch>(R.id.broadcast_to_league_switch).isChecked =
                state.leagueState.code == LeagueType.LS_S7_STREAMERS.name
    }

    private fun loadGameImage(url: String?) {
        // Glide refuses to start loads for a destroyed activity, so the load is skipped in that
        // case.
        if (isDestroyed) {
            return
        }
        findViewById<RoundedCornerImageView>(R.id.activity_broadcast_game_image)?.let { imageView ->
            imageView.show()
            // One gray drawable serves as both placeholder and error image, so a null or failing
            // URL leaves a gray tile.
            val picture: Drawable = ColorDrawable(ContextCompat.getColor(App.context, R.color.gray_dark))
            Glide.with(imageView)
                    .load(url)
                    .placeholder(picture)
                    .error(picture)
                    .into(imageView)
        }
    }

    private fun renderPlaceholders() {
        // While placeholders show, the main button stays disabled until a SettingsData state
        // recomputes it.
        findViewById<Button>(R.id.broadcast_main_btn)?.isEnabled = false
        findViewById<Group>(R.id.activity_broadcast_placeholders)?.show()
    }

    private fun action(action: BroadcastCameraAction) {
        // Handles the presenter's one-shot commands, which change no rendered state.
        when (action) {
            is BroadcastCameraAction.StartBroadcastCameraService ->
                startService(
                        Intent(
                                applicationContext,
                                BroadcastCameraService::class.java
                        )
                )

            is BroadcastCameraAction.StopBroadcastCameraService ->
                stopService(
                        Intent(
                                applicationContext,
                                BroadcastCameraService::class.java
                        )
                )

            is BroadcastCameraAction.ShowConfirmExitDialog -> {
                makeDialog {
                    title(R.string.broacast_dialog_header)
                    body(resources.getString(R.string.broacast_dialog_body))
                    positive(R.string.broacast_dialog_confirm) {
                        // Only confirming emits ExitDialogConfirmed; cancel just closes the
                        // dialog.
                        mutations.onNext(BroadcastCameraMutation.ExitDialogConfirmed)
                    }
                    negative(R.string.common_cancel) {}
                }.show()
            }

            is BroadcastCameraAction.ShowBroadcastConnectionStatus -> findViewById<View>(R.id.service_broadcast_network)?.let {
                if (action.problems) it.show() else it.hide()
            }

            is BroadcastCameraAction.ChangeOrientationPortrait -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            is BroadcastCameraAction.ChangeOrientationLandscape -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            is BroadcastCameraAction.ShowSettings -> startActivityForResult(
                    BroadcastSettingsActivity.createIntent(
                            this
                    ),
                    REQUEST_CODE_SETTINGS
            )

            is BroadcastCameraAction.ShowGames -> startActivityForResult(
                    GamePickerActivity.createIntent(this),
                    REQUEST_CODE_GAMES
            )

            is BroadcastCameraAction.LoadingError -> {
                // Progress is hidden before the error is shown; its retry action emits RetryLoad
                // so the presenter can reload.
                findViewById<Group>(R.id.broadcast_progress)?.hide()
                showErrorSalo(R.string.error_network, R.string.common_retry, true) {
                    mutations.onNext(BroadcastCameraMutation.RetryLoad)
                }
            }
        }
    }

    private fun showAudioEnabled(show: Boolean) {
        // The microphone button's background shows on or muted based on the flag.
        findViewById<View>(R.id.broadcast_mute_micro)?.background = getDrawable(
                if (show) R.drawable.ic_mic_on_white
                else R.drawable.ic_mic_off_red
        )
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Each surface change reports the current configuration orientation, not the surface size.
        mutations.onNext(BroadcastCameraMutation.SurfaceChanged(resources.configuration.orientation))
    }

    /**
     * Nothing is done here; teardown is signalled from onStop instead.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
