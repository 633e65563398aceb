/*
 * Custom badge view that shows the avatar and experience points and forwards clicks to a
 * presenter, which calls back through IUserView. Each constructor injects dependencies, inflates
 * the layout into itself and sets the click listener, so navigation is ready before the first
 * click. The presenter field is set from outside, and until then clicks do nothing.
 */
package ru.synetix.mobile.view.user

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.common.image.UserAvatar
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens

class UserView : FrameLayout, IUserView {


    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Left null until a host assigns it. Clicks read it at click time, so assigning it later still
     * takes effect.
     */
    var presenter: UserPresenter? = null

    constructor(context: Context) : super(context) {
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_user, this)
        setOnClickListener { this.presenter?.onViewClicked() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_user, this)
        setOnClickListener { this.presenter?.onViewClicked() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_user, this)
        setOnClickListener { this.presenter?.onViewClicked() }
    }

    override fun showUserXp(xp: Int) {
        findViewById<TextView>(R.id.user_xp).apply {
            // Authorized style: the formatted count, white text and the xp icon on the left.
            text = xp.toSeparatedCountString()

            setTextColor(ContextCompat.getColor(context, R.color.white))

            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_xp),
                null,
                null,
                null
            )
        }
    }

    override fun showNoXp() {
        findViewById<TextView>(R.id.user_xp).apply {
            // Sets the text, the color and the left icon, the same three properties that
            // showUserXp sets, so switching modes leaves no stale style.
            setText(R.string.zero)

            setTextColor(ContextCompat.getColor(context, R.color.gray))

            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_expirience_gray),
                null,
                null,
                null
            )
        }
    }

    override fun showAvatar(userAvatar: UserAvatar) {
        findViewById<ImageView>(R.id.user_avatar_image).apply {
            loadAvatar(userAvatar)
        }
    }

    override fun showAvatar(avatarResId: Int) {
        findViewById<ImageView>(R.id.user_avatar_image).apply {
            // The presenter uses this for the default avatar in unauthorized mode.
            setImageResource(avatarResId)
        }
    }

    override fun showLoginView() {
        navigationManager.open(Screens.LoginScreen())
    }

    override fun showProfileView() {
        navigationManager.open(Screens.ProfileScreen(true))
    }

    override fun showUnhandledError(throwable: Throwable) {
        // Assumes the view sits inside a BaseActivity, which then shows the error.
        val activity = context as BaseActivity
        activity.showUnhandledError(throwable)
    }
}
