/*
 * Turns an incoming deep link into a navigation step inside the main activity, then closes this
 * activity. onCreate fixes the orientation and defers injection, presenter setup and intent
 * processing to a posted block. The presenter gets the intent's action and data and reports a
 * StartData result back through start. Each branch of start gives DeeplinkProcessor a lambda that
 * drives NavigationManager, then finishes this activity. The injected fields and the presenter
 * exist only after the posted block has run.
 */
package ru.synetix.mobile.view.deeplinkage

import android.content.pm.ActivityInfo
import android.os.Bundle
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.navigation.BottomTab
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.DeeplinkProcessor

class DeeplinkActivity : BaseActivity(), IDeeplinkView {

    /**
     * Filled in by App.viewComponent inside the posted block, not during super.onCreate. Reading
     * it before that block runs throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var deeplinkProcessor: DeeplinkProcessor

    @Inject lateinit var navigationManager: NavigationManager

    private lateinit var deeplinkPresenter: DeeplinkPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets follow the user's rotation setting, and phones stay locked to portrait.
        requestedOrientation =
            if (resources.isTablets()) {
                ActivityInfo.SCREEN_ORIENTATION_USER
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        // Everything in this block runs on a later main-thread pass. Injection has to happen first
        // in it, because the presenter's callback into start reads the injected processor and
        // navigation manager.
        window.decorView.post {
            App.viewComponent.inject(this)
            // Attaching this activity as the view is what routes the presenter's result into
            // start.
            deeplinkPresenter = DeeplinkPresenter().apply { attachView(this@DeeplinkActivity) }

            // Processing is skipped only when intent is null. A null action or data is passed
            // through unchanged for the presenter to handle.
            intent?.let { deeplinkPresenter.process(intent.action, intent.data) }
        }
    }

    /**
     * Every branch except StartNothing queues navigation through launchThroughMainActivity and
     * then calls finish at once. The lambda runs whenever the processor invokes it, so code inside
     * it should not depend on this activity still being alive.
     */
    override fun start(startData: StartData) {
        when (startData) {
            is StartStream -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.StreamScreen(startData.mediaContainerId, startData.channelId))
                }
                finish()
            }
            is StartClip -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.ClipScreen(startData.clipId))
                }
                finish()
            }

            is StartChannel -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.ChannelScreen(startData.channelId, startData.isNeedOpenClips))
                }
                finish()
            }

            is StartChallenges -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.CLScreen(startData.isCurrent, startData.channelId, startData.channelName))
                }
                finish()
            }

            is StartProfile -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.ProfileScreen(startData.isCurrent ,startData.profileId))
                }
                finish()
            }
            is StartGame -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.GameScreen(startData.gameId))
                }
                finish()
            }

            is StartAllGames -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.AllGamesScreen())
                }
                finish()
            }
            is ChannelBanned -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    // Overlays are closed before the target screen opens. This happens in this
                    // branch and the next three, the recovery and error branches.
                    navigationManager.closeAllOverlay()
                    navigationManager.open(Screens.ChannelBannedScreen())
                }
                finish()
            }

            is StartRecovery -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.closeAllOverlay()
                    navigationManager.open(Screens.PasswordChangeScreen(startData.temporalToken))
                }
                finish()
            }

            is StartRecoveryError -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.closeAllOverlay()
                    navigationManager.open(Screens.PasswordDeeplinkErrorScreen())
                }
                finish()
            }

            is StartErrorScreen -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.closeAllOverlay()
                    navigationManager.open(Screens.DeeplinkErrorScreen())
                }
                finish()
            }

            is StartNothing -> {
                // No screen is targeted here. The processor only returns to the main activity, and
                // no navigation lambda is given.
                deeplinkProcessor.returnToMainActivity(this)
                finish()
            }

            is StartActivatedAccount -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.LoginEmailScreen(startData.resId, true))
                }

                // The activation-success event is sent from here, outside the lambda. It fires as
                // soon as navigation is queued, whether or not the login screen ever opens.
                Analytics.Authorization.reportActivationSuccess()
                finish()
            }

            is StartActivationErrorScreen -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.ActivationErrorScreen())
                }

                finish()
            }

            is StartSubscriptions -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.SubscriptionsScreen())
                }

                finish()
            }

            is StartFavorites -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    // The tab switches first, so the followed-channels screen opens on the SUBS
                    // tab.
                    navigationManager.goToTab(BottomTab.SUBS)
                    navigationManager.open(Screens.FollowedChannelsScreen(true))
                }
                finish()
            }

            is StartPrivacy -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    // The link is read from a string resource, not from the deep link data.
                    openUrl(R.string.new_agreement_link_1)
                }
                finish()
            }

            is WebView -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    // The first element of the pair is converted with toString to give the
                    // screen's address. The second is passed unchanged, and the third argument is
                    // null.
                    navigationManager.open(Screens.WebViewScreen(startData.data.first.toString(), startData.data.second, null))
                }
                finish()
            }

            is StartLogin -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.LoginScreen())
                }
                finish()
            }
            is StartLeague7 -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.LeagueScreen())
                }
                finish()
            }
            is VideosScreen -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    // An empty tag list is passed, so no tag filter is supplied to the screen.
                    navigationManager.open(Screens.TagsStreamsScreen(emptyList()))
                }
                finish()
            }
            is ArchivesScreen -> {
                deeplinkProcessor.launchThroughMainActivity(this) {
                    navigationManager.open(Screens.ArchiveStreamsScreen())
                }
                finish()
            }
        }
    }

    /**
     * The action runs before finish, so an exception thrown by the action skips finish.
     */
    private fun runFinishing(action: () -> Unit) {
        action()
        finish()
    }
}
