/*
 * Shows the results for one search query as six swipeable tabs, each a fragment built with the
 * same query text. SearchLauncher puts the query in the intent under "searchText", onCreate reads
 * it and builds the pages, and SearchPagerAdapter hands out those prebuilt fragments by position
 * while the tab mediator labels each tab from a parallel titles list. Each tab selection is
 * reported with a referrer looked up by position, and fragments can jump to a tab through
 * selectTab. The fragment list, titles and searchTypes must stay in the same order.
 */
package com.fentedex.news.search.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.transition.Visibility
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.news.base.NewsBaseActivity
import com.fentedex.news.unsafeLazy
import com.fentedex.news.databinding.ActivitySearchResultBinding
import com.fentedex.news.search.fragment.SearchPeopleFragment
import com.fentedex.news.search.fragment.SearchResultFragment
import com.fentedex.news.search.fragment.SearchTopicsFragment
import com.fentedex.news.search.fragment.SearchTribeFragment
import com.google.android.material.tabs.TabLayout
import com.galviza.news.more.ke.R

class SearchResultActivity : NewsBaseActivity(), TabLayout.OnTabSelectedListener, SearchResultFragment.SearchTypeCallback {

    /**
     * Referrer values reported when a tab is selected, looked up by tab position
     */
    private val searchTypes = CollectionUtils.asArrayList("search_all", "search_people", "search_topics", "search_post", "search_news", "search_tribes")

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val binding by unsafeLazy { ActivitySearchResultBinding.inflate(layoutInflater) }
    /**
     * Set once in onCreate from the intent; reading it before then throws because it is lateinit.
     */
    lateinit var queryStr: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // The feature request and both fades are set before super.onCreate and setContentView,
        // since the window feature must be requested before any content is added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        val exitTransition = Fade(Visibility.MODE_OUT).apply {
            duration = 100
        }
        window.returnTransition = exitTransition
        val enterTransition = Fade(Visibility.MODE_IN).apply {
            duration = 200
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
            interpolator = FastOutSlowInInterpolator()
        }
        window.enterTransition = enterTransition
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Show the query string in the search box
        val intentQuery = intent.getStringExtra("searchText")
        // A missing extra gives an empty query, and the tabs are still built with it.
        queryStr = intentQuery ?:""
        binding.tvSearch.text = queryStr
        binding.tvSearch.setOnClickListener {
            // Reopens the search screen with the current text, then finishes so this result screen
            // does not stay under it.
            SearchActivity.Navigator.start(this, 0, queryStr, null)
            finish()
        }


        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.clearText.setOnClickListener {
            // Empty, not null: a search screen still in the task ignores a null text in onNewIntent.
            SearchActivity.Navigator.start(this, 0, "", null)
            finish()
        }

        // Adding tabItem fragments into the View
        val fragments = arrayListOf<Fragment>().apply {
            // Position 0 is Search All, matching titles[0] and searchTypes[0] ("search_all"); Post
            // and News reuse SearchResultFragment with a different first argument.
            add(SearchResultFragment.newInstance(2, queryStr)) // Search All
            add(SearchPeopleFragment.newInstance(queryStr)) // People
            add(SearchTopicsFragment.newInstance(queryStr)) // Topic
            add(SearchResultFragment.newInstance(0, queryStr)) // Post
            add(SearchResultFragment.newInstance(1, queryStr)) // News
            add(SearchTribeFragment.newInstance(queryStr)) // Tribe

        }
        // create the adapter
        val adapter = SearchPagerAdapter(this, fragments)

        // With only six pages, a limit of 10 keeps every page alive once it has been created, so
        // swiping back does not rebuild it.
        binding.viewPager.offscreenPageLimit = 10
        binding.viewPager.adapter = adapter
        val titles: ArrayList<String> = arrayListOf<String>().apply {
            add(this@SearchResultActivity.getString(R.string.search_all))
            add(this@SearchResultActivity.getString(R.string.search_people))
            add(this@SearchResultActivity.getString(R.string.search_topics))
            add(this@SearchResultActivity.getString(R.string.search_posts))
            add(this@SearchResultActivity.getString(R.string.search_news))
            add(this@SearchResultActivity.getString(R.string.search_tribes))
        }
        binding.tab.addOnTabSelectedListener(this)
        // For each position the mediator calls this block, which takes the label from titles by
        // that same index.
        SearchTabLayoutMediator(binding.tab, binding.viewPager) { layoutTab, position ->
            layoutTab.text = titles[position]
        }.attach()

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0, and getOrNull gives a null referrer for any
        // position past the end of searchTypes.
        val index: Int = tab?.position ?: 0
        val report: Report = Report.Builder()
                .setAction("button_click")
                .setReferrer(searchTypes.getOrNull(index))
                .build()

        ReportUtils.report(report)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Serves the fragments built in onCreate by position, and the page count is the size of that
     * list.
     */
    class SearchPagerAdapter(fragmentActivity: FragmentActivity, private val fragments:ArrayList<Fragment>) : FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }


    object SearchLauncher {
        fun start(context: Context, searchText: String?) {
            // A null or empty query starts nothing, so the result screen never opens without a
            // query.
            if (searchText.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, SearchResultActivity::class.java).apply {
                putExtra("searchText", searchText)
            }

            // From an Activity, the scene-transition options let the fades set in onCreate play.
            // Other contexts need FLAG_ACTIVITY_NEW_TASK, because they have no task of their own
            // to start the activity in.
            if (context is Activity) {
                val option = ActivityOptions.makeSceneTransitionAnimation(context)
                context.startActivity(intent, option.toBundle())
            } else {
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Fragments call this through SearchTypeCallback. Passing false jumps straight to the page
     * without a smooth scroll, and the tab listener still reports the new tab.
     */
    override fun selectTab(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
    }
}
