/*
 * Shows a dark bottom sheet that lists stream qualities and lets the user pick one. The companion
 * show packs the quality list and the selected index into the fragment arguments, and
 * onViewCreated reads them back to build the list adapter. Picking an item passes that quality to
 * onQualitySelectedListener and closes the sheet. Logged-in users also see a report row that fires
 * reportClickListener. Both listeners are plain fields rather than arguments, so they must be set
 * by the caller after show returns.
 */
package ru.synetix.mobile.view.stream.player.quality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet

/**
 * Окно для выбора качества стрима
 */
class QualitySelectorDialog : BaseBottomSheetDialogFragmet() {
    var onQualitySelectedListener: ((Quality) -> Unit)? = null

    var reportClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated instance has no listeners set, so it closes at once rather than offer
        // choices that nobody would receive.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_quality_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = this.arguments

        if (arguments != null) {
            // The cast holds because show stores an ArrayList of Quality under this key; if the
            // key is missing, the null cast throws.
            val qualities = arguments.getSerializable(EXTRA_QUALITIES_ARRAY) as List<Quality>

            // An absent key reads as 0.
            val selectedIndex = arguments.getInt(EXTRA_SELECTED_INDEX)

            initRecyclerView(view.findViewById(R.id.recycler_view), qualities, selectedIndex)
        }

        // Only logged-in users get the settings block with the report action.
        if (Preferences.isLogin.get()) {
            view.findViewById<LinearLayout>(R.id.quality_selector_content_settings).show()

            view.findViewById<TextView>(R.id.quality_selector_report).setOnClickListener {
                reportClickListener?.invoke()
                // Dismissing while allowing state loss avoids a crash if the host state was
                // already saved when the click arrives.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initRecyclerView(recyclerView: RecyclerView, qualities: List<Quality>, selectedIndex: Int) {
        val context = recyclerView.context

        recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = QualitySelectorAdapter(qualities, selectedIndex, recyclerView.resources)

        adapter.onItemSelectedListener = {
            onQualitySelectedListener?.invoke(it)
            dismissAllowingStateLoss()
        }

        recyclerView.adapter = adapter
    }

    override fun getTheme() = R.style.BottomSheet_Dark

    companion object {
        private const val EXTRA_QUALITIES_ARRAY = "extra_qualities_array"

        private const val EXTRA_SELECTED_INDEX = "extra_selected_index"

        fun show(
                supportFragmentManager: FragmentManager,
                qualities: ArrayList<Quality>,
                selectedIndex: Int
        ): QualitySelectorDialog {
            val dialog = QualitySelectorDialog()

            val args = Bundle()

            // The parameter is an ArrayList because it is Serializable, which putSerializable
            // needs.
            args.putSerializable(EXTRA_QUALITIES_ARRAY, qualities)
            args.putInt(EXTRA_SELECTED_INDEX, selectedIndex)

            dialog.arguments = args

            dialog.show(supportFragmentManager, null)

            return dialog
        }
    }
}
