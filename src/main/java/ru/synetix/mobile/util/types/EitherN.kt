/*
 * Models a union of up to seven alternatives as right-nested Either values: alternative k sits
 * under k-1 Right wrappers and then a Left, while the seventh is the innermost Right. The
 * seven-handler fold removes one layer per level and calls the handler for the first Left it
 * finds. Shorter folds type their unused levels as Nothing, so no value can reach those handlers,
 * and then delegate to the full fold. The variantN builders create the same nesting that index (0
 * to 6) and foldAny read back.
 */
package ru.synetix.mobile.util.types

import ru.synetix.mobile.util.self

/**
 * Subtype field index
 * */
val Either<*, Either<*, Either<*, Either<*, Either<*, Either<*, *>>>>>>.index
    get() = fold({ 0 }, { 1 }, { 2 }, { 3 }, { 4 }, { 5 }, { 6 })

/**
 * Each lambda opens one more Right layer, and only the last level supplies handlers for both Left
 * (T6) and Right (T7); for example, Right(Right(Left(x))) ends in ifc(x).
 */
fun <T1, T2, T3, T4, T5, T6, T7, R> Either<T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, T7>>>>>>.fold(
    ifa: (T1) -> R,
    ifb: (T2) -> R,
    ifc: (T3) -> R,
    ifd: (T4) -> R,
    ife: (T5) -> R,
    iff: (T6) -> R,
    ifg: (T7) -> R
): R = fold(ifa) { b ->
    b.fold(ifb) { c ->
        c.fold(ifc) { d ->
            d.fold(ifd) { e ->
                e.fold(ife) { f ->
                    f.fold(iff, ifg)
                }
            }
        }
    }
}

/**
 * The innermost Right holds Nothing, so the seventh slot can never run; ::self only has to
 * type-check as (Nothing) -> R.
 */
fun <T1, T2, T3, T4, T5, T6, R> Either<
        T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, Nothing>>>>>>.fold(
    ifa: (T1) -> R,
    ifb: (T2) -> R,
    ifc: (T3) -> R,
    ifd: (T4) -> R,
    ife: (T5) -> R,
    iff: (T6) -> R
): R = fold(ifa, ifb, ifc, ifd, ife, iff, ::self)

fun <T1, T2, T3, T4, T5, R> Either<T1, Either<T2, Either<
        T3, Either<T4, Either<T5, Either<Nothing, Nothing>>>>>>.fold(
    ifa: (T1) -> R,
    ifb: (T2) -> R,
    ifc: (T3) -> R,
    ifd: (T4) -> R,
    ife: (T5) -> R
): R = fold(ifa, ifb, ifc, ifd, ife, ::self, ::self)

fun <T1, T2, T3, T4, R> Either<T1, Either<T2, Either<T3, Either<T4, Either<Nothing, Either<Nothing, Nothing>>>>>>.fold(
    ifa: (T1) -> R,
    ifb: (T2) -> R,
    ifc: (T3) -> R,
    ifd: (T4) -> R
): R = fold(ifa, ifb, ifc, ifd, ::self, ::self, ::self)

/**
 * Levels four to seven are Nothing here, so only ifa, ifb and ifc can ever be called.
 */
fun <T1, T2, T3, R> Either<T1, Either<T2, Either<T3, Either<Nothing, Either<Nothing, Either<Nothing, Nothing>>>>>>.fold(
    ifa: (T1) -> R,
    ifb: (T2) -> R,
    ifc: (T3) -> R
): R = fold(ifa, ifb, ifc, ::self, ::self, ::self, ::self)

/**
 * Unbox nested value
 * */
fun <T1, T2, T3, T4, T5, T6, T7>
        /**
         * Each branch casts the payload to Any, so a null payload makes the cast throw.
         */
        Either<T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, T7>>>>>>.foldAny(
): Any = fold({ it as Any }, { it as Any }, { it as Any }, { it as Any }, { it as Any }, { it as Any }, { it as Any })

/**
 * Actual types wrapping, not flatmapping
 * */
fun <T1, T2, T3, T4, T5, T6, T7> T1.variant1(): Either<T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, T7>>>>>> = Either.Left(this)
fun <T1, T2, T3, T4, T5, T6, T7> T2.variant2(): Either<T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, T7>>>>>> = Either.Right(Either.Left(this))
/**
 * variant3(x) builds Right(Right(Left(x))), which gives index 2 and routes a fold to its third
 * handler.
 */
fun <T1, T2, T3, T4, T5, T6, T7> T3.variant3(): Either<T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, T7>>>>>> = Either.Right(Either.Right(Either.Left(this)))
fun <T1, T2, T3, T4, T5, T6, T7> T4.variant4(): Either<T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, T7>>>>>> = Either.Right(Either.Right(Either.Right(Either.Left(this))))
fun <T1, T2, T3, T4, T5, T6, T7> T5.variant5(): Either<T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, T7>>>>>> = Either.Right(Either.Right(Either.Right(Either.Right(Either.Left(this)))))
fun <T1, T2, T3, T4, T5, T6, T7> T6.variant6(): Either<T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, T7>>>>>> = Either.Right(Either.Right(Either.Right(Either.Right(Either.Right(Either.Left(this))))))
/**
 * Unlike the other builders, this one ends in Right rather than Left, matching the last level of
 * the fold.
 */
fun <T1, T2, T3, T4, T5, T6, T7> T7.variant7(): Either<T1, Either<T2, Either<T3, Either<T4, Either<T5, Either<T6, T7>>>>>> = Either.Right(Either.Right(Either.Right(Either.Right(Either.Right(Either.Right(this))))))
