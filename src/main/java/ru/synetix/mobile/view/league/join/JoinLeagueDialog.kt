/*
 * Hosts the league-joining flow in a bottom sheet whose pages are child fragments swapped inside
 * one container. After the view is created, the dialog injects itself from a component keyed by
 * its two launch arguments and attaches to the presenter. From then on the presenter drives it
 * through goTo, the error and result callbacks, and exit. The last page passed to goTo is
 * remembered so that closing the sheet reports the right analytics event.
 */
package ru.synetix.mobile.view.league.join

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.emptyBackStack
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.BackPressedListener
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.common.salo.SaloBarDuration
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider

/**
 * This class manages the navigation between the league joining pages.
 *
 * System back press is first offered to [backProcessors], then pops the child back stack.
 */
class JoinLeagueDialog : BottomSheetDialogFragment(), IJoinLeagueView {

    companion object {

        private const val ARG_INCLUDE_ONBOARDING = "include_onboarding"
        private const val ARG_IN_LEAGUE = "in_league"

        /**
         * Both flags are read back in onViewCreated; passing includeOnboarding false with
         * isInLeague true makes the dialog close itself at once.
         */
        fun createInstance(includeOnboarding: Boolean, isInLeague: Boolean): JoinLeagueDialog =
            JoinLeagueDialog().addArguments {
                putBoolean(ARG_INCLUDE_ONBOARDING, includeOnboarding)
                putBoolean(ARG_IN_LEAGUE, isInLeague)
            }
    }

    @Inject
    lateinit var presenter: JoinLeaguePresenter

    @Inject
    lateinit var resultProvider: ScreenResultProvider

    /**
     * Walked in reverse list order on back press; the first listener returning true consumes the
     * press.
     */
    @Inject
    lateinit var backProcessors: List<@JvmSuppressWildcards BackPressedListener>

    /**
     * Last page given to goTo; stays null if the presenter never navigated, in which case
     * onDismiss reports nothing.
     */
    private var page: JoinLeaguePage? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object :
            BottomSheetDialog(requireContext(), R.style.BottomSheet_Transparent) {

            override fun onBackPressed() {
                // A consuming listener triggers the early return, so neither the child back stack
                // nor the dialog itself is touched.
                backProcessors
                    .reversed()
                    .firstOrNull { it.onBackPressed() }
                    ?.also { return }

                if (!childFragmentManager.emptyBackStack()) {
                    childFragmentManager.popBackStack()
                } else {
                    super.onBackPressed()
                }
            }
        }.apply {
            // Opens the sheet fully, and dragging it down hides it instead of stopping at a
            // collapsed height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_join_league, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireArguments().run {
            val includeOnboarding = getBoolean(ARG_INCLUDE_ONBOARDING)
            val inLeague = getBoolean(ARG_IN_LEAGUE)

            // Returning here skips both injection and attachView, which is why onDestroyView
            // checks whether the presenter was initialized.
            if (!includeOnboarding && inLeague) {
                dismiss()
                return
            }

            // Injection must precede attachView, because presenter is a lateinit field filled by
            // this call.
            inject(includeOnboarding, inLeague)
            presenter.attachView(this@JoinLeagueDialog)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Only the onboarding and first-medal pages produce a close event; the other pages close
        // silently.
        when (page) {
            JoinLeaguePage.Onboarding ->
                Analytics.League.reportOnboardingEvent(Analytics.League.OnboardingClickType.CLOSE)
            is JoinLeaguePage.FirstMedal -> Analytics.League.reportLeagueRegSuccessClose()
            else -> { /*nothing*/
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every teardown, including the early self-dismiss that never created a component.
        Components.joinLeagueComponent.clear()
        // the presenter is not injected when the dialog dismisses itself in onViewCreated
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
    }

    /**
     * Always replaces the single container. With addToBackStack true, the step is animated and
     * recorded so that back press returns to the previous page. With false, the previous page is
     * dropped without history.
     */
    override fun goTo(page: JoinLeaguePage, addToBackStack: Boolean) {
        this.page = page
        val pageFragment: BaseFragment = when (page) {
            JoinLeaguePage.Onboarding -> LeagueOnboardingFragment.createInstance()
            is JoinLeaguePage.ChooseLeague -> ChooseLeagueFragment.createInstance(page.authorized)
            is JoinLeaguePage.Rules -> LeagueRulesFragment.createInstance(page.leagueType)
            is JoinLeaguePage.FirstMedal -> LeagueFirstMedalFragment.createInstance(page.leagueType)
        }
        with(childFragmentManager) {
            beginTransaction()
                .apply {
                    if (addToBackStack) {
                        setCustomAnimations(
                            R.anim.anim_enter_left, R.anim.anim_exit_left,
                            R.anim.anim_enter_right, R.anim.anim_exit_right
                        )
                        addToBackStack(null)
                    }
                }
                .replace(R.id.dialog_join_league_container, pageFragment)
                .commit()
        }
    }

    override fun showErrorSalo(error: Throwable, exit: Boolean) {
        // A missing network gets the refresh message; any other throwable gets the generic
        // unhandled-error message.
        makeSalo(when {
            error.isNetworkNotAvailable() ->
                DefaultSalo(null to ViewString.Resource(R.string.error_network_snackbar_refresh))
            else -> DefaultSalo(null to ViewString.Resource(R.string.error_unhandled_snackbar))
        }).run {
            // When exiting, the message is shown in the activity, because the dialog hosting it is
            // dismissed right after.
            if (exit) {
                showIn(requireActivity(), SaloBarDuration.IsIndefinite(false))
                dismiss()
            } else {
                showIn(requireDialog(), SaloBarDuration.IsIndefinite(false))
            }
        }
    }

    /**
     * Errors reach the user only through showErrorSalo.
     */
    override fun showUnhandledError(throwable: Throwable) = Unit

    override fun notifyJoined() {
        resultProvider.newResult(LeagueJoined)
    }

    override fun notifyJoinFailed() {
        (childFragmentManager.fragments.findLast { it is LeagueRulesFragment } as? LeagueRulesFragment)
            ?.joinFailed()
    }

    override fun exit() {
        dismiss()
    }

    private fun inject(includeOnboarding: Boolean, inLeague: Boolean) {
        // The component is looked up by the pair (includeOnboarding, inLeague).
        Components.joinLeagueComponent.get(includeOnboarding to inLeague).inject(this)
    }

}
