/*
 * Shows a tribe's home page: a collapsing header with the tribe's name, background, logo, member
 * count, description, top-ranking avatars and join button, above a three-tab pager of two news
 * lists and an about fragment. onCreate inflates the binding, wires the header views and the
 * pager, and then asks the presenter to load the tribe info and the fame info. The
 * TribeHomePageView overrides fill the header from the data passed to them, and they read
 * `binding`, so they must run after onCreate. Event-bus subscriptions go into one
 * CompositeDisposable that is released in onDestroy, and onResume and onPause time each visit for
 * a duration report.
 */
package com.fentedex.news.tribe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.ReportHelpers
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager

import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.mvpbase.BaseActivity
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ActivityUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.activity.ScrollCallbackRunnable
import com.fentedex.news.adapter.holder.MatchClickListener
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.databinding.ActivityTribeHomePageBinding
import com.fentedex.news.fcm.DispatchRunnable
import com.fentedex.news.follow.homepage.TopicDescriptionActivity
import com.fentedex.news.football.activity.ConsumerWrapper
import com.fentedex.news.football.adapter.LeagueAdapter
import com.fentedex.news.football.fragment.NewsListFragment
import com.fentedex.news.fragment.ObserverConsumer
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.HeaderImageView
import com.fentedex.news.search.ui.SearchActivity
import com.fentedex.news.tribe.data.TribeInfo
import com.fentedex.news.tribe.data.TribeRankInfo
import com.fentedex.news.tribe.model.TribeHomePageModel
import com.fentedex.news.tribe.presenter.TribeHomePagePresenter
import com.fentedex.news.ActionClickListener
import com.fentedex.news.DispatchClickListener
import com.fentedex.news.SearchClickListener
import com.google.android.material.appbar.AppBarLayout
import com.netease.tech.uibus.UIBusService
import com.netease.tech.uibus.UIRouter
import com.galviza.news.more.ke.R

import io.reactivex.android.schedulers.AndroidSchedulers

import app.tribe.callbacks.TribeJoinUpdateLambda
import app.tribe.callbacks.TribeEventLambda
import app.tribe.callbacks.MinHeightRunnable
import app.tribe.callbacks.PopupShowRunnable

import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor

import annotations.Page
import app.tribe2.TribeHomePageView
import crash.ErrorReporter
import app.util2.AppRuntime
import app.event.PostEvent
import com.fentedex.news.NavigationClickListener
import app.download.ui.TaskRunnable
import app.country.CountryManager
import app.country.LocaleHelper
import io.reactivex.disposables.CompositeDisposable
import app.tribe.ui.TribeInfoEvent
import tribejoin.JoinResultCallback

import app.util.ShareUtils
import app.util.DisplayFormatter

@Page
class TribeHomePageActivity : BaseActivity<TribeHomePagePresenter, TribeHomePageModel>(), TribeHomePageView, View.OnClickListener, FollowButton.FollowListener {
    /**
     * Pager pages in the order Latest, Hot, About; each index must line up with pageTitles and
     * with the positions in reportTabSelected.
     */
    private val fragments = ArrayList<Any>(8)
    private val pageTitles = ArrayList<String>(8)
    /**
     * Read from the KEY_TRIBE_ID extra in onCreate and passed to the fragments, the presenter
     * loads, the share URL and the reports; it is null when the intent lacks the extra.
     */
    var tribeId: String? = null
    /**
     * Assigned in onCreate; setTribeInfo tolerates null here, but showAdminList uses !!, so
     * calling it before onCreate throws.
     */
    private var aboutFragment: TribeAboutFragment? = null
    /**
     * Parallel to rankViews: slot i pairs an avatar with a divider, and both are filled by
     * showTopRanking.
     */
    private var avatarViews: Array<ImageView>? = null
    private var rankViews: Array<View>? = null
    /**
     * Every view callback reads this, so a call before onCreate's inflate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTribeHomePageBinding
    /**
     * Zero means not yet resumed; onPause sends no duration report in that case.
     */
    private var resumeTimeMillis = 0L
    private val disposables = CompositeDisposable()
    /**
     * onStop dismisses it when it is showing but keeps the reference, unlike postTipPopup.
     */
    var tipPopup: PopupWindow? = null
    /**
     * Created by setupPostBar and cleared both in onStop (when showing) and in openPostEditor.
     */
    var postTipPopup: PopupWindow? = null

