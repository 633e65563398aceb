/*
 * Passes chat state to the list controller through a DiffProp and keeps a counter in countView
 * beside iconView.
 */
package ru.synetix.mobile.view.broadcast_display.service

import android.view.View
import android.widget.TextView

import ru.synetix.mobile.util.extension.view.isVisible
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.self
import ru.synetix.mobile.view.chat.ChatEpoxyController
import ru.synetix.mobile.view.chat.ChatState
import ru.synetix.mobile.view.mvi.DiffProp

class MessagesComponent(
	private val controller: ChatEpoxyController,
	private val countView: TextView,
	private val iconView: View
) {

	/**
	 * Grows by one for each accepted non-empty state, not by list size, so two such states give 2.
	 */
	private var count = 0
	private val prop = DiffProp<ChatState.Data, Int?, ChatState.Data>(
		null,
		{ it.content.access { list -> list?.size } },
		::self
	)

	private fun setCount(value: Int) {
		count = value
		// The badge is hidden while the icon is hidden or the count is zero, but its text is still
		// updated.
		countView.show(iconView.isVisible() && count != 0)
		countView.text = count.toString()
	}

	fun accept(state: ChatState.Data) {
		prop.write(state) {
			if (it.content.access { list -> list != null && list.isNotEmpty() }) {
				controller.setState(state)
				setCount(count + 1)
			}
		}
	}

	fun clear() {
		setCount(0)
	}
}
