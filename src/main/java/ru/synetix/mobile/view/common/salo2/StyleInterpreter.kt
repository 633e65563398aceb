/*
 * Contract for applying a style of type S to a target of type T. Both type parameters are
 * contravariant, so an interpreter written for a supertype can be used where a subtype is
 * expected.
 */
package ru.synetix.mobile.view.common.salo2

interface StyleInterpreter<in T, in S> {

    fun interpret(target: T, style: S)
}
