/*
 * Runs a typecast block where cast checks a value's runtime type and throws
 * TypeCastComprehensionException on mismatch, which typecast catches to return null.
 */
package ru.synetix.mobile.util.control

//============================= Type Cast Comprehension =============================//

class TypeCastComprehension {
    @Throws(TypeCastComprehensionException::class)
    inline fun <reified T> Any.cast(): T {
        // Reified T lets this is-check use the actual type argument at runtime.
        if (this !is T) {
            throw TypeCastComprehensionException()
        }

        return this
    }

    class TypeCastComprehensionException : Exception()
}

/** Блок, в котором возможно прерывание выполнения при возникновении ошибки приведения типов.
 * */
inline fun <R> typecast(block: TypeCastComprehension.() -> R): R? {
    val comprehension = TypeCastComprehension()

    return try {
        comprehension.block()
    } catch (e: TypeCastComprehension.TypeCastComprehensionException) {
        // Only this exception becomes null; any other exception from block propagates.
        return null
    }
}
//===================================================================================//
