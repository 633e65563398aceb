/*
 * Shows each quality as a radio-button row in a RecyclerView, with the row at selectedIndex
 * checked. Tapping a row toggles its radio button, and any checked-state change reports that row's
 * quality to onItemSelectedListener. Each bind captures the listener value current at that moment,
 * so a listener set later reaches only rows bound afterwards.
 */
package ru.synetix.mobile.view.stream.player.quality

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.util.view.wrap

class QualitySelectorAdapter(
    private val qualities: List<Quality>,
    private val selectedIndex: Int,
    private val resources: Resources
) : RecyclerView.Adapter<QualitySelectorAdapter.ViewHolder>() {
    var onItemSelectedListener: ((Quality) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.radio_group_item, parent, false)
        // A click anywhere on the row flips the radio button, which fires the checked-change
        // listener installed in bind.
        view.setOnClickListener {
            val radioButton = view.findViewById<AppCompatRadioButton>(R.id.radio_group_item_radio_btn)
            radioButton.isChecked = !radioButton.isChecked
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val quality = qualities[position]
        val qualityText = when (quality) {
            is Quality.Auto -> {
                // When Auto is the only entry, the label reads as original quality instead of
                // automatic.
                val text = if (qualities.size > 1)
                    resources.getString(R.string.player_quality_auto)
                else
                    resources.getString(R.string.player_quality_original)
                // Only the selected Auto row with a known height gets the height appended in gray.
                // For example, with height 720 this is the auto label, a space, then the
                // second-part string formatted with 720.
                if (position == selectedIndex && quality.height != null) {
                    val context = holder.itemView.context
                    wrap(context).span {
                        plain(text)
                        space()
                        colorRes(
                            context.getString(R.string.dialog_quality_auto_second_part,
                                quality.height
                            ),
                            R.color.gray
                        )
                    }
                } else {
                    text
                }
            }
            is Quality.Track -> resources.getString(R.string.player_quality, quality.height)
        }
        holder.bind(quality, position == selectedIndex, qualityText, onItemSelectedListener)
    }

    override fun getItemCount(): Int = qualities.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val qualityTextView: TextView = itemView.findViewById(R.id.radio_group_item_text)
        private val qualityRadioButton: AppCompatRadioButton =
            itemView.findViewById(R.id.radio_group_item_radio_btn)

        fun bind(
            quality: Quality,
            isChecked: Boolean,
            qualityName: CharSequence,
            onItemSelectedListener: ((Quality) -> Unit)?
        ) {
            // The SPANNABLE buffer type keeps the gray span built for the Auto label.
            qualityTextView.setText(qualityName, TextView.BufferType.SPANNABLE)
            // Detaching the old listener first keeps the programmatic isChecked change, including
            // on recycled views, from reporting a selection.
            qualityRadioButton.setOnCheckedChangeListener(null)
            qualityRadioButton.isChecked = isChecked
            qualityRadioButton.setOnCheckedChangeListener { _, _ -> onItemSelectedListener?.invoke(quality) }
        }
    }

}
