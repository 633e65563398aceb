/*
 * Checks and saves one new link for the channel given at attach time. validateLink turns the use
 * case's answer into a valid or invalid state on the view. save shows loading, fixes the link and
 * sends it to the repository, then handles the result on the main thread. A success hands the
 * created link to the view, and errors become messages. attachView with a channel id must come
 * before save.
 */
package ru.synetix.mobile.view.channel.links.newlink

import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.ChannelLinkInvalidUrlError
import ru.synetix.mobile.domain.error.ChannelLinksCountError
import ru.synetix.mobile.domain.usecase.FixChannelLinkUC
import ru.synetix.mobile.domain.usecase.ValidateChannelLinkUC
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter

class NewChannelLinkPresenter : BasePresenter<INewChannelLinkView>() {

    @Inject
    lateinit var channelRepository: IChannelRepository

    private val validateLinkUC: ValidateChannelLinkUC = ValidateChannelLinkUC()
    private val fixLinkUC: FixChannelLinkUC = FixChannelLinkUC()
    /**
     * Stays null until attachView, so the !! in save throws if save is called first.
     */
    private var channelId: Long? = null

    init {
        App.repositoryComponent.inject(this)
    }

    fun attachView(view: INewChannelLinkView, channelId: Long) {
        this.channelId = channelId
        attachView(view)
    }

    fun validateLink(link: String) {
        if (validateLinkUC.isValid(link)) {
            view?.showValidState()
        } else {
            view?.showInvalidState(R.string.fragment_new_link_error_unsupported)
        }
    }

    fun save(link: String) {
        view?.showLoadingState()
        // Validation checks the text as typed, while the repository receives the output of
        // fixLinkUC.
        channelRepository.addLink(channelId!!, fixLinkUC.fix(link))
            .observeOn(mainThread())
            .execute(onSuccess = { createdLink ->
                view?.returnToLinks(createdLink)
            }) {
                // Both known errors keep the save item disabled, with a specific message. Any
                // other error is reported, and the form is reset to valid so that save can be
                // tapped again.
                if (it == ChannelLinksCountError) {
                    view?.showInvalidState(R.string.fragment_new_link_count_error)
                } else if (it == ChannelLinkInvalidUrlError) {
                    view?.showInvalidState(R.string.fragment_new_link_error_server)
                } else {
                    view?.showUnhandledError(it)
                    view?.showValidState()
                }
            }
    }
}
