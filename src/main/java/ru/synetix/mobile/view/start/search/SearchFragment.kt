/*
 * Hosts the search screen: a query field, a clear button, and a tabbed pager with general, stream
 * and channel result pages. Typed text goes to the presenter's searchQuery, and the presenter
 * answers through the ISearchView methods here. Those methods forward the query to the pager
 * adapter, switch tabs and toggle the content, hint and clear button. The presenter is attached in
 * onViewCreated and detached in onDestroyView. Each view method looks up views through
 * requireView, so they only work while the view exists.
 */
package ru.synetix.mobile.view.start.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.tabs.TabLayout
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.extension.view.clear
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.util.extension.view.setDrawableTop
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.common.custom.WasdViewPager
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.start.search.channel.ChannelSearchFragment
import ru.synetix.mobile.view.start.search.general.GeneralSearchFragment
import ru.synetix.mobile.view.start.search.stream.StreamSearchFragment

class SearchFragment : TabNavigationFragment(), ISearchView {

    private val presenter: SearchPresenter = SearchPresenter()

    /**
     * Built on first use, normally in initViewPager; page order is general, stream, channel, and
     * the general page gets presenter callbacks for its show-all buttons.
     */
    private val pagerAdapter by lazy {
        return@lazy SearchViewPagerAdapter(resources, childFragmentManager).apply {
            addFragment(GeneralSearchFragment.createInstance(
                    presenter::onChannelAllBtnClicked,
                    presenter::onStreamAllBtnClicked
            ))
            addFragment(StreamSearchFragment.createInstance())
            addFragment(ChannelSearchFragment.createInstance())
        }
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(fragment = this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_search,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before any listener is set, so presenter calls triggered by the first text
        // change find a view.
        presenter.attachView(view = this)

        requireView().findViewById<AppCompatEditText>(R.id.fragment_search_query_text).apply {
            addTextChangedListener({ query -> presenter.searchQuery = query })
            // The search action only hides the keyboard and returns true to consume the event;
            // other actions return false so the default editor handling still runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

        // The presenter decides how clearing affects the text and views; the keyboard is hidden
        // afterwards from the clicked button.
        requireView().findViewById<ImageButton>(R.id.fragment_search_clear_query_btn)
                .setOnClickListener {
                    presenter.onClearQueryClicked()
                    it.hideKeyboard()
                }

        initViewPager()
        try {
            requireView().findViewById<TextView>(R.id.search_empty_text)
                    .setDrawableTop(R.drawable.ic_empty_search_query)
        } catch (e: Exception) {
            // Ignored: the hint is shown without the icon
        }
    }

    override fun onDestroyView() {
        // Detached before the superclass tears the view down, because the presenter's view methods
        // rely on requireView.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun updateToolbar() {
        super.updateToolbar()
        // The search screen shows no action bar and turns off the activity's content offset; the
        // offset call is skipped when the host is not a BaseActivity.
        actionBar?.hide()
        (activity as? BaseActivity)?.setContentOffsetVisibility(isVisible = false)
    }

    override fun clearQueryText() {
        requireView().findViewById<AppCompatEditText>(R.id.fragment_search_query_text).clear()
    }

    override fun showClearQueryButton() {
        requireView().findViewById<ImageButton>(R.id.fragment_search_clear_query_btn).show()
    }

    override fun hideClearQueryButton() {
        requireView().findViewById<ImageButton>(R.id.fragment_search_clear_query_btn).hide()
    }

    override fun showEmptyQueryHint() {
        requireView().findViewById<LinearLayout>(R.id.fragment_search_content).hide()
        requireView().findViewById<FrameLayout>(R.id.fragment_search_query_empty_hint).show()
    }

    override fun showContent() {
        requireView().findViewById<LinearLayout>(R.id.fragment_search_content).show()
        requireView().findViewById<FrameLayout>(R.id.fragment_search_query_empty_hint).hide()
    }

    override fun notifySearchQueryChanged(queryText: String) {
        pagerAdapter.notifySearchQueryChange(queryText)
    }

    override fun openChannelSearchScreen() {
        // A null index from the adapter leaves the current page unchanged; otherwise the pager
        // scrolls smoothly to that page.
        val pageIndex = pagerAdapter.getChannelScreenIndex() ?: return
        requireView().findViewById<WasdViewPager>(R.id.fragment_search_view_pager)
                .setCurrentItem(pageIndex, true)
    }

    override fun openStreamSearchScreen() {
        val pageIndex = pagerAdapter.getStreamScreenIndex() ?: return
        requireView().findViewById<WasdViewPager>(R.id.fragment_search_view_pager)
                .setCurrentItem(pageIndex, true)
    }

    private fun initViewPager() {
        // The tab layout is linked before the adapter is set, so its tabs come from the adapter it
        // receives afterwards. The offscreen limit comes from the adapter and sets how many
        // neighbouring result pages the pager keeps alive.
        requireView().findViewById<TabLayout>(R.id.fragment_search_tab_layout)
                .setupWithViewPager(requireView().findViewById<WasdViewPager>(R.id.fragment_search_view_pager))
        requireView().findViewById<WasdViewPager>(R.id.fragment_search_view_pager)
                .setOffscreenPageLimit(pagerAdapter.getOffscreenPageLimit())
        requireView().findViewById<WasdViewPager>(R.id.fragment_search_view_pager)
                .setAdapter(pagerAdapter)
    }

    companion object {
        fun createInstance(): SearchFragment {
            return SearchFragment()
        }
    }
}
