/*
 * Serves items from a data source to a RecyclerView, choosing each item's view type by its class
 * from the type table an AdapterBuilder supplies. Views come from the type's factory or, without
 * one, from the view class's Context constructor via reflection. Binding calls the binder's
 * bind(item, Bindable) when a binder is set, otherwise the view's bind(item); either is found by
 * reflection while walking up the item's class hierarchy. Data source notifications go to the
 * AdapterListener, and diff results from a DiffingDataSource are dispatched straight to this
 * adapter.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Method
import ru.synetix.mobile.util.extension.log

class Adapter(builder: AdapterBuilder, private val fromClass: Class<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    data class TypeInfo<Item : Any, View : Bindable<Item>>(
        val itemClass: Class<Item>,
        val viewClass: Class<View>,
        val factory: Factory<Item, View>?,
        val binder: Binder<Item, View>?
    )

    private class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    interface AdapterListener {
        fun onItemsInserted(adapter: Adapter, position: Int, count: Int)
        fun onItemsRemoved(adapter: Adapter, position: Int, count: Int)
        fun onItemChanged(adapter: Adapter, position: Int)
        fun onDataSetChanged()
    }

    /**
     * Read each time the data source notifies, so setListener must be called before the first
     * notification or the lateinit access throws.
     */
    private lateinit var listener: AdapterListener

    fun setListener(listener: AdapterListener) {
        this.listener = listener
    }

    val dataSource: DataSourceContract = builder.dataSource
    private val types: Map<Int, TypeInfo<*, *>> = builder.types
    private val itemClassToViewType: MutableMap<Class<*>, Int> = mutableMapOf()

    init {
        dataSource.setListener(object : DataSourceListener {
            override fun onItemsInserted(position: Int, count: Int) {
                listener.onItemsInserted(this@Adapter, position, count)
            }

            override fun onItemsRemoved(position: Int, count: Int) {
                listener.onItemsRemoved(this@Adapter, position, count)
            }

            override fun onItemChanged(position: Int) {
                listener.onItemChanged(this@Adapter, position)
            }

            override fun onDataSetChanged() {
                listener.onDataSetChanged()
            }
        })

        (dataSource as? DiffingDataSource)?.setUpdateListener { it.dispatchUpdatesTo(this) }

        // Reverse lookup from item class to view type; if two types register the same item class,
        // the one iterated last wins.
        builder.types.forEach { itemClassToViewType[it.value.itemClass] = it.key }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val typeInfo = types[viewType] ?: error("No such view type($viewType)!")

        typeInfo.factory?.let {
            val view = it.create(parent.context) as View
            return ViewHolder(view)
        }

        // creating view via constructor
        val viewConstructor = typeInfo.viewClass.getConstructor(Context::class.java)
            ?: error("View class does not contain constructor(Context)! Add a constructor or use you own view factory (see AdapterBuilder.type() method)")

        val view = viewConstructor.newInstance(parent.context) as View

        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Throws NullPointerException when no registered class matches the item, because
        // findItemClass then returns null.
        return itemClassToViewType[findItemClass(dataSource.get(position))]!!
    }

    override fun getItemCount(): Int {
        return dataSource.getItemCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var itemKlass: Class<*>? = findItemClass(dataSource.get(position))

        itemKlass ?: return
        val viewType = itemClassToViewType[itemKlass]

        val typeInfo = types[viewType]!!
        val viewKlass = typeInfo.viewClass

        val view: Bindable<*>
        try {
            // A holder whose view is not of the registered class is logged with the fromClass name
            // and left unbound.
            view = viewKlass.cast((holder as ViewHolder).view) as Bindable<*>
        } catch (e: ClassCastException) {
            ClassCastException("${fromClass.simpleName} $e").log()
            return
        }

        val item = itemKlass.cast(dataSource.get(position))

        var method: Method? = null

        // Find binder method, looping up the class hierarchy
        while (method == null) {
            // getMethod matches exact parameter types, so on a miss itemKlass moves to its
            // superclass and the lookup retries. For an item of class B extending A, with bind
            // declared for A, the first pass fails on B and the second succeeds; past Object the
            // loop throws NullPointerException.
            try {
                if (typeInfo.binder != null) {
                    // get bind(item, view) method
                    method = typeInfo.binder.javaClass.getMethod("bind", itemKlass, Bindable::class.java)
                    // invoke bind(item, view) method
                    method?.invoke(typeInfo.binder, item, view)
                    // The loop condition now sees a found method and ends, skipping the view's own
                    // bind, so a binder takes priority.
                    continue
                }
                // get bind(item) method
                method = viewKlass.getMethod("bind", itemKlass)
                // invoke bind(item) method
                method?.invoke(view, item)
            } catch (ignored: NoSuchMethodException) {
                // loop up
                itemKlass = itemKlass?.superclass ?: throw NullPointerException("null cannot be cast to non-null type java.lang.Class<*>")
            }
        }
    }

    private fun findItemClass(item: Any?): Class<*>? {
        // Returns the first registered class the item is an instance of, in map order, so when a
        // class and its superclass are both registered, either may win. A null item matches
        // nothing and is logged, not thrown.
        val itemClass = itemClassToViewType.keys.find { it.isInstance(item) }

        if (itemClass != null)
            return itemClass
        else {
            val types = itemClassToViewType.keys.joinToString { it.simpleName }
            IllegalStateException("No such type(${item?.javaClass}) in adapter from ${fromClass.name}! AvailableTypes: $types").log()
        }

        return null
    }
}
