/*
 * Sets the screen orientation and then hands straight off to MainActivity, finishing itself so the
 * splash screen does not stay on the back stack.
 */
package ru.synetix.mobile.view.splash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.view.start.MainActivity

/**
 * Спаш-экран, отображаемый при запуске приложения.
 * Задает ориентацию и сразу открывает [MainActivity].
 *
 * */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rotation is left to the user when resources.isTablets() is true; otherwise it is locked
        // to portrait.
        requestedOrientation = if (resources.isTablets()) ActivityInfo.SCREEN_ORIENTATION_USER
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        startMainActivity()
    }

    private fun startMainActivity() {
        startActivity(MainActivity.createIntent(this).also {
            // Assigning the flags replaces any flags that createIntent may already have set on the
            // intent.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        finish()
    }
}
