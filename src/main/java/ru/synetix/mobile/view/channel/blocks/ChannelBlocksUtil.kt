/*
 * Builds a new block list from an old one: it keeps an info block at index 0 that matches the
 * description, then, if newBlocks is given, keeps only blocks found there, plus any info block,
 * sorted by order.
 */
package ru.synetix.mobile.view.channel.blocks

import ru.synetix.mobile.domain.model.channel.InfoChannelBlock

fun List<ChannelBlockMarkdownWrapper<*>>?.updateChannelBlocks(
    description: String?,
    newBlocks: List<ChannelBlockMarkdownWrapper<*>>? = null
): List<ChannelBlockMarkdownWrapper<*>> {
    // The result is always a copy; a null receiver starts from an empty list.
    val updated = this?.toMutableList() ?: mutableListOf()

    // Check info
    val infoModel = updated.firstOrNull()?.block as? InfoChannelBlock
    // If the first block is not info and the description is non-null, nothing is removed and a new
    // info block is inserted. A null description removes any existing info block.
    if (infoModel?.info != description) {
        infoModel?.let { updated.removeAt(0) }

        if (description != null) {
            updated.add(
                0,
                ChannelBlockMarkdownWrapper(InfoChannelBlock(description))
            )
        }
    }

    // Update or delete blocks if needed
    newBlocks?.let { newBlocks ->
        // Add new blocks
        newBlocks.forEach { newBlock ->
            if (updated.contains(newBlock)) return@forEach
            // Info blocks in newBlocks are ignored; only the description decides the info block.
            if (newBlock.block is InfoChannelBlock) return@forEach

            updated.add(newBlock)
        }

        // Delete old blocks
        val newFinalList = mutableListOf<ChannelBlockMarkdownWrapper<*>>()

        updated.forEach { oldBlock ->
            if (newBlocks.contains(oldBlock)) {
                newFinalList.add(oldBlock)
            } else {
                if (oldBlock.block is InfoChannelBlock) {
                    newFinalList.add(oldBlock)
                }
            }
        }

        // Sorting may move the info block away from index 0, depending on its order value.
        newFinalList.sortBy { it.block.order }

        updated.clear()
        updated.addAll(newFinalList)
    }

    return updated
}
