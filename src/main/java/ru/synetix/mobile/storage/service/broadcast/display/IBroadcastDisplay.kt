/*
 * Adds screen-capture steps to the base broadcast contract.
 */
package ru.synetix.mobile.storage.service.broadcast.display

import android.content.Intent

import ru.synetix.mobile.storage.service.broadcast.IBroadcastBase

interface IBroadcastDisplay : IBroadcastBase {

	fun resetDisplay()

	/**
	 * The default body ignores the result.
	 */
	fun setIntentResult(resultCode: Int, data: Intent?) {}

	fun sendIntent(): Intent
}
