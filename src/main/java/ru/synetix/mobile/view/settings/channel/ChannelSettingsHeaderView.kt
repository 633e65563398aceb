/*
 * Custom ConstraintLayout header that shows a channel's background, avatar and name, and exposes
 * click hooks for changing the avatar and for the name row. Child views are looked up by id on
 * every call, so a layout holding the channel_settings_* views must be inflated into it before
 * channel() or the listener setters run. Both images load through Glide with the same drawable as
 * placeholder and error fallback, plus a cross-fade.
 */
package ru.synetix.mobile.view.settings.channel

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.withCrossFade
import ru.synetix.mobile.view.support.SupportActivityItemView

class ChannelSettingsHeaderView : ConstraintLayout {

    /**
     * Resolved from resources when the view is constructed and reused for every avatar load.
     */
    private val avatarTransformations: Array<BitmapTransformation> = arrayOf(
        RoundedCorners(resources.getDimensionPixelSize(R.dimen.default_radius_tiny)),
        CenterCrop(),
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Limits the name row's nested text to one line; this runs after inflation because the
        // nested view isn't there earlier.
        findViewById<SupportActivityItemView>(R.id.channel_settings_name)
            .findViewById<TextView>(R.id.view_support_activity_item_text)
            .maxLines = 1
    }

    /**
     * A null channel or null URL leaves the current images as they are, but the name row is always
     * given a title, which is null when the channel is null.
     */
    fun channel(channel: SettingsChannelInfo?) {
        channel?.backgroundUrl?.let { url ->
            loadBackground(url)
        }

        channel?.avatarUrl?.let { url ->
            loadAvatar(url)
        }

        findViewById<SupportActivityItemView>(R.id.channel_settings_name)
            .title = channel?.name
    }

    /**
     * Each call replaces the previous listener; a null listener still makes the view clickable,
     * but a tap does nothing.
     */
    fun changeAvatarClick(listener: (() -> Unit)?) {
        findViewById<TextView>(R.id.channel_settings_change_avatar)
            .setOnClickListener { listener?.invoke() }
    }

    fun nameClickListener(listener: (() -> Unit)?) {
        findViewById<SupportActivityItemView>(R.id.channel_settings_name)
            .setOnClickListener { listener?.invoke() }
    }

    private fun loadBackground(url: String) {
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.background_profile)
            .error(R.drawable.background_profile)
            .centerCrop()
            .withCrossFade()
            .into(findViewById<ImageView>(R.id.channel_settings_bg))
    }

    private fun loadAvatar(url: String) {
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.background_placeholder_radius_4dp)
            .error(R.drawable.background_placeholder_radius_4dp)
            .transform(*avatarTransformations)
            .withCrossFade()
            .into(findViewById<ImageView>(R.id.channel_settings_avatar))
    }
}