    /**
     * 调整Header的高度
     * @param extraHeight 额外高度, 大于0时再加12dp
     */
    fun setHeaderHeight(extraHeight: Int) {
        // Extra spacing is added only for a positive extraHeight, as the numberToDip(12) result
        // plus extraHeight itself, so extraHeight must already be in the unit numberToDip returns;
        // zero or negative input drops the spacing entirely.
        val topMargin = if (extraHeight > 0) AppRuntime.numberToDip(12) + extraHeight else 0
        // Total height is topMargin plus six fixed parts, each passed through numberToDip: 183,
        // 12, 36, 11, 140 and 6.
        val height = AppRuntime.numberToDip(183) + topMargin + AppRuntime.numberToDip(12) + AppRuntime.numberToDip(36) + AppRuntime.numberToDip(11) + AppRuntime.numberToDip(140) + AppRuntime.numberToDip(6)
        // Skipping an equal height avoids a needless layout pass on the app bar.
        if (height != binding.appBar.layoutParams.height) {
            binding.appBar.updateLayoutParams {
                this.height = height
            }
        }
    }

    override fun setupPostBar() {
        binding.postBar.root.visibility = View.VISIBLE
        binding.postBar.root.setOnClickListener(ActionClickListener(this, 3))

        val postBar = binding.postBar.root
        // The key is read and written with this exact spelling; renaming it would show the tip
        // again to users who already saw it.
        val isFirst = PreferenceUtils.getPreferences().getBoolean("fist_post_in_tribe", true)
        // isShowing is null when no popup exists yet; the `!= true` check treats null and false
        // alike.
        val shown = postTipPopup?.isShowing
        if (isFirst && shown != true) {
            // The flag is saved before the popup is built, so the tip is offered at most once,
            // even if showing it later fails.
            PreferenceUtils.getPreferences().edit().putBoolean("fist_post_in_tribe", false).apply()
            val view = LayoutInflater.from(this).inflate(R.layout.pop_post_tip_in_tribe, null)
            val contentWidth: Int = AppRuntime.numberToDip(180)
            // Fixed width of numberToDip(180) and a height of -2, which is WRAP_CONTENT.
            postTipPopup = PopupWindow(view, contentWidth, -2)
            postTipPopup!!.isOutsideTouchable = true
            // Measuring the content before it is on screen gives its height, which is handed to
            // the runnable together with the width.
            view.measure(-2, -2)
            val h = view.measuredHeight
            postTipPopup!!.setBackgroundDrawable(ColorDrawable(0))
            postTipPopup!!.isFocusable = false
            // Posting to the bar defers the work until the bar has been laid out and can serve as
            // an anchor.
            postBar.post(PopupShowRunnable(this, postBar, contentWidth, h))
        }
    }

    override fun setFollowedState(followed: Boolean) {
        binding.headerContainer.fbFollow.setFollowed(followed, true, false)
        binding.headerContainer.fbFollow.setFollowListener(this, true)
        // The posted task runs only for non-members who lack the "sp_key_tribe_join_tip_showed"
        // flag; this method never sets that flag itself.
        if (!followed && !PreferenceUtils.getPreferences().getBoolean("sp_key_tribe_join_tip_showed", false)) {
            binding.headerContainer.fbFollow.post(TaskRunnable(this, 3))
        }

        // Joining broadcasts the current tribe info; onCreate subscribes this same activity to
        // TribeInfoEvent, so it receives its own event as well.
        if (followed) {
            mPresenter!!.getTribeInfo()?.let {
                RxEventBus.getInstance().post(TribeInfoEvent(it))
            }
        }
    }

