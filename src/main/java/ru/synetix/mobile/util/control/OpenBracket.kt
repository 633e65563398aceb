package ru.synetix.mobile.util.control

class OpenBracket<Resource>(
    private val resource: Resource
) {
    fun close(close: (Resource) -> Unit): Bracket<Resource> =
        Bracket(resource, close)

    fun <Result> complete(close: (Resource) -> Unit, action: (Resource) -> Result): Result {
        // Close runs even if action throws; the result is returned only after close.
        try {
            return action(resource)
        } finally {
            close(resource)
        }
    }
}
