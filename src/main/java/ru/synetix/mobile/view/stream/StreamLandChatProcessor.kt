/*
 * Lays out the landscape stream screen around a chat panel docked on the right. Each chat-state
 * handler sizes the input container, the video container and the player controls, then calls
 * placeVideo and placeOverlays for that state. placeVideo scales and moves the player views into
 * the rect filled by calculateVideoRect, which combines fitted and zoomed sizes using zoomProgress
 * and how far the chat is slid out. placeOverlays centers the loading, retry and error views over
 * the free video area. The StreamFragment extensions connect overlay relayouts and keyboard
 * visibility to this, the latter by switching chatState.
 */
package ru.synetix.mobile.view.stream

import android.app.Activity
import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.current
import ru.synetix.mobile.util.extension.setOptionally
import ru.synetix.mobile.util.extension.view.addKeyboardHeightListener
import ru.synetix.mobile.util.extension.view.addOneShotLayoutChangeListener
import ru.synetix.mobile.util.extension.view.widthF
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.OneOf

class StreamLandChatProcessor(val context: Activity) : LandChatProcessor(context, LandChatProcessor.ChatSide.RIGHT) {

    /**
     * Shared output of calculateVideoRect, read by placeVideo right after each call, so the same
     * RectF is reused on every pass.
     */
    private val videoRect = RectF()

    /**
     * Hides the chat input and gives both the video container and the controls the full screen.
     */
    override fun processHiddenState(zoomProgress: Float) {
        context.findViewById<FrameLayout>(R.id.stream_land_input_container)?.hide()

        context.findViewById<FrameLayout>(R.id.stream_video_content)?.apply {
            val lp = layoutParams
            lp.width = screenWidth
            lp.height = screenHeight
            requestLayout()
            // Placement at the end of this method still sees the old size while a resize is
            // pending, so it is repeated once the new layout has happened.
            if (width != screenWidth || height != screenHeight) {
                addOneShotLayoutChangeListener {
                    placeVideo(chatState, zoomProgress)
                    placeOverlays(chatState)
                }
            }
        }

        context.findViewById<ConstraintLayout>(R.id.player_controls)?.apply {
            layoutParams.width = screenWidth
            layoutParams.height = screenHeight
            requestLayout()
        }

        placeVideo(chatState, zoomProgress)
        placeOverlays(chatState)
    }

    override fun processShownState(zoomProgress: Float) {
        context.findViewById<FrameLayout>(R.id.stream_land_input_container)?.apply {
            // Resizes only on a mismatch, so an already sized panel causes no extra layout pass.
            if (width != chatWidth || height != screenHeight) {
                layoutParams.width = chatWidth
                layoutParams.height = screenHeight
                requestLayout()

                findViewById<OneOf>(R.id.stream_stickers_container)?.apply {
                    layoutParams?.height = screenHeight
                }

                findViewById<OneOf>(R.id.stream_stickers_container)?.apply {
                    requestLayout()
                }
            }

            show()
            // Clears any offset left from a drag, so the panel sits fully in view.
            translationX = 0f
        }

        context.findViewById<FrameLayout>(R.id.stream_video_content)?.apply {
            // Placement needs the final view size, so it waits for the next layout when a resize
            // is requested and runs at once otherwise.
            if (width != screenWidth || height != screenHeight) {
                layoutParams.apply {
                    this.width = screenWidth
                    this.height = screenHeight
                }
                requestLayout()
                addOneShotLayoutChangeListener {
                    placeVideo(chatState, zoomProgress)
                    placeOverlays(chatState)
                }
            } else {
                placeVideo(chatState, zoomProgress)
                placeOverlays(chatState)
            }
        }

        context.findViewById<ConstraintLayout>(R.id.player_controls)?.apply {
            // Controls cover only the area left of the chat panel.
            layoutParams.width = screenWidth - chatWidth
            layoutParams.height = screenHeight
            requestLayout()
        }
    }

    /**
     * Only shifts the panel by the drag offset; sizes stay as they are, and the video follows
     * through the translation passed to placeVideo.
     */
    override fun processMovingState(state: ChatState.Moving, zoomProgress: Float) {
        context.findViewById<FrameLayout>(R.id.stream_land_input_container)?.apply {
            show()
            translationX = state.translationX.toFloat()
        }
        placeVideo(state, zoomProgress)
        placeOverlays(state)
    }

