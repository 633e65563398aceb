/*
 * Builds a fixed-size error drawable for streams, merges cached watch data into a parsed page of
 * media containers, and builds a feedback form URL from encoded stream, channel and user values.
 * decorateWithWatchInfo unwraps the parsed list and passes its items to computeWatchInfo, which
 * looks each one up in the stream repository. It then rewraps the result with the original
 * receivedSize, so only the items change.
 */
package ru.synetix.mobile.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.util.collection.ParsedList

private const val TYPE_FORM_URL = "https://feedback-form.example/to/form"

fun createStreamErrorDrawable(context: Context, @DimenRes errorSizeRes: Int): Drawable {
    val sizePx = context.resources.getDimensionPixelSize(errorSizeRes)

    // The icon is drawn into a sizePx by sizePx bitmap, so the result has that size whatever the
    // icon's own size is. The !! throws if the resource lookup returns null.
    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_image_error)!!
    drawable.setBounds(0, 0, sizePx, sizePx)

    val bmp = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)

    drawable.draw(Canvas(bmp))

    return BitmapDrawable(context.resources, bmp)
}

fun Single<ParsedList<MediaContainer>>.decorateWithWatchInfo(
        streamRepository: IStreamRepository
) = flatMap { parsedList ->
    val containers = parsedList.list
    containers.computeWatchInfo(streamRepository)
            .map { watchContainers ->
                ParsedList(watchContainers, parsedList.receivedSize)
            }
}

/**
 * Every value except userId is URL-encoded. The email keeps '@' unescaped through the
 * allowed-characters argument.
 */
fun getTypeFormUrl(channelUrl: String, streamUrl: String, userId: Long, email: String, channelName: String) =
        "$TYPE_FORM_URL?streams_url=${Uri.encode(streamUrl)}&channel_url=${Uri.encode(channelUrl)}&owner_login=${Uri.encode(channelName)}&user_id=$userId&email_user=${Uri.encode(email, "@")}&device_type=Android"

private fun List<MediaContainer>.computeWatchInfo(
        streamRepository: IStreamRepository
): Single<List<MediaContainer>> {
    // Each container gets its own lookup Single, and a failed lookup falls back to the unchanged
    // container. Because of that, one missing cache entry does not fail the whole list.
    return map { mediaContainer ->
        streamRepository.getCachedMediaContainer(mediaContainer.id)
                .map { cached ->
                    mediaContainer.copy(
                            watchProgress = cached.watchProgress,
                            closedTime = cached.closedTime
                    )
                }
                // Keep the original container if nothing is cached for it
                .onErrorReturn { mediaContainer }
    }.let {
        // concatEager subscribes to all lookups at once but emits their results in the source
        // order. The collected list therefore has the same order and size as the input.
        Single.concatEager(it)
                .collectInto<List<MediaContainer>>(ArrayList<MediaContainer>()) { list, item ->
                    (list as ArrayList).add(item)
                }
    }
}
