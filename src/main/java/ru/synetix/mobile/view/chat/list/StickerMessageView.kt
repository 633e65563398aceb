/*
 * Renders a sticker chat message in one of three ways chosen by the size code: as a text line
 * after the user name, or as a square image at the big or medium dimension loaded with Glide.
 * Callers set the size code, the management flag, the item and a click listener, then call
 * finallyBind, which hands item to the base class's bindInternal. bind receives its item as an
 * argument and does not read the item property. item is lateinit, so calling finallyBind before
 * assigning it throws.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.util.view.wrap
import ru.synetix.mobile.view.chat.UiChatItem
import ru.synetix.mobile.view.chat.editchat.StickerSize
import ru.synetix.mobile.view.common.image.StickerImage

class StickerMessageView(context: Context) : UserMessageView<UiChatItem.UserMessage.Sticker>(context) {

    /**
     * Stays null until setStickerSizeCode is called. While it is null, or holds a code bind does
     * not match, no branch runs and the text and image views keep their earlier content and
     * visibility.
     */
    private var stickerSizeCode: Int? = null
    private var fromMessageManagment: Boolean = false
    lateinit var item: UiChatItem.UserMessage.Sticker

    fun setStickerSizeCode(code: Int) {
        stickerSizeCode = code
    }

    fun fromManagment(value: Boolean) {
        fromMessageManagment = value
    }

    fun setClickListener(clickListener: (() -> Unit)?) {
        setOnClickListener { clickListener?.invoke() }
    }

    /**
     * The second argument is always false here, whereas TextMessageView passes its management flag
     * at this point.
     */
    fun finallyBind() = super.bindInternal(item, false)

    override fun bind(item: UiChatItem.UserMessage.Sticker, userNameCharSequence: CharSequence, selected: Boolean) {
        setBackgroundColor(if (selected) ContextCompat.getColor(context, R.color.gray_dark) else Color.TRANSPARENT)
        when (stickerSizeCode) {
            StickerSize.DONT_SHOW.code -> {
                showStickerAsText(userNameCharSequence)
            }
            StickerSize.BIG.code -> {
                showStickerAsMessage(R.dimen.sticker_size_big, userNameCharSequence, item.sticker.image)
            }
            StickerSize.MEDIUM.code -> {
                showStickerAsMessage(R.dimen.sticker_size_medium, userNameCharSequence, item.sticker.image)
            }
        }
        if (fromMessageManagment)
            // setPadding takes pixels, so this is 16 raw pixels and not a dp value.
            findViewById<TextView>(R.id.view_user_message_text).setPadding(0, 0, 0, 16)
    }

    private fun showStickerAsMessage(stickerSize: Int, userName: CharSequence, stickerImage: StickerImage) {
        findViewById<ImageView>(R.id.view_user_message_container).apply {
            // Width and height read the same dimension, so the image is square. BIG and MEDIUM
            // differ only in which dimen resource is read.
            layoutParams.height = context.resources.getDimensionPixelSize(stickerSize)
            layoutParams.width = context.resources.getDimensionPixelSize(stickerSize)
            show()
        }
        loadStickerImage(stickerImage)
        findViewById<TextView>(R.id.view_user_message_text).text = userName
    }

    private fun showStickerAsText(userName: CharSequence) {
        findViewById<TextView>(R.id.view_user_message_text).apply {
            text = TextUtils.concat(
                userName,
                wrap(context).span { colorRes(R.string.user_send_sticker, R.color.gray_light) }
            )
        }
        findViewById<ImageView>(R.id.view_user_message_container).hide()
    }

    private fun loadStickerImage(stickerImage: StickerImage) {
        Glide.with(context)
            .load(stickerImage.url)
            .error(stickerImage.errorResId)
            .placeholder(stickerImage.placeholderResId)
            .into(findViewById<ImageView>(R.id.view_user_message_container))
    }
}
