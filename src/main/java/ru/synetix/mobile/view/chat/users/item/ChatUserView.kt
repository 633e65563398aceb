/*
 * Row view for one chat user. bind fills the avatar, name and status icon from a UIChatUser, and
 * letter writes a character into that same icon TextView. clickListener forwards row clicks to a
 * UserClickListener, which passes back the user it holds. Children are found by id on each call,
 * so the layout must be inflated before any of these methods run.
 */
package ru.synetix.mobile.view.chat.users.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.util.extension.view.removeDrawables
import ru.synetix.mobile.util.extension.view.setDrawableStart
import ru.synetix.mobile.view.chat.users.UIChatUser

class ChatUserView : LinearLayout {
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  fun bind(user: UIChatUser) {
    val avatarView = findViewById<ImageView>(R.id.item_chat_user_avatar)
    avatarView.loadAvatar(user.avatar)

    val nicknameView = findViewById<TextView>(R.id.item_chat_user_name)
    nicknameView.text = user.username

    val iconView = findViewById<TextView>(R.id.item_chat_user_icon)

    // Each subtype sets or clears the icon, so a view bound again never keeps the previous user's
    // drawable.
    when (user) {
      is UIChatUser.Moderator -> {
        iconView.setDrawableStart(
          if (user.isOwner) R.drawable.ic_owner else R.drawable.ic_moderator
        )
      }
      is UIChatUser.Banned -> {
        iconView.setDrawableStart(R.drawable.ic_banned)
      }
      is UIChatUser.Online -> {
        iconView.removeDrawables()
      }
    }
  }

  fun letter(letter: Char?) {
    val iconView = findViewById<TextView>(R.id.item_chat_user_icon)
    // A null letter clears the icon text.
    iconView.text = letter?.toString()
  }

  fun clickListener(listener: UserClickListener?) {
    setOnClickListener { listener?.invoke() }
  }

  /**
   * As a data class, two instances are equal only when both the user and the callback are equal,
   * so model comparison sees a new lambda as a change.
   */
  data class UserClickListener(
    private val user: UIChatUser,
    private val listener: (user: UIChatUser) -> Unit
  ) {
    operator fun invoke() {
      listener.invoke(user)
    }
  }
}
