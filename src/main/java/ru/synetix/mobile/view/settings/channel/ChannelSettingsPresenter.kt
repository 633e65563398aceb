/*
 * Runs the channel settings screen as a state machine. update takes the current state and an
 * incoming mutation and returns a new state plus effects. effect runs those effects against the
 * repositories and sends the results back as new mutations, or passes UI actions on. The state
 * starts as Loading, which collects the cached channel, network channel and channel block results,
 * and editingStateOrError moves it to Editing once the network channel and the blocks both
 * succeed. In Editing, text input is validated per setting, while saves and the description toggle
 * send UpdateChannel. Mutations a state does not handle go to stateError, which keeps the state
 * unchanged.
 */
package ru.synetix.mobile.view.settings.channel

import java.util.EnumMap
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.ErrorResult
import ru.synetix.mobile.domain.error.ChannelAlreadyExistsError
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.channel.InfoChannelBlock
import ru.synetix.mobile.domain.model.channel.SocialChannelBlock
import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.domain.usecase.ValidateTextSettingUC
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.replace
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.blocks.updateChannelBlocks
import ru.synetix.mobile.view.common.error.getSaloErrorType

/**
 * The initial state is an empty Loading, so every screen starts by collecting its channel and
 * blocks before any editing mutation is accepted.
 */
class ChannelSettingsPresenter : StatePresenter<ChannelSettingsState, ChannelSettingsMutation, ChannelSettingsAction, ChannelSettingsEffect, Unit>(ChannelSettingsState.Loading()) {

    /**
     * Filled by the inject call in init. Used only for loading channel blocks.
     */
    @Inject
    lateinit var channelRepository: IChannelRepository

    /**
     * Handles channel reads, channel updates, avatar upload and block save/delete. Like
     * channelRepository, it is only usable after the inject call in init.
     */
    @Inject
    lateinit var currentChannelRepository: ICurrentChannelRepository

    /**
     * Holds the validator object itself, so validate calls its name and description rules
     * directly.
     */
    private val validateTextSettingUC = ValidateTextSettingUC

    init {
        // Injection must come before the Init mutation below, because the effects Init produces
        // read currentChannelRepository.
        App.repositoryComponent.inject(this)
        // Dispatching Init right away makes the presenter start loading from cache and network as
        // soon as it is created.
        mutation(ChannelSettingsMutation.Init)
    }

