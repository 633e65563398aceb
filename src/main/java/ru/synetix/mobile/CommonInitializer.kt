/*
 * Runs the shared part of main-process start-up. It injects its repository, starts Firebase, tags
 * Crashlytics with App.androidId, initializes remote config, runs GlideCleaner and then truncates
 * the current-user database.
 */
package ru.synetix.mobile

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import ru.synetix.mobile.domain.singletones.GlideCleaner
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.service.firebase.RemoteConfig

class CommonInitializer {

    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    fun initialize(context: Context) {
        // Must precede the last step, because currentUserRepository is a lateinit field filled
        // only by this injection.
        App.repositoryComponent.inject(this)
        FirebaseApp.initializeApp(context)
        FirebaseCrashlytics.getInstance().setUserId(App.androidId)
        RemoteConfig.initFirebase()
        GlideCleaner().run()
        currentUserRepository.truncateDb()
    }
}