    override fun setTribeName(title: String?) {
        // The same title fills both the search bar text and the header name.
        binding.headerContainer.searchBar.tvSearch.text = title
        binding.headerContainer.tvName.text = title
    }

    override fun setTribeInfo(info: TribeInfo) {
        aboutFragment?.setTribeInfo(info)
    }

    override fun setBackground(url: String?) {
        CollectionUtils.loadImage(binding.headerContainer.ivBg, url, R.drawable.bg_tribe_header, R.drawable.bg_tribe_header)
    }

    override fun setLogo(url: String) {
        CollectionUtils.loadImage(binding.headerContainer.ivLogo, url, R.drawable.ic_follow_default, R.drawable.ic_follow_default)
    }

    override fun setMemberCount(count: Int) {
        val formattedNum = DisplayFormatter.formatCountKM(count.toLong())
        val postfix = getString(R.string.members_joined)
        val contentBuilder = SpannableStringBuilder()
        contentBuilder.append(formattedNum)
        contentBuilder.append("  ")
        contentBuilder.append(postfix)
        // The 12sp size span starts after the count and the two spaces. For example, with a
        // four-character count and a postfix of length n, bold covers 0..4, the size span covers
        // 6..6+n, and the spaces get neither span.
        contentBuilder.setSpan(AbsoluteSizeSpan(AppRuntime.integerToSp(12)), formattedNum.length + 2, contentBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        contentBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, formattedNum.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString takes an immutable snapshot, so the builder cannot change the displayed
        // text afterwards.
        binding.headerContainer.tvNum.text = SpannedString(contentBuilder)
    }

    override fun setDescription(description: String?) {
        // For a null or empty description, tv_detail is hidden in both the start and end
        // constraint sets; hiding it in only one would let it reappear during the motion.
        // rebuildScene makes the edited sets take effect.
        if (description.isNullOrEmpty()) {
            binding.headerContainer.root.let { motionLayout ->
                motionLayout.getConstraintSet(R.layout.header_tribe_motion_start).setVisibility(R.id.tv_detail, ConstraintSet.GONE)
                motionLayout.getConstraintSet(R.layout.header_tribe_motion_end).setVisibility(R.id.tv_detail, ConstraintSet.GONE)
                motionLayout.rebuildScene()
            }
        } else {
            binding.headerContainer.tvDetail.text = description
            binding.headerContainer.tvDetail.setOnClickListener(DispatchClickListener(this, 3))
        }

        // Posted in both branches, so it runs after the next layout whether or not the description
        // is shown.
        binding.headerContainer.tvDetail.post(ScrollCallbackRunnable(this, 2))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_share -> {
                // The share link carries the tribe id; a null tribeId is formatted as the text
                // "null".
                val url = String.format("morebuzz://%s?id=%s", "tribe_home_page", tribeId)
                ShareUtils.showShareDialogForUrl(supportFragmentManager, url)
            }
        }
    }

    override fun onFollowClick(followButton: FollowButton) {
        // A join is reported only when the button is not yet followed, so leaving a tribe sends no
        // report; the report goes out before the toggle's result is known.
        if (!followButton.isFollowed) {
            mPresenter!!.getTribeInfo()?.let {
                ReportHelpers.submit(Report.Builder().apply {
                    objectId = it.id
                    objectType = "11"
                    action = "join"
                    module = "tribe_page"
                })
            }
        }
        val presenter = mPresenter!!
        // The toggle runs on every click, and the outcome goes to the presenter through
        // JoinResultCallback.
        TribeManager.toggleJoin(presenter.getTribeInfo(), JoinResultCallback(presenter))
    }

