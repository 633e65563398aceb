/*
 * Runs the screen that starts and stops a screen broadcast, in a loop with
 * BroadcastDisplayPresenter: each click, text edit, lifecycle step and system result becomes a
 * BroadcastMutation passed to presenter.mutate, and the presenter answers through render with a
 * BroadcastState and through action with one-off BroadcastAction commands. The subscription is
 * made from a coroutine on the activity's main scope in onCreate and ends in onDestroy. Permission
 * prompts, the overlay settings screen, the game picker, the settings screen and screen capture
 * are started with request codes from the companion object, and their answers return through
 * onActivityResult or onRequestPermissionsResult as further mutations. Each main-button mutation
 * carries the current audio permission, overlay and power-save status, so the presenter can choose
 * the next step.
 */
package ru.synetix.mobile.view.broadcast_display

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.isOverlayPossibleWrongPhone
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.extension.view.enable
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.setDrawableEnd
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.broadcast_display.gamepicker.GamePickerActivity
import ru.synetix.mobile.view.broadcast_display.service.BroadcastDisplayService
import ru.synetix.mobile.view.broadcast_display.settings.BroadcastSettingsActivity
import ru.synetix.mobile.view.common.custom.RoundedCornerImageView
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.common.salo.SaloBarDuration
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo

/**
 * Delegating CoroutineScope to MainScope makes launch run on the main thread, and the scope lives
 * until cancel() is called in onDestroy.
 */
class BroadcastDisplayActivity : BaseActivity(), CoroutineScope by MainScope() {

    /**
     * A property initializer, so each new instance of the activity, including one recreated after
     * rotation, gets its own presenter with fresh state.
     */
    private var presenter = BroadcastDisplayPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewWithToolbar(R.layout.activity_broadcast)

        // render and action are passed as function references, so every state and command the
        // presenter emits goes to the two dispatchers further down.
        launch {
            presenter.subscribe(this@BroadcastDisplayActivity::render, this@BroadcastDisplayActivity::action)
        }

