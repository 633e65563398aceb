/*
 * A tab-navigation screen shown for a banned channel. It injects itself through App.viewComponent
 * and inflates the banned layout. It then fills the title and description with channel-specific
 * strings and makes the app bar translucent with no title.
 */
package ru.synetix.mobile.view.channel.ban

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.navigation.TabNavigationFragment

class ChannelBannedFragment : TabNavigationFragment() {

    companion object {
        fun createInstance(): ChannelBannedFragment {
            return ChannelBannedFragment()
        }
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery, not here.
        return inflater.inflate(R.layout.banned, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banned layout receives its channel-specific title and description in code rather
        // than from the layout itself.
        this.view!!.findViewById<TextView>(R.id.banned_title).setText(
            R.string.fragment_channel_banned_title
        )
        this.view!!.findViewById<TextView>(R.id.banned_description).setText(
            R.string.fragment_channel_banned_description
        )
    }

    override fun updateToolbar() {
        super.updateToolbar()
        (activity as? BaseActivity)?.setAppBarTranslucence(true)
        // The title is cleared so that no text shows on the translucent app bar.
        actionBar?.title = null
    }

}
