/*
 * Builds a developer screen whose controls read and write stored preferences directly, then adds
 * them one after another to the `content` container of the inflated layout. `onCreate` injects the
 * user repository, inflates the layout and calls each `add…` builder in turn, so their call order
 * is the on-screen order. Most controls save a change the moment it is made. Changing the host or
 * the LeakCanary switch instead hides the keyboard and, after a short delay, relaunches the app's
 * launch activity and ends the current process.
 */
package ru.synetix.mobile.view.dev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_dev.*
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.view.dev.property.PropertyFlag
import ru.synetix.mobile.view.dev.property.PropertyHost

class DevActivity : AppCompatActivity() {

    /**
     * Shared property objects are kept here so code outside this activity can reach them without
     * an instance; `getPadding` converts the 16dp dimension resource to whole pixels.
     */
    companion object {
        val HOST = PropertyHost("host_string", "mobile")

        val IS_PICASSO_INDICATOR_ENABLE = PropertyFlag(
            preferenceName = "isPicassoIndicatorEnable",
            defaultValue = false
        )

        val IS_PROFILE_TASKS_HIDDEN = PropertyFlag(
            preferenceName = "isProfileTasksHidden",
            defaultValue = false
        )

        fun getPadding(context: Context) = context.resources.getDimension(R.dimen.padding_16).toInt()

        fun createIntent(context: Context) = Intent(context, DevActivity::class.java)
    }

    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before any builder below, because the host callback uses
        // `currentUserRepository`.
        App.repositoryComponent.inject(this)
        // The layout must be set first, since every builder adds its views to the synthetic
        // `content` view from this layout.
        setContentView(R.layout.activity_dev)
        addHostEditText()
        addLeakCanaryView()
        addHideProfileTasksView()
        addInvalidateRefreshTokenView()
        addInvalidateAccessTokenView()
        addFeatureToggleViews()
        addSessionView()
        addPollResetView()
    }

    private fun addInvalidateRefreshTokenView() {
        val button = Button(this)
        button.text = "Сделать refreshToken невалидным"
        button.setOnClickListener {
            // Appends a character, so a stored token "abc" becomes "abc1" and no longer equals the
            // token it was before.
            Preferences.refreshToken.set(Preferences.refreshToken.get() + "1")
        }
        content.addView(button)
    }

    private fun addInvalidateAccessTokenView() {
        val button = Button(this)
        button.text = "Сделать accessToken невалидным"
        button.setOnClickListener {
            Preferences.accessToken.set(Preferences.accessToken.get() + "1")
        }
        content.addView(button)
    }

    private fun addFeatureToggleViews() {
        FeatureTogglePreference.getAllValues().forEach { pair ->
            val checkBox = CheckBox(this)
            checkBox.text = pair.first.key
            // The initial state is set before the listener is attached, so filling the screen does
            // not call `changeFeatureValue`.
            checkBox.isChecked = pair.second
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                FeatureTogglePreference.changeFeatureValue(pair.first, isChecked)
            }
            content.addView(checkBox)
        }
    }

    private fun addHostEditText() {
        HOST.addViews(
            content,
            "Host. https://<введите_это_в_поле_ниже>.streaming.example",
            "Ex: \"dev\", \"stage\", \"\""
        ) {
            // Changing the host requires a fresh session, so log out before restarting
            currentUserRepository.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val rootView = window.decorView.findViewById<View>(android.R.id.content)
                    rootView.hideKeyboard()
                    // The no-argument `Handler` binds to the current thread's looper, which is the
                    // main thread here.
                    val handler = Handler()
                    handler.postDelayed({
                        restartApp()
                    }, 150L)
                }
        }
    }

    /**
     * The launch intent can be null, and then a null component is passed on.
     * `makeRestartActivityTask` clears the task and starts the launch activity, and `exit(0)` then
     * terminates this process, so the app comes back up in a new process.
     */
    fun restartApp() {
        val pm = packageManager
        val intent = pm.getLaunchIntentForPackage(packageName)
        startActivity(Intent.makeRestartActivityTask(intent?.component))
        Runtime.getRuntime().exit(0)
    }

    private fun addHideProfileTasksView() {
        content.addView(IS_PROFILE_TASKS_HIDDEN.createView(this, "Имитировать отсутствие тасков на экране профиля"))
    }

    private fun addLeakCanaryView() {
        val leakCanaryCheckBox = CheckBox(this)
        leakCanaryCheckBox.text = "LeakCanary enabled"
        leakCanaryCheckBox.isChecked = Preferences.leakCanaryEnabled.get()
        // The new value is saved before the restart is scheduled, so it is already stored when the
        // app relaunches.
        leakCanaryCheckBox.setOnCheckedChangeListener { _, isChecked ->
            Preferences.leakCanaryEnabled.set(isChecked)
            val rootView = window.decorView.findViewById<View>(android.R.id.content)
            rootView.hideKeyboard()
            val handler = Handler()
            handler.postDelayed({
                restartApp()
            }, 150L)
        }
        content.addView(leakCanaryCheckBox)
    }

    private fun addSessionView() {
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.HORIZONTAL

        // The count view is created early so both buttons can refresh it, but it is added between
        // them. The row then reads: label, "-", count, "+".
        val textInfo = TextView(this)
        textInfo.text = Preferences[Preferences.sessionCount].toString()

        val textSessions = TextView(this)
        textSessions.text = "сессии: "
        linearLayout.addView(textSessions)

        val buttonBack = Button(this)
        buttonBack.text = "-"
        buttonBack.setOnClickListener {
            // Each tap reads the stored count again instead of caching it. The value is not
            // clamped, so one tap on "-" at 0 stores -1.
            Preferences[Preferences.sessionCount] = Preferences[Preferences.sessionCount] - 1
            textInfo.text = Preferences[Preferences.sessionCount].toString()
        }
        linearLayout.addView(buttonBack)

        linearLayout.addView(textInfo)

        val buttonNext = Button(this)
        buttonNext.text = "+"
        buttonNext.setOnClickListener {
            Preferences[Preferences.sessionCount] = Preferences[Preferences.sessionCount] + 1
            textInfo.text = Preferences[Preferences.sessionCount].toString()
        }
        linearLayout.addView(buttonNext)

        content.addView(linearLayout)
    }

    private fun addPollResetView() {
        val pollEverShownCheckBox = CheckBox(this)
        pollEverShownCheckBox.text = "Опрос уже был показан когда-либо на этом устройстве"
        pollEverShownCheckBox.isChecked = Preferences[Preferences.pollEverShown]
        // Unchecking stores false, which is how the "poll already shown" state can be cleared on
        // this device.
        pollEverShownCheckBox.setOnCheckedChangeListener { _, isChecked ->
            Preferences[Preferences.pollEverShown] = isChecked
        }
        content.addView(pollEverShownCheckBox)
    }
}
