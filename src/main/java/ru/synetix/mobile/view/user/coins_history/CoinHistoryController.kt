/*
 * Turns a coin history state into Epoxy models. While no transactions are loaded it builds
 * skeleton placeholder rows; otherwise it builds transaction rows grouped by day, followed by
 * pagination models. The controller holds no Context, so date titles are rendered through the
 * makeString callback supplied by its owner. needMoreListener is passed to the pagination builder,
 * and paginationErrorBuildListener is called during the build whenever the pagination state is an
 * error.
 */
package ru.synetix.mobile.view.user.coins_history

import android.content.Context

import com.airbnb.epoxy.TypedEpoxyController

import java.util.Calendar

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.DayComparator
import ru.synetix.mobile.util.extension.toDateString
import ru.synetix.mobile.util.extension.view.buildPagination
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderPlaceholderViewModel_
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModel_
import ru.synetix.mobile.view.user.xp.history.list.XpTransactionPlaceholderViewModel_

class CoinHistoryController(
    private val makeString: (((Context) -> String) -> String),
    private val needMoreListener: () -> Unit,
    private val paginationErrorBuildListener: () -> Unit
) : TypedEpoxyController<CoinsHistoryState>() {

    /**
     * Placeholder skeleton size: 2 sections of 4 rows each. With a padding and a header
     * placeholder per section, that makes 12 models.
     */
    companion object {
        private const val PLACEHOLDER_SECTIONS_COUNT = 2
        private const val SECTION_PLACEHOLDERS_COUNT = 4
    }

    override fun buildModels(data: CoinsHistoryState?) {
        // A null state or a null transactions list shows placeholders. An empty list goes to
        // buildHistory and yields only pagination models.
        data?.transactions?.run {
            buildHistory(this, data.paginationState)
        } ?: buildPlaceholders()
    }

    private fun buildHistory(transactions: List<UiCoinTransaction>, paginationState: PaginationState?) {
        val dataWithAdditional = mutableListOf<UiCoinTransaction>()
        // One transaction can expand into several list entries, and each entry gets its own row
        // and date check.
        transactions.forEach { dataWithAdditional.addAll(UiCoinTransaction.parseAdditionalInfo(it)) }
        var date: Calendar? = null
        dataWithAdditional.forEach {
            // A header is added before the first entry and whenever an entry's day compares below
            // the previous entry's. So for a list ordered newest first, 3 entries dated today,
            // today and yesterday produce 2 headers.
            if (date == null || DayComparator.compare(it.date, date!!) < 0)
                addSectionHeader(it.date)
            // The id comes from the entry's hashCode, so entries that hash alike share an id.
            add(CoinsTransactionViewModel_()
                .id("transaction_${it.hashCode()}")
                .bind(it))
            date = it.date
        }
        buildPagination(paginationState, needMoreListener)
        // END adds bottom spacing after the pagination models. Both error states notify the owner
        // while the build is running.
        when(paginationState) {
            PaginationState.END -> {
                add(
                    PaddingViewModel_()
                        .id("padding_end")
                        .verticalPadding(R.dimen.padding_16)
                )
            }
            PaginationState.NETWORK_ERROR,
            PaginationState.UNHANDLED_ERROR -> {
                paginationErrorBuildListener()
            }
            else -> {}
        }
    }

    private fun buildPlaceholders() {
        (0 until PLACEHOLDER_SECTIONS_COUNT).forEachIndexed { sectionIndex, _ ->
            add(
                PaddingViewModel_()
                    .id("padding_$sectionIndex")
                    .verticalPadding(R.dimen.padding_16)
            )
            add(
                SectionHeaderPlaceholderViewModel_()
                    .id("section_header_placeholder_$sectionIndex")
            )
            (0 until SECTION_PLACEHOLDERS_COUNT).forEachIndexed { placeholderIndex, _ ->
                add(
                    XpTransactionPlaceholderViewModel_()
                        .id("placeholder_${sectionIndex}_$placeholderIndex")
                )
            }
        }
    }

    private fun addSectionHeader(date: Calendar) {
        // The formatted date is both the header text and part of the padding and header ids.
        val title = makeString { date.toDateString(it.resources, true) }
        add(
            PaddingViewModel_()
                .id("padding_$title")
                .verticalPadding(R.dimen.padding_16)
        )
        add(
            SectionHeaderViewModel_()
                .id("header_$title")
                .title(title)
                .backgroundColor(R.color.gray_dark)
        )
    }
}
