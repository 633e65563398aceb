/*
 * Builds the author name shown on a chat message as a styled CharSequence. A Context must be
 * attached before get is called, and detach drops it again. get picks at most one role badge,
 * draws the name and badge icon into a bitmap, may draw a subscriber icon, and places these
 * bitmaps on placeholder characters through image spans; a plain name is only given a colour span.
 */
package ru.synetix.mobile.view.chat

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.LruCache

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.domain.model.user.UserSubStatus
import ru.synetix.mobile.util.extension.view.toBitmap
import ru.synetix.mobile.util.view.ViewColor
import ru.synetix.mobile.view.chat.list.SubscriberIconView
import ru.synetix.mobile.view.chat.list.VerticalImageSpan
import ru.synetix.mobile.view.common.custom.TextViewWithDrawable

class UserNameFactory {

    /**
     * Held only between attach and detach; get copies it into a local so that one null check
     * covers the whole call.
     */
    private var context: Context? = null
    private var roleNameCache = LruCache<String, Bitmap>(10)
    private val subIconCache = LruCache<Int, Bitmap>(14)

    private enum class RoleDeduction {
        Owner, Moderator, WasdTeam
    }

    fun attach(context: Context) {
        this.context = context
    }

    fun detach() {
        context = null
    }

    fun get(message: UiChatItem.UserMessage): CharSequence {
        val context = this.context
        check(context != null)

        // Only one role is shown. Owner outranks WASD team membership, which outranks moderator,
        // so an owner who is also a team member gets the Owner badge.
        val roleDeduction = when {
            message.userRole == UserRole.OWNER -> RoleDeduction.Owner
            message.isWasdTeamMember -> RoleDeduction.WasdTeam
            message.userRole == UserRole.MODERATOR -> RoleDeduction.Moderator
            else -> null
        }

        // With a role, the formatted name is drawn inside the badge bitmap, so the branches below
        // add no name text when roleBitmap is set.
        val roleBitmap = run {
            roleDeduction?.let { roleDed ->
                val content = context.resources.getString(
                    R.string.fragment_chat_message_name,
                    message.userName)
                TextViewWithDrawable(
                    context,
                    content,
                    liftedAssociatedColor(roleDed).get(context),
                    getAssociatedIcon(roleDed)
                ).toBitmap(true)
            }
        }

        // The subscriber icon uses the user's own colour, or the role colour when a badge is
        // shown, so the two images match.
        val subscriberBitmap = run {
            if (message.subscriberStatus == UserSubStatus.SUBSCRIBER)
                if (roleDeduction == null) {
                    SubscriberIconView(context, message.userColor).toBitmap(true)
                } else {
                    SubscriberIconView(context,
                        liftedAssociatedColor(roleDeduction).get(context)
                    ).toBitmap(true)
                }
            else
                null
        }

        // Each placeholder character carries one image span. For example, a subscriber moderator
        // gives "__" with the icon at index 0 and the badge at index 1, while a subscriber with no
        // role gives "_name" with the text from index 1 coloured.
        val result: CharSequence = when {
            subscriberBitmap != null && roleBitmap != null -> {
                val s = "__"
                val e = SpannableString(s)
                e.setSpan(VerticalImageSpan(context, subscriberBitmap!!),
                    0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                e.setSpan(VerticalImageSpan(context, roleBitmap!!),
                    1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                e
            }
            subscriberBitmap != null && roleBitmap == null -> {
                val s = "_${message.userName}"
                val e = SpannableString(s)
                e.setSpan(VerticalImageSpan(context, subscriberBitmap!!),
                    0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                e.setSpan(ForegroundColorSpan(message.userColor),
                    1, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                e
            }
            subscriberBitmap == null && roleBitmap != null -> {
                val s = "_"
                val e = SpannableString(s)
                e.setSpan(
                    VerticalImageSpan(context, roleBitmap!!),
                    0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                e
            }
            subscriberBitmap == null && roleBitmap == null -> {
                val s = message.userName
                val e = SpannableString(s)
                e.setSpan(
                    ForegroundColorSpan(message.userColor),
                    0, message.userName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                e
            }
            else -> {
                error("This branch is supposed to be unreachable")
            }
        }
        return result
    }

    /**
     * Returns a colour resource id, not a colour value; liftedAssociatedColor wraps it in
     * ViewColor.Resource, which is resolved with get(context).
     */
    private fun getAssociatedColor(role: RoleDeduction): Int =
        when (role) {
            RoleDeduction.Owner -> R.color.refresh_yellow
            RoleDeduction.Moderator -> R.color.gray
            RoleDeduction.WasdTeam -> R.color.blurple
        }

    private fun getAssociatedIcon(role: RoleDeduction): Int =
        when (role) {
            RoleDeduction.Owner -> R.drawable.ic_owner
            RoleDeduction.Moderator -> R.drawable.ic_moderator
            RoleDeduction.WasdTeam -> R.drawable.ic_wasdteam_white
        }

    private fun liftedAssociatedColor(role: RoleDeduction): ViewColor =
        ViewColor.Resource(getAssociatedColor(role))
}
