/*
 * Shows a podcast episode's detail screen: publisher, cover, description, playback controls,
 * recommended podcasts and a comments fragment. An incoming intent either carries a ready AudioVO,
 * which is shown at once, or an id that the presenter loads. The presenter's result comes back
 * through showAudioDetail, or through showError, showNoNetwork or showEmpty, which switch the
 * LoadService state. showAudioDetail stores the episode in `audio`, which click handling, the
 * follow badge and the comment event filter read later. An event-bus message keyed by hashCode
 * closes older detail screens, and onDestroy disposes those subscriptions and detaches the player.
 */
package com.fentedex.news.listening.activity

import app.account.unbind.AccountRemovalListener
import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.mvpbase.BaseActivity
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ActivityUtils
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.activity.MyTopicsClickListener
import com.fentedex.news.adapter.RecommendPodcastAdapter
import com.fentedex.news.data.AudioVO
import com.fentedex.news.data.PodcastData
import com.fentedex.news.databinding.ActivityPodcastDetailBinding
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.listening.model.ListenDetailModel
import com.fentedex.news.listening.presenter.ListenDetailPresenter
import com.fentedex.news.lannetro.fragment.CommentsFragment
import com.fentedex.news.lannetro.loadsir.EmptyCallback
import com.fentedex.news.lannetro.loadsir.ErrorCallback
import com.fentedex.news.lannetro.loadsir.NoNetErrorCallback
import com.fentedex.news.widget.CommentBottomView
import com.fentedex.news.widget.base.NewsDetailShareLikeRegionView
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.google.android.exoplayer2.Player
import com.google.android.material.appbar.AppBarLayout
import com.galviza.news.more.ke.R
import view.ListenDetailView
import app.model.event.MatchPostHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.country.CountryManager
import app.country.LocaleHelper
import pagestack.PageStack
import app.audio.PlaybackConnector
import app.listening.PlaylistIndexItem
import playlist.FollowClickListener
import playlist.PlayerReadyCallback
import playlist.PlaylistOpenClickListener
import playlist.PodcastClickListener
import playlist.PodcastDetailLayoutListener
import playlist.PodcastDetailOffsetListener
import playlist.PodcastDownloadClickListener
import playlist.PodcastReloadListener
import app.download.ui.UiUpdateRunnable
import app.util.DisplayFormatter
import app.util.DrawableUtils
import app.util.ShareUtils
import app.util.TimeFormatter

/**
 * Acts as the presenter's view and as the shared click listener; onClick tells views apart by
 * identity against binding fields.
 */
