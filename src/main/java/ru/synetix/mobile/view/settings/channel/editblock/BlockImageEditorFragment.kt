/*
 * Lets the user crop an image picked by content Uri and hands the result to an injected presenter
 * for upload. onViewCreated reads the Uri from the arguments, loads it into the CropBlockImageView
 * with Glide, wires the done button, then subscribes to the presenter. Pressing done crops the
 * view, encodes the bitmap as Base64 and sends an ImageUpload mutation carrying the file's display
 * name. The presenter answers through render, which toggles the progress bar, and action, which
 * shows an error bar or navigates back.
 */
package ru.synetix.mobile.view.settings.channel.editblock

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.util.extension.toBase64
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment

class BlockImageEditorFragment : OverlayNavigationFragment() {

    companion object {

        private const val ARG_URI = "uri"

        /**
         * Only this factory sets ARG_URI; onViewCreated reads it with arguments!!, so an instance
         * built without it crashes there.
         */
        fun createInstance(uri: Uri) =
            BlockImageEditorFragment().addArguments {
                putParcelable(ARG_URI, uri)
            }
    }

    @Inject
    lateinit var presenter: IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>

    override fun inject(savedInstanceState: Bundle?) {
        Components.editCustomChannelBlockComponent.get(EmptyInitializer).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_block_image_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uri = arguments!!.getParcelable<Uri>(ARG_URI)

        loadImage(uri)
        // A missing Uri or an unreadable display name falls back to an empty title, so the upload
        // mutation always gets a non-null string.
        initDoneBtn(uri?.let { getImageTitle(it) }.orEmpty())

        // Subscribed after the image and button are set up and tied to disposables, so render and
        // action stop together with them.
        presenter
            .subscribe(::render, ::action)
            .addTo(disposables)
    }

    private fun initDoneBtn(imageTitle: String) {
        requireView().findViewById<AppCompatImageView>(R.id.block_image_editor_done)
            .setOnClickListener {
                val cropped = requireView()
                    .findViewById<CropBlockImageView>(R.id.block_image_editor_image)
                    .crop()
                val base64 = cropped?.toBase64()
                // A null crop, for example before any crop rect exists, and a failed encoding both
                // lead to the same error bar, and no mutation is sent.
                if (cropped != null && base64 != null) {
                    presenter.mutation(EditCustomBlockMutation.ImageUpload(imageTitle, base64))
                } else {
                    showUploadErrorSalo()
                }
            }
    }

    private fun render(state: EditCustomBlockState) {
        requireView()
            .findViewById<ProgressBar>(R.id.block_image_editor_loading)
            .show(state.loading)
    }

    private fun action(action: EditCustomBlockAction) {
        // Any other action from the presenter is ignored on this screen.
        when (action) {
            is EditCustomBlockAction.ShowUploadErrorSalo -> showUploadErrorSalo()
            is EditCustomBlockAction.CloseImageScreen -> navigationManager.back()
            else -> Unit
        }
    }

    private fun showUploadErrorSalo() {
        showSalobar(R.string.avatar_editor_error, null, null, null, {}, {}, false)
    }

    private fun loadImage(uri: Uri?) {
        // The error stream is subscribed before Glide loads the image, and each error it emits
        // becomes an ImageUnsupportedError mutation.
        requireView().findViewById<CropBlockImageView>(R.id.block_image_editor_image)
            .errors
            .subscribe { presenter.mutation(EditCustomBlockMutation.ImageUnsupportedError(it)) }
            .addTo(disposables)
        Glide.with(this)
            .load(uri)
            .into(requireView().findViewById<CropBlockImageView>(R.id.block_image_editor_image))
    }

    private fun getImageTitle(uri: Uri): String? {
        // Declared outside the let so the cursor can be closed after the lookup, whichever branch
        // produced the title.
        var cursor: Cursor? = null
        val title = context?.contentResolver?.let { contentResolver ->
            cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.let {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // An index of -1 means the provider has no display name column, and moveToFirst
                // fails on an empty result; either case yields null.
                if (nameIndex >= 0 && it.moveToFirst()) it.getString(nameIndex) else null
            }
        }
        cursor?.close()
        return title
    }
}
