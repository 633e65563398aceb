/*
 * Base activity that tracks whether it is started, places screen content inside a shared toolbar
 * layout and implements the IView display helpers. isActive is true from onStart until onStop, and
 * the title is refreshed on every resume through the overridable updateTitle. In dev builds,
 * pressing both volume keys together opens DevActivity. Activity results go to every attached
 * fragment before the superclass sees them. Messages appear as salo bars: a five-second one for
 * unhandled errors, which is also reported to Analytics, and a network-error bar that can offer a
 * retry action.
 */
package ru.synetix.mobile.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.Space
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import java.util.concurrent.TimeUnit
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.toast
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.common.salo.SaloBarDuration
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSaloAction
import ru.synetix.mobile.view.dev.DevActivity
import ru.synetix.mobile.view.game.game.RecyclerViewAppBarConfigurator
import ru.synetix.mobile.view.game.game.setRecyclerViewConfigurator

abstract class BaseActivity : AppCompatActivity(), Contextful, IView {

    /**
     * Open, so subclasses may override the property; this class sets it only in onStart and
     * onStop.
     */
    open var isActive: Boolean = false
    /**
     * Flags for volume keys currently held, updated only in dev builds.
     */
    private var volumeUpPressed: Boolean = false
    private var volumeDownPressed: Boolean = false

    override fun onStart() {
        super.onStart()
        isActive = true
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    override fun onStop() {
        super.onStop()
        isActive = false
    }

    override fun requireContext(): Context = this

    protected open fun updateTitle() {}

    /**
     * activity_base must be set first, because both the toolbar and the container are looked up in
     * it before the screen layout is inflated into the container. The up arrow is enabled unless
     * needDisplayHomeAsUpIndicator is false.
     */
    protected fun setContentViewWithToolbar(layoutResId: Int, needDisplayHomeAsUpIndicator: Boolean = true) {
        setContentView(R.layout.activity_base)
        setSupportActionBar(findViewById(R.id.toolbar))
        layoutInflater.inflate(layoutResId, findViewById(R.id.container), true)
        if (needDisplayHomeAsUpIndicator) {
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    // In dev builds, holding both volume keys opens the dev activity
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (Environment.isDevBuild) {
            when (keyCode) {
                // Releasing a volume key clears its flag, so a later press of the other key on its
                // own does not count as the combination.
                KeyEvent.KEYCODE_VOLUME_UP -> volumeUpPressed = false
                KeyEvent.KEYCODE_VOLUME_DOWN -> volumeDownPressed = false
            }
            if (volumeDownPressed && volumeUpPressed) {
                startActivity(DevActivity.createIntent(this))
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (Environment.isDevBuild) {
            when (keyCode) {
                // Example: with volume up held (its flag true), pressing volume down sets the
                // second flag; both are now true, so DevActivity starts and the event is reported
                // as handled instead of going to the superclass.
                KeyEvent.KEYCODE_VOLUME_UP -> volumeUpPressed = true
                KeyEvent.KEYCODE_VOLUME_DOWN -> volumeDownPressed = true
            }
            if (volumeDownPressed && volumeUpPressed) {
                // Both flags are reset before launching, so the next press has to build the
                // combination again.
                volumeUpPressed = false
                volumeDownPressed = false
                startActivity(DevActivity.createIntent(this))
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun actuallyShowSalo(salo: SaloFactory, duration: Float) {
        salo.showIn(this, duration)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each fragment in the fragment manager receives the result before the superclass handles
        // it.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * If [isTranslucent] AppBar's background set to transparent and removes elevation
     * Otherwise background sets to gray_dark color and elevation to padding_4
     */
    fun setAppBarTranslucence(isTranslucent: Boolean) {
        if (isTranslucent) {
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT)
            findViewById<AppBarLayout>(R.id.app_bar_layout).elevation = 0f
        } else {
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_dark))
            findViewById<AppBarLayout>(R.id.app_bar_layout).elevation = resources.getDimensionPixelOffset(R.dimen.padding_4).toFloat()
        }
    }


    /**********************************************
     *                AppBarFix                   *
     **********************************************/

    fun setRecyclerViewAppBarConfigurator(configurator: RecyclerViewAppBarConfigurator) {
        // Delegates to the AppBarLayout extension that binds the configurator.
        findViewById<AppBarLayout>(R.id.app_bar_layout).setRecyclerViewConfigurator(configurator)
    }

    fun setContentOffsetVisibility(isVisible: Boolean) {
        // Toggles the content_offset Space from activity_base through the show and hide
        // extensions.
        val contentOffset = findViewById<Space>(R.id.content_offset)
        if (isVisible) contentOffset.show()
        else contentOffset.hide()
    }

    fun resetAppBarY() {
        // Moves the app bar back to y = 0 within its parent, dropping any vertical offset it was
        // given.
        findViewById<AppBarLayout>(R.id.app_bar_layout).y = 0f
    }


    /**********************************************
     *                Extensions                  *
     **********************************************/

    override fun showToast(resId: Int) = toast(getString(resId))

    /**
     * The cast to Context picks the Context extension openUrl instead of this override, which
     * would otherwise call itself; final keeps subclasses from changing it.
     */
    final override fun openUrl(url: String, browserChooser: Boolean) = (this as Context).openUrl(url, browserChooser)

    /**
     * Resolves the resource to text, then goes through the String overload.
     */
    final override fun openUrl(resId: Int, browserChooser: Boolean) =
            openUrl(getString(resId), browserChooser)

    override fun showUnhandledError(throwable: Throwable) {
        // Duration is 5 seconds converted to 5000 milliseconds; the SNACK error event is reported
        // after the bar is shown.
        makeSalo(
            DefaultSalo(
                null to ViewString.Resource(R.string.error_unhandled_snackbar)
            )
        ).showIn(this, SaloBarDuration.FromMillis(TimeUnit.SECONDS.toMillis(5).toInt()))
        Analytics.Common.reportServerErrorShown(Analytics.Common.ErrorType.SNACK)
    }

    fun showDefaultNetworkError(retryListener: (() -> Unit)?) {
        // With a retry listener the bar uses SaloBarDuration.Indefinite; without one the action is
        // an empty lambda and the duration is 3f.
        makeSalo(
            DefaultSaloAction(
                null to ViewString.Resource(R.string.error_network_snackbar_refresh),
                ViewString.Resource(R.string.common_retry),
                action = retryListener ?: {}
            )
        ).showIn(
            this,
            if (retryListener != null) SaloBarDuration.Indefinite
            else 3f
        )
    }
}
