package ru.synetix.mobile.more

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.broadcast_display.settings.BroadcastSettingsActivity

/** Broadcasting: BC5 the quality presets screen of the broadcast setup. */
@RunWith(RobolectricTestRunner::class)
class BroadcastTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** BC5: the quality preset screen saves the chosen quality and hands back a result. */
    @Test
    fun bc5_qualityPresets() {
        AppDriver.start()
        val settings = Robolectric.buildActivity(BroadcastSettingsActivity::class.java).setup().get()
        val before = Preferences.broadcastVASettings.get().videoSettings.qulity
        val list = settings.findViewById<RecyclerView>(R.id.broadcast_settings_epoxy)
        AppDriver.waitUntil("settings list") { (list.adapter?.itemCount ?: 0) > 0 }
        clickText(list, settings.getString(R.string.broadacast_settings_quality))
        val qualities = listOf("360p", "480p", "720p", "1080p").filter { it != "${before.height}p" }
        AppDriver.waitUntil("qualities listed") { qualities.any { find(list, it) != null } }
        val other = qualities.first { find(list, it) != null }
        clickText(list, other)
        AppDriver.waitUntil("quality saved") { Preferences.broadcastVASettings.get().videoSettings.qulity != before }
        assertEquals(other, "${Preferences.broadcastVASettings.get().videoSettings.qulity.height}p")
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
    }

    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun clickText(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("no '$text'")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppDriver.waitUntil("click on $text") { true }
    }
}
