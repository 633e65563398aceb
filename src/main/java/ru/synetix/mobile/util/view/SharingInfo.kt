/*
 * Per-source-view state for a shared-element animation; everything except the source rect is
 * filled in later and may be null.
 */
package ru.synetix.mobile.util.view

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View

class SharingInfo(
    val sourceRect: Rect,
    var sharingView: View? = null,
    var targetView: View? = null,
    var targetRect: Rect? = null,
    var targetBitmap: Bitmap? = null,
    var overlayRect: Rect? = null
)
