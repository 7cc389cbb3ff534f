/*
 * Builds the empty-state view for a user's post list, whose content depends on whether userId
 * matches the signed-in account. onViewCreated binds the views. It then replays any account or ad
 * data that arrived before binding and either reuses recommendations cached in MeFragment or
 * starts a fresh load. updateAccountInfo and updateUserAd may run before or after binding, so each
 * one stores its data for onViewCreated to apply later. For the signed-in user it also shows a
 * horizontal list of download entries, fed from an observed database query.
 */
package com.fentedex.news.widget.loadsir.customcallback

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.ReportHelpers
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import shared.base.core.bundle.BundleUtils
import com.fentedex.common.BaseApp
import com.fentedex.common.account.AccountManager
import com.fentedex.common.data.UserBadge
import com.fentedex.common.network.ApiClient
import com.fentedex.common.network.ApiService
import com.fentedex.common.report.Report
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.activity.MyTopicsClickListener
import com.fentedex.news.adapter.ArticleClickListener
import com.fentedex.news.adapter.holder.AccountInfoData
import com.fentedex.news.adapter.holder.ButtonClickListener
import com.fentedex.news.adapter.holder.TaltaDexMeViewHolder
import com.fentedex.news.adapter.holder.HolderClickListener
import com.fentedex.news.base.NoSnapItemAnimator
import com.fentedex.news.data.UserCenterAdData
import com.fentedex.news.databinding.ItemUserCenterAdBinding
import com.fentedex.news.databinding.ItemUserCenterHolderBinding
import com.fentedex.news.databinding.LayoutMeTaltaDexBinding
import com.fentedex.news.fragment.MeFragment
import com.fentedex.news.fragment.ReplyClickListener
import com.fentedex.news.widget.FollowRecommendPanel
import com.fentedex.news.widget.loadsir.callback.Callback
import com.netease.tech.uibus.UIBusService
import com.galviza.news.more.ke.R
import com.fentedex.news.download.room.DownloadDataBase
import app.taltadex.AccountNameCallback
import app.taltadex.DownloadStatusLoader

class PostListEmptyCallback(val userId: String) : Callback(), View.OnClickListener {

    var meContainer: ViewGroup? = null
    var notMeContainer: ViewGroup? = null
    var viewPost: View? = null
    var tvPost: TextView? = null
    var notMeTipView: TextView? = null
    var userAdStub: ViewStub? = null
    var userAdBinding: ItemUserCenterAdBinding? = null
    var userCenterBinding: ItemUserCenterHolderBinding? = null
    /**
     * Assigned only in onViewCreated, so reading it before the view is created throws.
     */
    lateinit var recommendPanel: FollowRecommendPanel

    /**
     * Filled in onViewCreated with the four badge images in order; setUserBadges fills these views
     * by position.
     */
    val badgeViews: ArrayList<ImageView> = ArrayList()

    var taltaDexView: View? = null
    var dividerDownload: View? = null

    /**
     * Keeps the latest account data so onViewCreated can apply it if it arrived before the views
     * existed.
     */
    var accountData: AccountInfoData? = null
    /**
     * Keeps the latest ad for the same replay in onViewCreated.
     */
    var userAd: UserCenterAdData? = null

    /**
     * True from onDetach until the next onAttach.
     */
    var isDetached: Boolean = false
    /**
     * Computed once at construction; TextUtils.equals also counts two nulls as equal.
     */
    private val isMe = TextUtils.equals(AccountManager.getInstance().currentUserId, userId)

    /**
     * Needs onViewCreated to have run first, because notMeTipView is dereferenced with !!.
     */
    fun setUserName(name: String?) {
        notMeTipView!!.text = BaseApp.getInstance().getString(R.string.user_has_no_post_tip, name)
    }

    override fun onAttach(context: Context, view: View) {
        super.onAttach(context, view)
        isDetached = false
    }

    override fun getLayoutId() = R.layout.layout_post_list_empty_callback

