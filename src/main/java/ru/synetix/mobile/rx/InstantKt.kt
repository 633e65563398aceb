/*
 * Reads the subject's current value only when subscribed, not when instant() is called.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Maybe
import ru.synetix.mobile.util.extension.maybe
import io.reactivex.rxjava3.subjects.BehaviorSubject

fun <T> BehaviorSubject<T>.instant(): Maybe<T> = Maybe.defer { value.maybe() }
