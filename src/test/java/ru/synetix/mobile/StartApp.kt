package ru.synetix.mobile

import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start (`mvn -B test -Dtest=StartApp`): boots the app as Android does, lets it run against the stub
 * server until MainActivity shows its first tab filled, and saves target/screens/start.png. Its host has Google Play
 * services (stubs/host), as a phone has.
 */
@RunWith(host.gms.GooglePlayServicesHostRunner::class)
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
}
