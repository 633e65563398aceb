/*
 * Encodes a bitmap as lossless PNG and returns the bytes as Base64 text.
 */
package ru.synetix.mobile.util.extension

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

fun Bitmap.toBase64(): String {
    val byteArrayOS = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS)
    // The DEFAULT flag wraps long output with line breaks.
    return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT)
}
