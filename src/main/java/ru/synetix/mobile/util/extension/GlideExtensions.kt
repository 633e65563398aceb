/*
 * Wraps Glide request builders in Kotlin lambdas and RxJava. onFinish turns Glide's request
 * listener into callbacks, and toBitmap turns a custom target into callbacks. observe builds a
 * Single on top of toBitmap, and loadImage chains the URL, an optional placeholder and an optional
 * error image into an ImageView. One cross-fade factory is shared by every withCrossFade call.
 */
package ru.synetix.mobile.util.extension

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition

import io.reactivex.rxjava3.core.Single

/**
 * Cross-fade also fades out the previous drawable; built once and reused.
 */
private val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

fun <T> RequestBuilder<T>.onFinish(onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null): RequestBuilder<T> {
    // Both callbacks return false, so Glide still delivers the resource or error drawable to the
    // target; the lambdas only observe.
    return listener(object : RequestListener<T> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>?,
            isFirstResource: Boolean
        ): Boolean {
            onError?.invoke()
            return false
        }

        override fun onResourceReady(
            resource: T,
            model: Any?,
            target: Target<T>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            onSuccess?.invoke()
            return false
        }
    })
}

fun RequestBuilder<Drawable>.withCrossFade(): RequestBuilder<Drawable> {
    return transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
}

/**
 * SIZE_ORIGINAL defaults keep the bitmap at its source dimensions, and calling into starts the
 * load.
 */
fun RequestBuilder<Bitmap>.toBitmap(
    width: Int = Target.SIZE_ORIGINAL,
    height: Int = Target.SIZE_ORIGINAL,
    onLoaded: (Bitmap) -> Unit,
    onError: () -> Unit = {},
    onLoadCleared: () -> Unit = {}
) {
    into(object : CustomTarget<Bitmap>(width, height) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onLoaded(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onError()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            onLoadCleared()
        }
    })
}

/**
 * Each subscription starts its own load through toBitmap; a failure arrives as a Throwable with no
 * message, and clears are not passed on.
 */
fun RequestBuilder<Bitmap>.observe(): Single<Bitmap> = Single.create { emitter ->
    toBitmap(
        onLoaded = { emitter.onSuccess(it) },
        onError = { emitter.onError(Throwable()) }
    )
}

/**
 * A null resource id skips that placeholder or error call.
 */
fun ImageView.loadImage(url: String, placeholderRes: Int? = null, errorResId: Int? = null) {
    Glide.with(this).load(url)
        .apply { placeholderRes?.let { placeholder(it) } }
        .apply { errorResId?.let { error(it)  } }
        .into(this)
}
