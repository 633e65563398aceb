package ru.synetix.mobile.util.types

/** Get value from holder or set value to holder using [setter]. To check if holder has value use [Holder.get]. */
public inline fun <T> Holder<T>.getOrSet(setter: () -> T): T? {
    var value = this.get()
    // A null result counts as unset, so a setter returning null reruns every call.
    if (value == null) {
        value = setter()
        this.set(value)
    }
    return value
}
