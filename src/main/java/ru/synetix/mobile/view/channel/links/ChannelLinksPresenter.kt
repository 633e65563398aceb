/*
 * Presenter for one channel's list of links. attachView with a channel id must come first: it
 * stores the id and builds the use case that afterViewAttached runs to learn whether the channel
 * is the current user's own. The first successful load is kept in links, and a later attach shows
 * that list again instead of querying the repository. LinksSubscriber renders loaded data, and on
 * failure picks a full error view while nothing has loaded, or a lighter error once links exist.
 * Adding and removing go through view dialogs and refresh the count info after each change.
 */
package ru.synetix.mobile.view.channel.links

import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.usecase.IsCurrentChannelUC
import ru.synetix.mobile.rx.SingleSubscriber
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment

class ChannelLinksPresenter : BasePresenter<IChannelLinksView>() {

    companion object {
        /**
         * Passed to the view with every count update; the presenter itself never compares the
         * number of links against it.
         */
        private const val MAX_LINK_COUNT = 12
    }

    /**
     * Set asynchronously by initIsCurrentChannel, so count updates made before that request emits
     * pass false.
     */
    var isCurrentChannel = false

    /**
     * Null until the first successful load; the error handlers use null to choose a full error
     * view over a snackbar.
     */
    private var links: List<ChannelLink>? = null

    private var channelId: Long? = null

    @Inject
    lateinit var channelRepository: IChannelRepository

    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    /**
     * Built in attachView(view, channelId), which must run before afterViewAttached reads it.
     */
    private lateinit var isCurrentChannelUC: IsCurrentChannelUC

    init {
        // Fills the @Inject fields, which attachView needs to build the use case.
        App.repositoryComponent.inject(this)
    }

    override fun afterViewAttached(view: IChannelLinksView) {
        initIsCurrentChannel()
        // A cached list is shown without a new request; only a first attach or an explicit refresh
        // loads.
        if (links == null) {
            refresh()
        } else {
            this.view?.apply {
                showLinks(links as List<ChannelLink>)
                updateLinksCountInfo(MAX_LINK_COUNT, isCurrentChannel)
            }
        }
    }

    fun attachView(view: IChannelLinksView, channelId: Long) {
        // Id and use case are set before delegating, because afterViewAttached and loadLinks read
        // both.
        this.channelId = channelId
        isCurrentChannelUC = IsCurrentChannelUC(currentUserRepository, channelId)
        attachView(view)
    }

    fun refresh() {
        loadLinks()
    }

    fun onLinkClick(link: ChannelLink) {
        view?.openUrl(link.url)
    }

    fun onAddLinkClick() {
        view?.apply {
            // The callback only updates the view's list; the cached links are left unchanged.
            showChooseLinkTypeScreen(channelId!!, linkCreatedCallback = { createdLink ->
                addLink(createdLink)
                updateLinksCountInfo(MAX_LINK_COUNT, isCurrentChannel)
            })
        }
    }

    fun onRemoveLinkClick(link: ChannelLink) {
        // Nothing is removed until the user confirms the dialog that shows the link's url.
        view?.showRemoveConfirmDialog(link.url, confirmListener = {
            removeLink(link)
        })
    }

    private fun initIsCurrentChannel() {
        val request = isCurrentChannelUC.execute()
                .observeOn(mainThread())

        request.execute { isCurrentChannelRes ->
            isCurrentChannel = isCurrentChannelRes
            view?.initIsCurrentChannel(isCurrentChannel)
        }
    }

    private fun loadLinks() {
        val request = channelRepository.getLinks(channelId!!)
                .observeOn(mainThread())

        request.execute(LinksSubscriber())
    }

    private fun removeLink(link: ChannelLink) {
        val request = channelRepository.removeLink(channelId!!, link.id)
                .observeOn(mainThread())

        // The view drops the link only after the repository completes; any failure goes to
        // showUnhandledError.
        request.execute(
                onComplete = {
                    view?.apply {
                        removeLink(link)
                        updateLinksCountInfo(MAX_LINK_COUNT, isCurrentChannel)
                    }
                },
                onError = { error ->
                    view?.showUnhandledError(error)
                }
        )
    }

    /**
     * Inner so it can read and write the presenter's links and view.
     */
    inner class LinksSubscriber : SingleSubscriber<List<ChannelLink>> {

        override fun onSuccess(data: List<ChannelLink>) {
            links = data
            view?.apply {
                showLinks(data)
                updateLinksCountInfo(MAX_LINK_COUNT, isCurrentChannel)
            }
        }

        override fun onError(exception: Throwable) {
            // Hides the progress that the snackbar's retry action turns on.
            view?.showProgress(false)
            when (exception) {
                is StorageError.NetworkError -> onNetworkError()
                is StorageError.AirplaneError -> onAirplaneModeError()
                else -> onUnhandledError(exception)
            }
        }

        private fun onNetworkError() {
            if (links != null) {
                showNetworkSnackError()
            } else {
                view?.showErrorView(NetworkErrorFragment.createInstance())
            }
        }

        private fun onAirplaneModeError() {
            if (links != null) {
                showNetworkSnackError()
            } else {
                view?.showErrorView(AirplaneModeErrorFragment.createInstance())
            }
        }

        private fun onUnhandledError(exception: Throwable) {
            if (links != null) {
                view?.showUnhandledError(exception)
            } else {
                view?.apply {
                    val fragment = UnhandledErrorFragment.createInstance()
                    // Retry reloads through refresh, so the same subscriber handles the next
                    // result.
                    fragment.onRetryListener = {
                        refresh()
                    }
                    showErrorView(fragment)
                }
            }
        }

        private fun showNetworkSnackError() {
            Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)
            // The snackbar stays until acted on; its action shows progress and reloads.
            view?.showErrorSalo(
                    R.string.error_network_snackbar_refresh,
                    R.string.common_refresh,
                    indefinite = true, action = {
                view?.showProgress(true)
                refresh()
            })
        }

    }

}
