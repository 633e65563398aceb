/*
 * Models what the subscriptions screen can show as a closed set of states, each exposing loading
 * and dataLoaded flags. Placeholders is a fixed loading state. Subscriptions carries channels,
 * live and archive lists with their sort orders, pagination and an optional snack error. Empty
 * pairs an empty-screen variant with promos, and Error holds an error type. EmptyViewType ties
 * each empty variant to an illustration and a text resource.
 */
package ru.synetix.mobile.view.start.subs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.start.home.UiMediaContainer

sealed class SubscriptionsViewState {
    abstract val loading: Boolean
    abstract val dataLoaded: Boolean

    object Placeholders : SubscriptionsViewState() {
        /**
         * Placeholders always reports loading with no loaded data, and as an object it has a
         * single shared instance.
         */
        override val loading = true
        override val dataLoaded = false
    }

    data class Subscriptions(
        val channels: List<Channel> = emptyList(),
        val showShowAll: Boolean = false,
        val live: List<UiMediaContainer.Live>? = emptyList(),
        val liveSortingType: StreamSortingType = StreamSortingType.POPULAR,
        val archive: List<UiMediaContainer.Archive>? = emptyList(),
        val archiveSortingType: StreamSortingType = StreamSortingType.DATE,
        val paginationState: PaginationState? = null,
        val errorSnackType: ErrorType? = null,
        override val loading: Boolean = false,
        override val dataLoaded: Boolean = false
    ) : SubscriptionsViewState()

    data class Empty(
        val emptyViewType: EmptyViewType,
        val promo: List<UiMediaContainer.Promo>,
        val errorSnackType: ErrorType? = null,
        override val loading: Boolean = false,
        override val dataLoaded: Boolean = false
    ) : SubscriptionsViewState()

    data class Error(
        val errorType: ErrorType,
        override val loading: Boolean = false
    ) : SubscriptionsViewState() {
        /**
         * Because it is declared in the class body rather than the constructor, dataLoaded is left
         * out of equals, hashCode, toString and copy. The private setter means code outside the
         * class cannot change it from false.
         */
        override var dataLoaded: Boolean = false
            private set
    }

    enum class EmptyViewType(
        @DrawableRes val drawableRes: Int,
        @StringRes val textRes: Int
    ) {
        NO_CHANNELS(
            R.drawable.illustration_null_list,
            R.string.fragment_subscriptions_empty_no_channels
        ),
        ANON(
            R.drawable.subs_anon_pic,
            R.string.fragment_subscriptions_anon
        )
    }
}
