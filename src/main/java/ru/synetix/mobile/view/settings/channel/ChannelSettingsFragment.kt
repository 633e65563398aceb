/*
 * Runs the channel settings screen. The presenter's state goes through render into the Epoxy
 * controller, and clicks in the list go back to the presenter as mutations. The presenter's
 * actions open other screens, dialogs or snackbars. Results from the screens it opens come back
 * through screenResultProvider and are fed in as more mutations. A gallery pick comes back through
 * onActivityResult and opens the avatar editor. render writes the edited channel into the injected
 * holder, and getResult reads that holder together with the controller's last state.
 */
package ru.synetix.mobile.view.settings.channel

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.channel.SocialChannelBlock
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.Holder
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.channel.links.ChannelLinksResult
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockResult

class ChannelSettingsFragment : BaseChannelSettingsFragment<ChannelSettingsResult>() {

  /**
   * Only render writes to this, so getResult sees only channel data the presenter has already
   * emitted.
   */
  @Inject
  lateinit var newChannelInfo: Holder<SettingsChannelInfo>

  private var presenterDisposable: Disposable? = null

  /**
   * Built together with the fragment; the lambdas read presenter only when a list item is clicked.
   */
  private val controller = ChannelSettingController(
    changeAvatarClicked = { openGallery() },
    nameEditClicked = { presenter.mutation(ChannelSettingsMutation.NameClick) },
    infoEditClicked = {
      presenter.mutation(ChannelSettingsMutation.EditInfoClick)
    },
    infoEnabledListener = {
      presenter.mutation(
        ChannelSettingsMutation.InfoBlockEnabledSwitched(
          checked = it
        )
      )
    },
    blockEditClicked = {
      showBlockDialog(it.block)
    },
    addBlockClicked = {
      presenter.mutation(ChannelSettingsMutation.AddBlockClick)
    }
  )

  override fun inject(savedInstanceState: Bundle?) {
    Components.getChannelSettingsComponent().inject(this)
  }

