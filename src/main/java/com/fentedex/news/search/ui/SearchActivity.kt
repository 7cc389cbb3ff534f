/*
 * Runs the search entry screen. It reads the search text and type from its intent, shows that text
 * either as the hint or as selected editable text, and hands it to SearchViewModel, whose results
 * fill the recommendation list. Each text change is pushed to the view model's query subject, and
 * the first non-empty input is reported once per intent. Submitting by keyboard or button reports
 * the keyword, opens SearchResultActivity with it and saves it to history. Navigator builds the
 * intent that other screens use to open or reopen this one.
 */
package com.fentedex.news.search.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.Fade
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProviders
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.base.NewsBaseActivity
import com.fentedex.news.databinding.ActivitySearchBinding
import com.fentedex.news.search.adapter.SearchAdapter
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.viewmodel.SearchViewModel
import com.galviza.news.more.ke.R
import app.history.AppUtils
import app.history.SearchHistoryUtils

@pj.a
class SearchActivity : NewsBaseActivity(), TextWatcher {
    val viewModel: SearchViewModel by lazy {
        ViewModelProviders.of(this@SearchActivity).get(
            SearchViewModel::class.java
        )
    }
    /**
     * Inflated without a parent on first access; onCreate sets its root as the content view.
     */
    val binding: ActivitySearchBinding by lazy {
        ActivitySearchBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_search,
                null, false
            )
        )!!
    }
    val searchAdapter = SearchAdapter()

    /**
     * Limits the input report to one per intent; onNewIntent clears it.
     */
    var hasReportedInput = false

    /**
     * The text from the last intent; submitSearch accepts the hint as the keyword only when it
     * equals this.
     */
    private var defaultSearchText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.returnTransition = Fade(Fade.OUT).apply {
            duration = 100
        }
        window.enterTransition = Fade(Fade.IN).apply {
            duration = 200
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
            interpolator = FastOutSlowInInterpolator()
        }
        super.onCreate(savedInstanceState)
        setContentView(binding!!.root)
        binding!!.etSearch.requestFocus()
        val searchText = intent?.getStringExtra("searchText")
        val searchText2 = intent?.getStringExtra("searchText2")
        val searchTypeEx = intent?.getIntExtra(
            "search_type",
            0
        )
        // Type 1 shows the text only as the hint and leaves the field empty. Other types fill the
        // field and select all of it, so typing replaces it.
        if (searchText != null) {
            if (searchTypeEx == 1) {

                binding!!.etSearch.hint = searchText
            } else {
                binding!!.etSearch.setHint(R.string.search_more)

                binding!!.etSearch.setText(searchText)
                binding!!.etSearch.setSelection(0, searchText.length)
            }
        }

        defaultSearchText = searchText
        binding!!.etSearch.addTextChangedListener(this)
        // The keyboard's search action submits; returning false leaves other actions to their
        // default handling.
        binding!!.etSearch.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch(textView, defaultSearchText)
                true
            } else {
                false
            }
        }
        binding!!.searchBtn.setOnClickListener {
            submitSearch(
                binding!!.etSearch,
                defaultSearchText
            )
        }
        binding!!.btnBack.setOnClickListener { finish() }
        binding!!.clearText.setOnClickListener { binding!!.etSearch.setText("") }
        binding!!.ryRecommend.adapter = searchAdapter

        viewModel.setSearchText(searchText, searchText2)
        viewModel.buildQueryPage()
        viewModel.querySearchPopular()
        viewModel.searchResults.observe(this) { searchAdapter.submitList(it) }
    }

    override fun afterTextChanged(s: Editable?) {
        s?.run {
            val content = toString()
            // An empty query clears the results before the empty string is pushed to the subject.
            if (content.isEmpty()) {
                viewModel.resetResultsForBlankQuery()
            }
            viewModel.querySubject.onNext(content)
            if (content.isEmpty()) {

                binding!!.clearText.visibility = View.GONE
            } else {

                binding!!.clearText.visibility = View.VISIBLE

                // Reported only for the first non-empty text since the flag was last cleared.
                if (!hasReportedInput) {
                    ReportUtils.submitReport(
                        Report.Builder().apply {
                            action = "input"
                            referrer = "search_bar"
                        }.build()
                    )
                }
                hasReportedInput = true
            }

        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Called when a running instance gets a new intent, for example from Navigator's
     * reorder-to-front start. A null search text changes nothing here except clearing the report
     * flag.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val searchText = intent?.getStringExtra("searchText")
        val searchText2 = intent?.getStringExtra("searchText2")
        val searchTypeEx = intent?.getIntExtra(
            "search_type",
            0
        )

        if (searchText != null) {
            defaultSearchText = searchText
            val input = binding!!.etSearch

            input.requestFocus()
            // Type 1 keeps whatever the user typed and only swaps the hint; the preset search is
            // reset only when no second text came with it. Other types always reset it and replace
            // the field's text.
            if (searchTypeEx == 1) {

                input.hint = searchText
                if (searchText2 == null || searchText2.isEmpty()) {
                    viewModel.resetPresetSearch()
                }
                hasReportedInput = false
                return
            } else {
                viewModel.resetPresetSearch()

                input.setHint(R.string.search_more)

                input.setText(searchText)
                input.setSelection(0, searchText.length)
            }
        }
        hasReportedInput = false
    }

    /**
     * An empty field falls back to the hint only if the hint equals defaultText. So a type-1 hint
     * of "cats" with default "cats" submits "cats", while the generic search_more hint submits
     * nothing. The trimmed text only decides whether to go on; the untrimmed keyword is reported,
     * sent and stored, so "  cats " stays padded and "   " is dropped.
     */
    fun submitSearch(editText: TextView, defaultText: String?) {
        var keyword = editText.text.toString()
        if (keyword.isEmpty()) {
            keyword = editText.hint.toString()
            if (keyword != defaultText) {
                keyword = ""
            }
        }
        val result = keyword.trim().toString()
        if (!result.isEmpty()) {
            val builder = Report.Builder()
            builder.action = "button_click"
            builder.actionParam = AppUtils.encodeTruncated(keyword)
            builder.referrer = "search"
            ReportUtils.submitReport(builder.build())
            if (keyword.isNotEmpty()) {
                val intent =
                    Intent(this, SearchResultActivity::class.java)
                intent.putExtra(
                    "searchText",
                    keyword
                )
                startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
                )
            }
            // History is saved whenever the trimmed keyword is non-empty, after the result screen
            // is started.
            SearchHistoryUtils.addTextHistory(SearchAutoComplete(keyword))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Starts this screen with the extras that onCreate and onNewIntent read; reorder-to-front
     * brings an existing instance forward instead of stacking a new one.
     */
    object Navigator {
        @JvmStatic
        fun start(
            context: Context, type: Int,
            searchText: String?, searchText2: String?
        ) {
            val intent: Intent = Intent(context, SearchActivity::class.java)
                .putExtra("searchText", searchText)
                .putExtra("searchText2", searchText2)
                .putExtra("search_type", type)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            // Only an activity can supply scene transition options; any other context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context is Activity) {
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    context
                ).toBundle()
                context.startActivity(intent, options)
            } else {
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }


}
