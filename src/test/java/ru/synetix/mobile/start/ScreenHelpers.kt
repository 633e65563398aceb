package ru.synetix.mobile.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import org.robolectric.Shadows.shadowOf
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.view.start.MainActivity

/* What the start and tab tests share to look at and drive the screens. */

/** Waits with the clock running, so that delayed posts and animations (bottom sheets) finish. */
internal fun waitFor(what: String, done: () -> Boolean) = AppDriver.waitUntil(what) { idle(); done() }

internal fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** The stub server fails every call to a path matching [path] until its next reset. */
internal fun dropCalls(path: String) {
    val connection = URL("https://streaming.example/__stub/drop?path=$path").openConnection() as HttpsURLConnection
    connection.requestMethod = "POST"
    check(connection.responseCode == 200)
    connection.disconnect()
}

internal inline fun <reified T : Fragment> MainActivity.shown(): T? =
    supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.isVisible && it.view?.isShown == true }

internal fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

internal fun View.all(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

internal fun View.findText(text: String): TextView? =
    all().firstOrNull { it is TextView && it.text.toString() == text && it.isShown } as TextView?

/** Clicks the nearest clickable view holding this one (a list row). */
internal fun View.clickItem() {
    var view: View? = this
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
}
