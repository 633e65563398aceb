/*
 * Toggles the window's system bars through decor view flags and keeps video playback fullscreen by
 * hiding the bars again three seconds after they reappear.
 */
package ru.synetix.mobile.util.extension.view

import android.view.View
import android.view.Window
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.util.extension.reactivex.addTo

fun Window.showSystemUi() {
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
}

fun Window.hideSystemUi() {
    // Combining immersive with the layout flags lets content stay laid out under the bars while
    // they are hidden.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_FULLSCREEN
}

/**
 * Replaces any earlier visibility listener on the decor view; clearing disposables cancels pending
 * re-hide timers.
 */
fun Window.initFullscreenVideoMode(disposables: CompositeDisposable, hideCondition: (() -> Boolean)? = null) {
    hideSystemUi()
    decorView.setOnSystemUiVisibilityChangeListener {
        // A zero fullscreen bit means the bars became visible, usually after a user touch; each
        // such change starts its own timer.
        if ((it and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            Single.just(Unit).delay(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnSuccess {
                // With no condition the bars are always hidden again; otherwise only when the
                // condition holds at the moment the timer fires.
                if (hideCondition != null) {
                    if (hideCondition()) {
                        hideSystemUi()
                    }
                } else hideSystemUi()
            }.subscribe().addTo(disposables)
        }
    }
}
