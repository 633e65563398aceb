/*
 * Collects child adapters one at a time and hands them to AdapterAssembler. Each nextAdapter call
 * finalizes the previous AdapterBuilder. All builders share typeCounter, so the view types each
 * child registers form a contiguous block that endPreviousAdapter maps back to that child.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

import java.util.concurrent.atomic.AtomicInteger

class AdapterAssemblerBuilder(private val fromClass: Class<*>) {

    private var currentTypeViewStart: Int? = null
    private var currentAdapterBuilder: AdapterBuilder? = null

    internal val adapters = arrayListOf<Adapter>()
    internal val typeToAdapter  = linkedMapOf<Int, Adapter>()
    private val typeCounter = AtomicInteger()

    fun nextAdapter(): AdapterBuilder {
        endPreviousAdapter()
        currentAdapterBuilder = AdapterBuilder(typeCounter)
        currentTypeViewStart = typeCounter.get()

        return currentAdapterBuilder!!
    }

    fun offset(offsetItem: OffsetView.Item) {
        nextAdapter()
            .source(DataSource(offsetItem))
            .offsetType()
    }

    fun build(): AdapterAssembler {
        endPreviousAdapter()

        if (adapters.isEmpty()) {
            throw IllegalStateException("Adapter assembler must contain at least one adapter!")
        } else {
            return AdapterAssembler(this, fromClass)
        }
    }

    private fun endPreviousAdapter() {
        val builder = currentAdapterBuilder
        if (builder != null) {
            val adapter = builder.build(fromClass)
            if (adapter != null) {
                adapters.add(adapter)

                val typeViewStart = currentTypeViewStart!!
                val typeViewEnd = typeCounter.get()

                // The range is inclusive: with types 0 and 1 registered, keys 0 to 2 map to this
                // child, and key 2 is overwritten if a later child registers it.
                for (i in typeViewStart..typeViewEnd) {
                    typeToAdapter[i] = adapter
                }
            }
        }
    }
}
