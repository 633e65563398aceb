/*
 * Turns app actions into system intents: support email, mail app, URLs, the PDF screen and
 * notification settings. It also reads theme colors, styled attributes, bar heights and the device
 * id, and accesses the clipboard. The email and URL launchers check for or catch a missing target
 * activity and report it with a toast or a Salo message. Checks that need an activity go through
 * the activity property.
 */
package ru.synetix.mobile.util.extension.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.util.AttributeSet
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.FragmentActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import ru.synetix.mobile.R
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.util.view.wrap
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.support.pdf.PdfActivity

private const val EMAIL_TECH_SUBJECT = "Mobile Tech Request"
private const val EMAIL_ERROR_SUBJECT = "Mobile Request"
private const val EMAIL_SCHEME = "mailto"
private const val SEPARATOR = "\n \n ____________________ \n \n"

/**
 * The getter reads only the first item of the primary clip, and gives null when the clipboard
 * service is missing or holds no clip. The setter uses the value as both the label and the text.
 */
var Context.clipboardText: String?
    get() = getSystemService<ClipboardManager>()
        ?.takeIf { it.hasPrimaryClip() }
        ?.primaryClip?.getItemAt(0)?.text?.toString()
    set(value) {
        getSystemService<ClipboardManager>()?.let {
            val clip = ClipData.newPlainText(value, value)
            it.setPrimaryClip(clip)
        }
    }

/**
 * Unwraps only one ContextWrapper level. An Activity wrapped once resolves, but a wrapper around
 * another wrapper yields null.
 */
val Context.activity: Activity?
    get() = this as? Activity
        ?: (this as? ContextWrapper)?.baseContext as? Activity

/**
 * The subject goes into the mailto URI query. The body holds a separator, the app version, the
 * device model, the OS release and today's date in the default locale format. isTechRequest only
 * picks the default subject when subject is null. Without an app that handles SENDTO, a toast
 * shows instead.
 */
fun Context.sendEmailReport(subject: String? = null, isTechRequest: Boolean = true) {
    val deviceInfo = "${Build.MANUFACTURER} ${Build.MODEL}\nOsVersion: ${Build.VERSION.RELEASE}"
    val date = SimpleDateFormat.getDateInstance().format(Calendar.getInstance().time)
    val message =
        "$SEPARATOR AppVersion: 1.22.0 \n$deviceInfo \n$date"
    val defaultSubject = if (isTechRequest) EMAIL_TECH_SUBJECT else EMAIL_ERROR_SUBJECT
    val uri = "$EMAIL_SCHEME:${Environment.SUPPORT_EMAIL}?subject=${subject ?: defaultSubject}"

    val sendEmailIntent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse(uri)
        putExtra(Intent.EXTRA_TEXT, message)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    sendEmailIntent.resolveActivity(packageManager)?.takeIf { packageName -> packageName != null }
        ?.let { startActivity(sendEmailIntent) }
        ?: Toast.makeText(this, R.string.error_action_unavailable, Toast.LENGTH_SHORT).show()
}

/**
 * Opens the mail app's main screen rather than a compose screen, and falls back to the same toast
 * when no mail app resolves.
 */
fun Context.openEmailClient() {
    val sendEmailIntent = Intent(Intent.ACTION_MAIN)
    sendEmailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)

    sendEmailIntent.resolveActivity(packageManager)?.takeIf { packageName -> packageName != null }
        ?.let {
            startActivity(sendEmailIntent)
        } ?: Toast.makeText(this, R.string.error_action_unavailable, Toast.LENGTH_SHORT).show()
}

/**
 * createIntent takes the title before the URL, the reverse of this function's parameter order.
 */
fun Context.openPdf(
    @StringRes urlResId: Int,
    @StringRes titleResId: Int? = null,
) = startActivity(PdfActivity.createIntent(this, titleResId, urlResId))

fun Context.openUrl(
    @StringRes resId: Int,
    browserChooser: Boolean = false,
) = openUrl(resources.getString(resId), browserChooser)

