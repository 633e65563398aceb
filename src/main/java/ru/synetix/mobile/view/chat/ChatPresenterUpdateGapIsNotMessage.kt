package ru.synetix.mobile.view.chat

// A gap never matches the searched message position.
internal object ChatPresenterUpdateGapIsNotMessage : (Gap) -> Boolean {
    /**
     * The gap's contents are never read; every gap gives false.
     */
    override fun invoke(p1: Gap): Boolean {
        return false
    }
}