  /**
   * newBlocks is null unless the controller's last data was an Editing state, so a result taken in
   * any other state carries no block list.
   */
  override fun getResult(): ChannelSettingsResult {
    return ChannelSettingsResult(
      newChannel = newChannelInfo.get(),
      newBlocks = (controller.currentData as? ChannelSettingsState.Editing)?.channelBlocks
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_channel_settings, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<Toolbar>(R.id.channel_settings_toolbar).setNavigationOnClickListener {
      navigationManager.back()
    }

    initList()
    initScreenResults()

    // Subscribes after initList so the first render reaches a list that is already attached. The
    // subscription is disposed in onDestroyView, so a recreated view subscribes again here.
    presenterDisposable = presenter.subscribe(::render, ::action)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    presenterDisposable?.dispose()
  }

  /**
   * The presenter is finished and the DI component cleared only here, not in onDestroyView, so
   * presenter state outlives view recreation.
   */
  override fun onEventualDeath() {
    super.onEventualDeath()

    presenter.finish()

    Components.clearChannelSettingsComponent()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only the avatar request is handled, and only when an Intent came back with a non-null URI.
    if (requestCode == RC_AVATAR && data != null) {
      data.data?.let { navigationManager.open(Screens.AvatarEditorScreen(it)) }
    }
  }

  private fun render(oldState: ChannelSettingsState, newState: ChannelSettingsState) {
    controller.setData(newState)

    // The holder is set only for Editing states and only when the channel changed, so equal
    // re-emissions cause no write.
    if (newState is ChannelSettingsState.Editing) {
      newState.channel.also {
        if (newChannelInfo.get() != it) {
          newChannelInfo.set(it)
        }
      }
    }
  }

  private fun action(action: ChannelSettingsAction) {
    when (action) {
      is ChannelSettingsAction.CloseTopScreen -> navigationManager.back()
      is ChannelSettingsAction.OpenSocialLinksScreen -> {
        navigationManager.open(Screens.ChannelLinksScreen(action.channelId))
      }
      is ChannelSettingsAction.OpenNameScreen -> {
        navigationManager.open(Screens.ChannelNameSettingScreen())
      }
      is ChannelSettingsAction.OpenDescriptionScreen -> {
        navigationManager.open(Screens.ChannelDescriptionSettingScreen())
      }
      is ChannelSettingsAction.ShowEditBlockScreen -> showEditBlockScreen(right(action.order))
      is ChannelSettingsAction.ShowAddBlockDialog -> {
        showAddBlockDialog(action.socialBlockExists, action.blockCount, action.maxBlockCount)
      }
      is ChannelSettingsAction.ShowErrorSalo -> showErrorSalo(action.errorType)
      is ChannelSettingsAction.ShowUnsupportedImageSalo -> showSalobar(
        R.string.unsupported_image_format_error,
        indefinite = false
      )
      is ChannelSettingsAction.CloseAvatarEditor -> Unit
    }
  }

  private fun initList() {
    requireView().findViewById<WasdEpoxyRecyclerView>(R.id.channel_settings_blocks).apply {
      layoutManager = LinearLayoutManager(context)
      setController(controller)
      // With no item animator, rebuilt models swap in at once instead of animating.
      itemAnimator = null
    }
  }

  private fun initScreenResults() {
    // Both subscriptions read the same shared result stream and pick out their own type. They are
    // added to disposables, so they are not tied to presenterDisposable.
    screenResultProvider.allResults
      .observeOn(mainThread())
      .filter { it is EditCustomBlockResult }
      .map { it as EditCustomBlockResult }
      .subscribe {
        presenter.mutation(ChannelSettingsMutation.BlockUpdated(it.block))
      }.addTo(disposables)

    screenResultProvider.allResults
      .observeOn(mainThread())
      .filter { it is ChannelLinksResult }
      .map { it as ChannelLinksResult }
      .subscribe {
        presenter.mutation(ChannelSettingsMutation.SocialLinksUpdate(it.links))
      }.addTo(disposables)
  }

  private fun openGallery() {
    // GET_CONTENT is limited to JPEG and PNG through EXTRA_MIME_TYPES, and the pick comes back as
    // RC_AVATAR.
    startActivityForResult(
      Intent(
        Intent.ACTION_GET_CONTENT,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
      )
        .setType("image/*")
        .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png")),
      RC_AVATAR
    )
  }

  private fun showAddBlockDialog(
    socialBlockExists: Boolean,
    blockCount: Int,
    maxBlockCount: Int
  ) {
    AddBlockDialog().apply {
      // Remaining capacity: with maxBlockCount 5 and blockCount 3, the dialog allows 2 more.
      blocksCanBeCreatedCount = maxBlockCount - blockCount
      this.socialBlockExists = socialBlockExists
      addCustomBlockClick = { presenter.mutation(ChannelSettingsMutation.AddCustomBlockClick) }
      addSocialBlockClick = { presenter.mutation(ChannelSettingsMutation.AddSocialBlockClick) }
    }.show(childFragmentManager, null)
  }

  private fun showBlockDialog(block: ChannelBlock) {
    BlockEditDialog().apply {
      // Custom blocks open the editor straight away with left(block). Social blocks go through the
      // presenter instead.
      editClickListener = {
        when (block) {
          is CustomChannelBlock -> { showEditBlockScreen(left(block)) }
          is SocialChannelBlock -> {
            presenter.mutation(ChannelSettingsMutation.SocialLinksClick)
          }
        }
      }
      // Deletion is sent to the presenter only after the confirmation dialog's positive button.
      deleteClickListener = { showConfirmDeleteDialog(block.id) }
    }.show(childFragmentManager, null)
  }

  private fun showConfirmDeleteDialog(blockId: Long) {
    makeDialog {
      title(R.string.block_delete)
      body(R.string.block_delete_description)
      positive(R.string.common_remove) {
        presenter.mutation(ChannelSettingsMutation.DeleteBlockConfirmed(blockId))
      }
      // The cancel handler does nothing, so no mutation is sent.
      negative(R.string.common_cancel) {}
    }.show()
  }

  private fun showEditBlockScreen(block: Either<CustomChannelBlock, Int>) {
    navigationManager.open(Screens.EditCustomBlockScreen(block))
  }

  companion object {

    private const val RC_AVATAR = 1
    const val RC_BLOCK_IMAGE = 2

    fun createInstance() = ChannelSettingsFragment()
  }
}
