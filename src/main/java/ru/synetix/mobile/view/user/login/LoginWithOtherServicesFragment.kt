/*
 * Shows a modal overlay of extra sign-in buttons and hands every tap to a SocialProcessor rather
 * than signing in itself. createInstance sets the processor, and after re-creation it is looked up
 * among the parent manager's fragments. onViewCreated sets up the toolbar, the button listeners
 * and the result subscription, in that order. A LoginResult arriving from any screen pops this
 * overlay with navigationManager.back().
 */
package ru.synetix.mobile.view.user.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import io.reactivex.rxjava3.kotlin.addTo

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.usecase.SocialType
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class LoginWithOtherServicesFragment : OverlayNavigationFragment() {

    companion object {
        fun createInstance(socialProcessor: SocialProcessor) = LoginWithOtherServicesFragment().also {
            it.socialProcessor = socialProcessor
        }
    }

    /**
     * A fragment made again by the system (rotation, process restore) is not given the processor,
     * so it takes the log-in screen restored beside it. While none is found, every login button
     * below does nothing.
     */
    private var socialProcessor: SocialProcessor?= null
        get() = field ?: parentFragmentManager.fragments.filterIsInstance<SocialProcessor>().lastOrNull()

    override val backgroundColorRes: Int
        get() = R.color.gray_dark

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateAsModal(inflater, container, R.layout.fragment_other_services)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        initSocialBtnClickListeners()
        subscribeToScreenResult()
    }

    private fun initTitleBar() {
        // The view!! calls require a created view, so this may only run from onViewCreated or
        // later.
        view!!.findViewById<Toolbar>(R.id.action_bar).inflateMenu(R.menu.menu_about_app)
        view!!.findViewById<Toolbar>(R.id.action_bar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_about_app -> {
                    navigationManager.open(Screens.SupportScreen())
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
        view!!.findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener {
            navigationManager.back()
        }
    }

    private fun initSocialBtnClickListeners() {
        // Each listener reads socialProcessor at tap time, so a processor found later through the
        // getter is still used.
        view!!.findViewById<View>(R.id.vk_back).setOnClickListener { socialProcessor?.onClickSocial(SocialType.VK) }
        view!!.findViewById<View>(R.id.yandex_back).setOnClickListener { socialProcessor?.onClickSocial(SocialType.YANDEX) }
        view!!.findViewById<View>(R.id.fb_back).setOnClickListener { socialProcessor?.onClickSocial(SocialType.FACEBOOK) }
        view!!.findViewById<View>(R.id.twitch_back).setOnClickListener { socialProcessor?.onClickSocial(SocialType.TWITCH) }
        view!!.findViewById<View>(R.id.email_back).setOnClickListener { socialProcessor?.onClickEmail() }
    }

    private fun subscribeToScreenResult() {
        // isLogin is not checked, so a LoginResult with either value closes this overlay; other
        // result types are ignored.
        screenResultProvider.allResults
            .subscribe { result ->
                if (result is LoginResult) {
                    navigationManager.back()
                }
            }
            .addTo(disposables)
    }

}
