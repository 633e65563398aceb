package ru.synetix.mobile.view.mvi

/**
 * Diffs a specific aspect of state [Store], deriving its application effect via [Out].
 */
class DiffProp<in In, Store, out Out>(
    private var known: Store,
    private val extract: (In) -> Store,
    private val apply: (In) -> Out,
    private val equalityCheck: (Store, Store) -> Boolean = { a, b -> a == b },
) {

    fun write(value: In, ifChanged: (Out) -> Unit) {
        val extracted = extract(value)
        if (!equalityCheck(known, extracted)) {
            // Stored before the callback runs, so a throwing callback still leaves this value
            // recorded as known.
            known = extracted
            ifChanged(apply(value))
        }
    }
}
