/*
 * A mention click is reported twice: first as a presenter mutation, then as an event pushed to the
 * fragment's screen event stream.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.stream.Mention

class MentionClickHandler(
    private val initializer: StreamFragment.StreamInitializer
) : (Mention) -> Unit {
    override fun invoke(mention: Mention) {
        initializer.fragment.presenter.mutation(StreamMutation.MentionClick(mention))
        initializer.fragment.streamScreenEvents.onNext(StreamScreenEvent.MentionClick(mention))
    }
}
