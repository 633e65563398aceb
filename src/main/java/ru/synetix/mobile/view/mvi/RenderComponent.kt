package ru.synetix.mobile.view.mvi

/**
 * Smart component capable to handling dynamic [accept] calls with data being read from.
 */
interface RenderComponent<D> {

    /**
     * Should be called when changes to [data] occur
     */
    fun accept(data: D)
}
