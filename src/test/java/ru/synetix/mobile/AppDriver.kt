package ru.synetix.mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.util.LongSparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Modifier
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import io.socket.client.IO
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.ComponentHolder
import ru.synetix.mobile.dagger.component.ComponentsHolder
import ru.synetix.mobile.storage.mapper.UserStorageMapper
import ru.synetix.mobile.storage.repository.successRefreshableLogin
import ru.synetix.mobile.storage.service.SharedEvent
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.network.NetworkManager
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.start.MainActivity

/**
 * Shared by the tests and the start: boots the app as Android does (App from the manifest, then the
 * launcher activity, which opens MainActivity), drives the main looper and waits for the stub server.
 */
object AppDriver {

    /** Runs the main looper until [done] holds; network answers arrive on other threads meanwhile. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idle() never returns while tasks keep re-posting themselves: run the due ones one at a time, within the deadline.
            while (!looper.isIdle && System.currentTimeMillis() < end) looper.runOneTask()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private var lastActivity: ActivityController<*>? = null

    /**
     * Puts the stub server's state back to its seed, so that a test does not see what others changed, and
     * closes the test before's screens and forgets the user and leagues that the app's process-wide event bus
     * replays from it.
     */
    fun resetServer() {
        // Finished, so that its screens' presenters finish: a screen only stopped and destroyed keeps them, as after a
        // rotation, and they would refetch the user on the sign-out below and clear the next log-in's tokens.
        lastActivity?.let { runCatching { it.get().finish(); it.pause().destroy() } }
        lastActivity = null
        SharedEvents.sendEvent(SharedEvent.UserChanged(Option.None, System.currentTimeMillis()))
        SharedEvents.sendEvent(SharedEvent.CurrentUserLeaguesReceived(emptyList()))
        SharedEvents.sendEvent(SharedEvent.CurrentUserLeagueCardReceived(Option.None))
        val connection = URL("https://streaming.example/__stub/reset").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        check(connection.responseCode == 200) { "stub server reset: ${connection.responseCode}" }
        connection.disconnect()
    }

    /**
     * Logs in through the app's own network stack and token store, as the e-mail log-in does after its
     * reCAPTCHA check (the stub server accepts any answer but "invalid-captcha"), and keeps the profile as
     * the log-in does. Call before [start].
     */
    fun logIn(login: String, password: String) {
        NetworkManager.requestTokens("test-recaptcha", login, password).successRefreshableLogin().blockingGet()
        val user = UserStorageMapper.getUser(NetworkManager.requestUser().blockingGet())
        Preferences.user.set(user)
        SharedEvents.sendEvent(SharedEvent.UserChanged(Option.Just(user), System.currentTimeMillis()))
    }

    /** The launcher activity from the manifest, and the MainActivity it starts. */
    fun start(): ActivityController<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<App>()
        forgetEarlierApps(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
        val launcher = Robolectric.buildActivity(launcherClass, launch).setup()
        val next = shadowOf(launcher.get()).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { lastActivity = it }
    }

    /**
     * Robolectric gives each test a new App in the same class loader, so the screen graphs that the app keeps in
     * [Components] (built once per process on a phone) and socket.io's cached connections still belong to the
     * App of the test before: drop them, as a new process would start without them.
     */
    private fun forgetEarlierApps(app: App) {
        for (field in Components::class.java.declaredFields) {
            if (!Modifier.isStatic(field.modifiers) || field.name == "INSTANCE") continue
            field.isAccessible = true
            when (val held = field.get(null)) {
                is ComponentHolder<*, *> -> held.clear()
                is ComponentsHolder<*, *> -> held.javaClass.declaredFields.forEach {
                    it.isAccessible = true
                    (it.get(held) as? MutableMap<*, *>)?.clear()
                }
                is LongSparseArray<*> -> held.clear()
                else -> if (!Modifier.isFinal(field.modifiers)) field.set(null, null)
            }
        }
        Components.playerComponent.get(app)
        (IO::class.java.getDeclaredField("managers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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

/**
 * Touches this view as a finger does: a DOWN and an UP sent through its window at the view's centre, so that a
 * view lying on top of it gets them instead, as it would on a phone.
 */
fun View.tap() {
    check(isShown && width > 0 && height > 0) { "not on screen: $this" }
    val at = IntArray(2).also { getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + width / 2f, at[1] + height / 2f, 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** How many lists below this view are shown with items. */
fun View.filledLists(): Int = when {
    this is RecyclerView -> if ((adapter?.itemCount ?: 0) > 0 && isShown) 1 else 0
    this is ViewGroup -> (0 until childCount).sumOf { getChildAt(it).filledLists() }
    else -> 0
}

/** Calls the stub server directly, as another user's client or an outside site would; fails on an error status. */
fun serverCall(method: String, path: String, token: String? = null, body: JSONObject? = null, headers: Map<String, String> = emptyMap()): String {
    val connection = URL("https://streaming.example$path").openConnection() as HttpsURLConnection
    connection.requestMethod = method
    token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
    headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
    if (body != null) {
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
    }
    check(connection.responseCode in 200..299) { "$method $path: ${connection.responseCode}" }
    return connection.inputStream.bufferedReader().use { it.readText() }
}

/** An access token of the seeded user [login] (password "<login>-pass"), issued by the stub server. */
fun serverToken(login: String): String = JSONObject(
    serverCall("POST", "/api/v2/auth/tokens", body = JSONObject(mapOf("user_email" to login, "user_password" to "$login-pass")), headers = mapOf("g-recaptcha-response" to "test"))
).getJSONObject("result").getString("access_token")
