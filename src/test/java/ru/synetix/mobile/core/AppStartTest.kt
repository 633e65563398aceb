package ru.synetix.mobile.core

import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.storage.repository.FirebaseRepository
import ru.synetix.mobile.storage.service.firebase.RemoteConfig
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference

/** The real App as Android starts it: its Dagger graph, initializers and Remote Config. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /**
     * H1 (launch) + BG5 (remote flags): App builds its components and runs CommonInitializer and
     * ExtraAppInitializer (analytics), the launcher opens MainActivity, and Remote Config answers
     * the app's own defaults: no update is asked for, and the flags that have no default read as
     * the code's fall-backs (ads on, the rest off).
     */
    @Test
    fun h1_bg5_appStartsWithItsComponentsAndRemoteDefaults() {
        val main = AppDriver.start().get()

        assertNotNull(App.repositoryComponent)
        assertNotNull(App.interactorComponent)
        assertNotNull(App.viewComponent)
        assertNotNull(App.fcmManager.pushRepository)
        assertEquals(App.context.packageName, FirebaseApp.getInstance().applicationContext.packageName)
        assertTrue("analytics initialized", Analytics.readPrivate("isActivated") as Boolean)
        assertFalse(main.isFinishing)

        AppDriver.waitUntil("Remote Config fetched") { RemoteConfig.fetched }
        assertFalse(RemoteConfig.isVersionTooOld().blockingGet())
        assertFalse(RemoteConfig.isNewerVersionAvailable().blockingGet())
        val flags = FirebaseRepository(RemoteConfig)
        assertTrue(flags.adsEnabled().blockingGet())
        assertFalse(flags.eventEnabled().blockingGet())
        assertFalse(flags.followModeEnabled().blockingGet())
        assertTrue(FeatureTogglePreference.getAllValues().none { it.second })
    }

    private fun Any.readPrivate(name: String): Any? =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
}
