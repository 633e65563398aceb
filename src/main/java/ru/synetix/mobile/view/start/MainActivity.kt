/*
 * MainActivity hosts the tabbed shell of the app: a bottom navigation bar, a user view in the
 * toolbar, and two fragment containers (content for tabs, overlay for screens above them) that
 * NavigationManager drives through two WasdNavigator instances. onCreate injects dependencies,
 * starts the version check, restores or resets the tab stacks, attaches the user view and handles
 * the launch intent. The navigators and the agreement presenter are attached only between onResume
 * and onPause. Back presses go first to registered listeners, then to the child view state, then
 * to NavigationManager, and the activity finishes only when none of them consumes the press.
 */
package ru.synetix.mobile.view.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.google.android.material.bottomnavigation.BottomNavigationView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.IAppVersionInteractor
import ru.synetix.mobile.domain.model.user.Agreement
import ru.synetix.mobile.util.ChildViewState
import ru.synetix.mobile.util.ChildViewUtil
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.util.extension.isNull
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.getAgreementsTitleAndBody
import ru.synetix.mobile.util.view.setPaddingOptionally
import ru.synetix.mobile.view.BackPressedListener
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.DialogPreset
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.common.error.AuthorizationErrorFragment
import ru.synetix.mobile.view.common.salo.FridgeRegistry
import ru.synetix.mobile.view.navigation.BackPressedResult
import ru.synetix.mobile.view.navigation.BottomTab
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.WasdNavigator
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider
import ru.synetix.mobile.view.start.intentproc.INavigationView
import ru.synetix.mobile.view.start.intentproc.NavigationIntentPresenter
import ru.synetix.mobile.view.stream.OrientationController
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.user.UserPresenter
import ru.synetix.mobile.view.user.UserView
import ru.synetix.mobile.view.user.login.LoginFragment

