/*
 * Application entry point that sets the static instance and an android id in every process, then
 * does start-up only in the main process. That start-up runs in order: it installs a global RxJava
 * error handler, bumps a session counter, builds the Dagger components, creates FCMManager, logs
 * to Crashlytics and runs both initializers. The companion exposes these objects statically by
 * reading them from instance. In any other process the lateinit components are never set, so their
 * companion getters throw UninitializedPropertyAccessException there.
 */
package ru.synetix.mobile

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.work.Configuration
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.DaggerInitializer
import ru.synetix.mobile.dagger.component.InteractorComponent
import ru.synetix.mobile.dagger.component.RepositoryComponent
import ru.synetix.mobile.dagger.component.ViewComponent
import ru.synetix.mobile.domain.FCMManager
import ru.synetix.mobile.domain.error.BaseError
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.ExtraAppInitializer
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.util.extension.view.getAndroidId
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.util.logger.Log

class App : Application(), Configuration.Provider {

    private lateinit var repositoryComponent: RepositoryComponent
    private lateinit var interactorComponent: InteractorComponent
    private lateinit var viewComponent: ViewComponent
    private lateinit var fcmManager: FCMManager

    private lateinit var androidId: String

    override fun onCreate() {
        super.onCreate()
        // Must come first, since CommonInitializer reads App.repositoryComponent and App.androidId
        // through this instance.
        instance = this
        // Set before the process check, so androidId is available in every process, for example
        // "android_" followed by the device id.
        androidId = "android_${getAndroidId()}"
        if (isMainProcess) {
            // Installed before any component is built, so Rx errors raised during the start-up
            // below already reach handleRxError.
            RxJavaPlugins.setErrorHandler { throwable: Throwable -> handleRxError(throwable) }
            Preferences[Preferences.sessionCount] += 1
            // Must run before CommonInitializer, whose initialize starts by injecting itself
            // through App.repositoryComponent.
            initDagger()
            fcmManager = FCMManager()
            Log.crashlytics(Log.CrashlyticsTag.MAIN, "Start new session")
            CommonInitializer().initialize(context)
            ExtraAppInitializer.initialize(context)
        }
    }

    /**
     * No library manifest brings WorkManager's own start-up provider, so WorkManager initializes
     * itself on first use with this configuration.
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    private fun initDagger() {
        repositoryComponent = DaggerInitializer.createRepositoryComponent(this)
        interactorComponent = DaggerInitializer.createInteractorComponent(this)
        viewComponent = DaggerInitializer.createFragmentComponent()
        Components.playerComponent.get(this)
        Components.markdownComponent.init(this)
    }

    /**
     * Rethrows Rx errors, ignoring BaseError and IOException.
     */
    private fun handleRxError(e: Throwable) {
        // Only the direct cause is inspected; an UndeliverableException with a null cause matches
        // no branch and is dropped without a call to safeThrow.
        if (e is UndeliverableException) {
            when {
                e.cause is BaseError -> {}
                e.cause is IOException -> {}
                e.cause != null -> safeThrow(e.cause!!)
            }
        } else if (e is CompositeException) {
            // Each cause is checked on its own, so for causes [IOException, IllegalStateException]
            // only the IllegalStateException is passed to safeThrow.
            val causes = e.exceptions
            for (cause in causes) {
                when (cause) {
                    is BaseError -> {}
                    is IOException -> {}
                    else -> {
                        safeThrow(cause)
                    }
                }
            }
        } else safeThrow(e)
    }

    /**
     * Compares this pid's process name with packageName, so a secondary process such as
     * "<package>:worker" gives false. If no running entry matches the pid, it defaults to true and
     * start-up runs.
     */
    private val isMainProcess: Boolean
        get() {
            val pid = android.os.Process.myPid()
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = manager.runningAppProcesses
            val info = processes.firstOrNull { it.pid == pid }
            return info?.let { it.processName == this@App.packageName } ?: true
        }

    companion object {
        private lateinit var instance: App

        /**
         * Each companion getter reads from instance, so calling one before onCreate has run throws
         * for the uninitialized lateinit.
         */
        val repositoryComponent: RepositoryComponent
            get() = instance.repositoryComponent

        val interactorComponent: InteractorComponent
            get() = instance.interactorComponent

        val viewComponent: ViewComponent
            get() = instance.viewComponent

        val fcmManager: FCMManager
            get() = instance.fcmManager

        /**
         * Looked up again on every access instead of being cached.
         */
        val preferences: SharedPreferences
            get() = PreferenceManager.getDefaultSharedPreferences(instance)

        val context: Context
            get() = instance.applicationContext

        fun isTablets(): Boolean {
            return context.resources.isTablets()
        }

        fun isAirplaneMode(): Boolean {
            // Reads the global setting, defaulting to 0 (off) when it is absent; any non-zero
            // value counts as airplane mode.
            return Settings.Global.getInt(
                instance.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON,
                0
            ) != 0
        }

        val androidId: String
            get() = this.instance.androidId
    }
}
