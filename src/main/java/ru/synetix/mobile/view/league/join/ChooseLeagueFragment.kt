/*
 * Lets the user pick a league to join, or log in first, depending on an authorized flag passed in
 * the fragment arguments. Authorized users get streamer and viewer buttons that pass a
 * JoinLeagueType to the presenter, and other users get a login button that closes the parent
 * dialog and opens the login screen. A screen-result subscription starts in onViewCreated and is
 * disposed in onDestroyView. While it is active, a LoginResult makes the presenter's loggedIn run.
 */
package ru.synetix.mobile.view.league.join

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_choose_league.*
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider
import ru.synetix.mobile.view.user.login.LoginResult

class ChooseLeagueFragment : BaseFragment() {

    override val backgroundColorRes = R.color.gray_dark

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var presenter: JoinLeaguePresenter

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    /**
     * Disposes the screen-result subscription, and is null when no subscription is active.
     */
    private var screenResultDisposer: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.fragment_choose_league, container, false)

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before subscribeToScreenResult and the click setup, since both use
        // the injected fields.
        Components.joinLeagueComponent.getUnchecked().inject(this)

        subscribeToScreenResult()

        val authorized = requireArguments().getBoolean(ARG_AUTHORIZED)

        choose_link_description.movementMethod = LinkMovementMethod.getInstance()
        // The pre-registration sentence comes first only when the presenter reports
        // preregistration, and the movement method set above makes the promo link clickable.
        choose_link_description.text = span {
            if (presenter.isPreregistration()) {
                plain(R.string.league_choose_text_reg_now)
                space()
            }
            plain(R.string.league_choose_text_start)
            space()
            link(R.string.league_choose_text_link, R.string.league_promo_link, true)
            space()
            plain(R.string.league_choose_text_end)
        }

        // Only one of the two button groups is visible, chosen by the authorized flag.
        choose_league_streamer.show(authorized)
        choose_league_viewer.show(authorized)

        choose_league_authorize_btn.show(!authorized)
        choose_league_authorize_text.show(!authorized)

        if (authorized) {
            choose_league_streamer.setOnClickListener {
                presenter.leagueChosen(JoinLeagueType.STREAMER)
            }

            choose_league_viewer.setOnClickListener {
                presenter.leagueChosen(JoinLeagueType.VIEWER)
            }
        } else {
            choose_league_authorize_btn.setOnClickListener {
                (parentFragment as JoinLeagueDialog).exit()
                navigationManager.open(Screens.LoginScreen())
            }
        }
    }

    override fun onDestroyView() {
        // Disposing here stops login results from reaching the presenter after the view is gone.
        screenResultDisposer?.invoke()
        screenResultDisposer = null
        super.onDestroyView()
    }

    private fun subscribeToScreenResult() {
        val subscription = screenResultProvider.allResults.subscribe {
            // Results of any other type are ignored.
            when (it) {
                is LoginResult -> {
                    presenter.loggedIn()
                }
            }
        }
        screenResultDisposer = { subscription.dispose() }
    }

    companion object {
        /**
         * Stores the authorized flag in the arguments, where onViewCreated reads it back.
         */
        fun createInstance(authorized: Boolean): ChooseLeagueFragment =
            ChooseLeagueFragment().addArguments {
                putBoolean(ARG_AUTHORIZED, authorized)
            }

        private const val ARG_AUTHORIZED = "authorized"
    }
}
