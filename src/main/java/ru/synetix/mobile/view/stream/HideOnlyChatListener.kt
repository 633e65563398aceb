/*
 * Click listener that sends the RevertOnlyChat mutation to the presenter; the clicked view is not
 * used.
 */
package ru.synetix.mobile.view.stream

import android.view.View

class HideOnlyChatListener(
    private val initializer: StreamFragment.StreamInitializer
) : View.OnClickListener {
    override fun onClick(v: View?) {
        initializer.fragment.presenter.mutation(StreamMutation.RevertOnlyChat)
    }
}
