/*
 * Item animator that slides removed rows toward the end edge while fading them out. Added rows
 * slide in from that edge while fading in. Both use the duration the base animator reads from
 * itemAnimationDuration.
 */
package ru.synetix.mobile.view.common.itemanimator

import android.view.View
import ru.synetix.mobile.util.extension.view.widthF

class TranslateFromEndItemAnimator : BaseItemAnimator() {

    companion object {

        const val ITEM_ANIMATION_DURATION = 150L
    }

    override val itemAnimationDuration: Long
        get() = ITEM_ANIMATION_DURATION

    override fun remove(itemView: View) {
        // Resetting the offset first means a row caught mid-add still slides out from its resting
        // place.
        itemView.translationX = 0f
        itemView.animate().translationX(itemView.widthF).alpha(0f)
    }

    override fun add(itemView: View) {
        itemView.translationX = itemView.widthF
        itemView.alpha = 0f
        itemView.animate().translationX(0f).alpha(1f)
    }
}
