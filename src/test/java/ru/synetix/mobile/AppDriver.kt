package ru.synetix.mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import ru.synetix.mobile.storage.repository.successRefreshableLogin
import ru.synetix.mobile.storage.service.network.NetworkManager
import ru.synetix.mobile.view.start.MainActivity

/**
 * Shared by the tests and the start: boots the app as Android does (App from the manifest, then the
 * launcher activity, which opens MainActivity), drives the main looper and waits for the stub server.
 */
object AppDriver {

    /** Runs the main looper until [done] holds; network answers arrive on other threads meanwhile. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Puts the stub server's state back to its seed, so that a test does not see what others changed. */
    fun resetServer() {
        val connection = URL("https://streaming.example/__stub/reset").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        check(connection.responseCode == 200) { "stub server reset: ${connection.responseCode}" }
        connection.disconnect()
    }

    /**
     * Logs in through the app's own network stack and token store, as the e-mail log-in does after its
     * reCAPTCHA check (the stub server accepts any answer but "invalid-captcha"). Call before [start].
     */
    fun logIn(login: String, password: String) {
        NetworkManager.requestTokens("test-recaptcha", login, password).successRefreshableLogin().blockingGet()
    }

    /** The launcher activity from the manifest, and the MainActivity it starts. */
    fun start(): ActivityController<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<App>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
        val launcher = Robolectric.buildActivity(launcherClass, launch).setup()
        val next = shadowOf(launcher.get()).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** Draws the window into target/screens/NAME.png (NATIVE graphics). */
    fun screenshot(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
