/*
 * Shows a PDF as a vertical list of page bitmaps. The caller passes title and URL string resources
 * through createIntent. Once the list has been laid out, its size goes to PdfPresenter, which
 * feeds rendered pages back one at a time through addPage into the adapter's data source.
 */
package ru.synetix.mobile.view.support.pdf

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.activity_pdf.*
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssemblerBuilder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource
import ru.synetix.mobile.view.common.decoration.ItemDividerDecoration

class PdfActivity : BaseActivity(), IPdfView {

    companion object {

        private const val EXTRA_TITLE_RES_ID = "title_res_id"
        private const val EXTRA_URL_RES_ID = "url_res_id"

        /**
         * Both arguments are string resource ids, resolved only when the activity runs.
         */
        fun createIntent(context: Context, @StringRes titleResId: Int?, @StringRes urlRes: Int): Intent {
            return Intent(context, PdfActivity::class.java).apply {
                putExtra(EXTRA_TITLE_RES_ID, titleResId)
                putExtra(EXTRA_URL_RES_ID, urlRes)
            }
        }
    }

    private val presenter: PdfPresenter = PdfPresenter()

    private val dataSource: DataSource = DataSource()

    // The page list size is known only after layout, so loading starts on the first layout pass
    private val pageListOnLayoutChangeListener = object : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removing itself first keeps later layout passes from attaching and loading again.
            activity_pdf_page_list.removeOnLayoutChangeListener(this)
            attachToPresenter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolbar(R.layout.activity_pdf)
        initPageList()
        activity_pdf_page_list.addOnLayoutChangeListener(pageListOnLayoutChangeListener)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun updateTitle() {
        // A missing title extra reads as 0, which takeIf turns into null, so the action bar title
        // is set to null rather than looked up.
        supportActionBar?.title = intent.getIntExtra(EXTRA_TITLE_RES_ID, 0)
            .takeIf { it != 0 }
            ?.let { resources.getString(it) }
    }

    override fun addPage(page: Bitmap) {
        // Each page is appended to the list's data source in arrival order.
        dataSource.addItem(page)
    }

    private fun initPageList() {
        activity_pdf_page_list.apply {
            adapter = createAdapter()
            addItemDecoration(ItemDividerDecoration(context, R.color.divider, R.dimen.divider_thickness))
        }
    }

    private fun attachToPresenter() {
        val urlRes = intent.getIntExtra(EXTRA_URL_RES_ID, 0)
        // 0 is the default for a missing URL extra; in that case no loading starts and an
        // IllegalStateException is passed to safeThrow.
        if (urlRes != 0) {
            presenter.attachView(
                this,
                getString(urlRes),
                activity_pdf_page_list.width,
                activity_pdf_page_list.height
            )
        } else {
            safeThrow(IllegalStateException("No url!"))
        }
    }

    private fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // One adapter section binds every Bitmap item of the data source to a PdfPageView row.
        return AdapterAssemblerBuilder(javaClass).apply {
            nextAdapter()
                .source(dataSource)
                .type(Bitmap::class, PdfPageView::class)
        }.build()
    }
}
