/*
 * Builds one chat row for a user message and prepares its name prefix and message text before
 * handing them to a subclass. Each bind highlights mentions of the signed-in user in the text. It
 * also turns the author's role and subscription into badge bitmaps or a coloured "name:" prefix,
 * using the colours and icon that NameStyle derives. The public bind stores the item and resets
 * the alignment flag. onMeasure then re-runs the binding once, with baseline alignment, when an
 * owner's or moderator's text wraps onto several lines.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.domain.model.user.UserSubStatus
import ru.synetix.mobile.util.noneNull
import ru.synetix.mobile.util.extension.view.setRippleBackground
import ru.synetix.mobile.util.extension.view.toBitmap
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.chat.UiChatItem
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.custom.TextViewWithDrawable

/**
 * Subclasses implement the three-argument bind to place the prepared name and text. They may call
 * bindInternal with fromMessageManagment true to clamp the text to two lines ending in an
 * ellipsis.
 */
abstract class UserMessageView<Item : UiChatItem.UserMessage>(
    context: Context
) : LinearLayout(context), Bindable<Item>, Contextful {

    override fun requireContext(): Context = context

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    /**
     * The last bound item, kept so onMeasure can rebind it. It stays null until the first bind.
     */
    private var item: Item? = null

    /**
     * Reset to ALIGN_BOTTOM on every bind and switched to ALIGN_BASELINE by onMeasure. Comparing
     * against ALIGN_BASELINE limits the measure-triggered rebind to once per bind.
     */
    private var imageSpanAlignment: Int = 0

    init {
        inflate(context, R.layout.view_user_message, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        with(horizontalPadding) { setPadding(this, verticalPadding, this, verticalPadding) }
        setRippleBackground(borderless = false)
    }

    final override fun bind(item: Item) {
        this.item = item
        // Resetting here lets onMeasure trigger its rebind again for each newly bound item.
        imageSpanAlignment = ImageSpan.ALIGN_BOTTOM
        bindInternal(item, fromMessageManagment = null)
    }

    protected fun bindInternal(item: Item, fromMessageManagment: Boolean? = null) {
        // Only true applies the clamp; null or false leave the text view's current maxLines and
        // ellipsize untouched.
        if (fromMessageManagment == true) {
            findViewById<TextView>(R.id.view_user_message_text).maxLines = 2
            findViewById<TextView>(R.id.view_user_message_text).ellipsize = TextUtils.TruncateAt.END
        }
        // A null or empty current name gives null, which turns off mention highlighting. For
        // example, "bob" becomes "@bob".
        val authorizedUserName = item.currentUserName
            ?.takeIf { it.isNotEmpty() }
            ?.let { "@$it" }
        // Matching ignores case, so "@BOB" in the text counts as a mention of "@bob".
        val mentionsAuthorizedUser =
            if (authorizedUserName != null
                && item is UiChatItem.UserMessage.Text
                && item.text.contains(authorizedUserName, ignoreCase = true)
            ) {
                // Writes the spanned text back into the item, so the highlighted version replaces
                // the item's original text.
                item.text = item.text.customizeAuthorizedUserTag(authorizedUserName)
                true
            } else {
                false
            }
        bind(
            item = item,
            userNameCharSequence = item.userName.getUserNameCharSequence(
                NameStyle.fromMessage(item, context)
            ),
            selected = mentionsAuthorizedUser
        )
    }

    abstract fun bind(
        item: Item,
        userNameCharSequence: CharSequence,
        selected: Boolean
    )

    private fun CharSequence.customizeAuthorizedUserTag(
        authorizedUserName: String
    ): CharSequence {
        // Each search restarts one character after the previous match, so every occurrence gets
        // its own blue span. For example, "@bob hi @Bob" colours 0..4 and 8..12.
        return SpannableString(this).also { spannable ->
            var index = indexOf(authorizedUserName, 0, ignoreCase = true)
            while (index >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue)),
                    index,
                    index + authorizedUserName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val nextIndex = index + 1
                index = indexOf(authorizedUserName, nextIndex, ignoreCase = true)
            }
        }
    }

    private fun String.getUserNameCharSequence(nameStyle: NameStyle): CharSequence {
        // Built only when a subscriber colour is set; the badge view is rendered to a bitmap so it
        // can sit inline in the text.
        val subscriberGoldIconBitmap: Bitmap? = nameStyle.subscriberIconBgColor
            ?.let { SubscriberIconView(context, it) }
            ?.toBitmap(true)
        // Rendered only when both the background colour and the role icon are present
        val boostyIconBitmap: Bitmap? =
            nameStyle.takeIf { noneNull(it.bgColor, it.roleIconRes) }
                ?.let {
                    // The user name, formatted through the fragment_chat_message_name string, is
                    // drawn inside the role badge instead of as separate text.
                    val nickname = context.resources.getString(
                        R.string.fragment_chat_message_name,
                        this
                    )
                    TextViewWithDrawable(context, nickname, it.bgColor!!, it.roleIconRes!!)
                }
                ?.toBitmap(true)
        // The order is: an optional subscriber badge and a space, then either the role badge or
        // the coloured "name:" text, then a trailing space.
        return span {
            subscriberGoldIconBitmap?.let {
                image(it)
                space()
            }
            // Without a role badge, nameColor must be non-null or IllegalArgumentException is
            // thrown. NameStyle leaves nameColor null only for roles that also receive a badge, so
            // the throw happens only when message.userColor is null.
            boostyIconBitmap?.let {
                image(it)
            } ?: color(
                "${this@getUserNameCharSequence}:",
                nameStyle.nameColor ?: throw IllegalArgumentException()
            )
            space()
        }
    }

    /**
     * Runs after the normal measure so that lineCount reflects this pass's layout. Without the
     * alignment check, every measure would rebind again.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val localItem = item
        if (localItem != null) {
            val isOwner = localItem.userRole.run {
                this == UserRole.OWNER
                        || this == UserRole.MODERATOR
            }
            val textIsMultiLine = findViewById<TextView>(R.id.view_user_message_text)
                .lineCount > 1
            val needRebindChatItem = isOwner
                    && textIsMultiLine
                    && imageSpanAlignment != ImageSpan.ALIGN_BASELINE
            if (needRebindChatItem) {
                imageSpanAlignment = ImageSpan.ALIGN_BASELINE
                bindInternal(localItem, fromMessageManagment = null)
            }
        }
    }

    /**
     * The colour fields hold resolved colour ints, not resource ids, while roleIconRes is a
     * drawable resource id.
     */
    private class NameStyle(
        val bgColor: Int? = null,
        @DrawableRes val roleIconRes: Int? = null,
        val subscriberIconBgColor: Int? = null,
        val nameColor: Int? = null
    ) {
        companion object {
            fun fromMessage(
                message: UiChatItem.UserMessage,
                context: Context
            ): NameStyle {
                val isWasdTeamMember = message.isWasdTeamMember
                val isOwner = message.userRole == UserRole.OWNER
                val isModerator = message.userRole == UserRole.MODERATOR
                val isSubscriber = message.subscriberStatus == UserSubStatus.SUBSCRIBER
                // The when branches are checked in order: team membership wins over owner, and
                // owner wins over moderator. A team member who is also the owner gets the blurple
                // background and the team icon.
                return NameStyle(
                    bgColor = when {
                        isWasdTeamMember -> R.color.blurple
                        isOwner -> R.color.refresh_yellow
                        isModerator -> R.color.gray
                        else -> null
                    }?.let { ContextCompat.getColor(context, it) },
                    roleIconRes = when {
                        isWasdTeamMember -> R.drawable.ic_wasdteam_white
                        isOwner -> R.drawable.ic_owner
                        isModerator -> R.drawable.ic_moderator
                        else -> null
                    },
                    subscriberIconBgColor = when {
                        !isSubscriber -> null
                        isWasdTeamMember -> ContextCompat.getColor(context, R.color.blurple)
                        isModerator -> ContextCompat.getColor(context, R.color.gray)
                        else -> message.userColor
                    },
                    nameColor = if (isWasdTeamMember || isOwner || isModerator) {
                        null
                    } else {
                        message.userColor
                    }
                )
            }
        }
    }
}