    override fun processAboveKeyboardState(state: ChatState.AboveKeyboard, zoomProgress: Float) {
        // 16:9 video width for the height left above the keyboard
        val (chatWidth, chatHeight) = (screenHeight - state.keyboardHeight + statusBarHeight).run { (this * (16f / 9f) to this) }

        // Example: screenHeight 1080, keyboard 500 and statusBarHeight 0 give a 580 px tall video,
        // 580 × 16/9 ≈ 1031 px wide; the input container takes the remaining 1920 − 1031 = 889 px
        // on a 1920 px screen.
        context.findViewById<FrameLayout>(R.id.stream_land_input_container)?.apply {
            show()
            translationX = 0f

            layoutParams.width = screenWidth - chatWidth.toInt()
            layoutParams.height = chatHeight
            requestLayout()

            findViewById<OneOf>(R.id.stream_stickers_container)?.apply {
                layoutParams?.height = chatHeight
            }

            findViewById<OneOf>(R.id.stream_stickers_container)?.apply {
                requestLayout()
            }
        }

        context.findViewById<FrameLayout>(R.id.stream_video_content)?.apply {
            layoutParams.apply {
                this.width = chatWidth.toInt()
                this.height = chatHeight
            }
            requestLayout()
        }

        placeVideo(state, zoomProgress)
        placeOverlays(state)
    }

    /**
     * Applies the same placement to the player content frame and the preview overlay, so both stay
     * aligned.
     */
    private fun placeVideo(state: ChatState, zoomProgress: Float) {
        val placeVideoView: (View?) -> Unit = { view ->
            view?.let {
                when (state) {
                    is ChatState.AboveKeyboard -> {
                        it.scaleX = 1f
                        it.scaleY = 1f
                        it.translationX = 0f
                        it.translationY = 0f
                    }
                    else -> {
                        // Skips views that have no measured size yet, which also keeps the scale
                        // division from using a zero width.
                        if (it.width > 0 && it.height > 0) {
                            calculateVideoRect(state.getChatTranslationX(), it.widthF / it.height, zoomProgress)
                            val scale = videoRect.width() / it.width
                            it.scaleX = scale
                            it.scaleY = scale
                            // With a top-left pivot, x and y become the top-left corner of the
                            // scaled view, matching videoRect.left and top.
                            it.pivotX = 0f
                            it.pivotY = 0f
                            it.x = videoRect.left
                            it.y = videoRect.top
                        }
                    }
                }
            }
        }

        placeVideoView(context.findViewById(R.id.exo_content_frame))
        placeVideoView(context.findViewById(R.id.player_overlay_preview))
    }

    /**
     * Centers each overlay horizontally in the space free of chat; y is left untouched.
     */
    private fun placeOverlays(state: ChatState) {
        val placeOverlay: (View?) -> Unit = { view ->
            context.findViewById<FrameLayout>(R.id.stream_video_content)?.let { videoContainer ->
                if (view != null) {
                    // Example: screenWidth 1920, chatWidth 480, no translation and a 100 px
                    // overlay give x = (1440 − 100) / 2 = 670.
                    view.x = (when (state) {
                        is ChatState.AboveKeyboard -> videoContainer.layoutParams.width.toFloat() - view.widthF
                        else -> (screenWidth - chatWidth + state.getChatTranslationX()) - view.widthF
                    } / 2)
                }
            }
        }

        placeOverlay(context.findViewById(R.id.player_overlay_loading))
        placeOverlay(context.findViewById(R.id.player_overlay_retry))
        placeOverlay(context.findViewById(R.id.player_overlay_error_text))
        placeOverlay(context.findViewById(R.id.player_overlay_error_image))
    }

