/*
 * Runs the screen for creating or editing a custom channel block with a header, a description, a
 * link and an image. Text changes and clicks go to an injected state presenter as mutations. Each
 * state the presenter emits is rendered into the views, and one-off actions show a salobar or go
 * back. An image picked through the system content picker opens a separate image editor screen.
 * The last saved block seen in state becomes the fragment's result, and the arguments carry either
 * an existing block or an order number.
 */
package ru.synetix.mobile.view.settings.channel.editblock

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_edit_custom_block.*

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.util.noneNull
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.common.custom.DragZoomImageView
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class EditCustomBlockFragment : OverlayNavigationFragment() {

	@Inject
	lateinit var presenter: IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>
	/**
	 * Built in onViewCreated because the corner radius comes from resources. Glide applies the
	 * crop first, then the rounding.
	 */
	private lateinit var imageTransformations: Array<BitmapTransformation>
	private var inputsInited = false

	/**
	 * Holds the previous rendered state, which renderImage compares against to skip reloading an
	 * unchanged image.
	 */
	private var renderedState: EditCustomBlockState? = null
	private var savedBlock: CustomChannelBlock? = null

	/**
	 * Stays null until some rendered state carries a saved block.
	 */
	override fun getResult(): EditCustomBlockResult? = savedBlock?.let(::EditCustomBlockResult)

	override fun inject(savedInstanceState: Bundle?) {
		Components.editCustomChannelBlockComponent
			.get(EmptyInitializer)
			.inject(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_edit_custom_block, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		imageTransformations = arrayOf(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.default_radius_tiny)))
		// A recreated view has empty fields and no loaded image, so both flags are cleared here.
		// This makes the next render fill the inputs and load the image again.
		renderedState = null
		inputsInited = false
		initViews()
		initPresenter()
	}

	/**
	 * The presenter is finished and the component is cleared here, not when the view goes away.
	 * Recreating the view only resets the render flags.
	 */
	override fun onEventualDeath() {
		super.onEventualDeath()
		presenter.finish()
		Components.editCustomChannelBlockComponent.clear()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// 2 is the request code used when picking an image from the gallery
		if (requestCode == 2 && data != null) {
			val uri = data.data
			if (uri != null) {
				// The picked URI is not shown on this screen. It is handed to the image editor
				// screen.
				navigationManager.open(Screens.BlockImageEditorScreen(uri))
			}
		}
	}

	private fun render(state: EditCustomBlockState) {
		// Stored before anything else so getResult reflects the latest state.
		savedBlock = state.savedBlock
		edit_custom_block_loading_bg.show(state.loading)
		edit_custom_block_loader.show(state.loading)
		renderInputs(state)
		renderImage(state)
		block_edit_save.isEnabled = state.valid
		// Assigned last so that renderImage, during this call, still sees the previous state.
		renderedState = state
	}

	private fun action(action: EditCustomBlockAction) {
		when (action) {
			is EditCustomBlockAction.ShowErrorSalo -> when {
				action.error.isNetworkNotAvailable() -> showSalobar(R.string.error_network, indefinite = false)
				action.error is StorageError.AuthorizationError -> {
					showSalobar(
						message = R.string.error_unauthorized_relogin,
						saloOptions = BaseFragment.SaloOptions(R.string.common_login),
						action = { navigationManager.open(Screens.LoginScreen()) },
						indefinite = true
					)
				}
				action.error is DragZoomImageView.UnsupportedImageFormatException -> {
					showSalobar(R.string.unsupported_image_format_error, indefinite = false)
				}
				else -> showSalobar(R.string.error_unhandled_snackbar, indefinite = false)
			}
			is EditCustomBlockAction.CloseEditCustomBlockScreen -> {
				navigationManager.back()
			}
			else -> Unit
		}
	}

	private fun initPresenter() {
		// An existing block becomes the left side of the Either; otherwise the order becomes the
		// right side. For example, arguments holding only order 3 give right(3). With neither key
		// present, Bundle.getInt returns 0.
		val block = arguments!!.getParcelable<CustomChannelBlock>(ARG_BLOCK)?.left()
		presenter.initializeIfNeeded(EditCustomBlockInitData(block ?: arguments!!.getInt(ARG_ORDER).right()))
		presenter.subscribe(::render, ::action)
			.addTo(disposables)
	}

	private fun initViews() {
		block_edit_toolbar.setNavigationOnClickListener { navigationManager.back() }
		// Each field's changes feed one mutation type. All subscriptions join disposables.
		block_edit_header_edit.inputChanges()
			.subscribe { presenter.mutation(EditCustomBlockMutation.NewHeaderInput(it)) }
			.addTo(disposables)
		block_edit_description_edit.inputChanges()
			.subscribe { presenter.mutation(EditCustomBlockMutation.NewTextInput(it)) }
			.addTo(disposables)
		block_edit_link_edit.inputChanges()
			.subscribe { presenter.mutation(EditCustomBlockMutation.NewLinkInput(it)) }
			.addTo(disposables)
		// The inner EditText of the link field is set to plain single-class text input.
		block_edit_link_edit.findViewById<AppCompatEditText>(R.id.view_edit_input).inputType = InputType.TYPE_CLASS_TEXT
		block_edit_choose_image_btn.setOnClickListener { openGallery() }
		block_edit_delete_image.setOnClickListener { presenter.mutation(EditCustomBlockMutation.RemoveImageClick) }
		block_edit_save.setOnClickListener { presenter.mutation(EditCustomBlockMutation.SaveClick) }
	}

	private fun openGallery() {
		// The picker is limited to JPEG and PNG. Its result returns to onActivityResult with
		// request code 2.
		startActivityForResult(Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
			.setType("image/*")
			.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png")), 2)
	}

	private fun renderInputs(state: EditCustomBlockState) {
		// A field is updated only when its validation result is non-null. Each mapper turns error
		// kinds it does not handle into null.
		state.headerValidationResult?.let {
			block_edit_header_edit.renderValidationResult(it, headerErrorMapper)
		}
		state.textValidationResult?.let {
			block_edit_description_edit.renderValidationResult(it, textErrorMapper)
		}
		state.linkValidationResult?.let {
			block_edit_link_edit.renderValidationResult(it, linkErrorMapper)
		}
		// Inputs are filled from state only once per view, when all three values are present. Later renders
		// never overwrite the fields, so the user's typing, which feeds back as mutations, is not
		// reset on every state.
		if (!inputsInited && noneNull(
				state.headerInput,
				state.textInput,
				state.linkInput
			)
		) {
			block_edit_header_edit.setInput(state.headerInput)
			block_edit_description_edit.setInput(state.textInput)
			block_edit_link_edit.setInput(state.linkInput)
			inputsInited = true
		}
	}

	private fun renderImage(state: EditCustomBlockState) {
		val image = state.image
		block_edit_image.show(image != null)
		block_edit_image_title.show(image != null)
		block_edit_delete_image.show(image != null)
		// The link field is shown only while an image exists.
		block_edit_link_edit.show(image != null)
		block_edit_choose_image_btn.setText(if (image != null) R.string.block_edit_image_btn_other else R.string.block_edit_image_btn_add)
		// Loads only when the small URL differs from the last render. After view creation
		// renderedState is null, so any image loads. A second state with the same URL skips the
		// load, and a null image loads nothing and hides the view.
		if (renderedState?.image?.small != image?.small && image != null) {
			loadImage(image.small)
		}
		block_edit_image_title.text = state.imageTitle
	}

	private fun loadImage(url: String) {
		Glide.with(this)
			.load(url)
			.transform(*imageTransformations)
			.placeholder(R.drawable.background_placeholder_radius_4dp)
			.into(block_edit_image)
	}

	/**
	 * The header shows text only for TooLong.
	 */
	private val headerErrorMapper: (EditValidationResult.Error) -> String? = {
		when (it) {
			is EditValidationResult.Error.TooLong -> resources.getString(R.string.block_edit_header_error_length)
			else -> null
		}
	}

	/**
	 * The description shows text only for TooLong.
	 */
	private val textErrorMapper: (EditValidationResult.Error) -> String? = {
		when (it) {
			is EditValidationResult.Error.TooLong -> resources.getString(R.string.block_edit_description_error_length)
			else -> null
		}
	}

	/**
	 * The link shows text only for Invalid.
	 */
	private val linkErrorMapper: (EditValidationResult.Error) -> String? = {
		when (it) {
			is EditValidationResult.Error.Invalid -> resources.getString(R.string.block_edit_link_error)
			else -> null
		}
	}

	companion object {
		private const val ARG_BLOCK = "block"
		private const val ARG_ORDER = "order"

		/**
		 * The fold writes exactly one of the two keys, so initPresenter can tell an edit from a
		 * new block by whether ARG_BLOCK is present.
		 */
		fun createInstance(blockOrOrder: Either<CustomChannelBlock, Int>): EditCustomBlockFragment =
			EditCustomBlockFragment().addArguments {
				blockOrOrder.fold(
					{ putParcelable(ARG_BLOCK, it) },
					{ putInt(ARG_ORDER, it) }
				)
			}
	}
}
