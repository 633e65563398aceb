/*
 * Turns a notification-tapped Intent into a navigation call on the attached view. Only intents
 * whose notification_action extra is true are handled. For those, the target is parsed from the
 * intent, analytics are reported, and the matching INavigationView method is called. Any
 * unsubscribeCrypt value is sent through pushRepository.notifyPushOpen. Afterwards the extra is
 * set to false on the same intent, so processing that intent again does nothing.
 */
package ru.synetix.mobile.view.start.intentproc

import android.content.Intent
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.storage.repository.IPushRepository
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.deeplinkage.DeepLinkParser
import ru.synetix.mobile.view.deeplinkage.ScreenFromDeepPush

class NavigationIntentPresenter : BasePresenter<INavigationView>() {

    @Inject
    lateinit var pushRepository: IPushRepository

    init {
        // Injection runs in init, so pushRepository is set before processNewIntent can be called.
        App.repositoryComponent.inject(this)
    }

    fun processNewIntent(intent: Intent?) {
        // A null intent, a missing extra, a non-Boolean value or false all skip handling entirely.
        intent?.takeIf { it.extras?.get("notification_action") as? Boolean == true }
            ?.let { navigationIntent ->
                val target = NavigationIntentTarget.fromIntent(navigationIntent)
                // A null target means fromIntent recognized nothing; it reports nothing but still
                // reaches the putExtra below.
                when (target) {
                    is NavigationIntentTarget.StreamScreen -> {
                        Analytics.Stream.reportStreamScreenShown(
                            target.channelId,
                            Analytics.Stream.Status.NO_INFO,
                            Analytics.Stream.OpenedFrom.PUSH
                        )
                        Analytics.Push.reportPushClick()

                        view?.openStream(target.mcId, target.channelId)

                        // The push-open notice is only sent when the target carries an
                        // unsubscribeCrypt value. Here it follows the view call, while in the
                        // deep-link branch it is sent before parsing.
                        target.unsubscribeCrypt?.let { pushRepository.notifyPushOpen(it).executeSafely() }
                    }
                    is NavigationIntentTarget.NewsScreen -> {
                        Analytics.Push.reportPushClick()

                        view?.openNews(target.title, target.body, target.imageUrl, target.url)

                        target.unsubscribeCrypt?.let { pushRepository.notifyPushOpen(it).executeSafely() }
                    }
                    is NavigationIntentTarget.DeepLinkScreen -> {
                        Analytics.Push.reportPushClick()

                        target.unsubscribeCrypt?.let { pushRepository.notifyPushOpen(it).executeSafely() }

                        val parser = DeepLinkParser()

                        // A new parser is created for each intent. StartNothing ends the branch
                        // with no navigation, though the push click has already been reported.
                        when (val screen = parser.mapToScreen(target.startData)) {
                            is ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens -> {
                                view?.openDeepLinkScreen(screen.screen)
                            }
                            is ScreenFromDeepPush.OpenNavScreen.ActivateAccount -> {
                                view?.openDeepLinkScreen(screen.screen)

                                Analytics.Authorization.reportActivationSuccess()
                            }
                            is ScreenFromDeepPush.ActivityOptions.OpenUrl -> view?.openUrl()
                            ScreenFromDeepPush.ActivityOptions.StartNothing -> Unit
                        }
                    }
                    is NavigationIntentTarget.RedirectScreen -> {
                        Analytics.Push.reportPushClick()

                        view?.openRedirectScreen(target.redirect)

                        target.unsubscribeCrypt?.let { pushRepository.notifyPushOpen(it).executeSafely() }
                    }
                    null -> Unit
                }

                // Resetting the flag on this Intent object keeps a later call with the same intent
                // from repeating navigation, analytics and the push-open notice.
                intent.putExtra("notification_action", false)
            }
    }
}
