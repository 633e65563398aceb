/*
 * Screen for an unauthorized user, with a login button and a registration link. It extends
 * BaseFragment directly and inflates its own layout. The login behaviour is a callback passed to
 * createInstance and held only in a field. The registration link opens Environment.loginUrl
 * through an ACTION_VIEW intent.
 */
package ru.synetix.mobile.view.common.error

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.view.BaseFragment

class AuthorizationErrorFragment : BaseFragment() {

    companion object {
        fun createInstance(onLoginClick: () -> Unit): AuthorizationErrorFragment =
            AuthorizationErrorFragment().apply {
                onLoginClickAction = onLoginClick
            }
    }

    /**
     * Stays null unless set through createInstance. It is not saved in arguments, so a fragment
     * the system recreates has it null, and the login click then does nothing.
     */
    private var onLoginClickAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_error_authorization, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.fragment_error_authorization_login_button)
            .setOnClickListener {
                onLoginClickAction?.invoke()
            }

        requireView().findViewById<TextView>(R.id.fragment_error_authorization_registration)
            .setOnClickListener {
                openRegistrationScreen()
            }
    }

    /**
     * Passes the URL to whichever app handles ACTION_VIEW for it.
     */
    private fun openRegistrationScreen() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(Environment.loginUrl)
        startActivity(intent)
    }
}
