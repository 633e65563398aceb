/*
 * Runs the given send action on every click of the view.
 */
package ru.synetix.mobile.view.chat

import android.view.View

internal class SendClickListener(private val send: SendAction) : View.OnClickListener {
	override fun onClick(v: View) = send()
}
