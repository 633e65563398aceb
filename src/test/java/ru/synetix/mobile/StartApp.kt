package ru.synetix.mobile

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (`mvn -B test -Dtest=StartApp`): boots the app as Android does, lets it run against the stub
 * server until MainActivity shows its first tab filled, and saves target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppDriver.resetServer()
        val main = AppDriver.start().get()
        val content = main.findViewById<ViewGroup>(R.id.content)
        AppDriver.waitUntil("the first tab's lists") { content.filledLists() > 0 }
        AppDriver.screenshot(main, "start")
    }

    private fun View.filledLists(): Int = when {
        this is RecyclerView -> if ((adapter?.itemCount ?: 0) > 0 && isShown) 1 else 0
        this is ViewGroup -> (0 until childCount).sumOf { getChildAt(it).filledLists() }
        else -> 0
    }
}
