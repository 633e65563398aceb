/*
 * Drives the screen that creates or edits one custom channel block. initialize seeds the form from
 * an existing block or from just an order. update turns each mutation into a new state plus
 * optional effects. effect carries those effects out by calling the injected repository and
 * posting actions, and reports the results back as further mutations. Image upload and save share
 * the state's loading flag, so only one of them runs at a time.
 */
package ru.synetix.mobile.view.settings.channel.editblock

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.usecase.ValidateCustomChannelBlockUseCase
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.view.StatePresenter

class EditCustomBlockPresenter : StatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockEffect, EditCustomBlockInitData>(
    EditCustomBlockState()
) {

    /**
     * Filled in init; both upload and save go through it, so it must be set before any effect
     * runs.
     */
    @Inject
    lateinit var currentChannelRepository: ICurrentChannelRepository

    /**
     * Position of the block being edited, taken from initialize and copied unchanged into the
     * block that is saved.
     */
    @Volatile
    private var blockOrder: Int = -1

    /**
     * Stays -1 when initialize got only an order, so a new block is saved with id -1.
     */
    @Volatile
    private var blockId: Long = -1

    private val validationUC = ValidateCustomChannelBlockUseCase()

    init {
        // Fills currentChannelRepository from the app's repository component.
        App.repositoryComponent.inject(this)
    }

    override fun initialize(data: EditCustomBlockInitData) {
        data.blockOrOrder.fold({ block ->
            blockOrder = block.order
            blockId = block.id
            mutation(EditCustomBlockMutation.Init(block))
        }, { order ->
            blockOrder = order
            // A new block starts with empty inputs and no image.
            mutation(EditCustomBlockMutation.Init(null))
        })
    }


    override fun update(
        state: EditCustomBlockState,
        mutation: EditCustomBlockMutation
    ): Pair<EditCustomBlockState, List<EditCustomBlockEffect>?> {
        return when (mutation) {
            is EditCustomBlockMutation.Init -> {
                // Only the inputs and the image are copied. The validation results stay null, so
                // valid is false until header and text have each been edited once.
                val block = mutation.block
                state.copy(
                    headerInput = block?.title ?: "",
                    textInput = block?.text ?: "",
                    linkInput = block?.link ?: "",
                    image = block?.image
                ) to null
            }
            is EditCustomBlockMutation.NewHeaderInput -> {
                // Each edit revalidates only its own field; the other results keep their last
                // value.
                state.copy(
                    headerInput = mutation.input,
                    headerValidationResult = validationUC.validateHeader(mutation.input),
                ) to null
            }
            is EditCustomBlockMutation.NewTextInput -> {
                state.copy(
                    textInput = mutation.input,
                    textValidationResult = validationUC.validateText(mutation.input),
                ) to null
            }
            is EditCustomBlockMutation.NewLinkInput -> {
                state.copy(
                    linkInput = mutation.input,
                    linkValidationResult = validationUC.validateLink(mutation.input),
                ) to null
            }
            is EditCustomBlockMutation.ImageUpload -> {
                // While loading is true, a second upload or an upload during a save is dropped.
                // ImageUploadSuccess or ImageUploadError clears loading again.
                if (!state.loading) {
                    state.copy(loading = true) to list(
                        EditCustomBlockEffect.UploadImage(
                            mutation.title,
                            mutation.base64
                        )
                    )
                } else {
                    state to null
                }
            }
            is EditCustomBlockMutation.RemoveImageClick -> {
                // Leaves loading alone, so an upload that is still running will set its image
                // later through ImageUploadSuccess.
                state.copy(image = null, imageTitle = null) to null
            }
            is EditCustomBlockMutation.SaveClick -> {
                // Ignored while loading or invalid. For example, a header of only spaces is saved
                // as a null title.
                if (!state.loading && state.valid) {
                    // Blank inputs are stored as missing values
                    val newBlock = CustomChannelBlock(
                        blockId,
                        blockOrder,
                        state.headerInput?.takeIf { it.isNotBlank() },
                        state.image,
                        state.linkInput?.takeIf { it.isNotBlank() },
                        state.textInput?.takeIf { it.isNotBlank() },
                    )
                    state.copy(loading = true) to list(
                        EditCustomBlockEffect.Save(
                            newBlock
                        )
                    )
                } else state to null
            }
            is EditCustomBlockMutation.ImageUploadSuccess -> {
                state.copy(
                    loading = false,
                    image = mutation.image,
                    imageTitle = mutation.title
                ) to null
            }
            EditCustomBlockMutation.ImageUploadError -> {
                state.copy(loading = false) to null
            }
            is EditCustomBlockMutation.ImageUnsupportedError -> {
                // The state is unchanged. The error is shown before the image screen is closed,
                // following list order.
                state to listOf(
                    EditCustomBlockEffect.Action(
                        EditCustomBlockAction.ShowErrorSalo(
                            mutation.error
                        )
                    ),
                    EditCustomBlockEffect.Action(EditCustomBlockAction.CloseImageScreen)
                )
            }
            is EditCustomBlockMutation.SaveFinished -> {
                // A null block marks a failed save: loading clears and the screen stays open. A
                // returned block leads to Exit, which closes the screen.
                state.copy(
                    savedBlock = mutation.block,
                    loading = false
                ) to if (mutation.block != null) list(
                    EditCustomBlockEffect.Exit
                ) else null
            }
        }
    }

    override fun effect(effect: EditCustomBlockEffect) {
        when (effect) {
            is EditCustomBlockEffect.UploadImage -> {
                // On success the image is stored in the state before the image screen closes. On
                // failure loading is cleared and the upload error is shown.
                currentChannelRepository.uploadImage(effect.base64).execute(
                    { image ->
                        mutation(EditCustomBlockMutation.ImageUploadSuccess(image, effect.title))
                        action(EditCustomBlockAction.CloseImageScreen)
                    },
                    { _ ->
                        mutation(EditCustomBlockMutation.ImageUploadError)
                        action(EditCustomBlockAction.ShowUploadErrorSalo)
                    })
            }
            is EditCustomBlockEffect.Save -> {
                // A failure is still reported as SaveFinished(null) so that loading is reset, and
                // then the error is shown.
                currentChannelRepository.saveBlock(effect.block).execute(
                    { block -> mutation(EditCustomBlockMutation.SaveFinished(block)) },
                    { error ->
                        mutation(EditCustomBlockMutation.SaveFinished(null))
                        action(EditCustomBlockAction.ShowErrorSalo(error))
                    }
                )
            }
            EditCustomBlockEffect.Exit -> {
                action(EditCustomBlockAction.CloseEditCustomBlockScreen)
            }
            is EditCustomBlockEffect.Action -> {
                // Forwards actions that update wrapped as effects.
                action(effect.action)
            }
        }
    }
}
