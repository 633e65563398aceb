package ru.synetix.mobile.util.types

import ru.synetix.mobile.util.control.coerceNull

/**
 * Transforms nullable value using function without null verification.
 *
 * @param f transform operation which can not handle null values (return null to continue as null).
 * @return nullable transform function which will be not called on null values and return null.
 */
public inline fun <A, R> liftNullable(crossinline f: (a: A) -> R?): (a: A?) -> R? =
    { a -> if (a != null) f(a) else null }

/**
 * Transforms nullable value using function without null verification.
 *
 * @param f transform operation which can not handle null values (return null to continue as null).
 * @return nullable transform function which will be not called on null values and return null.
 */
public inline fun <A, B, R> liftNullable(crossinline f: (a: A, b: B) -> R?): (a: A?, b: B?) -> R? =
    { a, b -> coerceNull { f(a.coerce(), b.coerce()) } }

/**
 * Converts binary operation which return nullable boolean to null > false.
 *
 * @param f predicate which return nullable boolean.
 * @return predicate which return only boolean (false if f return null).
 */
public inline fun <A, B> covertNBool(crossinline f: (a: A, b: B) -> Boolean?): (a: A, b: B) -> Boolean =
    { a, b -> f(a, b) ?: false }

/**
 * Returns null of type [T].
 */
public inline fun <reified T> nullOf(): T? =
    null