        // These setup calls use findViewById, so they must stay after setContentViewWithToolbar;
        // before it, the views would not exist and the listener calls would fail.
        initToolbar()
        initStartStopButton()
        initEditButtons()
        initNameText()
        initErrorRefresh()
    }


    override fun onResume() {
        super.onResume()
        // Android delivers onActivityResult before onResume, so when returning from the picker,
        // the settings or the capture prompt, that result's mutation reaches the presenter before
        // OnResume.
        presenter.mutate(BroadcastMutation.OnResume)
    }

    override fun onDestroy() {
        // Cancelling the scope first stops the coroutine that called subscribe, then the presenter
        // is told to drop its callbacks to this activity.
        cancel()
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for every request code, so a cancelled picker
        // or capture prompt sends nothing to the presenter.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_STREAM -> {
                    presenter.mutate(BroadcastMutation.ScreenCaptured(data))
                }
                // Coming back from the overlay settings screen repeats the main-button mutation
                // with fresh permission and power-save values, so the start flow goes on without
                // another tap.
                REQUEST_CODE_OVERLAY -> {
                    presenter.mutate(
                        BroadcastMutation.MainBtnClick(
                            isRecordAudioPermissionGranted(),
                            isDrawOverlayPermissionGranted(),
                            isBatterySafeModeOn()
                        )
                    )
                }
                REQUEST_CODE_GAMES -> {
                    // The picked game is read from the result intent under
                    // GamePickerActivity.GAME_KEY.
                    presenter.mutate(BroadcastMutation.GameSelected(data?.getSerializableExtra(GamePickerActivity.GAME_KEY) as Game))
                }
                REQUEST_CODE_SETTINGS -> {
                    presenter.mutate(BroadcastMutation.VASettingsUpdated)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the microphone request is handled here; the overlay permission is granted through a
        // settings screen and comes back through onActivityResult instead.
        if (requestCode == REQUEST_CODE_AUDIO) {
            val result = grantResults.firstOrNull()
            // An empty grantResults array, as when the prompt is interrupted, is treated as a
            // refusal. The message is shown by calling action directly, without going through the
            // presenter.
            if (result == null || result != PackageManager.PERMISSION_GRANTED) {
                action(BroadcastAction.ShowSalo(R.string.broadcast_need_micro_permission))
            } else {
                // Once the microphone is granted, the main-button mutation is sent again with the
                // new status so the presenter can take the next step.
                presenter.mutate(BroadcastMutation.MainBtnClick(isRecordAudioPermissionGranted(), isDrawOverlayPermissionGranted(), isBatterySafeModeOn()))
            }
        }
    }

    private fun initToolbar() {
        supportActionBar?.setTitle(R.string.broadcast_toolbar_title)
        setAppBarTranslucence(true)
        setContentOffsetVisibility(false)
    }

    private fun initStartStopButton() {
        findViewById<Button>(R.id.broadcast_main_btn).setOnClickListener {
            presenter.mutate(BroadcastMutation.MainBtnClick(isRecordAudioPermissionGranted(), isDrawOverlayPermissionGranted(), isBatterySafeModeOn()))
        }
    }

    private fun initEditButtons() {
        // CompoundButton calls this listener on programmatic changes too, so when renderDataState
        // sets isChecked to a new value, a LeagueSwitchChanged mutation is also sent.
        findViewById<Switch>(R.id.broadcast_to_league_switch).setOnCheckedChangeListener { _, isChecked ->
            presenter.mutate(BroadcastMutation.LeagueSwitchChanged(isChecked))
        }

        findViewById<ConstraintLayout>(R.id.activity_broadcast_game_btn).setOnClickListener {
            presenter.mutate(BroadcastMutation.GamesClick)
        }

        findViewById<LinearLayout>(R.id.activity_broadcast_settings_btn).setOnClickListener {
            presenter.mutate(BroadcastMutation.SettingsClick)
        }

        findViewById<TextView>(R.id.broadcast_stop_btn).setOnClickListener {
            // Focus is cleared first because renderDataState only writes the stream name into a
            // field that is not focused; without this, a name the presenter resets on stop would
            // not be shown.
            findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text).clearFocus()
            presenter.mutate(BroadcastMutation.Stop)
        }
    }

    private fun initNameText() {
        val editText = findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text)
        // Every keystroke sends the full text. The focus and equality checks in renderDataState
        // stop the presenter's own echo from being written back while the user types.
        editText.addTextChangedListener({ name ->
            presenter.mutate(BroadcastMutation.NameChanged(name))
        })
    }

    private fun initErrorRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.activity_broadcast_error_refresh).setOnRefreshListener {
            presenter.mutate(BroadcastMutation.Refresh)
        }
    }


    fun render(state: BroadcastState) {
        when (state) {
            is BroadcastState.Placeholders -> {
                renderPlaceholdersState()
            }
            is BroadcastState.Data -> {
                renderDataState(state)
            }
            is BroadcastState.Error -> {
                renderErrorState(state)
            }
        }
    }

    /**
     * Shown before data is available: the skeleton group is shown, the name is cleared and the
     * main button is disabled until a Data state enables it.
     */
    private fun renderPlaceholdersState() {
        findViewById<Group>(R.id.activity_broadcast_placeholders).show()
        findViewById<SwipeRefreshLayout>(R.id.activity_broadcast_error_refresh).hide()

        // The cast selects the CharSequence overload of setText; a bare null would be ambiguous
        // with the resource-id overload.
        findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text).setText(null as CharSequence?)

        findViewById<Button>(R.id.broadcast_main_btn).isEnabled = false
    }

    private fun renderDataState(state: BroadcastState.Data) {
        findViewById<Group>(R.id.activity_broadcast_placeholders).hide()
        findViewById<SwipeRefreshLayout>(R.id.activity_broadcast_error_refresh).hide()

        // Shows the progress group when isLoading is true and hides it otherwise.
        findViewById<Group>(R.id.broadcast_progress).takeIf { state.isLoading }?.show() ?: run { findViewById<Group>(R.id.broadcast_progress).hide() }

        findViewById<TextView>(R.id.activity_broadcast_settings_text).text = state.vaSettings.toString(resources)

        // While running, the stop button is visible and the settings row is disabled, so settings
        // can only change between broadcasts.
        findViewById<TextView>(R.id.broadcast_stop_btn).show(state.isRunning)
        findViewById<LinearLayout>(R.id.activity_broadcast_settings_btn).enable(state.isRunning.not())

        // The running branch swaps the background, the title and the main button label to accept,
        // and removes the settings arrow with resource 0, greying the text to match the disabled
        // row.
        if (state.isRunning) {
            findViewById<TextView>(R.id.activity_broadcast_settings_text).setDrawableEnd(0)
            findViewById<TextView>(R.id.activity_broadcast_settings_text).setTextColor(ContextCompat.getColor(App.context, R.color.gray_light))
            findViewById<View>(R.id.activity_broadcast_bg).setBackgroundResource(R.drawable.ic_stream_settings_bg_purple)
            findViewById<TextView>(R.id.activity_broadcast_title).setText(R.string.broadcast_title_started)
            findViewById<Button>(R.id.broadcast_main_btn).setText(R.string.common_accept)
        } else {
            findViewById<TextView>(R.id.activity_broadcast_settings_text).setDrawableEnd(R.drawable.arrow_right_white)
            findViewById<TextView>(R.id.activity_broadcast_settings_text).setTextColor(ContextCompat.getColor(App.context, R.color.white))
            findViewById<View>(R.id.activity_broadcast_bg).setBackgroundResource(R.drawable.ic_stream_settings_bg)
            findViewById<TextView>(R.id.activity_broadcast_title).setText(R.string.broadcast_title_idle)
            findViewById<Button>(R.id.broadcast_main_btn).setText(R.string.broadcast_start)
        }

        // Writes the presenter's name only when the field is unfocused and the text differs. For
        // example, after Stop clears focus, a presenter name "abc" replaces a shown "abcd", while
        // an identical value is skipped to avoid another text-change callback.
        if (!findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text).isFocused && state.nameState.name != findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text).text.toString()) {
            findViewById<AppCompatEditText>(R.id.activity_broadcast_stream_name_text).setText(state.nameState.name)
        }
        findViewById<TextView>(R.id.activity_broadcast_stream_name_text_count).text = state.nameState.countString

        // The name check has the last word on the main button: in a Data state it is enabled
        // exactly when nameState.error is null, whatever the running state. The when below covers
        // both error kinds, EMPTY and TOO_LONG.
        if (state.nameState.error != null) {
            findViewById<TextView>(R.id.activity_broadcast_stream_name_text_count).setTextColor(ContextCompat.getColor(App.context, R.color.error))
            findViewById<TextInputLayout>(R.id.activity_broadcast_stream_name).error = when (state.nameState.error) {
                BroadcastState.NameState.ErrorType.EMPTY -> resources.getText(R.string.broadcast_name_error_empty)
                BroadcastState.NameState.ErrorType.TOO_LONG -> resources.getText(R.string.broadcast_name_error_long)
            }
            findViewById<Button>(R.id.broadcast_main_btn).isEnabled = false
        } else {
            findViewById<TextView>(R.id.activity_broadcast_stream_name_text_count).setTextColor(ContextCompat.getColor(App.context, R.color.gray_light))
            findViewById<TextInputLayout>(R.id.activity_broadcast_stream_name).error = null
            findViewById<Button>(R.id.broadcast_main_btn).isEnabled = true
        }

        // With no game chosen, the icon is hidden and the title falls back to the choose-game
        // prompt; otherwise the icon is loaded from game.iconUrl.
        if (state.game != null) {
            findViewById<TextView>(R.id.activity_broadcast_game_title).text = state.game.name
            findViewById<RoundedCornerImageView>(R.id.activity_broadcast_game_image).show()
            loadGameImage(state.game.iconUrl)
        } else {
            findViewById<RoundedCornerImageView>(R.id.activity_broadcast_game_image).hide()
            findViewById<TextView>(R.id.activity_broadcast_game_title).setText(R.string.broadcast_choose_game)
        }

        // The switch is locked while isLive, a flag separate from isRunning. It is checked only
        // when the league code equals the name of LeagueType.LS_S7_STREAMERS; any other code, or
        // null, leaves it unchecked.
        findViewById<Switch>(R.id.broadcast_to_league_switch).isEnabled = !state.isLive
        findViewById<View>(R.id.league_enable_block).show(state.leagueState.show)
        findViewById<Switch>(R.id.broadcast_to_league_switch).isChecked = state.leagueState.code == LeagueType.LS_S7_STREAMERS.name
    }

    /**
     * The error fragment comes from the state's error type. When getErrorFragment returns null,
     * the container and the refresh indicator are left untouched.
     */
    private fun renderErrorState(state: BroadcastState.Error) {
        findViewById<Group>(R.id.activity_broadcast_placeholders).hide()
        findViewById<SwipeRefreshLayout>(R.id.activity_broadcast_error_refresh).show()
        state.errorType.getErrorFragment()?.let { errorFragment ->
            if (errorFragment is UnhandledErrorFragment) {
                // On an unhandled-error fragment, the retry button sends the same Refresh mutation
                // as a swipe on the refresh layout.
                errorFragment.onRetryListener = {
                    presenter.mutate(BroadcastMutation.Refresh)
                }
            }
            // commitAllowingStateLoss lets a state that arrives after onSaveInstanceState still
            // replace the fragment without an exception, though the change can be lost if the
            // activity is later restored.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.activity_broadcast_error_container, errorFragment)
                .commitAllowingStateLoss()

            // The swipe spinner is changed only when it differs from isLoading; when the two
            // already match, neither branch runs.
            when {
                state.isLoading
                    && !findViewById<SwipeRefreshLayout>(R.id.activity_broadcast_error_refresh)!!.isRefreshing -> {
                    findViewById<SwipeRefreshLayout>(R.id.activity_broadcast_error_refresh)!!.isRefreshing = true
                }
                !state.isLoading
                    && findViewById<SwipeRefreshLayout>(R.id.activity_broadcast_error_refresh)!!.isRefreshing -> {
                    findViewById<SwipeRefreshLayout>(R.id.activity_broadcast_error_refresh)!!.isRefreshing = false
                }
            }
        }
    }

    /**
     * Runs one-off commands from the presenter. Screens opened here report back through
     * onActivityResult under the matching request code.
     */
    fun action(action: BroadcastAction) {
        when (action) {
            is BroadcastAction.ShowSalo -> {
                // The bar built by makeSalo shows the action's text resource with no title, and
                // IsIndefinite(false) gives it a limited duration.
                actuallyShowSalo(makeSalo(DefaultSalo(null to ViewString.Resource(action.resId))), SaloBarDuration.IsIndefinite(false))
            }
            is BroadcastAction.ShowGames -> {
                startActivityForResult(GamePickerActivity.createIntent(this), REQUEST_CODE_GAMES)
            }
            is BroadcastAction.ShowSettings -> {
                startActivityForResult(BroadcastSettingsActivity.createIntent(this), REQUEST_CODE_SETTINGS)
            }
            is BroadcastAction.StartScreenCapture -> {
                startActivityForResult(action.streamCaptureIntent, REQUEST_CODE_STREAM)
            }
            is BroadcastAction.RequestPermission -> {
                when (action.permission) {
                    BroadcastAction.Permission.CAPTURE_AUDIO -> requestAudioPermission()
                    BroadcastAction.Permission.DRAW_OVERLAY -> requestDrawOverlayPermission()
                }
            }
            is BroadcastAction.StartBroadcastService -> {
                // The service is started and stopped with explicit intents built on
                // applicationContext, so its lifetime does not depend on this activity.
                startService(Intent(applicationContext, BroadcastDisplayService::class.java))
            }
            is BroadcastAction.StopBroadcastService -> {
                stopService(Intent(applicationContext, BroadcastDisplayService::class.java))
            }
            is BroadcastAction.HideApp -> {
                // Sends the whole task to the background without finishing the activity, so the
                // screen and presenter stay alive while the broadcast runs.
                moveTaskToBack(true)
            }
            is BroadcastAction.ErrorSnack -> {
                // Only network and unhandled errors show a snack; any other ErrorType is ignored.
                when (val errorType = action.errorType) {
                    is ErrorType.Network -> showDefaultNetworkError(errorType.retryListener)
                    is ErrorType.Unhandled -> showUnhandledError(errorType.throwable)
                    else -> Unit
                }
            }
        }
    }

    private fun isRecordAudioPermissionGranted(): Boolean = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    /**
     * Either check passing counts the overlay as granted: the probe covers phones whose official
     * check wrongly says no, and devices below API 23, where there is no official check.
     */
    private fun isDrawOverlayPermissionGranted(): Boolean = (App.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let { windowManager ->
        isOverlayPossible() || isOverlayPossibleWrongPhone(windowManager)
    }

    /**
     * Only reports whether power-save mode is on; what to do about it is decided by the presenter.
     */
    private fun isBatterySafeModeOn(): Boolean = (getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode

    private fun requestAudioPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE_AUDIO)
    }

    /**
     * Below API 23 nothing is launched, so no REQUEST_CODE_OVERLAY result comes back from this
     * call.
     */
    private fun requestDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package: URI opens the overlay permission setting for this app instead of the
            // list of all apps.
            startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")), REQUEST_CODE_OVERLAY)
        }
    }

    /**
     * The SDK check short-circuits, so Settings.canDrawOverlays, added in API 23, is never called
     * on older devices.
     */
    private fun isOverlayPossible(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(App.context)

    private fun loadGameImage(url: String) {
        // The same flat gray drawable is used while loading and on failure, so a missing or broken
        // icon URL still leaves the image slot filled.
        val holderDrawable = ColorDrawable(ContextCompat.getColor(App.context, R.color.gray_dark))
        Glide
            .with(this)
            .load(url)
            .placeholder(holderDrawable)
            .error(holderDrawable)
            .into(findViewById<RoundedCornerImageView>(R.id.activity_broadcast_game_image))
    }

    /**
     * All five codes are distinct, so each result is routed unambiguously in onActivityResult and
     * onRequestPermissionsResult.
     */
    companion object {
        private const val REQUEST_CODE_AUDIO = 2222
        private const val REQUEST_CODE_OVERLAY = 1234
        private const val REQUEST_CODE_STREAM = 5555
        private const val REQUEST_CODE_GAMES = 3232
        private const val REQUEST_CODE_SETTINGS = 3233
    }
}
