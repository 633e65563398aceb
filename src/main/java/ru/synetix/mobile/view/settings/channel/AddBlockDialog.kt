/*
 * Bottom sheet offering two choices, adding a custom block or a social block. The caller sets four
 * public properties before the sheet is shown. onViewCreated reads them once, and if any is still
 * null the sheet keeps its layout defaults with no title text and no listeners. Each choice runs
 * its callback and then dismisses the sheet.
 */
package ru.synetix.mobile.view.settings.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet

class AddBlockDialog : BaseBottomSheetDialogFragmet() {

  /**
   * Number of further blocks allowed. It fills the title, and a value of 0 or less disables the
   * custom option.
   */
  var blocksCanBeCreatedCount: Int? = null
  /**
   * When true, the social option is disabled and shows the disabled label.
   */
  var socialBlockExists: Boolean? = null
  var addCustomBlockClick: (() -> Unit)? = null
  var addSocialBlockClick: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The dialog's fields are not saved, so a restored instance is closed
    if (savedInstanceState != null) dismiss()
  }

  override fun getTheme() = R.style.BottomSheet_Transparent

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_add_block, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Copied into locals so the null check below smart-casts these mutable properties to non-null
    // types.
    val blocksCanBeCreatedCount = this.blocksCanBeCreatedCount
    val socialBlockExists = this.socialBlockExists
    val addCustomBlockClick = this.addCustomBlockClick
    val addSocialBlockClick = this.addSocialBlockClick
    if (blocksCanBeCreatedCount == null || socialBlockExists == null ||
      addCustomBlockClick == null || addSocialBlockClick == null) return

    requireView().findViewById<TextView>(R.id.dialog_add_block_title).apply {
      text = resources.getString(R.string.block_add_title, blocksCanBeCreatedCount)
    }
    requireView().findViewById<TextView>(R.id.dialog_add_block_custom).apply {
      // For example, a count of 2 enables this option and a count of 0 disables it.
      isEnabled = blocksCanBeCreatedCount > 0
      setOnClickListener {
        addCustomBlockClick()
        dismiss()
      }
    }
    requireView().findViewById<TextView>(R.id.dialog_add_block_social).apply {
      isEnabled = !socialBlockExists
      // The label depends on the same flag as isEnabled, so the text always matches whether the
      // option can be tapped.
      setText(if (!socialBlockExists) R.string.block_social_enabled else R.string.block_social_disabled)
      setOnClickListener {
        addSocialBlockClick()
        dismiss()
      }
    }
  }
}
