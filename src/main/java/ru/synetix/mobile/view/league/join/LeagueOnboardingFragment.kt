/*
 * Hosts the onboarding pages in a child container and steps through them in enum order. next
 * replaces the content fragment and adds each page after the first to the child back stack under
 * the page's name. A back-stack listener maps the top entry back to currentPage, so back presses,
 * which pop that stack, keep the field in step. Past the last page, or on skip, control goes to
 * the shared presenter.
 */
package ru.synetix.mobile.view.league.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.view.emptyBackStack
import ru.synetix.mobile.util.extension.view.lastEntry
import ru.synetix.mobile.view.BackPressedListener
import ru.synetix.mobile.view.BaseFragment

class LeagueOnboardingFragment : BaseFragment(), BackPressedListener {

    /**
     * Shared list of back handlers. This fragment adds itself once per view and removes itself
     * when the view is destroyed.
     */
    @Inject
    lateinit var backProcessors: MutableList<@JvmSuppressWildcards BackPressedListener>

    override val backgroundColorRes = null

    @Inject
    lateinit var presenter: JoinLeaguePresenter
    private var currentPage: LeagueOnboardingContentFragment.LeagueOnboardingPage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_league_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must happen before the presenter or backProcessors are used below.
        Components.joinLeagueComponent.getUnchecked().inject(this)

        initBackStackChangedListener()

        requireView().findViewById<TextView>(R.id.league_onboarding_next).setOnClickListener {
            Analytics.League.reportOnboardingEvent(Analytics.League.OnboardingClickType.NEXT)
            next()
        }
        requireView().findViewById<TextView>(R.id.league_onboarding_skip).setOnClickListener {
            Analytics.League.reportOnboardingEvent(Analytics.League.OnboardingClickType.SKIP)
            presenter.finish()
        }

        // The contains check keeps a recreated view from registering the same instance twice.
        if (!backProcessors.contains(this)) backProcessors.add(this)

        // currentPage is an instance field, so a non-null value means the pages were already shown
        // and the first page must not be pushed again.
        if (currentPage == null) next()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backProcessors.remove(this)
    }

    /**
     * Returns true only when a page was popped. With an empty child stack the first page is
     * showing, and the press is left to other handlers.
     */
    override fun onBackPressed() =
        if (childFragmentManager.emptyBackStack().not()) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }

    private fun next() {
        // indexOf(null) is -1, so the first call picks index 0. After MEDALS (index 2),
        // getOrNull(3) gives null and the presenter is told instead.
        val nextPage = LeagueOnboardingContentFragment.LeagueOnboardingPage.values()
            .getOrNull(LeagueOnboardingContentFragment.LeagueOnboardingPage.values().indexOf(currentPage) + 1)
        if (nextPage != null) {
            childFragmentManager.beginTransaction().apply {
                // The first page gets no animation and no back-stack entry, so popping cannot
                // remove it and leave the container empty.
                if (currentPage != null) {
                    setCustomAnimations(
                        R.anim.anim_enter_left,
                        R.anim.anim_exit_left,
                        R.anim.anim_enter_right,
                        R.anim.anim_exit_right
                    )
                    addToBackStack(nextPage.name)
                }
            }
                .replace(
                    R.id.league_onboarding_container,
                    LeagueOnboardingContentFragment.createInstance(nextPage)
                )
                .commit()
            currentPage = nextPage
        } else {
            presenter.onboardingLastNextClicked()
        }
    }

    // Keeps currentPage in sync with the top entry of the child back stack
    private fun initBackStackChangedListener() {
        childFragmentManager.addOnBackStackChangedListener {
            currentPage =
                childFragmentManager.lastEntry()?.let {
                    // An unknown entry name keeps the current page. An empty stack means the first
                    // page, which never has an entry.
                    LeagueOnboardingContentFragment.LeagueOnboardingPage.values()
                        .firstOrNull { page -> page.name == it.name }
                        ?: currentPage
                        ?: LeagueOnboardingContentFragment.LeagueOnboardingPage.values().first()
                } ?: LeagueOnboardingContentFragment.LeagueOnboardingPage.values().first()
        }
    }

    companion object {
        fun createInstance() = LeagueOnboardingFragment()
    }
}
