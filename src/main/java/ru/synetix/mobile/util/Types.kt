/*
 * Short aliases for an atomic event holder and for maps from states to optional FragmentState
 * values.
 */
package ru.synetix.mobile.util

import java.util.concurrent.atomic.AtomicReference

typealias TypedEvent<T> = AtomicReference<T>

typealias CurrentStateMap<CurrentState> = Map<CurrentState, FragmentState<*>?>
typealias CurrentState<T> = Map.Entry<T, FragmentState<T>?>
