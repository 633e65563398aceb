/*
 * Base bottom sheet that opens fully expanded and drops its Rx subscriptions when its view is
 * destroyed. Subclasses add subscriptions to disposables, and the theme is fixed to
 * BaseBottomSheetDialog.
 */
package ru.synetix.mobile.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ru.synetix.mobile.R

open class BaseBottomSheetDialogFragmet: BottomSheetDialogFragment() {
    protected val disposables = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // The behavior is attached to the parent of the fragment's view, so that parent is used
        // rather than the view itself.
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun getTheme() = R.style.BaseBottomSheetDialog
}
