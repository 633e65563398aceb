/*
 * Fetches the Firebase instance-ID token and delivers it to the push repository.
 * loadAndSendFCMTokenIfNeeded loads the token on the IO scheduler and passes it to
 * sendFCMTokenIfNeeded. That method caches the token and sends it only when the stored login flag
 * equals the requested activity flag. One lock guards the cached token and both subscriptions, and
 * each new load or send disposes the previous one.
 */
package ru.synetix.mobile.domain

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.storage.repository.IPushRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.util.ioThread
import ru.synetix.mobile.util.logger.Log

class FCMManager {
    @Inject
    lateinit var pushRepository: IPushRepository

    init {
        App.repositoryComponent.inject(this)
    }

    private val lock = Any()

    private var loadTokenDisposable: Disposable? = null
    private var sendTokenDisposable: Disposable? = null
    private var token: String? = null

    fun loadAndSendFCMTokenIfNeeded() {
        val disposable = loadFcmToken()
                .subscribeOn(ioThread())
                .retryWhen { errors ->
                    errors.delay(3, TimeUnit.SECONDS)
                }
                .subscribe({ newToken ->
                    Log.d("FCM", "Token received")
                    sendFCMTokenIfNeeded(true, newToken)
                }, {})
        synchronized(lock) {
            loadTokenDisposable?.dispose()
            loadTokenDisposable = disposable
        }
    }

    fun sendFCMTokenIfNeeded(isActive: Boolean, newToken: String? = null) {
        // A non-null newToken replaces the cache and cancels any pending load; with null the
        // cached token is reused, and with no cached token the method returns early.
        val sendToken = synchronized(lock) {
            newToken?.let {
                loadTokenDisposable?.dispose()
                token = newToken
            }
            token
        } ?: return
        // Only send when the login state matches the requested activity flag
        val subscribe = if (Preferences.isLogin.get() != isActive) null else
            pushRepository.sendFCMToken(sendToken, isActive)
                    .retryWhen {
                        it.map { exc ->
                            if (exc !is StorageError.NetworkError) throw exc
                            exc
                        }.delay(3, TimeUnit.SECONDS)
                    }
                    .subscribe({
                        Log.d("FCM", "Token sent isActive: $isActive")
                    }, {
                        safeThrow(it)
                    })

        // A null subscribe still disposes the previous send, so only the latest call's send stays
        // subscribed.
        synchronized(lock) {
            sendTokenDisposable?.dispose()
            sendTokenDisposable = subscribe
        }
    }

    private fun loadFcmToken(): Single<String> = Single.create<String> { emitter ->
        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener { task ->
                    val newToken = if (task.isSuccessful) task.result?.token else null
                    if (newToken != null) {
                        emitter.onSuccess(newToken)
                    } else {
                        // A failed task or null token becomes this error, which drives the
                        // caller's retry.
                        val e = NullPointerException()
                        emitter.onError(e)
                        safeThrow(e)
                    }
                })
    }
}
