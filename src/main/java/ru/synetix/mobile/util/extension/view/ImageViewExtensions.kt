/*
 * Loads remote images into ImageViews through Glide, one function per image model. Each model
 * supplies a url plus placeholder and error drawable ids, shown while loading and after a failed
 * load. User avatars and game icons that equal their DEFAULT value skip Glide and show a bundled
 * drawable instead. User avatars and game icons are cropped to circles, while channel avatars and
 * game images get rounded corners sized from a dimension resource. Game image and background loads
 * can report the outcome to optional callbacks through a Glide request listener, and because each
 * request targets the view itself, Glide replaces any earlier request on that view.
 */
package ru.synetix.mobile.util.extension.view

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DimenRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.image.ChannelAvatar
import ru.synetix.mobile.view.common.image.GameBackgroundImage
import ru.synetix.mobile.view.common.image.GameIcon
import ru.synetix.mobile.view.common.image.GameImage
import ru.synetix.mobile.view.common.image.Image
import ru.synetix.mobile.view.common.image.StickerPackIconImage
import ru.synetix.mobile.view.common.image.UserAvatar

/**
 * Shows the placeholder while loading and the error drawable if loading fails, with no
 * rounded-corner transformation added.
 */
fun ImageView.loadAvatarbyGlide(channelAvatar: ChannelAvatar) {
    Glide.with(this)
        .load(channelAvatar.url)
        .placeholder(channelAvatar.placeholderResId)
        .error(channelAvatar.errorResId)
        .fitCenter()
        .centerCrop()
        .into(this)
}

/**
 * The corner radius comes from a dimension resource converted to whole pixels, so a value of 8dp
 * on a screen of density 2.0 gives 16 pixels, applied after the center crop inside the
 * transformation chain.
 */
fun ImageView.loadAvatar(channelAvatar: ChannelAvatar) {
    Glide.with(this)
        .load(channelAvatar.url)
        .error(channelAvatar.errorResId)
        .placeholder(channelAvatar.placeholderResId)
        .fitCenter()
        .centerCrop()
        .apply(
            RequestOptions.bitmapTransform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(
                        resources.getDimensionPixelSize(R.dimen.channel_avatar_corner_radius)
                    )
                )
            )
        )
        .into(this)
}

fun ImageView.loadAvatar(userAvatar: UserAvatar) {
    // When the avatar equals DEFAULT, no request is made and the bundled drawable is set directly.
    if (userAvatar == UserAvatar.DEFAULT) {
        setImageResource(R.drawable.default_user)
    } else {
        Glide.with(this)
            .load(userAvatar.url)
            .error(userAvatar.errorResId)
            .placeholder(userAvatar.placeholderResId)
            .centerCrop()
            .circleCrop()
            .into(this)
    }
}

fun ImageView.loadGameIcon(gameIcon: GameIcon) {
    if (gameIcon == GameIcon.DEFAULT) {
        setImageResource(R.drawable.default_game_icon)
    } else {
        Glide.with(this)
            .load(gameIcon.url)
            .error(gameIcon.errorResId)
            .placeholder(gameIcon.placeholderResId)
            .centerCrop()
            .circleCrop()
            .into(this)
    }
}

/**
 * The corner radius defaults to the small radius dimension, and either callback may be left null
 * to ignore that outcome.
 */
fun ImageView.loadGameImage(
    image: GameImage,
    onSuccessAction: (() -> Unit)? = null,
    onErrorAction: (() -> Unit)? = null,
    @DimenRes cornersRadiusRes: Int = R.dimen.default_radius_small
) {
    Glide.with(this)
        .load(image.url)
        .centerCrop()
        .error(image.errorResId)
        .placeholder(image.placeholderResId)
        .transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(resources.getDimensionPixelSize(cornersRadiusRes))
            )
        )
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                onErrorAction?.invoke()
                // Returning false leaves the failure unhandled here, so Glide still shows the
                // error drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onSuccessAction?.invoke()
                // Returning false lets Glide set the loaded drawable on the view as usual after
                // the callback runs.
                return false
            }
        })
        .into(this)
}

/**
 * Works like loadGameImage but only center-crops, with no rounded corners and no way to choose a
 * radius.
 */
fun ImageView.loadGameBackground(
    background: GameBackgroundImage,
    onSuccessAction: (() -> Unit)? = null,
    onErrorAction: (() -> Unit)? = null
) {
    Glide.with(this)
        .load(background.url)
        .centerCrop()
        .error(background.errorResId)
        .placeholder(background.placeholderResId)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                onErrorAction?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onSuccessAction?.invoke()
                return false
            }
        })
        .into(this)
}

/**
 * No crop or transformation is requested, so Glide chooses its default crop from the view's
 * scaleType.
 */
fun ImageView.loadSvg(image: Image) {
    Glide.with(this)
        .load(image.url)
        .placeholder(image.placeholderResId)
        .error(image.errorResId)
        .into(this)
}

/**
 * Like loadSvg, it relies on the view's scaleType and sets only the model's placeholder and error
 * drawables.
 */
fun ImageView.loadStickerPackIcon(icon: StickerPackIconImage) {
    Glide.with(this)
        .load(icon.url)
        .error(icon.errorResId)
        .placeholder(icon.placeholderResId)
        .into(this)
}

/**
 * No placeholder or error drawable is set, so the bare url string is the whole request.
 */
fun ImageView.loadFromUrl(url: String) {
    Glide.with(this)
        .load(url)
        .into(this)
}
