/*
 * Lets the user crop an image given by URI and upload it as a channel avatar through the shared
 * channel settings presenter. Glide loads the image into CropAvatarImageView, and any error that
 * view reports becomes an ImageUnsupportedError mutation. Tapping Done crops and base64-encodes
 * the image, then sends UploadAvatarClick, or shows an error when no encoded image results. The
 * presenter's state drives the progress bar, and its actions close the editor or show an error.
 * The presenter subscription is disposed together with the view.
 */
package ru.synetix.mobile.view.settings.channel

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.toBase64
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

class AvatarEditorFragment : BaseChannelSettingsFragment<ScreenResult>() {
  companion object {
    private const val URI_KEY = "uri"
    /**
     * The URI goes into the arguments so it survives recreation; initImage reads it back with a
     * non-null assertion, so create the fragment only through this factory.
     */
    fun createInstance(uri: Uri) = AvatarEditorFragment().addArguments {
      putParcelable(URI_KEY, uri)
    }
  }

  /**
   * Holds the render and action subscription made in onViewCreated; onDestroyView disposes it, so
   * each new view subscribes again.
   */
  private var disposable: Disposable? = null

  override fun inject(savedInstanceState: Bundle?) {
    Components.getChannelSettingsComponent().inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_avatar_editor, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initImage()
    initDoneButton()

    disposable = presenter.subscribe(::render, ::action)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposable?.dispose()
  }

  private fun render(state: ChannelSettingsState) {
    // The spinner is visible in every state except Editing with loading false.
    requireView().findViewById<ProgressBar>(R.id.avatar_editor_loading)
      .show(state !is ChannelSettingsState.Editing || state.loading)
  }

  private fun action(action: ChannelSettingsAction) {
    // Only closing and error actions concern this screen; every other action is ignored.
    when (action) {
      is ChannelSettingsAction.CloseAvatarEditor -> navigationManager.back()
      is ChannelSettingsAction.ShowErrorSalo -> showErrorSalo(action.errorType)
      else -> {}
    }
  }

  private fun initDoneButton() {
    requireView().findViewById<TextView>(R.id.avatar_editor_done).setOnClickListener {
      val image = requireView().findViewById<CropAvatarImageView>(R.id.avatar_editor_image).crop()
      val base64image = image?.toBase64()
      // The value is null when crop() returns no image, or when encoding yields null; in that case
      // nothing is uploaded.
      if (base64image == null) showErrorSalo()
      else {
        presenter.mutation(ChannelSettingsMutation.UploadAvatarClick(base64image))
      }
    }
  }

  private fun initImage() {
    // This subscription goes into the base class's disposables, not into the disposable field.
    requireView().findViewById<CropAvatarImageView>(R.id.avatar_editor_image)
      .errors
      .subscribe { presenter.mutation(ChannelSettingsMutation.ImageUnsupportedError) }
      .addTo(disposables)
    // Glide is bound to this fragment's lifecycle.
    Glide.with(this)
      .load(arguments!!.getParcelable<Uri>(URI_KEY))
      .into(requireView().findViewById<CropAvatarImageView>(R.id.avatar_editor_image))
  }

  private fun showErrorSalo() {
    showSalobar(R.string.avatar_editor_error)
  }
}
