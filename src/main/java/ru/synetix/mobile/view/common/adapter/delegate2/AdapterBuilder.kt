/*
 * Configures one child adapter: its data source and the item and view classes it can display. Each
 * registered type takes the next number from the counter shared with AdapterAssemblerBuilder, and
 * types keep their registration order. build then turns the configuration into an Adapter.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

import android.content.Context
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorView
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorView
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarView
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderView

class AdapterBuilder internal constructor(private val typeCounter: AtomicInteger){

    /**
     * Reading this before source is called throws UninitializedPropertyAccessException.
     */
    internal lateinit var dataSource: DataSourceContract
    internal val types = linkedMapOf<Int, Adapter.TypeInfo<*, *>>()

    fun <Item : Any, View : Bindable<Item>>  type(
        itemClass: KClass<Item>,
        viewClass: KClass<View>,
        factory: Factory<Item, View>? = null,
        binder: Binder<Item, View>? = null
    ): AdapterBuilder {
        // Rejects view classes that are not android.view.View subclasses, since the Bindable bound
        // alone does not guarantee that.
        if (!android.view.View::class.java.isAssignableFrom(viewClass.java)) {
            throw IllegalArgumentException("View class must extend android View class!")
        }

        types[typeCounter.getAndIncrement()] = Adapter.TypeInfo(
            itemClass.java,
            viewClass.java,
            factory,
            binder
        )


        return this
    }

    /**
     * Registers three consecutive types; only the network error view gets a factory, which passes
     * retryClickListener into its constructor.
     */
    fun paginationTypes(retryClickListener: () -> Unit = {}) = apply {
        type(ProgressBarView.Item::class, ProgressBarView::class)
        type(PaginationUnhandledErrorView.Item::class, PaginationUnhandledErrorView::class)
        type(
            PaginationNetworkErrorView.Item::class,
            PaginationNetworkErrorView::class,
            object : Factory<PaginationNetworkErrorView.Item, PaginationNetworkErrorView> {
                override fun create(context: Context): PaginationNetworkErrorView {
                    return PaginationNetworkErrorView(context, retryClickListener)
                }
            })
    }

    fun offsetType() = type(OffsetView.Item::class, OffsetView::class)

    fun sectionHeaderType() = type(SectionHeaderView.Item::class, SectionHeaderView::class)

    fun source(source: DataSourceContract) = apply { dataSource = source }

    internal fun build(fromClass: Class<*>): Adapter? {
        // An adapter with no types is rejected here, during the enclosing builder's
        // endPreviousAdapter.
        if (types.isEmpty()) {
            throw IllegalArgumentException("Adapter must contain at least one type!")
        }

        return Adapter(this, fromClass)
    }
}