    override fun showTopRanking(topRankingList: List<TribeRankInfo>) {
        // An empty list hides the whole fame container.
        if (topRankingList.isEmpty()) {
            binding.headerContainer.fameContainer.root.visibility = View.GONE
        } else {
            binding.headerContainer.fameContainer.root.visibility = View.VISIBLE
            (0 until 4).forEach { index ->
                topRankingList.getOrNull(index)?.let { rank ->
                    avatarViews?.getOrNull(index)?.let {
                        CollectionUtils.loadImage(it, rank.logo, R.drawable.ic_follow_default, R.drawable.ic_follow_default)
                    }
                    val avatarView = avatarViews?.getOrNull(index)

                    (avatarView as? HeaderImageView)?.let {
                        // An ArticleSource is built only to carry vip, role and decoration into
                        // the HeaderImageView.
                        val publisher = ArticleSource()
                        publisher.isVip = rank.isVip
                        publisher.role = rank.role
                        publisher.decoration = rank.decoration
                        it.setPublisher(publisher)
                    }

                    (avatarView as? HeaderImageView)?.setOnClickListener(MatchClickListener(2, rank, avatarView))
                    avatarViews?.getOrNull(index)?.visibility = View.VISIBLE
                    rankViews?.getOrNull(index)?.visibility = View.VISIBLE
                }
            }
            binding.headerContainer.fameContainer.root.setOnClickListener(NavigationClickListener(this, 3))
        }

        // Posted on tvDetail whether or not any ranks were shown.
        binding.headerContainer.tvDetail.post(DispatchRunnable(this, 2))
    }

    /**
     * 展示部落介绍弹窗
     */
    override fun showIntroDialog() {
        // The isFinishing check keeps the dialog off a closing activity.
        if (!PreferenceUtils.getPreferences().getBoolean("sp_key_tribe_intro_dialog_showed", false) && !isFinishing) {
            try {
                val dialog = TribeIntroDialog(this)
                dialog.show()
                // The flag is written only after show() returns, so a failed show is retried on
                // the next visit; the exception is logged rather than rethrown.
                PreferenceUtils.getPreferences().edit()
                    .putBoolean("sp_key_tribe_intro_dialog_showed", true).apply()
            } catch (e: Exception) {
                ErrorReporter.getInstance().core.logException(e)
            }
        }
    }