class MainActivity : BaseActivity(),
    IAgreementView,
    INavigationView {

    companion object {
        /**
         * Boolean extra key that createIntent fills in; it defaults to false.
         */
        const val NOTIFICATION_ACTION = "notification_action"

        private const val KEY_SELECTED_TAB_ID = "selected_tab_id"

        fun createIntent(context: Context, fromNotification: Boolean = false): Intent {
            return Intent(context, MainActivity::class.java)
                .putExtra(NOTIFICATION_ACTION, fromNotification)
        }
    }

    @Inject
    lateinit var orientationController: OrientationController

    @Inject
    lateinit var commonRequests: CommonRequests

    @Inject
    lateinit var deeplinkProcessor: DeeplinkProcessor

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var appVersionInteractor: IAppVersionInteractor

    /**
     * userPresenter and navigationIntentPresenter stay attached until onDestroy, while
     * agreementPresenter is attached only while the activity is resumed.
     */
    private val userPresenter = UserPresenter()
    internal val agreementPresenter = AgreementPresenter()
    private var agreementDialog: DialogPreset? = null
    private val navigationIntentPresenter = NavigationIntentPresenter()

    /**
     * Both navigators share supportFragmentManager but target different containers, so tab screens
     * and overlay screens are replaced independently.
     */
    private val tabsNavigator =
        WasdNavigator(
            fragmentManager = supportFragmentManager,
            containerId = R.id.content
        )
    private val overlayNavigator =
        WasdNavigator(
            fragmentManager = supportFragmentManager,
            containerId = R.id.overlay
        )

    /**
     * Holds the version-check subscription so onDestroy can dispose it.
     */
    private var versionDisposable: Disposable? = null

    /**
     * The map is pre-filled with an empty list for every Type, which is why the !! lookups in add,
     * remove and processBackWithListener cannot hit a missing key.
     */
    private val backPressedListeners =
        mutableMapOf<BackPressedListener.Type, MutableList<BackPressedListener>>().apply {
            BackPressedListener.Type.values().forEach { put(it, mutableListOf()) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolbar(R.layout.activity_main)
        App.viewComponent.inject(this)
        commonRequests.init()
        orientationController.attachActivity(this)
        // A null bundle means a fresh start rather than a recreation, so first-start logic and FCM
        // token sending do not repeat on rotation or restore.
        if (savedInstanceState == null) {
            userPresenter.onFirstStart()
            App.fcmManager.loadAndSendFCMTokenIfNeeded()
        }
        processVersion()
        initBottomNavigation(savedInstanceState)
        initUserView()
        initNavigationByIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navigationIntentPresenter.processNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        navigationManager.mainNavigatorHolder.setNavigator(tabsNavigator)
        navigationManager.overlayNavigatorHolder.setNavigator(overlayNavigator)
        // dealWithAwaiting is an extension on MainActivity declared inside DeeplinkProcessor, so
        // with(...) brings it into scope.
        with(deeplinkProcessor) { this@MainActivity.dealWithAwaiting() }
        agreementPresenter.attachView(this)
    }

    override fun onPause() {
        navigationManager.mainNavigatorHolder.removeNavigator()
        navigationManager.overlayNavigatorHolder.removeNavigator()
        agreementPresenter.detachView()
        super.onPause()
    }

    override fun onDestroy() {
        orientationController.detach()
        // Clearing the listener drops the lambda that captures this activity and its views.
        navigationManager.selectTabListener = null
        userPresenter.detachView()
        navigationIntentPresenter.detachView()
        versionDisposable?.dispose()
        FridgeRegistry.dismissByUser(false)
        super.onDestroy()
    }

    override fun showAgreement(agreements: List<Agreement>) {
        // Dismissing the previous dialog first means repeated calls leave at most one agreement
        // dialog on screen.
        agreementDialog?.dismiss()

        // When no title and body can be built, nothing new is shown, but the old dialog has
        // already been dismissed.
        val (title, body) = getAgreementsTitleAndBody(agreements) ?: return
        agreementDialog = makeDialog {
            title(title)

            body(body)

            positive(R.string.request_user_agreement_accept_positive) {
                agreementPresenter.accept(agreements)
            }

            negative(R.string.request_user_agreement_accept_negative) {
                agreementPresenter.decline()
            }

            customizeDialog {
                findViewById<Button>(R.id.dialog_negative_button)
                    .setTextColor(ContextCompat.getColor(this@MainActivity, R.color.white))
                findViewById<Button>(R.id.dialog_positive_button)
                    .setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorAccent_dark))
                // LinkMovementMethod makes links inside the agreement text clickable.
                findViewById<TextView>(R.id.dialog_message).movementMethod = LinkMovementMethod.getInstance()
                findViewById<TextView>(R.id.dialog_message).setPaddingOptionally(top = resources.getDimensionPixelOffset(R.dimen.padding_16))
            }
        }.also {
            // The dialog is not cancelable, so it closes only through accept or decline, which
            // both report to agreementPresenter.
            it.show(cancelable = false)
        }
    }

    override fun relaunch() {
        deeplinkProcessor.returnToMainActivity(this)
        navigationManager.closeAllOverlay()
    }

    override fun onUserLeaveHint() {
        // Skipped while a LoginFragment is present; otherwise only the first StreamFragment found
        // is notified.
        if (isActive && !supportFragmentManager.fragments.any { it is LoginFragment }) {
            supportFragmentManager.fragments
                .firstOrNull { it is StreamFragment }
                ?.let { it as StreamFragment }
                ?.onUserLeaveHint()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The saved id is read back in initBottomNavigation to restore the same tab after
        // recreation.
        val selectedTabId = findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId
        outState.putInt(KEY_SELECTED_TAB_ID, selectedTabId)
        super.onSaveInstanceState(outState)
    }

    override fun showUnauthorizedErrorView() {
        val fragment = AuthorizationErrorFragment.createInstance(onLoginClick = {
            navigationManager.open(Screens.LoginScreen())
        })
        // commitAllowingStateLoss lets the error fragment be added even after the state has been
        // saved.
        supportFragmentManager.beginTransaction().replace(R.id.authorization_error_container, fragment).commitAllowingStateLoss()
        findViewById<FrameLayout>(R.id.authorization_error_container).show()
    }

    override fun openStream(mcId: Long, channelId: Long) {
        navigationManager.open(Screens.StreamScreen(mcId, channelId))
    }

    override fun openNews(title: String?, body: String?, imageUrl: String?, url: String?) {
        // Notification and deeplink openers collapse or close overlays before opening the new
        // screen; openStream does not.
        navigationManager.closeOrCollapseAllOverlay()
        navigationManager.open(Screens.NewsScreen(title, body, imageUrl, url))
    }

    override fun openDeepLinkScreen(screen: Screens.NavigationScreen) {
        navigationManager.closeOrCollapseAllOverlay()
        navigationManager.open(screen)
    }

    override fun openRedirectScreen(redirect: String) {
        navigationManager.closeOrCollapseAllOverlay()
        // Opens the redirect in a web view with an empty title and a null third argument.
        navigationManager.open(Screens.WebViewScreen(redirect, emptyString(), null))
    }

    override fun openUrl() {
        openUrl(R.string.new_agreement_link_1)
    }

    /**
     * UserView sits inside the toolbar, so it is looked up through the toolbar.
     */
    fun setUserViewVisibility(isVisible: Boolean) {
        findViewById<Toolbar>(R.id.toolbar)
            .findViewById<UserView>(R.id.user_view).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The divider always follows the bar's visibility.
     */
    fun setBottomNavBarVisibility(isVisible: Boolean) {
        if (isVisible) {
            findViewById<BottomNavigationView>(R.id.bottom_navigation).show()
            findViewById<View>(R.id.activity_main_divider).show()
        } else {
            findViewById<BottomNavigationView>(R.id.bottom_navigation).hide()
            findViewById<View>(R.id.activity_main_divider).hide()
        }
    }

    /**
     * Removing and then re-adding moves an existing listener to the end of its list. Only the last
     * entry per type is asked in processBackWithListener, so re-adding makes a listener the active
     * one without creating duplicates.
     */
    fun addBackPressedListener(listener: BackPressedListener, type: BackPressedListener.Type) {
        val list = backPressedListeners[type]!!
        if (list.contains(listener)) {
            list.remove(listener)
        }
        list.add(listener)
    }

    fun removeBackPressedListener(listener: BackPressedListener, type: BackPressedListener.Type) {
        backPressedListeners[type]!!.remove(listener)
    }

    private fun processBackWithListener(): Boolean {
        var processed = false
        // Types are walked in reverse declaration order and the last listener of each type is
        // called, even after an earlier one returned true. With listeners on two types, both are
        // invoked, and the result is true if either one handled the press.
        BackPressedListener.Type.values().reversed().forEach { type ->
            val listenerByType = backPressedListeners[type]!!
            val listener = listenerByType.lastOrNull()
            listener?.let {
                if (listener.onBackPressed()) {
                    processed = true
                }
            }
        }
        return processed
    }

    private fun processVersion() {
        // Only the success value is handled; when it is true the old-version error screen opens on
        // the main thread.
        versionDisposable = appVersionInteractor.isVersionTooOld()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isVersionTooOld ->
                if (isVersionTooOld) {
                    navigationManager.open(Screens.OldVersionErrorScreen())
                }
            }
    }

    private fun initBottomNavigation(savedInstanceState: Bundle?) {
        // HOME is the default; after recreation the saved id is used instead, and Bundle.getInt
        // returns 0 if the key is absent.
        var selectedTabId = R.id.action_home
        savedInstanceState?.let {
            selectedTabId = it.getInt(KEY_SELECTED_TAB_ID)
        }

        findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .selectedItemId = selectedTabId

        // Stacks are reset only on a fresh start, so restored fragment stacks survive recreation.
        if (savedInstanceState.isNull()) {
            navigationManager.resetStacks()
        }

        // Keeps the bar in sync when NavigationManager switches tabs itself; the id check avoids
        // setting an item that is already selected.
        navigationManager.selectTabListener = {
            val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            if (it.menuItemId != bottomNav.selectedItemId) {
                bottomNav.selectedItemId = it.menuItemId
            }
        }

        // Returning true marks the tapped item as selected even when its id matches no branch.
        // Games selection is also reported to analytics.
        BottomNavigationConfigurator.configure(findViewById(R.id.bottom_navigation)) { item ->
            when (item.itemId) {
                R.id.action_home -> navigationManager.setTab(BottomTab.HOME)
                R.id.action_league -> navigationManager.setTab(BottomTab.LEAGUE)
                R.id.action_search -> navigationManager.setTab(BottomTab.SEARCH)
                R.id.action_subs -> navigationManager.setTab(BottomTab.SUBS)
                R.id.action_games -> {
                    Analytics.Common.reportBnbGamesSelected()
                    navigationManager.setTab(BottomTab.GAMES)
                }
            }
            true
        }

        // Tapping the already selected item resets that tab's stack instead of switching tabs.
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemReselectedListener { item ->
            when (item.itemId) {
                R.id.action_home -> navigationManager.resetTab(BottomTab.HOME)
                R.id.action_league -> navigationManager.resetTab(BottomTab.LEAGUE)
                R.id.action_search -> navigationManager.resetTab(BottomTab.SEARCH)
                R.id.action_subs -> navigationManager.resetTab(BottomTab.SUBS)
                R.id.action_games -> navigationManager.resetTab(BottomTab.GAMES)
            }
        }

        // Maps the restored menu id back to a BottomTab; an unknown id such as 0 falls back to
        // HOME.
        val tab = BottomTab.values().firstOrNull { it.menuItemId == selectedTabId } ?: BottomTab.HOME
        navigationManager.setTab(tab, false)
    }

    private fun initUserView() {
        val userView = findViewById<Toolbar>(R.id.toolbar)
            .findViewById<UserView>(R.id.user_view)
        userPresenter.attachView(userView)
        userView.presenter = userPresenter
    }

    private fun initNavigationByIntent() {
        navigationIntentPresenter.attachView(this)
        // Intents relaunched from the recents list carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and
        // are skipped, so an old notification or deeplink is not replayed.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0) {
            navigationIntentPresenter.processNewIntent(intent)
        }

    }

    override fun onBackPressed() {
        // The BackPressedResult is published before any handling, so subscribers see every back
        // press, including those that finish the activity.
        screenResultProvider.newResult(BackPressedResult())

        val processedListener = processBackWithListener()
        // Evaluation short-circuits: a consuming listener stops the chain, an open child view
        // swallows the press without navigating, and only otherwise is navigationManager.back()
        // tried.
        val processed = processedListener ||
                ChildViewUtil.currentScreenState == ChildViewState.OPEN ||
                navigationManager.back()
        if (!processed) {
            // onUserLeaveHint is called by hand before finish so a stream fragment gets the same
            // notice it would get when the user leaves the app.
            onUserLeaveHint()
            finish()
        }
    }
}