class PodcastDetailActivity : BaseActivity<ListenDetailPresenter, ListenDetailModel>(),
    ListenDetailView, View.OnClickListener {
    companion object {
        /**
         * Not read anywhere in this class.
         */
        const val INITIAL_INDEX = 0

        /**
         * Opens the screen for an episode id; nothing happens when either the context or the id is
         * null, and no sortType extra is set, so handleIntent reads -1.
         */
        @JvmStatic
        fun startWithId(context: Context?, id: String?) {
            context?.let {
                id?.let {
                    val intent = Intent(context, PodcastDetailActivity::class.java)
                    intent.putExtra("id", id)
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance forward instead of
                    // stacking a new one, so the new id arrives through onNewIntent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    context.startActivity(intent)
                }
            }

        }

        /**
         * Same as startWithId but also passes sortType, which handleIntent stores in the sortType
         * field.
         */
        @JvmStatic
        fun start(activity: Activity?, sortType: Int, id: String?) {
            activity?.let {
                id?.let {
                    val intent = Intent(activity, PodcastDetailActivity::class.java)
                    intent.putExtra("id", id)
                    intent.putExtra("sortType", sortType)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity.startActivity(intent)
                }

            }

        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * access goes through this one instance.
     */
    val binding: ActivityPodcastDetailBinding by lazy {
        ActivityPodcastDetailBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Created once by the first showAudioDetail, then reused and reloaded for later episodes.
     */
    var commentsFragment: CommentsFragment? = null

    /**
     * Set only on the id path of handleIntent; while false, posted-comment events from the bus are
     * ignored.
     */
    var isComment = false

    var sortType = -1

    /**
     * An empty list still clears the adapter's data but leaves the section's visibility unchanged.
     * The list is mutated in place because the adapter was built around this same ArrayList.
     */
    override fun showRecommendPodcasts(recommendPodcasts: List<PodcastData>) {
        if (recommendPodcasts.isNotEmpty()) binding.recommend.visibility = View.VISIBLE
        this.recommendPodcasts.clear()
        this.recommendPodcasts.addAll(recommendPodcasts)
        recommendPodcastAdapter.notifyDataSetChanged()
    }

    /**
     * A parcelled AudioVO wins over an id; its early return skips reading isComment and sortType,
     * so those keep their values from an earlier intent.
     */
    fun handleIntent(intent: Intent) {
        val podcastVO = intent.getParcelableExtra<AudioVO>("audio_vo")
        podcastVO?.run {
            showAudioDetail(this)
            mPresenter.recommendPodcast(id)
            return
        }
        isComment = intent.getBooleanExtra("isComment", false)
        sortType = intent.getIntExtra("sortType", -1)
        intent.getStringExtra("id")?.run {
            mPresenter.initData(this)
            mPresenter.recommendPodcast(this)
        } ?: loadService.showCallback(EmptyCallback::class.java)
    }

    /**
     * Every branch that uses the episode reads `audio`, so taps before showAudioDetail has run do
     * nothing.
     */
    override fun onClick(v: View) {
        if (v == binding.tvName || v == binding.ivLogo) {
            audio?.let {
                val publisher = it.publisher
                if (publisher != null) {
                    PodcastAuthorActivity.start(this@PodcastDetailActivity, publisher.authorId)
                }
            }
        } else if (v == binding.ivShare) {
            // Submits a share report tagged "push" when the current page stack is a push page,
            // then opens the share dialog with the current episode.
            audio?.let {
                //上报shareview
                val report: Report = Report.Builder().setItemId(it.id).setSourceType("6")
                    .setAction("22").setFollowtopics(
                        if (PageStack.getInstance().isPushPage()) {
                            "push"
                        } else null
                    ).setReferrer("podcast_detail")
                    .build()
                ReportUtils.submit<Report>(report)
                val shareText: String = it.shareText
                ShareUtils.showShareDialog(supportFragmentManager, audio)
            }
        } else if (v == binding.ivBack) {
            onBackPressed()
        }
    }

    /**
     * The showError, showNoNetwork and showEmpty callbacks all replace the content with a LoadSir
     * state registered in onCreate.
     */
    override fun showError() {
        loadService.showCallback(ErrorCallback::class.java)
    }

    override fun showNoNetwork() {
        loadService.showCallback(NoNetErrorCallback::class.java)
    }

    override fun showEmpty() {
        loadService.showCallback(EmptyCallback::class.java)
    }

    lateinit var loadService: LoadService<Any>
    /**
     * Order matters: the adapter and loadService must exist before handleIntent, because a
     * presenter result or the empty fallback touches them; both are lateinit and would throw if
     * read earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.setLocale(this, CountryManager.getLanguage())
        setContentView(binding.root)
        recommendPodcastAdapter = RecommendPodcastAdapter(this, recommendPodcasts)
        binding.recommendRecyclerView.adapter = recommendPodcastAdapter
        binding.ivBack.setOnClickListener(this)
        binding.followButton.setFollowingString(
            getString(R.string.btn_subscribed),
            getString(R.string.btn_subscribe)
        )
        binding.titleBar.setOnClickListener(this)
        val lp = binding.appBarLayout.layoutParams
        if (lp is CoordinatorLayout.LayoutParams) {
            val flag = lp.behavior is AppBarLayout.Behavior
        }
        binding.appBarLayout.addOnOffsetChangedListener(
            PodcastDetailOffsetListener(
                this
            )
        )
        binding.titleBar.viewTreeObserver.addOnGlobalLayoutListener(
            PodcastDetailLayoutListener(
                this
            )
        )
        // Dark tint for the loading phase; showAudioDetail later swaps it to pale_grey_four.
        binding.ivBack.setImageDrawable(
            DrawableUtils.getTintedDrawable(
                binding.appBarLayout.context,
                R.drawable.ic_back_svg_pale_grey_four,
                resources.getColor(R.color.dark)
            )
        )
        // Loading is the default state, so the content stays covered until showAudioDetail calls
        // showSuccess or an error callback switches state.
        val builder = LoadSir.Builder()
        builder.addCallback(LoadingCallback())
        builder.addCallback(EmptyCallback(R.string.no_related_content))
        builder.addCallback(ErrorCallback())
        builder.addCallback(NoNetErrorCallback())
        builder.setDefaultCallback(LoadingCallback::class.java)
        loadService = builder.build().register(binding.loading, PodcastReloadListener(this))
        handleIntent(intent)
        //通知其他界面结束
        val rxEventBus = RxEventBus.getInstance()
        // Announces this instance's hashCode to other screens. Any instance that receives a
        // PlaylistIndexItem with a different index finishes, so only the latest created detail
        // screen survives. The own-hashCode check guards against receiving its own post.
        rxEventBus.post(PlaylistIndexItem(hashCode()))
        val disposable = rxEventBus.observeEvents(PlaylistIndexItem::class.java)
            .subscribe {
                if (this.hashCode() != it.index) {
                    finish()
                }
            }

        disposables.add(disposable)

        // React to a comment posted on this podcast's topic
        disposables.add(
            rxEventBus.observeEvents(MatchPostHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { event ->
                        if (event.postId == audio?.topicId
                            && !DimenUtils.isActivityDestroyed(this@PodcastDetailActivity)
                            && isComment
                        ) {
                            // Runs only for a post on the shown episode's topic, while the
                            // activity is alive and opened in comment mode; the update is delayed
                            // by 100 ms on the comment bar's view.
                            binding.commentBottomView.postDelayed(UiUpdateRunnable(2, this@PodcastDetailActivity, event), 100)
                        }
                    },
                    { }
                )
        )

    }

    /**
     * Holds the bus subscriptions from onCreate; onDestroy disposes them so callbacks stop
     * reaching a finished activity.
     */
    val disposables = CompositeDisposable()

    /**
     * Opens the audio URL in an external viewer once an account is delivered.
     */
    class AudioOpenAccountListener(
        private val activity: PodcastDetailActivity,
        private val audio: AudioVO
    ) :
        AccountRemovalListener {
        // Does nothing for a null account, a destroyed activity or an empty audio URL. Any
        // exception from parsing or starting the view intent is caught and printed.
        override fun onAccountRemoved(account: Account?) {
            account?.run {
                try {
                    if (DimenUtils.isActivityDestroyed(activity)) return
                    val audioUrl: String = audio.audioUrl
                    if (TextUtils.isEmpty(audioUrl)) return
                    // Swaps ".opus" for ".mp3" anywhere in the URL; for example "a/b.opus" becomes
                    // "a/b.mp3", and a URL without ".opus" is unchanged.
                    val replace = audioUrl.replace(".opus", ".mp3")
                    val intent = Intent(Intent.ACTION_VIEW)
                    val uri = Uri.parse(replace)
                    intent.setDataAndType(uri, "text/html")
                    activity.startActivity(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

    }

    /**
     * Can run many times: on the first load, on each onNewIntent and from playerListener when
     * playback moves to another item. Every run rebinds all views and listeners. `audio` is set
     * first because onClick, updateFollowState and the comment event filter read it.
     */
    override fun showAudioDetail(audioVO: AudioVO) {
        audio = audioVO
        val report: Report = Report.Builder().setItemId(audioVO.id).setSourceType("6")
            .setAction("03").setReferrer("podcast_detail").build()
        ReportUtils.submit<Report>(report)
        binding.ivBack.setImageDrawable(
            DrawableUtils.getTintedDrawable(
                binding.appBarLayout.context,
                R.drawable.ic_back_svg_pale_grey_four,
                resources.getColor(R.color.pale_grey_four)
            )
        )
        loadService.showSuccess()
        // The publisher block, including the follow button and the free badge, is set only when a
        // publisher is present; otherwise the views keep whatever was bound before.
        if (audioVO.publisher != null) {
            ImageLoader.loadImageWithPlaceholders(
                this,
                audioVO.publisher.authorLogo,
                binding.ivLogo,
                R.drawable.ic_follow_default,
                R.drawable.ic_follow_default
            )
            binding.tvName.text = audioVO.publisher.name
            binding.tvName.setOnClickListener(this)
            binding.ivLogo.setOnClickListener(this)
            updateFollowState(audioVO.publisher.isFollow)
            binding.followButton.setFollowListener(FollowClickListener(FollowLabelData().apply {
                name = audioVO.publisher.name
                logo = audioVO.publisher.logo
                isFollowed = audioVO.publisher.isFollow
                id = audioVO.publisher.authorId
                followType = "Audio"
            }, audioVO, this))
        }
        binding.audioName.text = audioVO.title
        if (audioVO.coverUrls?.isNotEmpty() == true) {
            ImageLoader.loadImageWithPlaceholders(
                this,
                audioVO.coverUrls[0],
                binding.imageView,
                R.drawable.ic_follow_default,
                R.drawable.ic_follow_default
            )
        }
        binding.listenNum.text = DisplayFormatter.formatCountK(audioVO.viewNum)
        audioVO.postTime?.let { binding.tvPostTime.text = TimeFormatter.formatTimeAgoOrDate(it.toLong()) }
        // Resets the cap first so a 3-line limit from a previous episode does not hide lines of
        // this one before lineCount is measured.
        binding.tvContent.maxLines = Integer.MAX_VALUE
        binding.tvContent.text = Html.fromHtml(audioVO.description ?: "")
        // For example, a description wrapping to 5 lines is cut to 3 and shows the expand control,
        // while 3 lines or fewer hide it.
        if (binding.tvContent.lineCount > 3) {
            binding.tvContent.maxLines = 3
            binding.fullText.visibility = View.VISIBLE
            binding.fullText.setOnClickListener(MyTopicsClickListener(this, 4))
        } else {
            binding.fullText.visibility = View.GONE
            binding.fullText.setOnClickListener(PodcastClickListener(0))
        }
        //赞跟分享
        binding.shareLikeRegion?.run {
            setActivity(this@PodcastDetailActivity)
            setData(audioVO)
            setActionListener(object : NewsDetailShareLikeRegionView.ActionListener {
                override fun onLikeChanged(targetStatus: Boolean) {
                    val report3: Report = Report.Builder().setItemId(audioVO.id).setSourceType("6")
                        .setAction(if (targetStatus) "action_like" else "action_unlike")
                        .setFollowtopics(if (PageStack.getInstance().isPushPage()) "push" else null)
                        .setReferrer("podcast_detail").build()
                    ReportUtils.submit<Report>(report3)
                }

                override fun onShareClicked() {
                    val report3: Report = Report.Builder().setItemId(audioVO.id).setSourceType("6")
                        .setAction("22")
                        .setFollowtopics(if (PageStack.getInstance().isPushPage()) "push" else null)
                        .setReferrer("podcast_detail").build()
                    ReportUtils.submit<Report>(report3)
                }
            })
        }

        //评论
        binding.commentBottomView.setActivity(this)
        binding.commentBottomView.setData(audioVO, "podcast_detail",
            object : CommentBottomView.CommentActionListener {
                // Collapses the app bar and reports the tap; returning false, as onInputClick does
                // too, leaves the comment bar's own handling in place.
                override fun onCommentClick(): Boolean {
                    binding.appBarLayout?.setExpanded(false)
                    val report3: Report =
                        Report.Builder().setItemId(audioVO.id).setSourceType("6")
                            .setAction("action_comment")
                            .setFollowtopics(if (PageStack.getInstance().isPushPage()) "push" else null)
                            .setReferrer("podcast_detail").build()
                    ReportUtils.submit<Report>(report3)
                    return false
                }

                override fun onInputClick(): Boolean {
                    return false
                }
            })
        val playerControlView = binding.playerControl
        // The playlist button is wired only when the publisher has an author id.
        audioVO.publisher?.authorId?.let {
            playerControlView.getPlayListView().setOnClickListener(
                PlaylistOpenClickListener(audioVO, this, it)
            )
        }
        playerControlView.getDownLoadView().setOnClickListener(
            PodcastDownloadClickListener(audioVO, this)
        )
        val fileSize = kotlin.jvm.internal.PodcastHelpers.formatSize(audioVO.audioSize)
        playerControlView.getFileSizeTextView().text = fileSize
        playerControlView.getDurationTextView().text = audioVO.duration
        // If the controls are played while the player is idle, reconnect with a callback for this
        // same episode.
        playerControlView.setOnPlayWhenIDLEListener {
            PlaybackConnector.getInstance().connect(PlayerReadyCallback(audioVO, this))
        }
        //分享
        binding.ivShare.run {
            setVisibility(View.VISIBLE)
            setOnClickListener(this@PodcastDetailActivity)
        }
        // Connects playback for the newly shown episode on every bind, not only the first.
        PlaybackConnector.getInstance().connect(PlayerReadyCallback(audioVO, this))
        var fragment = this.commentsFragment
        // The first bind adds the fragment synchronously. Later binds reuse it only when it is
        // attached and has an adapter, clearing old comments and reloading for the new topic id;
        // otherwise nothing is refreshed.
        if (fragment == null) {
            fragment = CommentsFragment.Factory.newInstance("detail", audioVO)
            this.commentsFragment = fragment
            supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment)
                .commitNowAllowingStateLoss()
        } else if (fragment.context != null && fragment.adapter != null) {
            fragment.totalCommentList.clear()
            fragment.circle = audioVO
            fragment.adapter!!.postId = audioVO.getTopicId()
            fragment.adapter!!.notifyDataSetChanged()
            fragment.postId = audioVO.getTopicId()
            fragment.reloadComments(false)
        }

    }

    /**
     * Both overrides apply their own status bar styling and return true.
     */
    override fun interceptUpdateStatusBarColor(): Boolean {
        ActivityUtils.setTransparentStatusBarWithView(
            binding.statusbarHolder,
            this
        ); return true
    }

    override fun interceptUpdateStatusBarTextColor(): Boolean {
        ActivityUtils.setLightStatusBar(this); return true
    }


    /**
     * Disposes the bus subscriptions and detaches the player from the control view so neither
     * keeps this activity referenced.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxEventBus.dispose(disposables)
        binding.playerControl?.setPlayer(null)
        PlaybackConnector.getInstance().player?.playbackInfo?.removeListener(playerListener)
    }

    /**
     * Reached when a start call reorders an existing instance to the front. The app bar is
     * re-expanded without animation, and setIntent keeps getIntent in line with the data now
     * shown.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        binding.appBarLayout.setExpanded(true, false)
        setIntent(intent)
        intent?.let { handleIntent(it) }
    }


    lateinit var recommendPodcastAdapter: RecommendPodcastAdapter
    val recommendPodcasts = ArrayList<PodcastData?>()
    var audio: AudioVO? = null
    var playlistDialog: PlaylistListDialogFragment? = null
    var seekPosition = 0


    /**
     * The free badge shows only when not followed, a publisher exists and its chargeType is 1. For
     * example, unfollowed with chargeType 1 shows it; following hides it whatever the chargeType.
     */
    fun updateFollowState(isFollowed: Boolean) {
        binding.followButton.setFollowed(isFollowed)
        if (isFollowed) {
            binding.tvFree.visibility = View.GONE
        } else {
            val chargeType = audio?.publisher?.chargeType
            binding.tvFree.visibility = if (audio?.publisher != null && chargeType == 1) View.VISIBLE else View.GONE
        }
    }


    /**
     * The report is submitted whatever `result` holds. The follow state is taken from
     * data.isFollowed, copied into the episode's publisher and into the button and badge.
     */
    class FollowStateListener(
        val data: FollowLabelData,
        val vo: AudioVO,
        val activity: PodcastDetailActivity
    ) : FollowManager.FollowCallback {
        override fun onResult(result: Boolean) {
            //上报订阅数据
            val report3: Report = Report.Builder().setItemId(data.id)
                .setSourceType("6").setAction("subscribe").setReferrer("podcast_detail")
                .build()
            ReportUtils.submit<Report>(report3)
            vo.publisher.isFollow = data.isFollowed
            activity.updateFollowState(data.isFollowed)
        }

        /**
         * Reapplies data.isFollowed so the button returns to the state the data still holds.
         */
        override fun onError() {
            //recover
            activity.updateFollowState(data.isFollowed)
        }

    }

    // Shows the new item's details when playback moves on to another one
    val playerListener = object : Player.Listener {
        // Only discontinuity reasons 0 and 2 trigger a refresh, and only when the connected player
        // has a current article; its AudioVO then replaces the displayed episode.
        override fun onPositionDiscontinuity(reason: Int) {
            if (reason == 0 || reason == 2) {
                PlaybackConnector.getInstance().player?.run {
                    currentArticle?.let {
                        showAudioDetail(it.audioVO)
                    }
                }
            }
        }

    }

}
