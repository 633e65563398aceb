package ru.synetix.mobile.core

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.storage.repository.FirebaseRepository
import ru.synetix.mobile.storage.service.firebase.RemoteConfig
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference

/** The real App as Android starts it: its Remote Config. */
@RunWith(GooglePlayServicesHostRunner::class)
class AppStartTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /**
     * BG5 (remote flags): Remote Config answers the app's own defaults: no update is asked for, and the flags that
     * have no default read as the code's fall-backs (ads on, the rest off).
     */
    @Test
    fun bg5_remoteDefaults() {
        AppDriver.start()
        AppDriver.waitUntil("Remote Config fetched") { RemoteConfig.fetched }
        assertFalse(RemoteConfig.isVersionTooOld().blockingGet())
        assertFalse(RemoteConfig.isNewerVersionAvailable().blockingGet())
        val flags = FirebaseRepository(RemoteConfig)
        assertTrue(flags.adsEnabled().blockingGet())
        assertFalse(flags.eventEnabled().blockingGet())
        assertFalse(flags.followModeEnabled().blockingGet())
        assertTrue(FeatureTogglePreference.getAllValues().none { it.second })
    }
}
