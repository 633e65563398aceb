/*
 * Runs the DSL block on a fresh root context and builds a tree from its runners.
 */
package ru.synetix.mobile.animations

import ru.synetix.mobile.animations.core.EmptyAnimationTree
import ru.synetix.mobile.animations.core.buildTree

@ReanimateDSL
fun reanimate(seq: ReanimateContext.() -> Unit) : ReanimateSequence {
    val ctx = RootBriskContext()
    seq(ctx)

    // When buildTree returns null, an empty tree stands in.
    return ReanimateSequence(buildTree(ctx.accumulative) ?: EmptyAnimationTree())
}
