/*
 * Works like the plain radio list adapter, but each item is a title with an optional description,
 * and the listener gets the checked index instead of the text. Selection is one nullable index.
 * Row clicks and button changes both go through check, which rebinds the old and new rows. bind
 * picks one of two text layouts, depending on whether the description is null.
 */
package ru.synetix.mobile.view.common.custom.radiogroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R

class RadioGroupWithDescriptionAdapter(
    items: Collection<Pair<String, String?>>, checkedPosition: Int? = null
): RecyclerView.Adapter<RadioGroupWithDescriptionAdapter.ViewHolder>() {

    /**
     * first is the title and second the optional description. A null description makes bind show
     * the title in the middle text view.
     */
    private val items = mutableListOf<Pair<String, String?>>()
    private var checkedPosition: Int? = null

    init {
        setItemsInternal(items, checkedPosition)
    }

    var onItemCheckedListener: ((Int) -> Unit)? = null

    fun setItems(items: Collection<Pair<String, String?>>, checkedPosition: Int? = null) {
        setItemsInternal(items, checkedPosition)
        notifyDataSetChanged()
    }

    fun addItems(items: Collection<Pair<String, String?>>) {
        val startIndex = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(startIndex, items.size)
    }

    fun check(position: Int) {
        val oldChecked = checkedPosition
        // An out-of-range position clears the selection
        checkedPosition = if (position in 0 ..< itemCount) position else null

        oldChecked?.also { notifyItemChanged(it) }
        checkedPosition?.also {
            notifyItemChanged(it)
            // Only an in-range position gets here, so this index equals the stored
            // checkedPosition.
            onItemCheckedListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.radio_group_with_description_item, parent, false).apply {
            // A click anywhere on the row checks the button, and the listener set in bind then
            // calls check.
            setOnClickListener { findViewById<AppCompatRadioButton>(R.id.radio_button).isChecked = true }
        })

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(checked = checkedPosition?.let { it == position } ?: false, items[position].first, position, description = items[position].second)

    private fun setItemsInternal(items: Collection<Pair<String, String?>>, checkedPosition: Int?) {
        this.items.clear()
        this.items.addAll(items)
        this.checkedPosition = checkedPosition
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val radioButton: AppCompatRadioButton = itemView.findViewById(R.id.radio_button)
        private val textView: TextView = itemView.findViewById(R.id.radio_title_text)
        private val descriptionTextView: TextView = itemView.findViewById(R.id.radio_title_description_text)
        private val textViewMiddle: TextView = itemView.findViewById(R.id.radio_title_middle_text)

        fun bind(
            checked: Boolean,
            text: String,
            position: Int,
            description: String?,
        ) {
            // Removing the listener first keeps the isChecked assignment below from calling check
            // again while the row is rebound.
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = checked
            // Set before the branch, so a null description also clears any text left from a
            // recycled row.
            descriptionTextView.text = description
            // For ("Card", null), the top title is cleared, "Card" shows in the middle view and
            // the description is hidden. With a description, the title goes in the top view and
            // the middle view is hidden but not cleared.
            if (description == null) {
                textView.text = null
                textViewMiddle.text = text
                textViewMiddle.visibility = View.VISIBLE
                descriptionTextView.visibility = View.GONE
            } else {
                textView.text = text
                textViewMiddle.visibility = View.GONE
                descriptionTextView.visibility = View.VISIBLE
            }
            // The bind-time position is captured, so checking this button selects the row this
            // holder was last bound to.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) this@RadioGroupWithDescriptionAdapter.check(position)
            }

        }
    }
}
