/*
 * Shows Salo bars over a dialog or activity content frame and decides when each one leaves. Each
 * register call checks the policy, builds the view from the factory and adds it to the bottom of
 * the content FrameLayout. It then waits for whichever comes first: a signal on a shared subject
 * or a timer. The first signal picks the dismiss animation, and the cleanup callback removes the
 * view afterwards. dismissByUser and dismissGracefully push onto that same subject, so they reach
 * only the bar that is currently subscribed.
 */
package ru.synetix.mobile.view.common.salo

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import ru.synetix.mobile.R
import ru.synetix.mobile.animations.runFor
import ru.synetix.mobile.util.functions.TotalityCheck
import ru.synetix.mobile.view.common.salo.animations.appearAnimation
import ru.synetix.mobile.view.common.salo.animations.dismissAnimation

/**
 * Holds the currently shown Salo. Manages
 * its dismissal and checks whether a new one may be shown.
 */
object FridgeRegistry {

    /**
     * A PublishSubject delivers only to current subscribers, so a signal sent while no bar listens
     * is lost. The Gracefully signal sent before a new subscription therefore reaches only the
     * previous bar.
     */
    private val killRelay = PublishSubject.create<DismissSignal>()
    /**
     * Non-null while a bar's dismissal is still pending. checkAvailability reads it, and the
     * subscription's completion clears it.
     */
    private var currentSaloTask: Disposable? = null


    fun register(
        dialog: Dialog,
        salo: SaloFactory,
        durationSeconds: Float
    ) {
        // Under Drop with a bar already active this gets null, so the elvis returns before any
        // view is created.
        checkAvailability(salo.policy) ?: return

        val layout = (dialog.findViewById<FrameLayout>(android.R.id.content))
        registerInContainer(
            ctx = dialog.context,
            res = dialog.context.resources,
            container = layout,
            salo = salo,
            durationSeconds = durationSeconds,
            cleanUp = { saloView -> layout.removeView(saloView) }
        )
    }

    private fun registerInContainer(
        ctx: Context,
        res: Resources,
        container: FrameLayout,
        salo: SaloFactory,
        durationSeconds: Float,
        cleanUp: (SaloBarView) -> Unit = {}
    ) {
        // The view's user-dismiss callback is routed back through the shared subject, so a swipe
        // ends the wait like any other signal.
        val viewToDismiss = salo.invoke(ctx).apply {
            userDismissed = FridgeRegistry::dismissByUser
            id = View.generateViewId()
        }

        val layoutParams = createLayoutParams(res)
        container.addView(viewToDismiss, layoutParams)

        // Seconds become milliseconds, e.g. 1.5f gives 1500 ms. Float.POSITIVE_INFINITY rounds to
        // Long.MAX_VALUE, so the timer effectively never fires.
        val shouldBeDismissedAfterTime: Observable<DismissSignal> =
            Observable.timer(
                (durationSeconds * 1000).roundToLong(),
                TimeUnit.MILLISECONDS
            ).map { DismissSignal.Timer }

        // A Salo that is still showing is taken away before the new one starts listening.
        if (currentSaloTask != null) killRelay.onNext(DismissSignal.Gracefully)

        // Whichever comes first wins: a kill signal or the timer running out.
        var task: Disposable? = null
        // amb keeps the first source to emit, and take(1) completes right after that one signal.
        // The completion handler clears currentSaloTask only if it still holds this task, so an
        // older bar finishing late cannot wipe a newer bar's task.
        task = Observable.amb(listOf(killRelay, shouldBeDismissedAfterTime))
            .take(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isToSlideAway: DismissSignal ->
                    when (isToSlideAway) {
                        is DismissSignal.Timer -> {
                            // onDismiss runs for the timer and user cases but not when the bar is
                            // replaced gracefully.
                            salo.onDismiss()

                            runDismissAnimation(viewToDismiss) {
                                cleanUp.invoke(viewToDismiss)
                            }
                        }
                        is DismissSignal.ByUser -> {
                            salo.onDismiss()

                            runDismissAnimation(viewToDismiss, isToSlideAway.isToSide) {
                                cleanUp.invoke(viewToDismiss)
                            }
                        }
                        is DismissSignal.Gracefully -> {
                            runDismissAnimation(viewToDismiss) {
                                cleanUp.invoke(viewToDismiss)
                            }
                        }
                    }
                },
                {},
                { if (currentSaloTask === task) currentSaloTask = null }
            )
        // Assigned only after the subscription is made, so the earlier null check sees the
        // previous task, not this one.
        currentSaloTask = task

        // The appear animation starts after the dismissal wait is already armed.
        appearAnimation.runFor(viewToDismiss)
    }

    fun register(
        activity: FragmentActivity,
        salo: SaloFactory,
        durationSeconds: Float
    ) {
        checkAvailability(salo.policy) ?: return

        val layout = (activity.findViewById<FrameLayout>(android.R.id.content))

        registerInContainer(
            ctx = activity,
            res = activity.resources,
            container = layout,
            salo = salo,
            durationSeconds = durationSeconds,
            cleanUp = { saloView -> layout.removeView(saloView) }
        )
    }

    /**
     * Returns *null* when a new Salo must not be shown
     * under the given [policy].
     */
    private fun checkAvailability(
        policy: SaloBarPolicy
    ): Unit? = when {
        // With nothing showing, any policy is allowed. The policy matters only when a bar is
        // active.
        currentSaloTask == null -> Unit
        policy is SaloBarPolicy.Overwrite -> Unit
        policy is SaloBarPolicy.Drop -> null
        else -> throw TotalityCheck()
    }

    /**
     * isToSide picks the dismiss animation direction. If no bar is subscribed, the signal is
     * dropped.
     */
    fun dismissByUser(isToSide: Boolean) {
        killRelay.onNext(DismissSignal.ByUser(isToSide))
    }

    fun dismissGracefully() {
        killRelay.onNext(DismissSignal.Gracefully)
    }

    /** Anchors the view to the bottom with side and bottom margins. */
    private fun createLayoutParams(res: Resources): FrameLayout.LayoutParams {
        val padding8 = res.getDimensionPixelOffset(R.dimen.padding_8)
        val padding16 = res.getDimensionPixelOffset(R.dimen.padding_16)

        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
            marginStart = padding8
            marginEnd = padding8
            bottomMargin = padding16
        }
    }

    /**
     * isToSide defaults to false. The timer and graceful paths rely on this default.
     */
    private fun runDismissAnimation(
        saloView: SaloBarView,
        isToSide: Boolean = false,
        cleanUp: () -> Unit
    ) = dismissAnimation(isToSide, cleanUp).runFor(saloView)

    private sealed class DismissSignal {
        object Timer : DismissSignal()
        data class ByUser(val isToSide: Boolean) : DismissSignal()
        object Gracefully : DismissSignal()
    }
}
