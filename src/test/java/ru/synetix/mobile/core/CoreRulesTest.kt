/*
 * Checks the pure helpers the jobs rest on, with no server: the rx operator passFirstZipNext, the
 * execute overloads of CompositeDisposableContainer, the Either and Option types, chat-list
 * deletions, and interpolators with median. Each test builds its own inputs and asserts exact
 * results. The only shared state is RxJavaPlugins, whose global error handler one test replaces.
 * The @After reset puts it back.
 */
package ru.synetix.mobile.core

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.synetix.mobile.animations.core.Interpolators
import ru.synetix.mobile.animations.util.median
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.domain.model.user.UserSubStatus
import ru.synetix.mobile.rx.CompositeDisposableContainer
import ru.synetix.mobile.rx.passFirstZipNext
import ru.synetix.mobile.util.collection.deleteAllUserMessages
import ru.synetix.mobile.util.collection.deleteMessages
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.util.types.dropLeft
import ru.synetix.mobile.util.types.just
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.none
import ru.synetix.mobile.util.types.option
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.chat.Gap
import ru.synetix.mobile.view.chat.UiChatItem

/** The pure rules that the jobs rest on: rx operators, util types and helpers, animation time. */
class CoreRulesTest {

    /**
     * RxJavaPlugins is process-wide, so the handler set in executeOverloads would otherwise reach
     * every later test in the process.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun passFirstZipNextPassesTheFirstThenTheReductionAndDropsItOnError() {
        // The first value passes alone and the rest are reduced with plus: 2 + 3 = 6. An empty
        // source emits nothing.
        Observable.just(1, 2, 3).passFirstZipNext(Int::plus).test().assertResult(1, 6)
        Observable.empty<Int>().passFirstZipNext(Int::plus).test().assertResult()
        val boom = IllegalStateException("boom")
        // The error drops the pending reduction (the lone 2), so only 1 is emitted before the
        // error.
        Observable.just(1, 2).concatWith(Observable.error(boom)).passFirstZipNext(Int::plus)
            .test().assertValues(1).assertError(boom)
    }

    @Test
    fun executeOverloadsRouteErrorsWhereTheyPromise() {
        val plugin = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { plugin += it }
        val container = CompositeDisposableContainer.Default()
        val boom = IllegalStateException("boom")
        val seen = mutableListOf<Throwable>()
        with(container) {
            // the two-callback form hands the error to its callback
            Single.error<Int>(boom).execute(onSuccess = {}, onError = { seen += it })
            assertEquals(listOf<Throwable>(boom), seen)
            assertTrue(plugin.isEmpty())
            // the single-lambda form leaves it to RxJavaPlugins
            Single.error<Int>(boom).execute { }
            // The single-lambda form hands RxJavaPlugins a wrapper, so the original error is found
            // as its cause.
            assertSame(boom, plugin.single().cause)

            // with a repeat flow, an error is reported and the source runs again on the next tick
            seen.clear()
            val values = mutableListOf<Int>()
            var runs = 0
            val repeat = PublishSubject.create<Unit>()
            // defer reruns this block on every subscription: the first run fails, and a later one
            // emits runs after its increment.
            val source = Observable.defer {
                if (runs++ == 0) Observable.error(boom) else Observable.just(runs)
            }
            val running = source.execute(onNext = { values += it }, onError = { seen += it }, repeatFlow = repeat)
            assertEquals(listOf<Throwable>(boom), seen)
            // One tick resubscribes; runs is then 2, which becomes the emitted value.
            repeat.onNext(Unit)
            assertEquals(listOf(2), values)
            assertFalse(running.isDisposed)

            // everything executed lives in the container and ends with it
            container.compositeDisposable.dispose()
            assertTrue(running.isDisposed)
            // Once the container is disposed, a newly executed source comes back already disposed,
            // even one that never ends.
            assertTrue(Observable.never<Int>().execute(onNext = {}, onError = {}).isDisposed)
        }
    }

    @Test
    fun eitherAndOptionKeepTheirSides() {
        val l: Either<String, Int> = left("no")
        val r: Either<String, Int> = right(5)
        // fold takes the left branch's function first and the right branch's second.
        assertEquals("no!", l.fold({ "$it!" }, { "$it" }))
        assertEquals("5", r.fold({ it }, { "$it" }))
        // dropLeft gives the right value or null, and ifLeft on a right gives null.
        assertNull(l.dropLeft())
        assertEquals(5, r.dropLeft())
        assertNull(r.ifLeft { it })

        assertSame(Option.None, option<Int>(null))
        assertEquals(just(6), option(5).map { it + 1 })
        assertSame(Option.None, option(5).flatMap { none() })
        assertSame(Option.None, none().map { 1 })
        // just(null) is a present value, unlike None, as hasValue shows.
        val justNull: Option<String?> = just(null)
        assertTrue(justNull.hasValue())
        assertNull(justNull.get())
        // On a present value fold uses its first lambda: "abc".length is 3. The second lambda
        // covers None.
        assertEquals(3, option("abc").fold({ it.length }, { -1 }))
    }

    @Test
    fun chatDeletionsReplaceTheMessagesAndKeepGaps() {
        val a = message("a", 1, "alice")
        val b = message("b", 2, "bob")
        val c = message("c", 2, "bob")
        // Gaps sit on the right side of each entry and messages on the left.
        val gap: Either<UiChatItem, Gap> = right(Gap(0L))
        val list = persistentListOf(gap, a, b, c)

        // Deleting by message id swaps only b for a deletion entry carrying its author's name, and
        // keeps the order and the gap.
        val one = list.deleteMessages(listOf("b"))
        assertEquals(listOf(gap, a, deleted("bob"), c), one)

        // Deleting by user id 2 swaps both of bob's messages, b and c.
        val all = list.deleteAllUserMessages(2)
        assertEquals(listOf(gap, a, deleted("bob"), deleted("bob")), all)
        // A null list gives an empty result.
        assertTrue(null.deleteMessages<Either<UiChatItem, Gap>>(listOf("a")).isEmpty())
    }

    @Test
    fun interpolatorsMapElapsedTimeToProgress() {
        // Elapsed time over duration: 0.5 / 2 = 0.25. At 3 / 2 the result is clamped to 1.
        assertEquals(0.25f, Interpolators.Linear(0.5f, 2f), 0f)
        assertEquals(1f, Interpolators.Linear(3f, 2f), 0f)
        val squared = Interpolators.adapt(android.view.animation.Interpolator { it * it })
        // The adapted curve gets the ratio 3 / 2 = 1.5 unclamped, so 1.5 squared gives 2.25.
        assertEquals(2.25f, squared(3f, 2f), 1e-6f)
        // Halfway through, this curve gives 0.5.
        assertEquals(0.5f, Interpolators.AccelerateDecelerate(1f, 2f), 1e-6f)
        // An even count averages the middle two of the sorted values, 1 2 3 4 giving (2 + 3) / 2 =
        // 2.5. An odd count takes the middle one, 3.
        assertEquals(2.5f, listOf(4f, 1f, 3f, 2f).median(), 0f)
        assertEquals(3f, listOf(5f, 1f, 3f).median(), 0f)
    }

    /**
     * A left-side text message in which only id, user id and name vary; the rest are fixed.
     */
    private fun message(id: String, userId: Long, name: String): Either<UiChatItem, Gap> = left(
        UiChatItem.UserMessage.Text(
            id, userId, name, UserRole.USER, UserSubStatus.INTACT, 0, "hi $id", false, "", Calendar.getInstance()
        )
    )

    /**
     * The entry the deletions are expected to leave in place of a message; only the author's name
     * varies.
     */
    private fun deleted(name: String): Either<UiChatItem, Gap> = left(UiChatItem.MessageDelete(emptyList(), 0L, name))
}
