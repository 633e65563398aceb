/*
 * Routes bottom sheet state changes and slide offsets to two lambdas through one callback object.
 * setBottomSheetCallback drops any callback set earlier, so a second call replaces the first pair.
 */
package ru.synetix.mobile.util.extension.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

inline fun <T : View> BottomSheetBehavior<T>.setListener(
    crossinline onState: (state: Int) -> Unit,
    crossinline onSlide: (offset: Float) -> Unit,
) = setBottomSheetCallback(
    object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onState.invoke(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            onSlide.invoke(slideOffset)
        }
    }
)
