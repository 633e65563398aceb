/*
 * Builds an interval tree over animation runners, finds the runners whose time spans overlap a
 * time window, and turns one runner's timing into a value for its view. Each node splits at a
 * median point. Runners that cross that point stay in the node, and the rest go down to the left
 * or right subtree. buildTree creates the tree that queryRunners walks.
 */
@file:JvmName("AnimationTreeKt")

package ru.synetix.mobile.animations.core

import android.view.View
import ru.synetix.mobile.animations.util.median

/**
 * Tree with no runners: a query on it collects nothing, because both subtrees are null and both
 * segment lists are empty.
 */
internal fun EmptyAnimationTree() = AnimationTree(0.0f, null, null, listOf(), listOf())

/**
 * Returns null when there are no runners. Each runner is placed in exactly one node.
 */
internal fun buildTree(intervals: List<AnimationRunner>): AnimationTree? {
    if (intervals.isEmpty()) {
        return null
    }
    val endpoints = intervals.fold(mutableListOf<Float>(), { acc, range ->
        acc.addAll(listOf(range.timeSpan.start, range.timeSpan.endInclusive))
        acc
    })
    // Splits at the median of all start and end points. For example, spans [0,2] and [4,6] give
    // the endpoints 0, 2, 4 and 6.
    val median: Float = endpoints.median()
    // Zone 0 ends before the split point and zone 1 starts after it. Zone 2 contains the split
    // point, with its edges included, so it stays in this node.
    val byZone = intervals.groupBy({
        when {
            it.timeSpan.endInclusive < median -> 0
            it.timeSpan.start > median -> 1
            else -> 2
        }
    }, { it })
    val left = byZone[0]?.let { buildTree(it) }
    val right = byZone[1]?.let { buildTree(it) }
    // Sorted twice in order to have easy access to the min start and then the max end
    val segments = byZone.getOrElse(2, { listOf() })
    val leftSegments = segments.sortedBy { it.timeSpan.start }
    val rightSegments = segments.sortedByDescending { it.timeSpan.endInclusive }

    return AnimationTree(median, left, right, leftSegments, rightSegments)
}

/**
 * Appends to collectTo each runner whose span overlaps [intervalStart, intervalEnd], without
 * clearing collectTo first. No runner is added twice, because each runner sits in only one node.
 */
internal fun queryRunners(
    tree: AnimationTree,
    intervalStart: Float,
    intervalEnd: Float,
    collectTo: MutableList<AnimationRunner>
) {
    when {
        // The window ends before the median, so the right subtree cannot overlap and is skipped.
        // Runners in this node reach the median, so only their start needs checking.
        intervalEnd < tree.median -> {
            tree.left?.let { queryRunners(it, intervalStart, intervalEnd, collectTo) }
            tree.leftSegments.iterator().forEach {
                if (it.timeSpan.start <= intervalEnd) {
                    collectTo.add(it)
                } else {
                    // Starts only grow from here. This return leaves queryRunners itself, and
                    // nothing follows the loop. For example, with window [1,3] and starts 2 then
                    // 4, the runner starting at 2 is added and the scan stops at 4.
                    return
                }
            }
        }

        intervalStart < tree.median -> {
            // The window covers the median, so both subtrees and every runner here may overlap it.
            tree.left?.let { queryRunners(it, intervalStart, intervalEnd, collectTo) }
            tree.right?.let { queryRunners(it, intervalStart, intervalEnd, collectTo) }
            collectTo.addAll(tree.leftSegments)
        }

        else -> {
            // The window starts at or after the median, so the left subtree cannot overlap and is
            // skipped. Ends are scanned in falling order until one ends before intervalStart.
            tree.right?.let { queryRunners(it, intervalStart, intervalEnd, collectTo) }
            tree.rightSegments.iterator().forEach {
                if (it.timeSpan.endInclusive >= intervalStart) {
                    collectTo.add(it)
                } else {
                    return
                }
            }
        }
    }
}

/**
 * delta is a tolerance: a frame that lands within delta of the ticking end or of the span end
 * still applies a value.
 */
internal fun View.runApplicator(
    totalTimeElapsed: Float,
    delta: Float,
    ar: AnimationRunner
) {
    // Repeat takes the time since sequenceOffset modulo sequenceLength and ticks from c.offset in
    // each cycle. For example, length 10, sequenceOffset 2 and total 25 give 3.
    var (relativeTime, offset) = when (val c = ar.continuity) {
        is Continuity.Singular -> (totalTimeElapsed - ar.timeSpan.start) to 0f
        is Continuity.Repeat -> {
            ((totalTimeElapsed - c.sequenceOffset) % c.sequenceLength) to c.offset
        }
    }
    val currentlyInsideOfTickingInterval =
        ((relativeTime >= offset && relativeTime <= (offset + ar.ticks.duration.value))
                || (kotlin.math.abs(relativeTime - (offset + ar.ticks.duration.value)) <= delta))
                && (totalTimeElapsed < ar.timeSpan.endInclusive
                || kotlin.math.abs(totalTimeElapsed - ar.timeSpan.endInclusive) <= delta)
    if (currentlyInsideOfTickingInterval) {
        val target = ar.ticks.interpolator(relativeTime - offset, ar.ticks.duration.value)
        // For example, range 0..100 with target 0.25 gives 25.
        val value = ar.ticks.range.start + (ar.ticks.range.endInclusive - ar.ticks.range.start) * target
        ar.applicator(this, value)
    }
}