    override fun showAdminList(adminList: List<FollowLabelData>) {
        aboutFragment!!.showAdminList(adminList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before inflation and before any getString call, so labels and tab
        // titles use the chosen language.
        LocaleHelper.setLocale(this, CountryManager.getLanguage())
        // UI
        binding = ActivityTribeHomePageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tribeId = intent.getStringExtra("KEY_TRIBE_ID")
        // The order fixes which ranking slot each avatar shows: index 0 is firstImage and index 3
        // is ivAvatar.
        avatarViews = arrayOf<ImageView>(
            binding.headerContainer.fameContainer.firstImage,
            binding.headerContainer.fameContainer.secondImage,
            binding.headerContainer.fameContainer.thirdImage,
            binding.headerContainer.fameContainer.ivAvatar
        )
        rankViews = arrayOf<View>(
            binding.headerContainer.fameContainer.topDivider,
            binding.headerContainer.fameContainer.middleDivider,
            binding.headerContainer.fameContainer.bottomDivider,
            binding.headerContainer.fameContainer.footerDivider
        )
        binding.headerContainer.ivBack.setOnClickListener(this)
        binding.headerContainer.ivShare.setOnClickListener(this)
        // The first string is the label for the followed state, the second for the unfollowed one.
        binding.headerContainer.fbFollow.setFollowingString(getString(R.string.joined), getString(R.string.join_tribe))

        binding.appBar.setLiftable(false)

        val statusBarHeight = ActivityUtils.getStatusBarHeight(this)
        // The status bar height is handed to the runnable once the header has been laid out.
        binding.headerContainer.root.post(MinHeightRunnable(this, statusBarHeight))

        // statusbar_holder gets the status bar height in both motion constraint sets; without
        // rebuildScene the new heights would not take effect.
        binding.headerContainer.root.getConstraintSet(R.layout.header_tribe_motion_start).getConstraint(R.id.statusbar_holder).layout.mHeight = statusBarHeight
        binding.headerContainer.root.getConstraintSet(R.layout.header_tribe_motion_end).getConstraint(R.id.statusbar_holder).layout.mHeight = statusBarHeight
        binding.headerContainer.root.rebuildScene()

        // Fragment
        fragments.apply {
            // The first two pages are NewsListFragments built with tribeId; the third is the about
            // fragment, which receives tribeId through its KEY_TRIBE_ID argument.
            val list = mutableListOf<Any>()
            list.add(NewsListFragment.newInstance(10, tribeId))
            list.add(NewsListFragment.newInstance(9, tribeId))
            val fragment = TribeAboutFragment()
            val bundle = Bundle()
            bundle.putString("KEY_TRIBE_ID", tribeId)
            fragment.arguments = bundle
            // Kept so setTribeInfo and showAdminList can reach the about page.
            aboutFragment = fragment
            list.add(fragment)
            addAll(list)
        }

        // 标题
        pageTitles.apply {
            // Titles follow the fragment order: Latest, Hot, About.
            this.addAll(arrayListOf(getString(R.string.latest), getString(R.string.hot), getString(R.string.about)))
        }
        val pagerAdapter = LeagueAdapter(supportFragmentManager, fragments, pageTitles)
        binding.content.viewPager.adapter = pagerAdapter
        binding.content.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                reportTabSelected(position)
            }
        })
        // A limit of 9 is above the three pages, so every page stays alive once created.
        binding.content.viewPager.offscreenPageLimit = 9

        // pageTitles was just filled with three titles, so the tab bar stays visible here.
        if (pageTitles.isEmpty()) {
            binding.content.tabLayout.visibility = View.GONE
        }
        binding.content.tabLayout.setupWithViewPager(binding.content.viewPager)
        // onPageSelected does not fire for the initial page, so the first tab is reported by hand.
        reportTabSelected(0)

        binding.headerContainer.searchBar.root.setOnClickListener(SearchClickListener(this, 3))

        // Loads start only after all views are wired, so the callbacks find a ready binding.
        mPresenter!!.loadTribeInfo(tribeId)
        mPresenter!!.loadTribeFameInfo(tribeId)

        // Bus events are delivered on the main thread because their handlers touch views.
        val tribeInfoEvents = RxEventBus.Holder.INSTANCE
            .observeEvents(TribeInfoEvent::class.java)
        val executor: ThreadPoolExecutor = ThreadUtils.EXECUTOR
        tribeInfoEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ObserverConsumer(TribeJoinUpdateLambda(this), 3))
            .let { disposables.add(it) }

        // PostEvent updates follow the same pattern, and their subscription goes into the shared
        // container as well.
        RxEventBus.Holder.INSTANCE
            .observeEvents(PostEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerWrapper(4, TribeEventLambda(this)))
            .let { disposables.add(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both bus subscriptions so the bus holds no reference to a destroyed activity.
        RxEventBus.disposeAll(disposables)
    }

    override fun onPause() {
        super.onPause()
        val timeStopped = System.currentTimeMillis()
        // Example: resumed at 1,000,000 ms and paused at 1,012,500 ms gives 12,500 ms, which is
        // reported with action "03".
        val stayDuration = timeStopped - resumeTimeMillis
        // Skips the report if the activity was never resumed or the clock went backwards; the next
        // pause measures from the latest resume.
        if (resumeTimeMillis > 0 && stayDuration > 0) {
            ReportUtils.sendReport(Report.Builder().apply {
                objectId = tribeId
                action = "03"
                module = "tribe_page"
                duration = stayDuration
            }.build())
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        if (tipPopup != null) {
            if (tipPopup!!.isShowing) {
                tipPopup!!.dismiss()
            }
        }
        // The post tip is dropped entirely, so a later setupPostBar can build a new one.
        if (postTipPopup != null) {
            if (postTipPopup!!.isShowing) {
                postTipPopup!!.dismiss()
                postTipPopup = null
            }
        }
    }

    /**
     * Returning true handles status bar colouring here by sizing the header's holder view.
     */
    override fun interceptUpdateStatusBarColor(): Boolean {
        ActivityUtils.fitStatusBarHolder(binding.headerContainer.statusbarHolder, this)
        return true
    }

    override fun interceptUpdateStatusBarTextColor(): Boolean {
        ActivityUtils.updateStatusBarTextColor(this)
        return true
    }

    fun openFameHall() {
        // A local copy of tribeId is put into the intent along with the presenter's fame info.
        val tribeId = tribeId
        val fameInfo = mPresenter!!.tribeFameInfo
        // Nothing happens until the fame info has loaded.
        if (fameInfo != null) {
            val intent = Intent(this, TribeFameHallActivity::class.java)
            intent.putExtra("KEY_TRIBE_ID", tribeId)
            intent.putExtra("KEY_TRIBE_FAME_INFO", fameInfo)
            startActivity(intent)
        }
    }

    fun openTopicDescription() {
        // Each missing step (presenter, page data or info) ends the method silently.
        val presenter = mPresenter ?: return
        val data = presenter.tribeHomePageData ?: return
        val info = data.info ?: return
        val labelData = FollowLabelData()
        labelData.name = info.name
        labelData.desc = info.description
        val intent = Intent(this, TopicDescriptionActivity::class.java)
        intent.putExtra("key_follow_label_data", labelData)
        startActivity(intent)
    }

    fun openSearch() {
        val presenter = mPresenter ?: return
        val data = presenter.tribeHomePageData ?: return
        // Opens search with the tribe name, and a report follows; both are skipped before the page
        // data loads.
        SearchActivity.Navigator.start(
            this,
            1,
            data.info?.name,
            null
        )
        ReportHelpers.submit(Report.Builder().apply {
            action = "button_click"
            objectName = data.info?.name
            channel = "tribe"
            module = "search_bar"
        })
    }

    fun openPostEditor() {
        // Without tribe info the editor is not opened, but the tip cleanup and the report below
        // still run.
        val info = mPresenter!!.getTribeInfo()
        if (info != null) {
            val tribeId = info.id
            val tribeName = info.name
            val tribeLogo = info.logo
            // If no router service is registered, navigation is skipped without an error.
            val service: UIRouter? = ServiceLocator.get(UIBusService::class.java)
            service?.let {
                val bundle = androidx.fragment.app.ArgsRecordHelpers.stringArgs(
                    "TRIBE_ID", tribeId,
                    "TRIBE_NAME", tribeName
                )
                bundle.putString("TRIBE_LOGO", tribeLogo)
                bundle.putString("refer", "tribe")
                service.openUri(Uri.parse("morebuzz://post_text"), bundle)
            }
        }

        // Opening the editor also removes the first-post tip for good.
        if (postTipPopup != null) {
            postTipPopup!!.dismiss()
            postTipPopup = null
        }

        ReportHelpers.submit(Report.Builder().apply {
            channel = "tribe"
            action = "button_click"
            module = "tab_post"
        })
    }

    object Launcher {
        @JvmStatic
        fun launch(context: Context?, tribeId: String?) {
            // A null context or an empty id ends the call without launching anything.
            if (context == null) {
                return
            }
            if (TextUtils.isEmpty(tribeId)) {
                return
            }
            val intent = Intent(context, TribeHomePageActivity::class.java)
            intent.putExtra("KEY_TRIBE_ID", tribeId)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        /** The Latest tab, the first of the pager. */
        const val FIRST_TAB_INDEX = 0

        /**
         * Launch [TribeHomePageActivity] with given [tribeId]
         */
        @JvmStatic
        fun start(context: Context?, tribeId: String?) {
            // Delegates to Launcher, so both entry points apply the same checks.
            Launcher.launch(context, tribeId)
        }

        /**
         * Maps a pager position to a report module; for example, position 1 gives
         * "tribe_page_hot". Any other position yields null, which TextUtils.isEmpty treats as
         * empty, so nothing is sent.
         */
        private fun reportTabSelected(position: Int) {
            val module = when (position) {
                0 -> "tribe_page_latest"
                1 -> "tribe_page_hot"
                2 -> "tribe_page_about"
                else -> null
            }
            if (!TextUtils.isEmpty(module)) {
                val builder = Report.Builder()
                builder.action = "button_click"
                builder.module = module
                ReportHelpers.submit(builder)
            }
        }
    }
}
