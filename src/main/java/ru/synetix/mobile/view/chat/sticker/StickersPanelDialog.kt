/*
 * Shows a dimmed overlay holding one of two bottom sheets: a sticker panel when the user is
 * authorized, or a login prompt otherwise. The presenter's StreamState drives render, which picks
 * and collapses the matching sheet once per authorization change and passes sticker packs to the
 * panel. Both sheets start hidden. Back, a tap outside or a sticker tap hides them, and when the
 * shown sheet reaches STATE_HIDDEN its listener navigates back. Sticker taps are published as
 * StreamScreenEvent.StickerClick before the panel closes.
 */
package ru.synetix.mobile.view.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.setListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.custom.StickersDialogCoordLayout
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.stream.LongLivingStreamScreenEvent
import ru.synetix.mobile.view.stream.StreamPresenter
import ru.synetix.mobile.view.stream.StreamScreenEvent
import ru.synetix.mobile.view.stream.StreamState

class StickersPanelDialog : OverlayNavigationFragment() {

    @Inject lateinit var presenter: StreamPresenter
    @Inject lateinit var streamScreenEvents: Subject<StreamScreenEvent>
    @Inject lateinit var longLivingEvents: Subject<LongLivingStreamScreenEvent>

    /**
     * Last authorization value rendered; it is null until the first Data state, so that state
     * always sets up a sheet.
     */
    private var bottomSheetAuthorizedState: Boolean? = null

    companion object {
        private const val ARG_PEEK_HEIGHT = "peek_height"

        /**
         * The peek height is kept in the arguments and read back in renderBottomSheet.
         */
        fun createInstance(peekHeight: Int) = StickersPanelDialog().addArguments {
            putInt(ARG_PEEK_HEIGHT, peekHeight)
        }
    }

    override fun inject(savedInstanceState: Bundle?) {
        Components.streamScreenComponent.getUnchecked().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_stickers_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance is closed at once instead of being rebuilt.
        if (savedInstanceState != null) {
            dismiss()
        }
        view.setBackgroundColor(requireContext().getColorByRes(R.color.black_60per))

        initViews()
        subscribeToPresenter()
    }

    override fun onDestroyView() {
        // Clears the sticker panel before the base class tears down the view.
        view?.findViewById<StickerPanelView>(R.id.dialog_stickers_panel)?.clear()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        val isPanelHidden = view?.findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet)?.let {
            getBottomSheetBehavior(it).state == BottomSheetBehavior.STATE_HIDDEN
        } ?: true
        val isAuthorizeHidden = view?.findViewById<LinearLayout>(R.id.dialog_stickers_authorize_bottom_sheet)?.let {
            getBottomSheetBehavior(it).state == BottomSheetBehavior.STATE_HIDDEN
        } ?: true
        // Only when both sheets are hidden or absent does back fall through to the caller.
        // Otherwise the press is consumed and the hide animation starts.
        if (isPanelHidden && isAuthorizeHidden) return false
        dismissAnimated()
        return true
    }

    private fun render(state: StreamState) {
        when(state) {
            is StreamState.Data -> {
                renderBottomSheet(state.isAuthorized)
                state.stickersPacks?.let {
                    view?.findViewById<StickerPanelView>(R.id.dialog_stickers_panel)?.setStickerPacks(it)
                }
            }
            else -> {}
        }
    }

    private fun renderBottomSheet(authorized: Boolean) {
        // Repeated Data states with the same authorization return here, so the sheet isn't
        // collapsed again on every update.
        if (authorized == bottomSheetAuthorizedState) return
        bottomSheetAuthorizedState = authorized

        requireView().findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet).show(authorized)
        requireView().findViewById<LinearLayout>(R.id.dialog_stickers_authorize_bottom_sheet).show(!authorized)

        val bottomSheet = if (authorized) {
            requireView().findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet)
        } else {
            requireView().findViewById<LinearLayout>(R.id.dialog_stickers_authorize_bottom_sheet)
        }

        // The !! assumes the fragment was built through createInstance.
        val peekHeight = arguments!!.getInt(ARG_PEEK_HEIGHT)
        getBottomSheetBehavior(bottomSheet).apply {
            this.peekHeight = peekHeight
            setListener({
                // Reaching hidden, whether by dragging or through dismissAnimated, closes the
                // screen.
                if (it == STATE_HIDDEN) dismiss()
            }, {})
            // Posted so that the collapse runs after the visibility change above has been handled,
            // taking the sheet from hidden to its peek height.
            view?.post {
                state = STATE_COLLAPSED
            }
        }
    }

    private fun initViews() {
        requireView().findViewById<StickersDialogCoordLayout>(R.id.dialog_stickers_coordinator)
            .setOnClickListener {
                dismissAnimated()
            }
        requireView().findViewById<StickersDialogCoordLayout>(R.id.dialog_stickers_coordinator)
            .configureMask(requireView().findViewById(R.id.dialog_stickers_mask))
        // Starting hidden lets the later collapse bring the sheet in, and makes back before the
        // first state see both sheets as hidden.
        BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet)).apply {
            state = STATE_HIDDEN
        }

        BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.dialog_stickers_authorize_bottom_sheet)).apply {
            state = STATE_HIDDEN
        }

        requireView().findViewById<TextView>(R.id.dialog_stickers_authorize_button)
            .setOnClickListener { navigationManager.open(Screens.LoginScreen()) }

        // The click event is sent before the hide begins. Closing the screen then follows from the
        // hidden-state listener.
        requireView().findViewById<StickerPanelView>(R.id.dialog_stickers_panel).onStickerClickListener = {
            streamScreenEvents.onNext(StreamScreenEvent.StickerClick(it))
            dismissAnimated()
        }
    }

    private fun subscribeToPresenter() {
        // Errors are ignored; the subscription is disposed along with the fragment's disposables.
        presenter.subscribe(this::render, {})
            .addTo(disposables)
    }

    /**
     * Only sets the sheet states. The actual close happens in the STATE_HIDDEN callback set in
     * renderBottomSheet, so before any Data state arrives this hides the sheets without leaving
     * the screen.
     */
    private fun dismissAnimated() {
        view?.findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet)?.apply {
            getBottomSheetBehavior(this).state = STATE_HIDDEN
        }
        view?.findViewById<LinearLayout>(R.id.dialog_stickers_authorize_bottom_sheet)?.apply {
            getBottomSheetBehavior(this).state = STATE_HIDDEN
        }
    }

    private fun getBottomSheetBehavior(bottomSheet: View): BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)

    private fun dismiss() {
        navigationManager.back()
    }
}
