/*
 * Base screen for a followed label, with a collapsible motion-layout header and a tabbed pager.
 * onCreate applies the locale, inflates the binding, wires header clicks, sizes the status-bar
 * placeholder in both header constraint sets, fills the pager from subclass-supplied fragments and
 * titles, calls loadData and subscribes to follow events. The presenter's followLabel is the
 * shared state that most methods read, and the presenter's view callbacks (setTitle, setCounts,
 * setDetail, setFollowState, showBanner) fill in the header. The companion functions are static
 * entry points that take the activity as a parameter and act on its presenter and popups. The
 * event subscription is released in onDestroy, and the popups are dismissed in onPause.
 */
package com.fentedex.news.follow.homepage

import android.content.ActivityNotFoundException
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
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.ReportHelpers
import androidx.core.widget.TitleRunnable
import androidx.fragment.app.Fragment

import app.util2.AppRuntime
import app.country.CountryManager
import app.country.LocaleHelper
import app.util.DisplayFormatter
import app.util.ShareUtils

import cache.CacheConstants

import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.mvpbase.BaseActivity
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ActivityUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.RxExecutors
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.activity.MultiActionClickListener
import com.fentedex.news.activity.MyTopicsClickListener
import com.fentedex.news.activity.TopicActionClickListener
import com.fentedex.news.adapter.holder.FollowRecommendListData
import com.fentedex.news.adapter.holder.HotCommentClickListener
import com.fentedex.news.databinding.ActivityTopicFollowBinding
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.football.adapter.LeagueAdapter
import com.fentedex.news.football.model.LeagueModel
import com.fentedex.news.football.presenter.LeaguePresenter
import com.fentedex.news.rtlviewpager.RtlViewPager
import com.fentedex.news.search.ui.SearchActivity
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.loadsir.callback.Callback
import com.google.android.gms.iid.DensityUtils
import com.netease.tech.uibus.UIBusService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.subscribers.LambdaSubscriber

import java.util.concurrent.ThreadPoolExecutor

import app.model.event.FollowLabelEvent
import pagestack.PageStack
import app.follow2.LeagueView
import app.followlist.LeagueFollowCallback
import com.galviza.news.more.ke.R

/**
 * Subclasses supply the pages, titles, share text, follow flags and data loading; several view
 * callbacks are final no-ops here, so subclasses cannot override them.
 */
