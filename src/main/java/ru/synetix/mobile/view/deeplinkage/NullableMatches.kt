/*
 * Builds nmatches by passing String::matches through liftNullable and then covertNBool.
 */
package ru.synetix.mobile.view.deeplinkage

import ru.synetix.mobile.util.types.covertNBool
import ru.synetix.mobile.util.types.liftNullable

val nmatches = covertNBool(liftNullable(String::matches))
