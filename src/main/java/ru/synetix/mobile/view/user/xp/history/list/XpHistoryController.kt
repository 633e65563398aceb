/*
 * Turns an XpHistoryState into the Epoxy models for the XP history list. While there are no
 * transactions it shows skeleton sections; otherwise it shows transaction rows grouped under day
 * headers, then the pagination models and, depending on the pagination state, end padding. Row
 * long clicks, load-more requests and pagination errors go back through the constructor callbacks.
 * Header titles are formatted through makeString, which supplies the Context.
 */
package ru.synetix.mobile.view.user.xp.history.list

import android.content.Context

import com.airbnb.epoxy.TypedEpoxyController

import java.util.Calendar

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.DayComparator
import ru.synetix.mobile.util.extension.toDateString
import ru.synetix.mobile.util.extension.view.buildPagination
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderPlaceholderViewModelBuilder
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderPlaceholderViewModel_
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderViewModelBuilder
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModelBuilder
import ru.synetix.mobile.view.common.custom.PaddingViewModel_
import ru.synetix.mobile.view.user.xp.history.UiXpTransaction
import ru.synetix.mobile.view.user.xp.history.XpHistoryState

/**
 * makeString is given a lambda that needs a Context and returns that lambda's string, so header
 * formatting works without a Context field in the controller.
 */
class XpHistoryController(
    private val makeString: ((Context) -> String) -> String,
    private val transactionLongClick: (UiXpTransaction) -> Unit,
    private val needMoreListener: () -> Unit,
    private val paginationErrorBuildListener: () -> Unit
) : TypedEpoxyController<XpHistoryState?>() {

    companion object {
        /**
         * Skeleton layout: each of the 2 sections has 1 padding, 1 header and 4 rows, so
         * buildPlaceholders emits 12 models.
         */
        private const val PLACEHOLDER_SECTIONS_COUNT = 2
        private const val SECTION_PLACEHOLDERS_COUNT = 4
    }

    override fun buildModels(data: XpHistoryState?) {
        // A null state and a null transactions list both lead to placeholders. An empty list takes
        // the history path and yields only pagination models.
        when (val transactions = data?.transactions) {
            null -> buildPlaceholders()
            else -> {
                when (data) {
                    null -> buildPlaceholders()
                    else -> buildHistory(transactions, data.paginationState)
                }
            }
        }
    }

    private fun buildHistory(transactions: List<UiXpTransaction>, paginationState: PaginationState?) {
        // Holds the previous transaction's date. Because it starts as null, the first transaction
        // always opens a section.
        var sectionDate: Calendar? = null

        transactions.forEach { transaction ->
            // a new section starts whenever the day moves back relative to the previous item
            if (sectionDate == null
                || DayComparator.compare(transaction.date, sectionDate!!) < 0
            ) {
                addSectionHeader(transaction.date)
            }

            // The id comes from the transaction's hashCode, so equal transactions get the same id.
            XpTransactionViewModel_()
                .id("transaction_${transaction.hashCode()}")
                .bind(transaction)
                .longClickListener(transactionLongClick)
                .addTo(this)

            // This is updated after every row, so each comparison is against the immediately
            // preceding transaction.
            sectionDate = transaction.date
        }

        // Pagination models are placed after all rows and receive needMoreListener.
        buildPagination(paginationState, needMoreListener)

        // END adds bottom padding after the last row. Both error states call
        // paginationErrorBuildListener each time models are built while the state stays in error.
        when (paginationState) {
            PaginationState.END -> {
                PaddingViewModel_()
                    .id("padding_end")
                    .verticalPadding(R.dimen.padding_16)
                    .addTo(this)
            }

            PaginationState.NETWORK_ERROR,
            PaginationState.UNHANDLED_ERROR
                -> {
                paginationErrorBuildListener.invoke()
            }

            else -> {
                // nothing to do
            }
        }
    }

    private fun buildPlaceholders() {
        // The section and row indexes in each id keep all 12 skeleton ids unique and the same on
        // every rebuild.
        for (sectionIdx in 0 until PLACEHOLDER_SECTIONS_COUNT) {
            PaddingViewModel_()
                .id("padding_$sectionIdx")
                .verticalPadding(R.dimen.padding_16)
                .addTo(this)
            SectionHeaderPlaceholderViewModel_()
                .id("section_header_placeholder_$sectionIdx")
                .addTo(this)
            repeat(SECTION_PLACEHOLDERS_COUNT) { placeholderIdx ->
                XpTransactionPlaceholderViewModel_()
                    .id("placeholder_${sectionIdx}_$placeholderIdx")
                    .addTo(this)
            }
        }
    }

    private fun addSectionHeader(date: Calendar) {
        // The formatted title is also used as the id suffix for this header's padding and header
        // models.
        val title = makeString {
            date.toDateString(it.resources, true)
        }
        PaddingViewModel_()
            .id("padding_$title")
            .verticalPadding(R.dimen.padding_16)
            .addTo(this)
        SectionHeaderViewModel_()
            .id("header_$title")
            .title(title)
            .backgroundColor(R.color.gray_dark)
            .addTo(this)
    }

}
