/*
 * Lays the items of several child Adapter objects end to end behind one RecyclerView adapter. A
 * global position is mapped to a child and a local position by walking the children in order and
 * subtracting the counts of those before it. View types map straight to their child through the
 * table that AdapterAssemblerBuilder fills. Change callbacks from a child carry local positions
 * and are shifted by the preceding counts before the matching notify call.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.util.extension.log

class AdapterAssembler(
    builder: AdapterAssemblerBuilder,
    private val fromClass: Class<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val adapters = builder.adapters
    private val typeToAdapter = builder.typeToAdapter

    /**
     * One listener is shared by all children, and each callback names its child so its position
     * can be offset.
     */
    private val adapterListener = object : Adapter.AdapterListener {
        override fun onItemsInserted(adapter: Adapter, position: Int, count: Int) {
            this@AdapterAssembler.onItemsInserted(adapter, position, count)
        }

        override fun onItemsRemoved(adapter: Adapter, position: Int, count: Int) {
            this@AdapterAssembler.onItemsRemoved(adapter, position, count)
        }

        override fun onItemChanged(adapter: Adapter, position: Int) {
            this@AdapterAssembler.onItemsChanged(adapter, position)
        }

        override fun onDataSetChanged() {
            this@AdapterAssembler.onDataSetChanged()
        }
    }

    init {
        adapters.forEach { it.setListener(adapterListener) }
    }

    override fun getItemCount(): Int {
        return adapters.sumBy { it.itemCount }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types come from one counter shared by every AdapterBuilder, so a type identifies
        // exactly one child.
        val adapter = typeToAdapter[viewType]

        checkNotNull(adapter) { "No such type($viewType)!" }
        return adapter.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // Walks the children in order, subtracting each one's count. For example, with counts 3, 0
        // and 2, position 4 gives localPos 4 (not below 3), then 1 (not below 0), then 1 in the
        // third child.
        var count = 0
        for (adapter in adapters) {
            val localPos = position - count
            if (localPos < adapter.itemCount) {
                return adapter.getItemViewType(localPos)
            }
            count += adapter.itemCount
        }

        // Reached when position is at or beyond the sum of all counts; the error is logged rather
        // than thrown, and -1 is returned.
        IllegalStateException("No such position($position)! ${fromClass.simpleName}").log()
        return -1
    }

    fun getItem(position: Int): Any? {
        var count = 0
        for (adapter in adapters) {
            val localPos = position - count
            if (localPos < adapter.itemCount) {
                return adapter.dataSource.getItem(localPos)
            }
            count += adapter.itemCount
        }

        IllegalStateException("No such position($position)! ${fromClass.simpleName}").log()

        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var count = 0
        for (adapter in adapters) {
            val localPos = position - count
            if (localPos < adapter.itemCount) {
                return adapter.onBindViewHolder(holder, localPos)
            }
            count += adapter.itemCount
        }

        IllegalStateException("No such position($position)! ${fromClass.simpleName}").log()
    }

    private fun onItemsInserted(adapter: Adapter, position: Int, count: Int) {
        val currentPosition = getCommonPosition(adapter, position)
        notifyItemRangeInserted(currentPosition, count)
    }

    private fun onItemsRemoved(adapter: Adapter, position: Int, count: Int) {
        val currentPosition = getCommonPosition(adapter, position)
        notifyItemRangeRemoved(currentPosition, count)
    }

    private fun onItemsChanged(adapter: Adapter, position: Int) {
        val currentPosition = getCommonPosition(adapter, position)
        notifyItemChanged(currentPosition)
    }

    private fun onDataSetChanged() {
        notifyDataSetChanged()
    }

    /**
     * Adds the counts of all preceding children to the local position, so counts 3 and 2 with
     * local position 1 in the second child give 4. A child that is not in this assembler throws.
     */
    private fun getCommonPosition(adapter: Adapter, localPosition: Int): Int {
        val index = adapters.indexOf(adapter)
        if (index >= 0) {
            var result = 0
            for (i in 0 until index) {
                result += adapters[i].itemCount
            }

            result += localPosition
            return result

        } else {
            throw IllegalStateException("No such adapter!")
        }
    }
}