    override fun onViewCreated(context: Context, view: View) {

        userCenterBinding = ItemUserCenterHolderBinding.bind(view.findViewById(R.id.user_center))
        userCenterBinding?.apply {
            badgeViews.run {
                add(userBadges.badgeImage1)
                add(userBadges.badgeImage2)
                add(userBadges.badgeImage3)
                add(userBadges.badgeImage4)
            }

            val mUiBusService = ServiceLocator.get(UIBusService::class.java)

            userBadges.root.setOnClickListener(ReplyClickListener(1, this@PostListEmptyCallback, mUiBusService))
            dataInsight.root.setOnClickListener(ArticleClickListener(3, mUiBusService, this@PostListEmptyCallback))

            // Replays account info that updateAccountInfo stored before the binding existed.
            accountData?.let { updateAccountInfo(it) }
        }

        userAdStub = view.findViewById(R.id.user_center_ad)
        // Replays an ad stored before the stub was found, so the stub gets inflated now.
        userAd?.let { updateUserAd(it) }

        meContainer = view.findViewById(R.id.me_container)
        taltaDexView = view.findViewById(R.id.download_enter)
        viewPost = view.findViewById(R.id.view_post)
        tvPost = view.findViewById(R.id.tv_post)
        notMeContainer = view.findViewById(R.id.not_me_container)
        notMeTipView = view.findViewById(R.id.tv_not_me_tip)
        recommendPanel = view.findViewById(R.id.recommend_panel)
        dividerDownload = view.findViewById(R.id.divider_download)

        recommendPanel.run {
            setTitle(context.getString(R.string.see_other_people_on_more))
            setRefer("me_follow_foryou")
        }

        if (isMe) {
            meContainer!!.visibility = View.VISIBLE
            notMeContainer!!.visibility = View.GONE
            taltaDexView?.visibility = View.VISIBLE
            dividerDownload?.visibility = View.VISIBLE

            // The activity serves as the lifecycle owner for the download observer; a context that
            // is not a FragmentActivity leaves the download list unwired.
            if (context is FragmentActivity) {
                setDownloadInfo(context, taltaDexView!!)
            }

        } else {
            meContainer!!.visibility = View.GONE
            notMeContainer!!.visibility = View.VISIBLE
            taltaDexView?.visibility = View.GONE
            dividerDownload?.visibility = View.GONE
        }
        viewPost!!.setOnClickListener(this)
        tvPost!!.setOnClickListener(this)

        // reuse the recommendations MeFragment has already loaded
        val recommendData = MeFragment.recommendData
        // The cached list is used once and then cleared. For example, if MeFragment left 5 items,
        // this instance shows them and the next instance calls startLoadData(2, userId).
        if (isMe && recommendData != null && recommendData.size > 0) {
            recommendPanel.setData(recommendData)
            MeFragment.recommendData = null
        } else {
            recommendPanel.startLoadData(2, userId)
        }

        // Only other users with a non-empty id need their name fetched; AccountNameCallback gets
        // this instance to receive the result.
        if (!isMe && !TextUtils.isEmpty(userId)) {
            ApiClient.create(ApiService::class.java)
                .getAccountInfo(userId).enqueue(AccountNameCallback(this))
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Both the text and its container open the post dialog with refer "post_empty", and
            // only if the locator returns a service.
            R.id.tv_post, R.id.view_post -> {
                val uiBusService = ServiceLocator.get(UIBusService::class.java)
                uiBusService?.run {
                    openUri(
                        Uri.parse("morebuzz://post_bottom_dialog"),
                        BundleUtils.of("refer", "post_empty")
                    )
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        isDetached = true
    }

    fun setDownloadInfo(mActivity: FragmentActivity, itemView: View) {

        val binding = LayoutMeTaltaDexBinding.bind(itemView)
        // The query result is observed below, tied to the activity's lifecycle.
        val mData = DownloadDataBase.getInstance().getDownloadDao().getAll()
        val clickListener = HolderClickListener(mActivity, 1)
        binding.ivArrow.setOnClickListener(clickListener)

        val adapter = TaltaDexMeViewHolder.TaltaDexAdapter(mActivity)
        val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        binding.rvHor.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter

            val animator = NoSnapItemAnimator()
            // Turns off change animations, so an updated entry redraws in place.
            animator.supportsChangeAnimations = false
            this.itemAnimator = animator
        }

        // Each emission hands the full list to DownloadStatusLoader on a background thread, along
        // with the adapter it fills.
        mData.observe(mActivity, Observer {
            ThreadUtils.runInBackground(DownloadStatusLoader(it, mActivity, adapter, this@PostListEmptyCallback))
        })
    }

    /**
     * Badges come first and lock drawables fill the remaining slots. With 2 badges and 4 views,
     * views 0 and 1 load the URLs with a grey placeholder, and views 2 and 3 get lock3 and lock4.
     * A null list leaves the views unchanged.
     */
    fun setUserBadges(list: List<UserBadge>?) {
        if (list == null) return
        val defaultRes = R.drawable.shape_user_badge_grey
        val resIds = intArrayOf(R.drawable.user_badge_lock1, R.drawable.user_badge_lock2, R.drawable.user_badge_lock3, R.drawable.user_badge_lock4)
        val size = badgeViews.size
        for (i in 0 until size) {
            if (i < list.size) {
                ImageLoader.load(badgeViews[i].context, list[i].imgUrl, badgeViews[i], defaultRes, defaultRes)
            } else if (i < resIds.size) {
                badgeViews[i].setImageResource(resIds[i])
            }
        }
    }

    /**
     * Stores the data before touching views, so a call made before binding only caches it for
     * onViewCreated.
     */
    fun updateAccountInfo(mData: AccountInfoData) {
        this.accountData = mData
        val accountInfo = mData.accountInfo
        val isSelf = mData.isMe
        // update userCenter
        userCenterBinding?.apply {
            dataInsight.run {
                // The insight entry appears only for the user's own account with a non-empty
                // insight link, and its label depends on VIP status. If accountInfo is null here,
                // its visibility is left unchanged, but the whole card is hidden below.
                if (isSelf) {
                    accountInfo?.let {
                        textView.setText(if (it.isVIP) R.string.data_insight else R.string.get_verified)
                        root.visibility = if (TextUtils.isEmpty(it.insightLink)) View.GONE else View.VISIBLE
                    }
                } else {
                    root.visibility = View.GONE
                }
            }
            // The badge row is hidden on every update, whatever the data.
            userBadges.root.visibility = View.GONE
            root.visibility = if (accountInfo == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Stores the ad first so it can be replayed after binding; without a stub and binding, nothing
     * is shown or reported.
     */
    fun updateUserAd(updateUserAd: UserCenterAdData) {
        this.userAd = updateUserAd

        val stub = userAdStub
        // A ViewStub can be inflated only once, so the binding is created on the first call and
        // reused after that.
        if (stub != null && userAdBinding == null) {
            userAdBinding = ItemUserCenterAdBinding.bind(stub.inflate())
        }
        val binding = userAdBinding
        if (binding != null) {
            val builder = Report.Builder()
            // Each call that reaches a binding submits an ad report with action "01" at position
            // "me_banner", so repeated updates report repeatedly.
            builder.actionType = "01"
            builder.position = "me_banner"
            builder.link = updateUserAd.linkUrl
            ReportHelpers.submit(builder)

            binding.listAd.apply {
                CollectionUtils.loadImage(this, updateUserAd.imageUrl, R.drawable.ic_follow_default, R.drawable.ic_follow_default)
            }
            binding.root.visibility = View.VISIBLE
            // The close button is shown only when the ad can be closed.
            val visibility = if (!updateUserAd.canClose) View.GONE else View.VISIBLE
            binding.closeView.visibility = visibility
            binding.listAd.setOnClickListener(ButtonClickListener(updateUserAd, 4))
            binding.closeView.setOnClickListener(MyTopicsClickListener(binding, 7))
        }
    }
}