/**
 * With browserChooser, the intent targets the main activity of an app in the browser category;
 * otherwise it goes to any VIEW handler for the URL. A missing handler shows a Salo message only
 * when this context is a FragmentActivity, and nothing happens otherwise.
 */
fun Context.openUrl(url: String, browserChooser: Boolean = false) {

    try {
        val intent = if (browserChooser) {
            Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_BROWSER
            )
        } else {
            Intent(Intent.ACTION_VIEW)
        }.apply { data = Uri.parse(url) }

        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        (this as? FragmentActivity)?.let { activity ->
            makeSalo(
                DefaultSalo(null to ViewString.Resource(R.string.error_open_url))
            ).showIn(activity, 3f)
        }
    }
}

@ColorInt
fun Context.getThemeColor(@AttrRes attrId: Int, @ColorInt defaultColor: Int = Color.TRANSPARENT): Int {
    val attrs = intArrayOf(attrId)
    val themeAttrs = theme.obtainStyledAttributes(attrs)
    val color = themeAttrs.getColor(0, defaultColor)
    themeAttrs.recycle()
    return color
}

@ColorInt
fun Context.getColorByRes(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Builds the channel names in gray, then a spaced bullet if there are games or an age restriction,
 * then the age tag, then the games joined by commas. For example, games [A, B] without a
 * restriction give the channels, a space, the bullet, a space and "A, B". No games and no
 * restriction give the channel names alone.
 */
fun Context.getMediaContainerAdditionalInfo(
    channelsNames: List<String>,
    channelsNamesSeparator: String,
    games: List<String>,
    isAgeRestricted: Boolean = false,
): Spannable {
    return wrap(this).span {
        colorRes(
            HomeStartMapper.getChannelsNamesString(
                channelsNames,
                channelsNamesSeparator,
                this@getMediaContainerAdditionalInfo.resources
            ),
            R.color.gray
        )
        if (games.isNotEmpty() || isAgeRestricted) {
            space()
            plain(R.string.bullet)
            space()
        }
        if (isAgeRestricted) {
            plain(R.string.age_restriction_tag)
            space()
        }
        if (games.isNotEmpty()) {
            plain(games.joinToString())
        }
    }
}

inline fun <reified T : AppCompatActivity> Context.launch() {
    startActivity(Intent(this, T::class.java))
}

/**
 * Returns status bar height in pixels, 0 if not found
 */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Context.getStatusBarHeight(): Int {
    val statusBarHeightRes = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (statusBarHeightRes > 0) {
        resources.getDimensionPixelSize(statusBarHeightRes)
    } else {
        0
    }
}

/**
 * Returns navigation bar height in pixels, 0 if not found
 */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Context.getNavBarHeight(): Int {
    val navBarHeightRes = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (navBarHeightRes > 0) {
        resources.getDimensionPixelSize(navBarHeightRes)
    } else {
        0
    }
}

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String {
    // a known non-unique id is treated as missing
    return (Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        ?.takeIf { it != "9774d56d682e549c" }
        ?: "0")
}

/**
 * The TypedArray is recycled right after f returns, so f must read what it needs and not keep the
 * array. defStyleRes is fixed at 0.
 */
fun Context.processAttrs(
    attrs: AttributeSet?,
    defStyleAttr: Int,
    res: IntArray,
    f: (TypedArray?) -> Unit,
) {
    val array = obtainStyledAttributes(
        attrs,
        res,
        defStyleAttr,
        0
    )
    f(array)
    array?.recycle()
}

fun Context.audioManager(): AudioManager? = getSystemService(Context.AUDIO_SERVICE) as? AudioManager

/**
 * Android O and later receive the package through the platform extra; older versions receive the
 * app_package and app_uid extras. Unlike openUrl, this function catches no
 * ActivityNotFoundException.
 */
fun Context.showAppNotificationSettings() {
    val intent = Intent()
    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
    } else {
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
    }
    startActivity(intent)
}

/**
 * Returns false below Android O and whenever the activity property cannot find an Activity.
 */
fun Context.isInPictureInPictureMode(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        activity?.isInPictureInPictureMode ?: false
    } else {
        false
    }
}
