/*
 * A modal login screen that starts sign-in with Google, VK, Facebook, Yandex or Twitch, or by
 * email, and passes the resulting code or token to LoginPresenter. A tap goes through
 * onClickSocial: Google, VK and Facebook launch their SDK flows directly, while Yandex and Twitch
 * ask the presenter, which calls back showSocialWebView to open a web view tagged with a request
 * code. Results come back through onActivityResult, which routes them by request code and passes
 * unknown codes to VK, then Facebook. The presenter is attached in onViewCreated and detached in
 * onDestroy. Leaving the screen means posting a LoginResult to screenResultProvider, which this
 * fragment also listens to so it can pop itself.
 */
package ru.synetix.mobile.view.user.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetClient
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import io.reactivex.rxjava3.kotlin.addTo
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.usecase.SocialType
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.user.login_email.oauth.OauthData
import ru.synetix.mobile.view.user.login_email.oauth.OauthFragment

class LoginFragment : OverlayNavigationFragment(), ILoginView,
    SocialProcessor {
    /**
     * Created with the fragment rather than injected; it is bound to this view from onViewCreated
     * until onDestroy.
     */
    private var presenter = LoginPresenter()

    /**
     * Assigned in onViewCreated; a Google click before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var safetyNetClient: SafetyNetClient

    companion object {
        /**
         * Request codes for Google, Yandex and Twitch results. onActivityResult matches them
         * before VK and Facebook see anything, so an SDK result carrying one of these codes would
         * be sent to the wrong handler.
         */
        private const val RC_GOOGLE_SIGN_IN = 8844
        private const val RC_YANDEX = 9329
        private const val RC_TWITCH = 9202
        /**
         * Name of the query parameter read from the Twitch redirect URL; it has the same value as
         * AUTH_CODE.
         */
        private const val TWITCH_CODE = "code"
        private const val AUTH_CODE = "code"
        /**
         * The single read permission requested at Facebook login.
         */
        private const val FB_EMAIL = "email"

        fun createInstance() = LoginFragment()
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateAsModal(inflater, container, R.layout.fragment_login)
    }

    /**
     * The presenter is attached and the Google client built before any click listener is set,
     * because the Google click reads mGoogleSignInClient.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        initTitleBar()

        initGoogleSignInClient()
        initSafetyNetClient()

        requireView().findViewById<ConstraintLayout>(R.id.login_by_google_account).setOnClickListener {
            onClickSocial(SocialType.GOOGLE)
        }

        requireView().findViewById<Button>(R.id.registration_button).setOnClickListener {
            presenter.onRegistrationClicked()
        }

        requireView().findViewById<TextView>(R.id.login_other_services).setOnClickListener {
            // Passes this fragment, which implements SocialProcessor, to the other-services
            // screen.
            navigationManager.open(Screens.LoginWithOtherServicesScreen(this))
        }

        subscribeToScreenResult()
    }

    /**
     * The presenter stays attached until the fragment itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Example: code 9329 goes to handleYandexResult. Any unmatched code goes to VK first, and
     * Facebook gets it only when VK returns false. resultCode is ignored for Yandex, Google and
     * Twitch, so those handlers depend only on what data contains.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RC_YANDEX -> handleYandexResult(data)
            RC_GOOGLE_SIGN_IN -> handleSignInGoogleResult(data)
            RC_TWITCH -> handleTwitchResult(data)
            else -> {
                if (!handleVkResult(requestCode, resultCode, data)) handleFacebookResult(requestCode, resultCode, data)
            }
        }
    }

    override fun showOathFillFragment(data: OauthData, screenType: OauthFragment.Companion.ScreenType) {
        navigationManager.open(Screens.OauthScreen(data, screenType))
    }

    override fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    /**
     * The LoginResult is picked up by subscribeToScreenResult, which navigates back; successfully
     * is carried to any other listener.
     */
    override fun close(successfully: Boolean) {
        screenResultProvider.newResult(LoginResult(successfully))
    }

    override fun showRegistrationScreen() {
        navigationManager.open(Screens.RegistrationScreen())
    }

    override fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    /**
     * Only Yandex and Twitch open a web view; the request code passed along tags the result for
     * onActivityResult. Other types are ignored.
     */
    override fun showSocialWebView(redirectUrl: String, type: SocialType) {
        when (type) {
            SocialType.YANDEX -> {
                navigationManager.open(
                    Screens.WebViewScreen(
                        redirectUrl,
                        getString(R.string.activity_login_title),
                        RC_YANDEX
                    )
                )
            }
            SocialType.TWITCH -> {
                navigationManager.open(
                    Screens.WebViewScreen(
                        redirectUrl,
                        getString(R.string.activity_login_title),
                        RC_TWITCH
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * text is a string resource id, not literal text.
     */
    override fun showErrorView(text: Int) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }

    /**
     * Each branch reports the analytics click before starting its flow. Facebook logs out and
     * Google signs out first, so a previous session is not reused silently.
     */
    override fun onClickSocial(type: SocialType) {
        when (type) {
            SocialType.VK -> {
                Analytics.Authorization.reportAfLoginBtnClick(Analytics.Authorization.LoginType.VK)
                VK.login(requireActivity(), arrayListOf(VKScope.EMAIL))
            }
            SocialType.YANDEX -> {
                Analytics.Authorization.reportAfLoginBtnClick(Analytics.Authorization.LoginType.YANDEX)
                presenter.onYandexClicked()
            }
            SocialType.FACEBOOK -> {
                Analytics.Authorization.reportAfLoginBtnClick(Analytics.Authorization.LoginType.FACEBOOK)
                LoginManager.getInstance().logOut()
                LoginManager.getInstance().logInWithReadPermissions(requireActivity(), listOf(FB_EMAIL))
            }
            SocialType.TWITCH -> {
                Analytics.Authorization.reportAfLoginBtnClick(Analytics.Authorization.LoginType.TWITCH)
                presenter.onTwitchClicked()
            }
            SocialType.GOOGLE -> {
                Analytics.Authorization.reportAfLoginBtnClick(Analytics.Authorization.LoginType.GOOGLE)
                mGoogleSignInClient.signOut()
                requireActivity().startActivityForResult(mGoogleSignInClient.signInIntent, RC_GOOGLE_SIGN_IN)
            }
            else -> Unit
        }
    }

    override fun onClickEmail() {
        Analytics.Authorization.reportAfLoginBtnClick(Analytics.Authorization.LoginType.EMAIL)
        navigationManager.open(Screens.LoginEmailScreen())
    }

    private fun handleTwitchResult(data: Intent?) {
        data?.let {
            val url = it.getStringExtra("response_url")
            url?.let {
                val authCode = Uri.parse(it).buildUpon().build()
                authCode.getQueryParameter(TWITCH_CODE)?.let {
                    presenter.onSocialLogin(SocialType.TWITCH, it, null, "")
                }
            }
        }
    }

    /**
     * Same steps as the Twitch handler, using the literal "code" parameter and YANDEX as the type.
     */
    private fun handleYandexResult(data: Intent?) {
        data?.let {
            val url = it.getStringExtra("response_url")
            url?.let {
                val authCode = Uri.parse(it).buildUpon().build()
                authCode.getQueryParameter("code")?.let { code ->
                    presenter.onSocialLogin(SocialType.YANDEX, code, null, "")
                }
            }
        }
    }

    /**
     * getResult rethrows a failed sign-in as ApiException, which is swallowed. On success, the
     * server auth code, email and Google account id go to the presenter.
     */
    private fun handleSignInGoogleResult(data: Intent?) {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
                ApiException::class.java)
            presenter.onSocialLogin(
                SocialType.GOOGLE,
                account?.serverAuthCode!!,
                account.email,
                account.id!!
            )
        } catch (apiException: ApiException) {
            // A failed Google sign-in is ignored
        }
    }

    /**
     * Returns false when the result is not a VK login, so onActivityResult can try Facebook. On
     * success, the VK access token, email and user id are forwarded. Login failures are ignored.
     */
    private fun handleVkResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return VK.onActivityResult(requestCode, resultCode, data, object : VKAuthCallback {
            override fun onLogin(token: VKAccessToken) {
                presenter.onSocialLogin(SocialType.VK, token.accessToken, token.email, token.userId.toString())
            }

            override fun onLoginFailed(errorCode: Int) {}

        })
    }

    /**
     * A new CallbackManager is created and the callback re-registered on every call. The Boolean
     * tells whether Facebook consumed the result, and onActivityResult does not use it. Email is
     * sent as null; cancel and error do nothing.
     */
    private fun handleFacebookResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, object :
            FacebookCallback<com.facebook.login.LoginResult> {
            override fun onSuccess(result: com.facebook.login.LoginResult) {
                presenter.onSocialLogin(SocialType.FACEBOOK, result.accessToken.token, null, result.accessToken.userId)
            }

            override fun onCancel() {

            }

            override fun onError(error: FacebookException) {
            }
        })
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun initSafetyNetClient() {
        safetyNetClient = SafetyNet.getClient(requireActivity())
    }

    /**
     * The about-app item opens SupportScreen, and other items fall back to the default menu
     * handling. The navigation icon posts LoginResult(false), which is the same as close(false).
     */
    private fun initTitleBar() {
        requireView().findViewById<Toolbar>(R.id.action_bar).inflateMenu(R.menu.menu_about_app)
        requireView().findViewById<Toolbar>(R.id.action_bar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_about_app -> {
                    navigationManager.open(Screens.SupportScreen())
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener {
            screenResultProvider.newResult(LoginResult(false))
        }
        requireView().findViewById<TextView>(R.id.title).text =
            resources.getText(R.string.activity_login_title)
    }

    /**
     * Asks for a server auth code for the app id in resources, plus the email, so
     * handleSignInGoogleResult has both to send.
     */
    private fun initGoogleSignInClient() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(getString(R.string.google_oauth_app_id))
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    /**
     * Shows the unconfirmed-email message through showSalobar instead of a Toast.
     */
    override fun showUnconfirmedEmailError() {
        val errorMessage = R.string.activity_login_error_unconfirmed_email
        showSalobar(errorMessage)
    }

    /**
     * Every LoginResult, successful or not, pops this screen and hides the keyboard; other result
     * types are ignored. The subscription is added to disposables.
     */
    private fun subscribeToScreenResult() {
        screenResultProvider.allResults.subscribe {
            when(it) {
                is LoginResult -> {
                    navigationManager.back()
                    view?.hideKeyboard()
                }
            }
        }.addTo(disposables)
    }
}
