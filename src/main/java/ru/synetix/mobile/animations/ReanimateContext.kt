/*
 * Collects the DSL's steps into a flat list of AnimationRunner entries on a time line in seconds.
 * The anchor field is the cursor where the next step starts. Each applicator appends a runner and,
 * depending on behavior, either advances anchor or advances localAnchor within a repeating body.
 * Block functions build child contexts that start at the current anchor, then copy their runners
 * into this list and move the cursor to match.
 */
package ru.synetix.mobile.animations

import android.view.View
import java.util.LinkedList
import ru.synetix.mobile.animations.core.AnimationRunner
import ru.synetix.mobile.animations.core.Continuity
import ru.synetix.mobile.animations.core.Interpolators
import ru.synetix.mobile.animations.core.TicksEmitter
import ru.synetix.mobile.animations.core.Seconds
import kotlin.ranges.ClosedFloatingPointRange

@ReanimateDSL
class ReanimateContext internal constructor(
    anchor: Float = 0f,
    private val behavior: BriskBehavior = Singular,
    private val interpolator: (Float, Float) -> Float = Interpolators.Linear,
) {
    /**
     * Runners in the order the DSL made them; a parent copies each child's list after the child
     * block has run.
     */
    internal val accumulative = LinkedList<AnimationRunner>()
    private var anchor = anchor
    /**
     * Offset inside a repeat or forever body, so its length is known once the body ends.
     */
    private var localAnchor = 0f

    fun sequence(seq: ReanimateContext.() -> Unit) {
        // The child gets only the anchor, so it uses the default Singular behavior and the Linear
        // interpolator.
        val subCtx = ReanimateContext(anchor)
        seq(subCtx)
        anchor = subCtx.anchor

        accumulative.addAll(subCtx.accumulative)
    }

    fun parallel(vararg seqs: ReanimateContext.() -> Unit) {
        val subCtxs = seqs.map {
            ReanimateContext(anchor).also(it)
        }

        // Every branch starts at the same anchor, and the next step starts after the longest one.
        anchor = subCtxs.map { it.anchor }.maxOrNull() ?: 0f

        accumulative.addAll(subCtxs.flatMap { it.accumulative })
    }

    fun repeat(times: Int, seq: ReanimateContext.() -> Unit) {
        val subCtx = ReanimateContext(anchor, Repeat(times))
        seq(subCtx)
        // One pass of the body: durations 0.5 and 0.25 give 0.75.
        val size = subCtx.localAnchor
        // With anchor 1 and times 3, the cursor moves to 3.25.
        anchor += times * size

        accumulative.addAll(
            subCtx.accumulative.map {
                if (it.continuity is Continuity.Repeat) {
                    // Spans were left open by applicator; each one now ends at the new anchor,
                    // e.g. 1.0..3.25 and 1.5..3.25.
                    it.copy(
                        timeSpan = it.timeSpan.start..anchor,
                        continuity = it.continuity.copy(
                            sequenceLength = size
                        )
                    )
                } else {
                    it
                }
            }
        )
    }

    fun forever(seq: ReanimateContext.() -> Unit) {
        val subCtx = ReanimateContext(anchor, Infinite)
        seq(subCtx)
        // The anchor is not advanced, so steps after forever start alongside it.
        val size = subCtx.localAnchor

        accumulative.addAll(
            subCtx.accumulative.map {
                if (it.continuity is Continuity.Repeat) {
                    it.copy(
                        continuity = it.continuity.copy(
                            sequenceLength = size
                        )
                    )
                } else {
                    it
                }
            }
        )
    }

    /**
     * Uses this context's interpolator, which interpolated() replaces for ticks made inside its
     * block.
     */
    fun ticks(range: ClosedFloatingPointRange<Float>, duration: Seconds) =
        TicksEmitter(range, duration, interpolator)

    fun interpolated(interpolator: (Float, Float) -> Float, subSeq: ReanimateContext.() -> Unit) {
        val subCtx = ReanimateContext(anchor, interpolator = interpolator)
        subSeq(subCtx)
        anchor = subCtx.anchor

        accumulative.addAll(subCtx.accumulative)
    }

    /**
     * with(ticks) makes duration the emitter's own.
     */
    fun applicator(ticks: TicksEmitter, ap: (View, Float) -> Unit) = with(ticks) {
        when (behavior) {
            is Singular -> {
                // Anchor 2 with duration 0.5 gives the span 2.0..2.5, and the next step starts at
                // 2.5.
                val nextAnchor = anchor + duration.value
                accumulative.add(
                    AnimationRunner(anchor..nextAnchor, this, ap, Continuity.Singular)
                )
                anchor = nextAnchor
            }
            is Infinite -> {
                // Each runner in the body starts at its offset inside the body and never ends.
                accumulative.add(
                    AnimationRunner(
                        (anchor + localAnchor)..Float.MAX_VALUE,
                        this,
                        ap,
                        Continuity.Repeat(0f, anchor, localAnchor)
                    )
                )
                localAnchor += duration.value
            }
            is Repeat -> {
                // The end of the span is set later by repeat()
                accumulative.add(
                    AnimationRunner(
                        (anchor + localAnchor)..0f,
                        this,
                        ap,
                        Continuity.Repeat(0f, anchor, localAnchor)
                    )
                )
                localAnchor += duration.value
            }
        }
    }
}