    /**
     * Pure transition function. It never calls repositories itself; all work is returned as
     * effects, and a null effect list means nothing to run.
     */
    override fun update(
        state: ChannelSettingsState,
        mutation: ChannelSettingsMutation,
    ): Pair<ChannelSettingsState, List<ChannelSettingsEffect>?> {
        // Both branches return from inside the when, so every (state, mutation) pair ends either
        // in a handled case or in stateError.
        when (state) {
            is ChannelSettingsState.Loading -> {
                return when (mutation) {
                    // Cache and network loads start together. Whichever result arrives first is
                    // stored, and editingStateOrError decides if enough has arrived.
                    ChannelSettingsMutation.Init -> {
                        state to listOf(
                            ChannelSettingsEffect.LoadChannelFromCache,
                            ChannelSettingsEffect.LoadChannelFromNetwork,
                        )
                    }

                    is ChannelSettingsMutation.CachedChannelResult ->
                        editingStateOrError(state.copy(cachedChannel = mutation.result))

                    is ChannelSettingsMutation.NetworkChannelResult ->
                        editingStateOrError(state.copy(networkChannel = mutation.result))

                    is ChannelSettingsMutation.ChannelBlocksResult ->
                        editingStateOrError(state.copy(channelBlocks = mutation.result))

                    // If ifLeft on the cached result yields a pair, the retry keeps that cached
                    // result and reloads the network channel and the blocks for its id. It sets
                    // blocksLoading to true at once, so editingStateOrError will not queue a
                    // second block load. Otherwise it restarts from an empty Loading and reloads
                    // only the network channel.
                    ChannelSettingsMutation.RetryClick -> state.cachedChannel?.ifLeft { cc ->
                        ChannelSettingsState.Loading(
                            cachedChannel = state.cachedChannel,
                            networkChannel = null,
                            channelBlocks = null,
                            blocksLoading = true,
                        ) to listOf(
                            ChannelSettingsEffect.LoadChannelFromNetwork,
                            ChannelSettingsEffect.LoadChannelBlocks(cc.id)
                        )
                    } ?: (ChannelSettingsState.Loading() to listOf(ChannelSettingsEffect.LoadChannelFromNetwork))

                    ChannelSettingsMutation.LoggedIn -> {
                        // Earlier results are dropped because they may belong to the previous
                        // account. blocksLoading is cleared so the blocks are requested again.
                        state.copy(
                            cachedChannel = null,
                            networkChannel = null,
                            channelBlocks = null,
                            blocksLoading = false,
                        ) to listOf(
                            ChannelSettingsEffect.LoadChannelFromCache,
                            ChannelSettingsEffect.LoadChannelFromNetwork
                        )
                    }

                    // Opening the name screen is allowed before the channel has loaded; only the
                    // action is forwarded and the state stays as it is.
                    ChannelSettingsMutation.NameClick -> {
                        state to list(
                            ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.OpenNameScreen),
                        )
                    }

                    // Like NameClick, this only forwards the action and does not depend on a
                    // loaded channel.
                    ChannelSettingsMutation.EditInfoClick -> {
                        state to list(
                            ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.OpenDescriptionScreen),
                        )
                    }
                    is ChannelSettingsMutation.SettingSaveClick -> {
                        // In Loading there is nothing to save, so a save click only closes the top
                        // screen.
                        state to list(
                            ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.CloseTopScreen),
                        )
                    }
                    is ChannelSettingsMutation.NewInput -> state to null

                    is ChannelSettingsMutation.UploadAvatarClick -> state to list(ChannelSettingsEffect.UploadAvatar(mutation.base64))

                    else -> stateError(state, mutation)
                }
            }

            is ChannelSettingsState.Editing -> {
                // Editing always holds a loaded channel and block list, so the branches below read
                // state.channel and state.channelBlocks without null checks.
                return when (mutation) {
                    is ChannelSettingsMutation.UpdateChannelResult ->
                        mutation.result.fold(
                            { channel ->
                                val closeEffect =
                                    if (state.settingStates.values.any { it != null }) {
                                        // A non-null entry in settingStates means a text setting
                                        // screen was edited, so a successful update closes that
                                        // screen. The toggle and avatar paths leave the map empty
                                        // and get no close action.
                                        list(
                                            ChannelSettingsEffect.ActionEffect(
                                                ChannelSettingsAction.CloseTopScreen,
                                            )
                                        )

                                    } else {
                                        // No setting screen is open, for example after the
                                        // description toggle, so nothing is closed.
                                        null
                                    }
                                // The blocks are rebuilt with the new description because the info
                                // block shows it. Clearing oldDescriptionEnabled ends the pending
                                // toggle, and clearing loading ends the save.
                                state.copy(
                                    channel = channel,
                                    channelBlocks = state.channelBlocks.updateChannelBlocks(
                                        channel.description
                                    ),
                                    oldDescriptionEnabled = null,
                                    loading = false,
                                ) to closeEffect
                            },
                            { error ->
                                val newState = state.channel.copy(
                                    descriptionEnabled = state.oldDescriptionEnabled
                                        ?: state.channel.descriptionEnabled,
                                )
                                // A name clash is shown inline on the name setting rather than as
                                // a popup. The name entry's lengths are kept, and only its
                                // validation result becomes AlreadyExists.
                                if (error is ChannelAlreadyExistsError) {
                                    // If no name entry exists, the map copy below gets null and
                                    // simply removes the key, so nothing is added.
                                    val nameState = state.settingStates[ChannelTextSetting.NAME]
                                    state.copy(
                                        channel = newState,
                                        oldDescriptionEnabled = null,
                                        settingStates = state.settingStates.copy(
                                            ChannelTextSetting.NAME,
                                            nameState?.copy(
                                                validationResult = EditValidationResult.Error.AlreadyExists(
                                                    nameState.validationResult.currentLength,
                                                    nameState.validationResult.maxLength,
                                                ),
                                            ),
                                        ),
                                        loading = false,
                                    ) to null
                                } else {
                                    // Any other failure undoes the optimistic toggle (via
                                    // newState) and shows an error popup without a retry option.
                                    state.copy(
                                        channel = newState,
                                        oldDescriptionEnabled = null,
                                        loading = false,
                                    ) to list(
                                        ChannelSettingsEffect.ActionEffect(
                                            ChannelSettingsAction.ShowErrorSalo(
                                                error.getSaloErrorType(false)
                                            )
                                        )
                                    )
                                }

                            }
                        )

                    is ChannelSettingsMutation.NewInput -> {
                        // Each keystroke stores the raw input together with its validation result,
                        // so SettingSaveClick can refuse a save without validating again.
                        ChannelSettingsState.Editing.TextSettingState(
                            mutation.input,
                            validate(
                                mutation.input,
                                mutation.setting
                            )
                        ).let {
                            // Writes into a new map through the EnumMap copy helper, so the
                            // previous state's map is left unchanged.
                            state.copy(
                                settingStates = state.settingStates.copy(
                                    mutation.setting,
                                    it,
                                )
                            ) to null
                        }
                    }
                    is ChannelSettingsMutation.SettingScreenClosed -> {
                        // Dropping the entry when a setting screen closes means later
                        // UpdateChannelResult successes no longer send a close action for it.
                        state.copy(
                            settingStates = state.settingStates.copy(
                                mutation.setting,
                                null,
                            )
                        ) to null
                    }

                    is ChannelSettingsMutation.SettingSaveClick -> {
                        // An entry is missing if that setting screen was never edited.
                        val nameState = state.settingStates[ChannelTextSetting.NAME]
                        val descriptionState =
                            state.settingStates[ChannelTextSetting.DESCRIPTION]

                        // Any invalid field blocks the save silently; the screen already shows the
                        // validation error.
                        if (nameState?.validationResult is EditValidationResult.Error ||
                            descriptionState?.validationResult is EditValidationResult.Error
                        ) state to null
                        else {
                            // takeUnless turns an unchanged value into null. For example, a name
                            // typed back to its current value counts as not edited.
                            val newName = nameState?.input
                                .takeUnless { it == state.channel.name }
                            // Same rule as the name: a missing entry or an unchanged description
                            // both give null.
                            val newDescription = descriptionState?.input
                                .takeUnless { it == state.channel.description }

                            // Nothing really changed, so the screen closes without a network call.
                            if (newName == null && newDescription == null) {
                                state to list(
                                    ChannelSettingsEffect.ActionEffect(
                                        ChannelSettingsAction.CloseTopScreen,
                                    )
                                )
                            } else {
                                // The unchanged field falls back to the channel's current value.
                                // For example, name edited from "A" to "B" with the description
                                // untouched sends name "B" and the existing description. loading
                                // stays true until UpdateChannelResult arrives.
                                state.copy(
                                    loading = true,
                                ) to list(
                                    ChannelSettingsEffect.UpdateChannel(
                                        id = state.channel.id,
                                        name = newName ?: state.channel.name,
                                        description = newDescription
                                            ?: state.channel.description,
                                        descriptionEnabled = state.channel.descriptionEnabled,
                                    ),
                                )
                            }
                        }
                    }

                    is ChannelSettingsMutation.InfoBlockEnabledSwitched -> {
                        // The switch is applied optimistically. The previous value is kept in
                        // oldDescriptionEnabled so a failed UpdateChannelResult can restore it. A
                        // repeat of the current value sends nothing.
                        if (mutation.checked != state.channel.descriptionEnabled) {
                            state.copy(
                                channel = state.channel.copy(
                                    descriptionEnabled = mutation.checked,
                                ),
                                oldDescriptionEnabled = state.channel.descriptionEnabled,
                            ) to list(
                                ChannelSettingsEffect.UpdateChannel(
                                    id = state.channel.id,
                                    name = state.channel.name,
                                    description = state.channel.description,
                                    descriptionEnabled = mutation.checked,
                                )
                            )
                        } else state to null
                    }

                    is ChannelSettingsMutation.UploadAvatarClick -> state.copy(loading = true) to list(ChannelSettingsEffect.UploadAvatar(mutation.base64))

                    // Shows the unsupported image popup and then closes the avatar editor, in that
                    // order.
                    ChannelSettingsMutation.ImageUnsupportedError -> state to listOf(
                        ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.ShowUnsupportedImageSalo),
                        ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.CloseAvatarEditor),
                    )

                    // The info block is left out of the count. For example, an info block plus two
                    // others gives a count of 2. The dialog is also told whether a social block
                    // already exists.
                    ChannelSettingsMutation.AddBlockClick -> {
                        val hasSocial = state.channelBlocks.any { it.block is SocialChannelBlock }
                        val currentBlockCount = state.channelBlocks.count { it.block !is InfoChannelBlock }
                        // This return exits update directly; the result is the same as the other
                        // branches that yield a value from the when.
                        return state to list(
                            ChannelSettingsEffect.ActionEffect(
                                ChannelSettingsAction.ShowAddBlockDialog(
                                    hasSocial,
                                    currentBlockCount,
                                    20,
                                )
                            )
                        )
                    }

                    // The count of non-info blocks becomes the new social block's order, so it is
                    // placed after the existing blocks. For example, two such blocks give order 2.
                    ChannelSettingsMutation.AddSocialBlockClick -> {
                        // Counted the same way as in AddBlockClick, so the order matches the count
                        // the dialog was shown.
                        val currentBlockCount = state.channelBlocks.count { it.block !is InfoChannelBlock }
                        state to list(ChannelSettingsEffect.AddSocialBlock(currentBlockCount))
                    }

                    is ChannelSettingsMutation.AddCustomBlockClick -> {
                        // The count is passed to the edit screen, again ignoring the info block.
                        val currentBlockCount = state.channelBlocks.count { it.block !is InfoChannelBlock }
                        state to list(ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.ShowEditBlockScreen(currentBlockCount)))
                    }

                    is ChannelSettingsMutation.AddSocialBlockSuccess -> {
                        // Works on a copy so the previous state's list is never changed.
                        val blocks = state.channelBlocks.toMutableList()
                        blocks.add(
                            ChannelBlockMarkdownWrapper(
                                mutation.block,
                            )
                        )
                        // Keeps the list ordered by each block's order after the append. sortBy is
                        // stable, so blocks with equal order keep their relative position.
                        if (blocks.size > 1) {
                            blocks.sortBy { it.block.order }
                        }
                        // After the saved social block is added, the social links screen opens so
                        // its links can be filled in.
                        state.copy(channelBlocks = blocks) to list(ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.OpenSocialLinksScreen(state.channel.id)))
                    }

                    is ChannelSettingsMutation.SocialLinksUpdate -> {
                        // Only the first social block is updated.
                        val socialBlockWrapper = state.channelBlocks.firstOrNull { it.block is SocialChannelBlock }
                        val socialBlock = socialBlockWrapper?.block
                        // The list is replaced only when the links really differ, so an identical
                        // update returns the same state.
                        if (socialBlockWrapper != null && socialBlock is SocialChannelBlock && socialBlock.socialLinks != mutation.links) {
                            // The list is copied so the old state's block list stays unchanged.
                            val blocks = state.channelBlocks.toMutableList()
                            blocks.replace(
                                socialBlockWrapper,
                                ChannelBlockMarkdownWrapper(socialBlock.copy(socialLinks = mutation.links))
                            )
                            state.copy(channelBlocks = blocks) to null
                        } else state to null
                    }
                    is ChannelSettingsMutation.DeleteBlockConfirmed -> {
                        // Deletion waits for the repository; the block stays in the list until
                        // DeleteBlockSuccess.
                        state to list(
                            ChannelSettingsEffect.DeleteBlock(
                                state.channel.id,
                                mutation.blockId,
                            )
                        )
                    }
                    is ChannelSettingsMutation.DeleteBlockSuccess -> {
                        // Copied before removal so the previous state's list is not changed.
                        val blocks = state.channelBlocks.toMutableList()
                        // Removes every wrapper with that id, so duplicates do not survive. An
                        // unknown id leaves the list as it was.
                        blocks.removeAll { it.block.id == mutation.blockId }
                        state.copy(channelBlocks = blocks) to null
                    }
                    is ChannelSettingsMutation.BlockUpdated -> {
                        // Acts as an upsert: a block with a known id is replaced, and a new id is
                        // inserted.
                        val existing = state.channelBlocks.firstOrNull { it.block.id == mutation.block.id }
                        val blocks = state.channelBlocks.toMutableList()

                        // A new block has no existing entry to remove.
                        if (existing != null) {
                            blocks.remove(existing)
                        }

                        val newBlock = ChannelBlockMarkdownWrapper(mutation.block)
                        blocks.add(newBlock)
                        // Re-sorting puts the inserted or replaced block at its order position.
                        if (blocks.size > 1) {
                            blocks.sortBy { it.block.order }
                        }
                        state.copy(channelBlocks = blocks) to null
                    }
                    // Login in Editing discards the edited channel and starts loading again from
                    // an empty Loading, so data from the earlier session is not kept.
                    ChannelSettingsMutation.LoggedIn -> {
                        ChannelSettingsState.Loading() to listOf(
                            ChannelSettingsEffect.LoadChannelFromCache,
                            ChannelSettingsEffect.LoadChannelFromNetwork
                        )
                    }
                    // Clicks
                    ChannelSettingsMutation.NameClick -> {
                        // Same forwarding as in Loading.
                        state to list(
                            ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.OpenNameScreen),
                        )
                    }

                    // Same forwarding as in Loading.
                    ChannelSettingsMutation.EditInfoClick -> {
                        state to list(
                            ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.OpenDescriptionScreen),
                        )
                    }
                    // The channel id is passed so the social links screen can work on this
                    // channel.
                    ChannelSettingsMutation.SocialLinksClick -> {
                        state to list(
                            ChannelSettingsEffect.ActionEffect(ChannelSettingsAction.OpenSocialLinksScreen(state.channel.id))
                        )
                    }

                    is ChannelSettingsMutation.CachedChannelResult -> {
                        // A cached result that arrives after Editing has been reached is ignored,
                        // so it cannot overwrite the newer network data.
                        state to null
                    }

                    else -> stateError(state, mutation)
                }
            }
        }
    }

    /**
     * Runs one effect. Asynchronous results come back only as mutations or actions, so all state
     * changes still go through update.
     */
    override fun effect(effect: ChannelSettingsEffect) {
        when (effect) {
            is ChannelSettingsEffect.ActionEffect -> {
                // UI actions are passed straight through with no state change.
                action(effect.action)
            }

            is ChannelSettingsEffect.UpdateChannel -> {
                // The repository gets the full name, description and flag every time, including
                // fields that did not change.
                currentChannelRepository.updateChannel(
                        effect.id,
                        effect.name,
                        effect.description,
                        effect.descriptionEnabled,
                    ).map {
                        // Success goes into left and failure into right. In Editing both cases end
                        // in UpdateChannelResult.
                        ChannelSettingsMutation.UpdateChannelResult(left(it.toSettingsChannel()))
                    }.onErrorReturn { ChannelSettingsMutation.UpdateChannelResult(right(it)) }.executeSafely(::mutation)
            }

            is ChannelSettingsEffect.LoadChannelFromCache -> {
                // A failed cache read is stored as a right holding ErrorResult.
                // editingStateOrError ignores an error in the cached slot, so it never shows an
                // error popup.
                currentChannelRepository.getCurrentChannel(StorageType.CACHE)
                        .doOnSuccess {
                            ChannelSettingsEffect.LoadChannelBlocks(it.id)
                        }.map { ChannelSettingsMutation.CachedChannelResult(left(it.toSettingsChannel())) }
                        .onErrorReturn {
                            ChannelSettingsMutation.CachedChannelResult(
                                right(
                                    ErrorResult
                                )
                            )
                        }.executeSafely(::mutation)
            }

            is ChannelSettingsEffect.LoadChannelFromNetwork -> {
                // A network failure keeps its own throwable, which editingStateOrError turns into
                // a retryable error popup.
                currentChannelRepository.getCurrentChannel(StorageType.NETWORK)
                        .map { ChannelSettingsMutation.NetworkChannelResult(left(it.toSettingsChannel())) }
                        .onErrorReturn { ChannelSettingsMutation.NetworkChannelResult(right(it)) }.executeSafely(::mutation)
            }

            is ChannelSettingsEffect.LoadChannelBlocks -> {
                // Each block is wrapped as ChannelBlockMarkdownWrapper before being stored, which
                // is the type the state and updateChannelBlocks work with.
                channelRepository
                        .getChannelBlocks(effect.channelId)
                        .map { blocks -> blocks.map { ChannelBlockMarkdownWrapper(it) } }
                        .map { ChannelSettingsMutation.ChannelBlocksResult(left(it)) }
                        .onErrorReturn { ChannelSettingsMutation.ChannelBlocksResult(right(it)) }.executeSafely(::mutation)
            }

            is ChannelSettingsEffect.UploadAvatar -> {
                // On success, the channel update result is sent first and then the avatar editor
                // is closed. A failure goes through UpdateChannelResult, where Editing shows the
                // error popup.
                currentChannelRepository.updateAvatar(effect.base64).execute(
                    { channel ->
                        mutation(
                            ChannelSettingsMutation.UpdateChannelResult(
                                left(channel.toSettingsChannel())
                            )
                        )
                        // This close runs only on success, so the editor stays open after a failed
                        // upload.
                        action(ChannelSettingsAction.CloseAvatarEditor)
                    },
                    { mutation(ChannelSettingsMutation.UpdateChannelResult(right(it))) },
                )
            }

            is ChannelSettingsEffect.AddSocialBlock -> {
                // A new social block starts with no links and the order computed in
                // AddSocialBlockClick. The saved block returned by the repository is the one added
                // to the state.
                val block = SocialChannelBlock(
                    -1,
                    effect.order,
                    emptyList(),
                )
                // On failure nothing changes in the state; only a non-retry error popup is shown.
                currentChannelRepository.saveBlock(block).execute(
                    { newBlock -> mutation(ChannelSettingsMutation.AddSocialBlockSuccess(newBlock)) },
                    { action(ChannelSettingsAction.ShowErrorSalo(it.getSaloErrorType(false))) },
                )
            }

            is ChannelSettingsEffect.DeleteBlock -> {
                // The success mutation carries the id from the effect, not from the repository's
                // result.
                currentChannelRepository.deleteBlock(effect.channelId, effect.blockId).execute(
                    { mutation(ChannelSettingsMutation.DeleteBlockSuccess(effect.blockId)) },
                    { action(ChannelSettingsAction.ShowErrorSalo(it.getSaloErrorType(false))) },
                )
            }
        }
    }

    /**
     * Copies the six fields the settings screen uses from a Channel into SettingsChannelInfo.
     */
    private fun Channel.toSettingsChannel(): SettingsChannelInfo = SettingsChannelInfo(
        id = this.id,
        name = this.name,
        description = this.description,
        descriptionEnabled = this.descriptionEnabled,
        avatarUrl = this.avatarUrl,
        backgroundUrl = this.backgroundUrl,
    )

    /**
     * Checks the Loading state after each load result arrives. The network channel result takes
     * priority over the cached one.
     */
    private fun editingStateOrError(
        state: ChannelSettingsState.Loading,
    ): Pair<ChannelSettingsState, List<ChannelSettingsEffect>?> {
        // Moving to Editing requires both a successful network channel and a successful block
        // list.
        return when {
            // Once a network result is present, the cached result is no longer looked at.
            state.networkChannel != null -> {
                // A network error shows a retryable error popup, which leads to RetryClick.
                state.networkChannel.fold(
                    { channel ->
                        state.channelBlocks?.fold(
                            {
                                // The blocks are updated with the network channel's description
                                // before Editing starts.
                                ChannelSettingsState.Editing(
                                    channel,
                                    channelBlocks = it.updateChannelBlocks(channel.description),
                                ) to null
                            },
                            { state to getErrorEffects(it) },
                        ) ?: run {
                            // blocksLoading makes sure only one block request is made, even if
                            // both the cache and the network result lead here.
                            if (!state.blocksLoading) {
                                state.copy(blocksLoading = true) to list(
                                    ChannelSettingsEffect.LoadChannelBlocks(
                                        channel.id,
                                    )
                                )
                            } else state to null
                        }
                    },
                    { state to getErrorEffects(it) },
                )
            }

            // A cached success only starts the block load early. The screen still waits for the
            // network channel before it becomes editable.
            state.cachedChannel != null -> {
                state.cachedChannel.fold(
                    {
                        // If blocksLoading is already true, no second block load is started.
                        if (!state.blocksLoading) {
                            state.copy(blocksLoading = true) to list(
                                ChannelSettingsEffect.LoadChannelBlocks(
                                    it.id,
                                )
                            )
                        } else state to null
                    },
                    { state to null },
                )
            }

            else -> state to null
        }
    }

    /**
     * Picks the validation rule by setting. The when lists every setting, so adding a new one will
     * not compile until it gets a rule here.
     */
    private fun validate(
        text: String,
        setting: ChannelTextSetting,
    ): EditValidationResult {
        // Both rules return an EditValidationResult; its Error subtypes are what SettingSaveClick
        // checks for.
        return when (setting) {
            // Validation for the name field.
            ChannelTextSetting.NAME -> validateTextSettingUC.validateChannelName(text)
            // Validation for the description field.
            ChannelTextSetting.DESCRIPTION -> validateTextSettingUC.validateChannelDescription(
                text
            )
        }
    }

    /**
     * Used only while loading. The popup offers a retry, unlike the error popups shown during
     * editing.
     */
    internal fun getErrorEffects(throwable: Throwable) = list(
        ChannelSettingsEffect.ActionEffect(
            ChannelSettingsAction.ShowErrorSalo(
                throwable.getSaloErrorType(
                    withRetry = true,
                )
            ),
        ),
    )

    /**
     * Used for any mutation the current state does not handle. The state is returned unchanged
     * with no effects, whatever safeThrow does with the error.
     */
    private fun stateError(
        state: ChannelSettingsState,
        mutation: ChannelSettingsMutation,
    ): Pair<ChannelSettingsState, List<ChannelSettingsEffect>?> {
        // The error message includes both the state and the mutation.
        safeThrow(ChannelSettingsStateError(state, mutation))
        return state to null
    }

    // Returns a new map with the given entry set (a null value removes it), leaving the original untouched
    private fun <K : Enum<K>, V> EnumMap<K, V>.copy(key: K, value: V?): EnumMap<K, V> {
        // The EnumMap copy constructor keeps the key type even when this map is empty.
        val map = EnumMap(this)
        if (value == null) map.remove(key) else map[key] = value
        return map
    }

    /**
     * Private error type that names the state and mutation pair that could not be handled.
     */
    private class ChannelSettingsStateError(
        state: ChannelSettingsState,
        mutation: ChannelSettingsMutation,
    ) : IllegalStateException("Cannot mutate $state with $mutation")
}

/**
 * left holds the loaded channel info and right holds the failure, matching how the load effects
 * build their results.
 */
typealias ChannelResult = Either<SettingsChannelInfo, Throwable>
