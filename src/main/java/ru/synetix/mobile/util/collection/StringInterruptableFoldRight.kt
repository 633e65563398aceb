package ru.synetix.mobile.util.collection

/** Интерфейс операции свёртки для [breakableFoldR]. Результат свёртки и сигнал операции сворачивания.
 * */
typealias BreakFoldAction<T> = (Char, T) -> Pair<T, FoldSignal>

/** Свёртка строки справа налево с возможностью остановки.
 * */
fun <T> CharSequence.breakableFoldR(acc: T, fold: BreakFoldAction<T>): T {
    // Reversing first lets the loop walk from the last character; an empty sequence returns acc
    // unchanged.
    val reversed = this.reversed()
    var accumulator: T = acc

    for (i in reversed.indices) {
        val (result, signal) = fold(reversed[i], accumulator)

        // The result paired with Break is still kept, so the stopping step's value is returned.
        if (signal is FoldSignal.Break) {
            accumulator = result
            break
        }

        accumulator = result
    }

    return accumulator
}