abstract class BaseTopicActivity : BaseActivity<LeaguePresenter, LeagueModel>(), LeagueView, View.OnClickListener, FollowButton.FollowListener,
    Refreshable {

    /**
     * Read from the "followId" intent extra in onCreate and null when that extra is absent;
     * onFollowClick passes it to loadFollowRecommendList.
     */
    var followId: String? = null

    /**
     * Assigned in onCreate before any view access; a callback that touches it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTopicFollowBinding
    /**
     * Holds the event-bus subscription made in onCreate so that onDestroy can release it.
     */
    var subscription: LambdaSubscriber<FollowLabelEvent>? = null

    /**
     * Post tip popup created by showPostTip; it is set back to null when onPause or
     * delegateClickListener dismisses it.
     */
    var tipPopup: PopupWindow? = null
    /**
     * onPause dismisses this popup but, unlike tipPopup, keeps the reference.
     */
    var hintPopup: PopupWindow? = null
    /**
     * Resolved once at construction and may be null; onDescriptionClick then falls back to
     * starting an activity.
     */
    val uiRouter: UIBusService? = ServiceLocator.get(UIBusService::class.java)
    /**
     * Filled once in onCreate from getFragments and handed to LeagueAdapter together with titles.
     */
    val fragments: ArrayList<Fragment> = ArrayList(8)
    @JvmField val titles: MutableList<String> = ArrayList(8)
    /**
     * onCreate declares a local statusBarHeight that shadows this field, so the field keeps its
     * initial value there.
     */
    var statusBarHeight = AppRuntime.numberToDip(170)

    companion object {
        const val INITIAL_FLAG = 0

        @JvmStatic
        fun delegateActionClickListener(activity: BaseTopicActivity) {
            val resp = activity.mPresenter?.followLabel
            if (null == resp) return
            val search: String?

            search = if (TextUtils.equals("SpCoverage", activity.mPresenter!!.followLabel.followType)) {
                String.format("#%s", resp.name)
            } else if (TextUtils.equals("Tag", activity.mPresenter!!.followLabel.followType)) {
                String.format("#%s", resp.name)
            } else {
                resp.name
            }

            SearchActivity.Navigator.start(activity, 1, search, null)
            val builder = Report.Builder()
            builder.action = "button_click"
            builder.label = search
            builder.type = "hashtag"
            builder.position = "search_bar"
            ReportHelpers.submit(builder)
        }

        @JvmStatic
        fun delegateClickListener(activity: BaseTopicActivity) {
            // Unlike the previous function, this one dereferences mPresenter with !!, so a null
            // presenter throws here.
            val resp = activity.mPresenter!!.followLabel
            // The post composer opens only when the label has an id and a name; the tip popup
            // below is dismissed in every case.
            if (null != resp && null != resp.id && null != resp.name) {
                val builder = Report.Builder()
                builder.type = "hashtag"
                builder.action = "button_click"
                builder.position = "tab_post"
                ReportUtils.send(Report(builder))

                val uiRouter = ServiceLocator.get(UIBusService::class.java)
                // When no UIBusService is registered, the safe call skips navigation, although the
                // report above has already been sent.
                uiRouter?.openUri(Uri.parse("morebuzz://post_text"),
                        Bundle().apply {
                            putString("ID", resp.id)
                            putString("NAME", resp.name)
                            putString("FOLLOW_TYPE", resp.followType)
                            putString("BIZ_TYPE", resp.bizType)
                            putString("refer", "hashtag")
                        }
                    )
            }
            // Clearing the reference lets a later showPostTip check see that no tip is showing.
            if (null != activity.tipPopup) {
                activity.tipPopup!!.dismiss()
                activity.tipPopup = null
            }
        }

        @JvmStatic
        fun onDescriptionClick(activity: BaseTopicActivity) {
            if (!TextUtils.isEmpty(activity.mPresenter!!.followLabel?.descUrl)) {
                val router = activity.uiRouter
                if (router != null) {
                    router.openUri(activity.mPresenter!!.followLabel?.descUrl, null)
                    return
                }
            }
            // Without a router the description page is opened directly
            activity.mPresenter!!.followLabel
                    ?.let {
                        val intent = Intent(activity, TopicDescriptionActivity::class.java)
                        intent.putExtra("key_follow_label_data", it)
                        activity.startActivity(intent)
                    }
        }

        @JvmStatic
        fun openBannerUrl(url: String, activity: BaseTopicActivity) {
            if (!TextUtils.isEmpty(url)) {
                activity.mPresenter!!.followLabel?.let {
                    val builder= Report.Builder()
                    builder.id=it.id
                    builder.action="button_click"
                    builder.label=it.followType
                    builder.position="editor_mainpage_banner"
                    builder.source="2"
                    ReportHelpers.submit(builder)
                }
                val intent=Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try{
                    activity.startActivity(intent)
                }catch (e:ActivityNotFoundException){}

            }
        }
    }

    /**
     * Builds up to three segments, each made of a bold count, two spaces and a 12sp label, with
     * six spaces after the post and view segments. Posts and views appear only when above zero,
     * and follows only from 100 up. For example, posts 1500, views 0 and follows 50 give only the
     * formatted 1500 plus the posts label and its trailing spaces.
     */
    final override fun setCounts(followCount: Int, postCount: Long, viewCount: Long) {
        binding.headerContainer.tvNum.setText(SpannedString(SpannableStringBuilder().apply {
            if (postCount > 0) {
                var str = DisplayFormatter.formatCountKM(postCount)
                // The start offset is taken before appending, so the span covers exactly the text
                // appended next.
                var length = this.length
                var span: Any = StyleSpan(Typeface.BOLD)
                append(str)
                setSpan(span, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("  ")
                length = this.length
                span = AbsoluteSizeSpan(AppRuntime.integerToSp(12))
                append(getString(R.string.search_posts))
                setSpan(span, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("      ")
            }
            if (viewCount > 0) {
                var str = DisplayFormatter.formatCountKM(viewCount)
                var length = this.length
                var span: Any = StyleSpan(Typeface.BOLD)
                append(str)
                setSpan(span, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("  ")
                length = this.length
                span = AbsoluteSizeSpan(AppRuntime.integerToSp(12))
                append(getString(R.string.views))
                setSpan(span, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("      ")
            }
            if (followCount >= 100) {
                var str = DisplayFormatter.formatCountKM(followCount.toLong())
                var length = this.length
                var span: Any = StyleSpan(Typeface.BOLD)
                append(str)
                setSpan(span, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("  ")
                length = this.length
                span = AbsoluteSizeSpan(AppRuntime.integerToSp(12))
                append(getString(R.string.follows))
                setSpan(span, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }))
    }

    /**
     * Sizes the header's status-bar placeholder and returns true, and onCreate later adjusts the
     * placeholder height again in both constraint sets.
     */
    final override fun interceptUpdateStatusBarColor(): Boolean {
        ActivityUtils.setStatusBarSpace(binding.headerContainer.statusbarHolder, this)
        return true
    }

    final override fun interceptUpdateStatusBarTextColor(): Boolean {
        ActivityUtils.setStatusBarDarkText(this)
        return true
    }

    /**
     * Dismisses any showing popups so they do not outlive the visible window.
     */
    override fun onPause() {
        super.onPause()
        if (null != hintPopup && hintPopup!!.isShowing) {
            hintPopup!!.dismiss()
        }
        if (null != tipPopup && tipPopup!!.isShowing) {
            tipPopup!!.dismiss()
            tipPopup = null
        }
    }

    final override fun onCountUpdated(count: Long) {}

    /**
     * Applies the same "#" prefix rule as delegateActionClickListener; when no label is loaded
     * yet, the name is shown unchanged, in both the search bar and the header.
     */
    final override fun setTitle(name: String) {
        var mTitle = name
        if (null != mPresenter!!.followLabel) {
            if (TextUtils.equals("SpCoverage", mPresenter!!.followLabel.followType)) {
                mTitle = String.format("#%s", name)
            } else if (TextUtils.equals("Tag", mPresenter!!.followLabel.followType)) {
                mTitle = String.format("#%s", name)
            }
        }
        binding.headerContainer.searchBar.searchText.text = mTitle
        binding.headerContainer.tvName.text = mTitle
    }

    final override fun onTopicLoaded() {}
    final override fun onLabelLoaded(data: FollowLabelData) {}

    override fun loadCover(url: String?) {
        ImageLoader.load(this@BaseTopicActivity, url, binding.headerContainer.ivBg, R.drawable.ic_default, R.drawable.ic_default)
    }

    /**
     * A null or empty detail hides tv_detail in both the start and end constraint sets, and
     * rebuildScene makes the motion layout use the edited sets. Otherwise the text and its click
     * listener are set. TitleRunnable is posted in both cases, so it runs after the next layout
     * pass.
     */
    final override fun setDetail(detail: String?) {
        val constraintLayout = binding.headerContainer.root
        if (null == detail || detail.isEmpty()) {
            val start = constraintLayout.getConstraintSet(R.layout.header_topic_motion_start)
            start.setVisibility(R.id.tv_detail, ConstraintSet.GONE)
            val end = constraintLayout.getConstraintSet(R.layout.header_topic_motion_end)
            end.setVisibility(R.id.tv_detail, ConstraintSet.GONE)
            constraintLayout.rebuildScene()
        } else {
            binding.headerContainer.tvDetail.text = detail
            binding.headerContainer.tvDetail.setOnClickListener(MyTopicsClickListener(this@BaseTopicActivity, 3))

        }
        binding.headerContainer.tvDetail.post(TitleRunnable(this@BaseTopicActivity, 3))
    }

    final override fun onLinkClick(link: String) {}

    override fun onLabelUpdated(followLabelData: FollowLabelData) {}

    /**
     * The reported action is taken from the button state before the request, so an unfollowed
     * button reports "follow". Recommendations are loaded only on that follow path. The !!
     * dereferences throw if the presenter is null.
     */
    final override fun onFollowClick(followButton: FollowButton) {
        val builder = Report.Builder()
        builder.id = mPresenter!!.followLabel.id
        builder.label = mPresenter!!.followLabel.followType
        builder.action = if (!followButton.isFollowed) "follow" else "unfollow"
        builder.position = "editor_mainpage_follow"
        builder.source = "2"
        ReportHelpers.submit(builder)
        val presenter = mPresenter!!
        FollowManager.getInstance().requestFollow(presenter.followLabel, LeagueFollowCallback(presenter))
        if (!followButton.isFollowed) {
            mPresenter!!.loadFollowRecommendList(followId)
        }
    }

    /**
     * The button is hidden in both constraint sets so that it stays gone at either end of the
     * header motion; rebuildScene applies the change.
     */
    final override fun hideFollowButton() {
        val constraintSet = binding.headerContainer.root
        run {
            val startConstraintSet = constraintSet.getConstraintSet(R.layout.header_topic_motion_start)
            startConstraintSet.setVisibility(R.id.fb_follow, ConstraintSet.GONE)
            val endConstraintSet = constraintSet.getConstraintSet(R.layout.header_topic_motion_end)
            endConstraintSet.setVisibility(R.id.fb_follow, ConstraintSet.GONE)
        }
        constraintSet.rebuildScene()
    }


    /**
     * Called both by the presenter and by the follow-event subscriber, and the listener is
     * reattached on every call. When the label is not followed, the tip runnable is posted only
     * while the stored show count is 0 or 1. When it is followed and the label is a Tag or
     * SpCoverage, the label's post count is saved under its id.
     */
    final override fun setFollowState(follow: Boolean) {
        binding.headerContainer.fbFollow.setFollowed(
            follow, isFollowed(), isFollowEnabled()
        )
        binding.headerContainer.fbFollow.setFollowListener(this)
        if (!follow) {
            val times = PreferenceUtils.getPreferences().getInt("sp_key_follow_tip_show_times", 0)
            if (times < 2) {
                binding.headerContainer.fbFollow.post(FollowTipRunnable(times, this@BaseTopicActivity))
            }
        }
        if (follow && null != mPresenter && null != mPresenter.followLabel) {
            if ("Tag" == mPresenter.followLabel.followType || "SpCoverage" == mPresenter.followLabel.followType) {
                CacheConstants.savePostNum(mPresenter.followLabel.postNum, mPresenter.followLabel.id)
            }
        }
    }

    final override fun setFollowCount(index: Int) {}
    /**
     * Share reports only when a label is loaded, with pushType "push" only on a push page and null
     * otherwise, but the share dialog opens either way.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_share -> {
                val label = mPresenter!!.followLabel
                if (null != label) {
                    val builder: Report.Builder = Report.Builder()
                    builder.id = label.id
                    builder.label = label.followType
                    builder.action = "22"
                    builder.pushType = if (PageStack.getInstance().isPushPage) "push" else null
                    builder.position = "follow_page"
                    builder.source = "2"
                    ReportUtils.send(builder.build())
                }
                ShareUtils.showShareDialogForUrl(supportFragmentManager, getShareContent())
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.getInstance()
        val locale = CountryManager.getLanguage2()
        // The locale is applied before the layout is inflated and before the string lookups below.
        LocaleHelper.setLocale(this, locale)
        binding = ActivityTopicFollowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        followId = intent.getStringExtra("followId")

        binding.apply {
            headerContainer.ivBack.setOnClickListener(this@BaseTopicActivity)
            headerContainer.ivShare.setOnClickListener(this@BaseTopicActivity)
            headerContainer.searchBar.root.setOnClickListener(TopicActionClickListener(this@BaseTopicActivity, 1))
            postBar.viewText.text = getString(R.string.Leave_your_exclusive_comment)
        }

        val statusBarHeight = ActivityUtils.getStatusBarHeight(this)
        // The runnable is posted so that it runs after the header is laid out. The placeholder
        // height is written into both motion constraint sets so the header keeps it in the
        // collapsed and expanded states, and rebuildScene applies that.
        binding.headerContainer.root.post(ToolbarHeightRunnable(statusBarHeight, this@BaseTopicActivity))
        var start = binding.headerContainer.root.getConstraintSet(R.layout.header_topic_motion_start)
        start.getConstraint(R.id.statusbar_holder).layout.mHeight = statusBarHeight
        var end = binding.headerContainer.root.getConstraintSet(R.layout.header_topic_motion_end)
        end.getConstraint(R.id.statusbar_holder).layout.mHeight = statusBarHeight
        binding.headerContainer.root.rebuildScene()

        // The lists must be filled before the adapter is built, because the adapter receives these
        // same lists.
        fragments.addAll(getFragments())
        titles.addAll(getTitles())
        val adapter: LeagueAdapter = LeagueAdapter(supportFragmentManager, fragments, titles)
        binding.content.contentPager.adapter = adapter
        // A limit of 9 keeps up to nine pages on each side of the current page alive instead of
        // recreating them on swipe.
        binding.content.contentPager.offscreenPageLimit = 9
        // With no titles the tab strip is hidden, but it is still attached to the pager.
        if (titles.isEmpty())
            binding.content.tabLayout.visibility = View.GONE
        binding.content.tabLayout.setupWithViewPager(binding.content.contentPager)
        setupViewPager(binding.content.contentPager)
        // Called only after the pager and subclass setup, so loaded data can reach the pages.
        loadData()

        val executor: ThreadPoolExecutor = RxExecutors.EXECUTOR
        // Follow changes from other screens arrive here on the main thread. An event updates this
        // screen only when its label id matches the loaded label; it is ignored while no label is
        // loaded.
        subscription = RxEventBus.Holder.INSTANCE.observeEvents(FollowLabelEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { followLabelEvent: FollowLabelEvent ->
                    val label = mPresenter!!.followLabel
                    if (null != label) {
                        val sourceId = label.id
                        val updateLabel = followLabelEvent.labelData
                        if (TextUtils.equals(updateLabel.id, sourceId)) {
                            label.setFollowed(updateLabel.isFollowed)
                            setFollowState(label.isFollowed)
                        }
                    }
                } as LambdaSubscriber<FollowLabelEvent>?

    }


    /**
     * Releases the event subscription so that events no longer reach this destroyed activity.
     */
    final override fun onDestroy() {
        super.onDestroy()
        RxEventBus.unsubscribe(subscription)
    }

    /**
     * The share button is hidden whenever any load-state callback screen is shown.
     */
    final override fun onStateShown(callbackClass: Class<out Callback?>?) {
        binding.headerContainer.ivShare.visibility = View.GONE
    }

    open fun setupViewPager(pager: RtlViewPager?) {}
    abstract fun getFragments(): List<Fragment>
    abstract fun getTitles(): List<String>
    abstract fun getShareContent(): String
    abstract fun isFollowEnabled(): Boolean
    abstract fun isFollowed(): Boolean
    abstract fun loadData()

    final override fun onOffsetChanged(offset: Int) {}
    final override fun onRecommendLoaded(data: FollowRecommendListData) {}
    /**
     * Refreshing reruns the subclass's loadData.
     */
    final override fun refresh() {
        loadData()
    }

    /**
     * The icon is made visible even for an empty image URL, but the image and the click handler
     * are set only when the URL is non-empty.
     */
    final override fun showBanner(imgUrl: String, url: String) {
        binding.content.marketIcon.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.load(this, imgUrl, binding.content.marketIcon, R.drawable.ic_follow_default, R.drawable.ic_follow_default)
            binding.content.marketIcon.setOnClickListener(MultiClickListener(0, url, this@BaseTopicActivity))
        }
    }


    /**
     * Shows the post bar every time, but the tip popup at most once while the "fist_post"
     * preference is true. The flag is written to false before the popup is built, so a failure
     * after that point does not retry. The measured height is passed to PostTipPopupRunnable,
     * which runs after the bar is laid out.
     */
    fun showPostTip() {
        binding.postBar.root.visibility = View.VISIBLE
        binding.postBar.root.setOnClickListener(MultiActionClickListener(this, 3))
        val view = binding.postBar.root
        val showTip = PreferenceUtils.getPreferences().getBoolean("fist_post", true)
        if (showTip && (null == tipPopup || !tipPopup!!.isShowing)) {
            PreferenceUtils.getPreferences().edit().putBoolean("fist_post", false).apply()
            val popView: View = LayoutInflater.from(this@BaseTopicActivity).inflate(R.layout.pop_post_tip, null)
            val width = DensityUtils.dpToPx(180, this@BaseTopicActivity)
            tipPopup = PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT)
            popView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val height = popView.measuredHeight
            // The transparent background, together with isOutsideTouchable, lets a touch outside
            // the popup dismiss it without the popup taking focus.
            tipPopup!!.setBackgroundDrawable(ColorDrawable(0))
            tipPopup!!.isFocusable = false
            tipPopup!!.isOutsideTouchable = true
            view.post(PostTipPopupRunnable(this@BaseTopicActivity, view, width, height))
            popView.setOnClickListener(HotCommentClickListener(this, 2))
        }
    }


}
