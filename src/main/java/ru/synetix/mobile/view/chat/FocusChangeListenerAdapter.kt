/*
 * Adapts a function taking a view and a focus flag into an Android focus change listener.
 */
package ru.synetix.mobile.view.chat

import android.view.View

internal class FocusChangeListenerAdapter(private val function: (View, Boolean) -> Unit) : View.OnFocusChangeListener {

	override fun onFocusChange(view: View, hasFocus: Boolean) {
		function(view, hasFocus)
	}
}
