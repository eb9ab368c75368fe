/*
 * Runs a book search screen in which text typed into the field goes to a view model's
 * keywordSubject, and the (keyword, list) pairs it emits fill a RecyclerView driven by
 * BooksByNameController. A submitted search swaps SearchHintFragment for SearchResultFragment in
 * the container. The text stream, focus listener, history events and click callbacks share
 * searchMode and currentKeyword, which decide whether a text change starts a name search. Rx
 * subscriptions collect in one CompositeDisposable that is disposed in onDestroy. Event bus
 * registration follows onResume and onPause, so history events arrive only while the screen is in
 * the foreground.
 */
package app.framework.common.ui.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchKeywordRunnable
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchViewModel
import com.facebook.appevents.AppEventsConstants
import com.opomah.app.R
import app.ui.binding.SearchBooksBinding
import group.deny.app.analytics.AppAnalytics
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.KeyboardUtils
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import events.EventHelper
import events.Subscribe
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchActivity : BaseActivity(), EpoxyOnItemClickListener {

    companion object {
        internal const val DEFAULT_MODE = 0
    }

    lateinit var binding: SearchBooksBinding

    /**
     * Holds the last trimmed, non-empty text the text stream handled. A change that trims to the
     * same value is ignored, so typing "abc" and then "abc " does not search twice.
     */
    var currentKeyword = ""

    lateinit var controller: BooksByNameController

    // 2: typing searches by book name, 1: the keyword came from the history list
    var searchMode = 2

    lateinit var mViewModel: SearchViewModel

    val disposables = CompositeDisposable()

    override fun onBackPressed() {
        super.onBackPressed()
        binding.searchView.setText("")
    }

    /**
     * Types 1 and 17 both run a full search with the clicked string, but only type 1 also writes
     * it into the field. Any other type, or a value that is not a String, is ignored.
     */
    override fun onClick(type: Int, dataValue: Any?, title: String?, item: ItemSensorData?) {
        when (type) {
            1 -> (dataValue as? String)?.let {
                performSearch(it)
                binding.searchView.setText(it)
                binding.searchView.clearFocus()
            }
            17 -> (dataValue as? String)?.let {
                performSearch(it)
                binding.searchView.clearFocus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBooksBinding.bind(layoutInflater.inflate(R.layout.activity_search, null, false))
        setContentView(binding.root)

        controller = BooksByNameController().apply {
            setOnEpoxyItemClickedListener(this@SearchActivity)
        }

        mViewModel = SearchViewModel(RepositoryProvider.createBookRepository(), RepositoryProvider.createSearchRepository())

        binding.searchViewCancel.setOnClickListener {
            binding.searchView.clearFocus()
            binding.searchView.setText("")
            hideResults()
        }

        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener { finish() }
        }

        // Each change with new, non-empty trimmed text shows the cancel button and, in mode 2,
        // starts a name search. Empty text clears the stored keyword, hides results and pops the
        // back stack, which returns from SearchResultFragment to the hint fragment.
        disposables.add(binding.searchView.textChanges()
            .doOnNext { text ->
                val keywordText = text.trim()
                if (keywordText.isNotEmpty()) {
                    if (currentKeyword != keywordText.toString()) {
                        binding.searchViewCancel.visibility = VISIBLE
                        if (searchMode == 2) {
                            searchBookByName(keywordText.toString())
                        }
                        // Resetting the mode here means mode 1 suppresses only the single text
                        // change that follows a history pick.
                        searchMode = 2
                        currentKeyword = keywordText.toString()
                    }
                } else {
                    currentKeyword = ""
                    binding.searchViewCancel.visibility = GONE
                    hideResults()
                    supportFragmentManager.apply {
                        popBackStack()
                    }
                }
            }
            .subscribe())

        // The keyboard's search action submits whatever the field holds. Null text becomes "",
        // which makes performSearch just pop the back stack.
        disposables.add(binding.searchView.editorActions { it == EditorInfo.IME_ACTION_SEARCH }
            .doOnNext {
                val text = binding.searchView.text ?: ""
                performSearch(text)
                binding.searchView.clearFocus()
            }
            .subscribe())

        binding.searchView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                searchMode = 2
            } else if (binding.searchView.text.toString().isNotBlank()) {
                // Leaving the field with a keyword keeps it in the search history.
                Completable.fromAction(SearchKeywordRunnable(mViewModel, binding.searchView.text.toString()))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            }
        }

        // If the manager already holds a fragment with this tag, for example after recreation, it
        // is attached again. Otherwise a new one replaces the container. This transaction is not
        // added to the back stack, so popping the result fragment shows the hint again.
        supportFragmentManager.apply {
            findFragmentByTag("SearchHintFragment").let {
                val transaction = beginTransaction()
                if (it != null) {
                    transaction.attach(it)
                } else {
                    transaction.replace(R.id.container, SearchHintFragment(), "SearchHintFragment")
                }
                transaction.commit()
            }
        }

        binding.rvSearchBooks.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = controller.adapter
            addItemDecoration(SearchBookItemDecoration())
        }

        // Results are shown only while the field has text and focus, so a result that arrives
        // after a submitted search (which clears focus) or after the field is emptied is dropped.
        // On error the list is set to empty but still made visible.
        disposables.add(mViewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if (!binding.searchView.text.isNullOrEmpty() && binding.searchView.hasFocus()) {
                    controller.setCurData(result.first, result.second)
                    binding.rvContainer.visibility = VISIBLE
                }
            }
            .doOnError {
                controller.setData(emptyList())
                binding.rvContainer.visibility = VISIBLE
            }
            .subscribe())

        // A deep link's keyword query parameter fills the field, puts the cursor at the end and
        // runs a full search right away.
        intent.data?.let { uri ->
            uri.getQueryParameter("keyword")?.let { keyword ->
                uri.getQueryParameter("section")
                binding.searchView.setText(keyword)
                binding.searchView.setSelection(keyword.length)
                performSearch(keyword)
                binding.searchView.clearFocus()
            }
        }

        // Tapping the area around the results clears focus and hides the results, but the typed
        // text stays.
        binding.rvContainer.setOnClickListener {
            clearSearchInput()
        }
    }

    /**
     * Disposing stops the text, editor-action and result streams. The Completable started by the
     * focus listener is not in this composite.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    @Subscribe
    fun onHistoryEvent(event: HistoryEvent) {
        // Mode 1 makes the text stream skip a name search for the setText below, and that stream
        // then sets the mode back to 2.
        searchMode = 1
        performSearch(event.getKeyword())
        binding.searchView.clearFocus()
        KeyboardUtils.showKeyboard(binding.searchView, false)
        binding.searchView.setText(event.getKeyword())
        binding.searchView.setSelection(event.getKeyword().length)
    }

    /**
     * Home runs onBackPressed, which also empties the field, and the superclass result is still
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        EventHelper.getOrCreateHelper().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventHelper.getOrCreateHelper().register(this)
        // The keyboard is reopened only if the field still has focus when the screen returns.
        if (binding.searchView.isFocused) {
            KeyboardUtils.showKeyboard(binding.searchView, true)
        }
    }

    fun clearSearchInput() {
        if (binding.searchView.isFocused) {
            binding.searchView.clearFocus()
        }
        // Results are hidden only when the field has text. With an empty field, the text stream
        // has already hidden them.
        if (!binding.searchView.text.isNullOrEmpty()) {
            hideResults()
        }
    }

    fun hideResults() {
        binding.rvContainer.visibility = GONE
        controller.clearData()
    }

    /**
     * Shows the keyword at once with an empty list, then pushes it to keywordSubject. The matching
     * list comes back later through resultSubject.
     */
    fun searchBookByName(bookName: String) {
        controller.setCurData(bookName, emptyList())
        mViewModel.keywordSubject.onNext(bookName)
    }

    /**
     * Logs search analytics, hides the name results, then either posts the keyword over the event
     * bus to an existing SearchResultFragment or creates one on the back stack. Empty input only
     * pops the back stack.
     */
    fun performSearch(keywordText: CharSequence) {
        val fragmentManager = supportFragmentManager
        if (keywordText.isNotEmpty()) {
            AppAnalytics.mFbLogger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED)
            AppAnalytics.mAnalytics.logSearch()
            binding.searchViewCancel.visibility = VISIBLE
            hideResults()
            SensorsAnalytics.sensorsApi.apply {
                if (fragmentManager.findFragmentByTag("SearchResultFragment") != null) {
                    EventHelper.getOrCreateHelper().post(SearchEvent.KEYWORD.setKeyword(keywordText))
                } else {
                    fragmentManager.beginTransaction().apply {
                        replace(
                            R.id.container,
                            SearchResultFragment.create(keywordText.toString()),
                            "SearchResultFragment"
                        )
                        addToBackStack("SearchResultFragment")
                    }.commit()
                }
            }
        } else {
            fragmentManager.popBackStack()
        }
    }

    /**
     * Both event enums have a single constant used as a bus payload. setKeyword changes that
     * shared constant and returns it, so every post reuses one instance and the last keyword set
     * wins.
     */
    enum class HistoryEvent {
        EVENT;

        private var keyword = ""

        fun getKeyword(): String = keyword

        fun setKeyword(keyword: CharSequence): HistoryEvent {
            this.keyword = keyword.toString()
            return this
        }
    }

    enum class SearchEvent {
        KEYWORD;

        private var keyword = ""

        fun getKeyword(): String = keyword

        fun setKeyword(keyword: CharSequence): SearchEvent {
            this.keyword = keyword.toString()
            return this
        }
    }
}
