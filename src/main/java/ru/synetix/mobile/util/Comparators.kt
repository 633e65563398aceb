/*
 * Orders measure specs so that any UNSPECIFIED spec sorts after all bounded ones. Bounded specs
 * are compared by size alone.
 */
package ru.synetix.mobile.util

import android.view.View
import java.util.Comparator

val measureSpecComparator: Comparator<Int> = Comparator { spec1, spec2 ->
    val mode1 = View.MeasureSpec.getMode(spec1)
    val mode2 = View.MeasureSpec.getMode(spec2)
    when {
        mode1 == View.MeasureSpec.UNSPECIFIED && mode2 == View.MeasureSpec.UNSPECIFIED -> 0
        mode1 == View.MeasureSpec.UNSPECIFIED && mode2 != View.MeasureSpec.UNSPECIFIED -> 1
        mode1 != View.MeasureSpec.UNSPECIFIED && mode2 == View.MeasureSpec.UNSPECIFIED -> -1
        else -> View.MeasureSpec.getSize(spec1).compareTo(View.MeasureSpec.getSize(spec2))
    }
}