    /**
     * Fills videoRect for a video of the given width/height ratio, centered in the width not
     * covered by the chat.
     */
    private fun calculateVideoRect(chatTranslationX: Int, videoRatio: Float, zoomProgress: Float) {
        val (freeWidth, freeHeight) = (screenWidth - chatWidth + chatTranslationX) to screenHeight
        // Despite their names, both values are aspect ratios: the full screen, and the screen
        // minus the chat panel.
        val (streamWidth, streamHeight) = (screenWidth.toFloat() / screenHeight) to (screenWidth - chatWidth) / screenHeight.toFloat()

        val (zoomedFreeWidth, zoomedFreeHeight) = when {
            // Example on 1920×1080 with chatWidth 480: a 4:3 video (1.33) is narrower than 1.78,
            // so it fits by height to 1440×1080 and fills by width to 1920×1440; current combines
            // the two by zoomProgress.
            videoRatio < streamWidth -> {
                val (width, height) = scaleByHeight(screenHeight, videoRatio)
                val (freeWidth, freeHeight) = scaleByWidth(screenWidth, videoRatio)

                current(width, freeWidth, zoomProgress) to current(height, freeHeight, zoomProgress)
            }
            else -> {
                val (width, height) = scaleByWidth(screenWidth, videoRatio)
                val (freeWidth, freeHeight) = scaleByHeight(screenHeight, videoRatio)

                current(width, freeWidth, zoomProgress) to current(height, freeHeight, zoomProgress)
            }
        }

        // Size when fitted into the area left of the chat, by height if the video is narrower than
        // that area and by width otherwise.
        val (width, height) = when {
            videoRatio < streamHeight -> scaleByHeight(screenHeight, videoRatio)
            else -> scaleByWidth(screenWidth - chatWidth, videoRatio)
        }

        // Example: translation 0 gives 1 and translation equal to chatWidth gives 0, so the
        // fitted-beside-chat size and the zoomed full-screen size are weighted by how far the chat
        // is slid out.
        val translationProgress = 1 - (chatTranslationX.toFloat() / chatWidth)

        val finalWidth = current(zoomedFreeWidth, width, translationProgress)
        val finalHeight = current(zoomedFreeHeight, height, translationProgress)

        // Centers the final size in the free area; an oversized final size gives negative left and
        // top, so the video overflows symmetrically.
        videoRect.setOptionally(
            (freeWidth - finalWidth) / 2,
            (freeHeight - finalHeight) / 2,
            freeWidth - ((freeWidth - finalWidth) / 2),
            freeHeight - ((freeHeight - finalHeight) / 2)
        )
    }

    /**
     * Example: width 1920 and ratio 4/3 give 1920 × 1440.
     */
    private fun scaleByWidth(width: Int, ratio: Float) = width.toFloat() to (width.toFloat() / ratio)

    /**
     * Example: height 1080 and ratio 4/3 give 1440 × 1080.
     */
    private fun scaleByHeight(height: Int, ratio: Float) = (height.toFloat() * ratio) to height.toFloat()

    /**
     * Declared inside the processor so the fragment-side listener can call the private
     * placeOverlays. An overlay's width can change on relayout, for example when its text changes,
     * so it is re-centered after every layout. view!! throws if the fragment has no view yet.
     */
    fun StreamFragment.initLayoutListeners() {
        fun initOverlayLayoutListener(view: View) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    placeOverlays(chatState)
                }
            })
        }

        view!!.findViewById<ProgressBar>(R.id.player_overlay_loading)?.apply {
            initOverlayLayoutListener(this)
        }
        view!!.findViewById<Button>(R.id.player_overlay_retry)?.apply {
            initOverlayLayoutListener(this)
        }
        view!!.findViewById<TextView>(R.id.player_overlay_error_text)?.apply {
            initOverlayLayoutListener(this)
        }
        view!!.findViewById<View>(R.id.player_overlay_error_image)?.apply {
            initOverlayLayoutListener(this)
        }
    }

    /**
     * Returns the global layout listener registered on the root view to the caller.
     */
    fun StreamFragment.initKeyboardListener(showSystemUi: () -> Unit, hideSystemUi: () -> Unit): ViewTreeObserver.OnGlobalLayoutListener = view!!.findViewById<View>(R.id.activity_stream_root).addKeyboardHeightListener { isShown, height ->
        if (isShown) {

            // Pads the chat by the navigation bar height while the keyboard is open.
            view!!.findViewById<ConstraintLayout>(R.id.fragment_chat)?.setPadding(0, 0, navBarHeight, 0)

            chatState = ChatState.AboveKeyboard(height)

            // Drops any system UI visibility listener on the decor view before showing the system
            // UI.
            activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)

            showSystemUi()
        } else {

            view!!.findViewById<ConstraintLayout>(R.id.fragment_chat)?.setPadding(0, 0, 0, 0)

            // Only a keyboard-driven state goes back to Shown; Hidden or Moving is left as it is.
            if (chatState is ChatState.AboveKeyboard) {
                chatState = ChatState.Shown
            }

            hideSystemUi()
        }
    }
}
