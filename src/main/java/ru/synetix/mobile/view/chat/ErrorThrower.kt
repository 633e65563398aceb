/*
 * Consumer that hands each throwable it receives to the safeThrow extension.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Consumer
import ru.synetix.mobile.util.extension.safeThrow

object ErrorThrower : Consumer<Throwable> {
    override fun accept(err: Throwable) {
        err.safeThrow()
    }

}
