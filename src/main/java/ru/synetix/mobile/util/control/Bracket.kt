package ru.synetix.mobile.util.control

/** Контрол, позволяющий обернуть некоторый код внутри блока, очищающего ресурс (выделяемый в
 * начале блока) после завершения действия.
 * */
class Bracket<Resource>(
    private val resource: Resource,
    private val close: (Resource) -> Unit
) {
    fun <Result> complete(action: (Resource) -> Result): Result {
        // Close runs after action, whether action returns or throws.
        try {
            return action(resource)
        } finally {
            this.close(resource)
        }
    }
}

/**
 * The resource is opened immediately; close is supplied later through OpenBracket.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <Resource> bracket(open: () -> Resource) = OpenBracket(open())

@Suppress("NOTHING_TO_INLINE")
inline fun <Resource> bracket(
    open: () -> Resource,
    noinline close: (Resource) -> Unit
): Bracket<Resource> = Bracket(open(), close)

/**
 * Same order as Bracket.complete: close follows action and runs even if action throws.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <Resource, Result> bracket(
    open: () -> Resource,
    noinline close: (Resource) -> Unit,
    action: (Resource) -> Result
): Result = open().let { resource ->
    try {
        action(resource)
    } finally {
        close(resource)
    }
}
