/*
 * Runs the configuration block on a fresh AdapterAssemblerBuilder and returns the built assembler.
 */
@file:JvmName("AdapterAssemblerKt")

package ru.synetix.mobile.view.common.adapter.delegate2

fun buildAdapterAssembler(fromClass: Class<*>, builder: AdapterAssemblerBuilder.() -> Unit): AdapterAssembler {
    return AdapterAssemblerBuilder(fromClass).apply(builder).build()
}
