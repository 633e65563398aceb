/*
 * Shows a list of strings as a single-choice radio list in a RecyclerView, with the selection held
 * as one nullable index. Tapping a row checks its radio button, and the button's change listener
 * calls check. check stores the new index, rebinds the old and new rows so only one button stays
 * checked, and passes the chosen string to onItemCheckedListener. bind removes the button's
 * listener before setting its state, so rebinding never calls check again.
 */
package ru.synetix.mobile.view.common.custom.radiogroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R

class RadioGroupAdapter(
    items: Collection<String>,
    checkedPosition: Int? = null,
) : RecyclerView.Adapter<RadioGroupAdapter.ViewHolder>() {

    private val items = mutableListOf<String>()
    /**
     * Null means no row is checked. The constructor and setItems store this value without a range
     * check, so an out-of-range index checks no row and checkedItem returns null.
     */
    private var checkedPosition: Int? = null

    init {
        setItemsInternal(items, checkedPosition)
    }

    val checkedItem: String?
        get() = checkedPosition?.let { items.getOrNull(it) }
    
    var onItemCheckedListener: ((String) -> Unit)? = null

    fun setItems(items: Collection<String>, checkedPosition: Int? = null) {
        setItemsInternal(items, checkedPosition)
        notifyDataSetChanged()
    }

    fun addItems(items: Collection<String>) {
        // Taken before addAll, so it is the index of the first new row: 3 existing rows plus 2
        // added notifies the range (3, 2). The selection is left as it was.
        val startIndex = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(startIndex, items.size)
    }
    
    fun check(position: Int) {
        val oldChecked = checkedPosition
        // An out-of-range position clears the selection
        checkedPosition = if (position in 0 ..< itemCount) position else null
        
        // Rebinding the old row unchecks its button. If the same row is checked again, both
        // notifications hit that row and the listener still fires.
        oldChecked?.also { notifyItemChanged(it) }
        checkedPosition?.also { 
            notifyItemChanged(it)
            onItemCheckedListener?.invoke(items[it])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioGroupAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.radio_group_item, parent, false).apply { 
            // A click anywhere on the row checks the button, and the change listener set in bind
            // then calls check.
            setOnClickListener { findViewById<AppCompatRadioButton>(R.id.radio_group_item_radio_btn).isChecked = true }
        })

    override fun onBindViewHolder(holder: RadioGroupAdapter.ViewHolder, position: Int) {
        holder.bind(checked = checkedPosition?.let { it == position } ?: false, items[position], position)
    }

    override fun getItemCount(): Int = items.size

    private fun setItemsInternal(items: Collection<String>, checkedPosition: Int?) {
        this.items.clear()
        this.items.addAll(items)
        this.checkedPosition = checkedPosition
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val radioButton: AppCompatRadioButton = itemView.findViewById(R.id.radio_group_item_radio_btn)
        private val textView: TextView = itemView.findViewById(R.id.radio_group_item_text)

        fun bind(
            checked: Boolean, 
            text: String,
            position: Int
        ) {
            // Without this, setting isChecked could fire the listener left from an earlier bind,
            // calling check and notifying again while the row is bound.
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = checked
            textView.text = text
            // Captures the position at bind time, so a checked button selects the row this holder
            // was last bound to.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) this@RadioGroupAdapter.check(position)
            }
        }
    }

}
