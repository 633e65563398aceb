/*
 * Provides TextView helpers for compound drawables, text appearance and text watchers.
 */
package ru.synetix.mobile.util.extension.view

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes

/**
 * Uses relative positions, so start and end swap sides in right-to-left layouts, and zero ids mean
 * each call also clears the other three sides.
 */
fun TextView.setDrawableStart(@DrawableRes @RawRes iconRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
}

fun TextView.setDrawableTop(@DrawableRes @RawRes iconRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0)
}

fun TextView.setDrawableEnd(@DrawableRes @RawRes iconRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0)
}

fun TextView.setDrawableBottom(@DrawableRes @RawRes iconRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, iconRes)
}

fun TextView.removeDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
}

@Suppress("DEPRECATION")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun TextView.setStyle(@StyleRes style: Int) {
    // API 23 and above use the single-argument setTextAppearance; older versions need the overload
    // that takes a context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(style)
    } else {
        setTextAppearance(context, style)
    }
}

/**
 * A watcher that passes the text to afterTextChange after every change.
 */
fun createTextWatcher(afterTextChange: (String) -> Unit): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string, so the callback never receives null.
        afterTextChange(s?.toString() ?: "")
    }
}

/**
 * Inside also, the argument is a TextWatcher, so the call goes to the TextView member method
 * rather than back into this extension, and the watcher is returned so the caller can remove it
 * later.
 */
fun TextView.addTextChangedListener(afterTextChange: (String) -> Unit): TextWatcher =
    createTextWatcher(afterTextChange).also { addTextChangedListener(it) }

fun EditText.clear() {
    setText("")
}
