package ru.synetix.mobile.view.common.salo

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ru.synetix.mobile.animations.runFor
import ru.synetix.mobile.view.common.salo.animations.dismissAnimation
import ru.synetix.mobile.view.common.salo.styles.SaloStyle

/**
 * Creates a builder with given arguments.
 *
 * @param style content and configuration of the created view.
 * @param policy used for handling race conditions.
 * @param dismiss is a notifier that call occurred.
 *
 * @return Defines a view to show upon the attempt to show salo.
 *
 * @see showSalo one of the entry points to this module.
 */
fun makeSalo(
    style: SaloStyle,
    policy: SaloBarPolicy = SaloBarPolicy.Overwrite,
    dismiss: () -> Unit = {}
): SaloFactory = SaloFactory(policy, dismiss) { ctx ->
    val (content, configure) = style
    // configure runs after setContent, so it can override whatever the content set.
    SaloBarView(ctx).apply {
        setContent(content)
        configure(this)
    }
}

fun FragmentActivity.showSalo(
    saloFactory: SaloFactory,
    durationSeconds: Float
) = FridgeRegistry.register(
    activity = this,
    salo = saloFactory,
    durationSeconds = durationSeconds
)


/**
 * Dismiss the Salo in given or default way.
 *
 * **The dismiss is request only,** so there are
 * safeguard checks preventing crush on weird cases.
 * Do not rely on the moment of actual dismiss and
 * its fact itself.
 *
 * @param isToSide *true* if the Salo should get out of the way like
 * regular widget, *false otherwise*.
 */
fun SaloBarView.dismiss(isToSide: Boolean = false) =
    dismissAnimation(isToSide) {
        // The parent may already be null or not a ViewGroup; then nothing is removed and nothing
        // throws.
        parent
            ?.takeIf { it is ViewGroup }
            ?.let { it as ViewGroup }
            ?.removeView(this)

        // Reset so the side slide does not leave the view offset if it is shown again.
        translationX = .0f
    }.runFor(this)
