/*
 * A bottom-anchored dialog lists the audios of the playlist named by the "LIST_ID" argument and
 * highlights the track the shared player is on. On creation it takes the stored audio list, hooks
 * into the player, and either scrolls to the current track or fetches a page around it (or the
 * first page if no player exists). Pull-to-refresh prepends a page anchored on the first audio,
 * and load-more appends one anchored on the last. All pages go into the one `audioList` that the
 * adapter reads. Player events re-highlight the current row, and requests live in a disposable set
 * that is cleared on detach.
 */
package com.fentedex.news.listening.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.widget.decoration.Decoration
import com.fentedex.news.activity.MuteClickListener
import com.fentedex.news.data.AudioVO
import com.fentedex.news.data.ListArticle
import com.fentedex.news.football.widget.NewsHeader
import com.fentedex.news.network.ApiService
import com.fentedex.news.lannetro.loadsir.EmptyCallback
import com.fentedex.news.lannetro.loadsir.ErrorCallback
import com.fentedex.news.lannetro.loadsir.NoNetErrorCallback
import com.fentedex.news.widget.NewsFooter
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.google.android.exoplayer2.Player
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.galviza.news.more.ke.R
import io.reactivex.disposables.CompositeDisposable
import app.util.DisplayFormatter
import kotlin.jvm.internal.PodcastHelpers
import app.audio.PlayListStore
import app.audio.PlaybackConnector
import app.listening.PlaylistChangeListener
import playlist.AuthorAudioCheckFunction
import playlist.AuthorAudioPageCheckFunction
import playlist.PlaylistReloadListener
import playlist.PodcastPlaylistClickListener
import java.lang.ref.WeakReference

class PlaylistListDialogFragment : AppCompatDialogFragment(), OnRefreshLoadMoreListener {

    /**
     * A response with fewer audios than this marks the end of the list. For example, 20 returned
     * against 50 switches the footer to its no-more-data state.
     */
    val pageSize = 50

    private var disposables: CompositeDisposable? = null
    /**
     * Assigned in onCreateDialog before bindPlayer runs, because the request callbacks call
     * showSuccess/showCallback on it.
     */
    lateinit var loadService: LoadService<Any>

    var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null

    val adapter by lazy {
        PlaylistAdapter(audioList)
    }

    private lateinit var listId: String
    lateinit var audioList: MutableList<AudioVO>

    /**
     * Playlist-change callback from the player: it replaces the highlighted id and redraws every
     * row. It does nothing once the fragment has no context.
     */
    private val playlistListener = (PlaylistChangeListener {
        if (context == null) {
            return@PlaylistChangeListener
        }
        adapter.setCurrentPlayingId("")
        adapter.notifyDataSetChanged()
    })

    /**
     * One instance is kept so bindPlayer and onDetach remove the same object they added.
     */
    private val playerListener = PlayerListener(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fresh set is made on every attach, because the one disposed in onDetach cannot hold
        // new subscriptions.
        disposables = CompositeDisposable()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 不显示标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 加载xml布局
        dialog.setContentView(R.layout.fragment_playlist_list_dialog)

        val window = dialog.window
        window?.let {
            dialog.setCanceledOnTouchOutside(true)
            // 设置窗口动画
            it.setWindowAnimations(R.style.listenPlaylistDialogWindowAnim)
            // Keeps the soft keyboard hidden and stops it from resizing the bottom sheet.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            //设置自定义背景
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            //宽度铺满，高度自适应
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
        }
        recyclerView = dialog.findViewById(R.id.list)
        val close = dialog.findViewById<View>(R.id.iv_close)
        val vTop = dialog.findViewById<View>(R.id.vtop)
        // A tap on the top area goes to MuteClickListener with this fragment and 1.
        vTop.setOnClickListener(MuteClickListener(this, 1))
        refreshLayout = dialog.findViewById(R.id.smartRefreshLayout)
        close.setOnClickListener {
            dismiss()
        }
        refreshLayout?.apply {

            setEnableLoadMore(true)
            // 刷新监听
            setOnRefreshLoadMoreListener(this@PlaylistListDialogFragment)
            // 没有更多数据时底部跟随内容
            setEnableFooterFollowWhenNoMoreData(true)
            // 更多加载尾部样式定义
            val refreshFooter = NewsFooter(context)
            refreshFooter.setLoadingText(context.getString(R.string.loading_more))
            refreshFooter.setNoMoreDataText(context.getString(R.string.no_more_info))
            setRefreshFooter(refreshFooter)

            val refreshHeader = NewsHeader(context)
            refreshHeader.setLoadingText(context.getString(R.string.loading_more))
            setRefreshHeader(refreshHeader)
        }
        // Registered on the refresh layout, so the loading, empty, error and no-network views
        // replace the list area. It starts in the loading state until a request or bindPlayer
        // calls showSuccess.
        loadService = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback(R.string.no_related_content))
            .addCallback(ErrorCallback())
            .addCallback(NoNetErrorCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
            .register(refreshLayout, PlaylistReloadListener(this))

        // A missing argument falls back to an empty id rather than failing here.
        listId = arguments?.getString("LIST_ID") ?: ""
        audioList = PlayListStore.getInstance().getAudios(listId)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PlaylistListDialogFragment.adapter
            addItemDecoration(
                Decoration(
                    context,
                    DimenUtils.dpToPx(1, context),
                    0,
                    0
                )
            )
        }

        // Runs last, after the list, adapter and loadService exist, since it may scroll, redraw or
        // switch load states.
        bindPlayer()
        return dialog

    }



    /**
     * Appends the page the server returns for the given article and window index. A null article
     * returns before any request, leaving the loading view up.
     */
    @SuppressLint("CheckResult")
    private fun loadAudioPage(
        index: Int,
        article: ListArticle?
    ) {
        article ?: return
        RxSchedulingHelpers.ioToMain(
            ApiClient.create(ApiService::class.java)
                .authorAudios(listId, article.id, pageSize, index)
        )
            .doOnNext(AuthorAudioPageCheckFunction())
            .subscribe({
                it.data?.audios?.let { audios ->
                    audioList.addAll(audios)
                }
                loadService.showSuccess()
                refreshLayout?.apply {
                    finishLoadMore()
                    // Elvis binds tighter than `<`, so this reads (size ?: 0) < pageSize. A null
                    // data or audio list counts as 0 and also ends loading.
                    if (it.data?.audios?.size ?: 0 < pageSize) {
                        finishLoadMoreWithNoMoreData()
                    }
                }
                adapter.notifyDataSetChanged()
            }, {
                // On failure the error view appears only when nothing is shown yet; already-listed
                // audios stay visible.
                if (audioList.isNullOrEmpty()) {
                    loadService.showCallback(ErrorCallback::class.java)
                }
            })
            .run { disposables?.add(this) }
    }


    /**
     * Re-attaches the fragment to the player and decides how to fill the list. Removing before
     * adding keeps one registration of playerListener per player.
     */
    fun bindPlayer() {
        PlaybackConnector.getInstance().player?.apply {
            playbackInfo.removeListener(playerListener)
            playbackInfo.addListener(playerListener)
            addPlaybackCallback(playlistListener)
            adapter.setCurrentPlayingId(currentArticleId)
            val index = currentWindowIndex
            // An empty stored list needs the page around the current article.
            if (audioList.isNullOrEmpty()) {
                loadAudioPage(index, currentArticle)
            } else {
                // i tracks the row of the current article. For example, a match at the fourth
                // audio scrolls to position 3.
                var i = 0
                audioList.forEach {
                    if (TextUtils.equals(it.id, currentArticleId)) {
                        loadService.showSuccess()
                        recyclerView?.scrollToPosition(i)
                        // This is a non-local return out of bindPlayer through the inline forEach,
                        // so no page is fetched when the track is already listed.
                        return
                    }
                    i++
                }
                // The current article is not in the stored list, so the page around it is fetched
                // and appended.
                loadAudioPage(index, currentArticle)
            }
        } ?: run {
            // Without a player there is no current article, so the first page is requested with
            // the "first" anchor and index 0.
            playFirstPage()
        }
    }

    private fun playFirstPage() {
        RxSchedulingHelpers.ioToMain(
            ApiClient.create(ApiService::class.java)
                .authorAudios(listId, "first", pageSize, 0)
        )
            .doOnNext(AuthorAudioCheckFunction())
            .subscribe({
                // The stored list is replaced rather than extended, and an empty first page
                // switches to the empty view.
                audioList.clear()
                audioList.addAll(it.data.audios)
                refreshLayout?.apply {
                    finishLoadMore()
                    if (audioList.isNotEmpty()) {
                        loadService.showSuccess()
                    } else {
                        loadService.showCallback(EmptyCallback::class.java)
                    }
                    if (it.data.audios.size < pageSize) {
                        finishLoadMoreWithNoMoreData()
                    }
                    adapter.notifyDataSetChanged()
                }
            }, {
                if (audioList.isNullOrEmpty()) {
                    loadService.showCallback(ErrorCallback::class.java)
                }
            })
            .run { disposables?.add(this) }
    }

    /**
     * Items are inserted at the front, anchored on the first audio, so an empty list, which has no
     * anchor, ends the refresh at once.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Uses this.refreshLayout rather than the parameter, consistent with the other handlers.
        if (audioList.isEmpty()) {
            this.refreshLayout?.finishRefresh()
            return
        }
        val index = PlaybackConnector.getInstance().player?.currentWindowIndex ?: 0
        RxSchedulingHelpers.ioToMain(
            ApiClient.create(ApiService::class.java)
                // 以列表第一项为锚点，序号为 0 时传 1，否则传 0
                .authorAudios(listId, audioList[0].id, pageSize, if (index == 0) 1 else 0)
        )
            .subscribe({
                // Inserted at position 0, so the fetched page lands above the existing rows in
                // server order. Failure only stops the refresh animation.
                audioList.addAll(0, it.data.audios)
                this.refreshLayout?.finishRefresh()
                adapter.notifyDataSetChanged()
            }, { this.refreshLayout?.finishRefresh() })
            .run { disposables?.add(this) }
    }

    /**
     * New items are appended after the last audio, which is used as the anchor, so an empty list
     * ends the load at once.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (audioList.isEmpty()) {
            this.refreshLayout?.finishLoadMore()
            return
        }
        // Falls back to window index 0 when there is no player.
        val index = PlaybackConnector.getInstance().player?.currentWindowIndex ?: 0
        RxSchedulingHelpers.ioToMain(
            ApiClient.create(ApiService::class.java)
                .authorAudios(listId, audioList[audioList.lastIndex].id, pageSize, index)
        )
            .subscribe({
                // For example, 50 listed plus a returned page of 30 gives 80 rows, and since 30 <
                // 50 the footer stops offering more.
                audioList.addAll(it.data.audios)
                this.refreshLayout?.apply {
                    finishLoadMore()
                    if (it.data.audios.size < pageSize) {
                        finishLoadMoreWithNoMoreData()
                    }
                    adapter.notifyDataSetChanged()
                }
            }, { this.refreshLayout?.finishLoadMore() })
            .run { disposables?.add(this) }
    }

    /**
     * Unhooks the player listener and cancels pending requests, so late responses do not touch the
     * detached fragment's views.
     */
    override fun onDetach() {
        super.onDetach()
        PlaybackConnector.getInstance().player?.apply {
            playbackInfo?.removeListener(playerListener)
        }
        disposables?.dispose()
    }

    /**
     * Looks up each row's views once per holder so binding only sets values.
     */
    inner class ItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_playlist_list_dialog_item, parent, false)) {
        val titleView = itemView.findViewById<TextView>(R.id.title)
        val descView = itemView.findViewById<TextView>(R.id.desc)
        val viewNumView = itemView.findViewById<TextView>(R.id.viewNum)
        val fileSizeView = itemView.findViewById<TextView>(R.id.fileSize)
        val durationView = itemView.findViewById<TextView>(R.id.duration)
        val startIcon = itemView.findViewById<ImageView>(R.id.ivStart)
        val listeningIcon = itemView.findViewById<ImageView>(R.id.ivListening)

    }

    /**
     * Reads the same list the fragment fills, and marks the row whose id equals currentPlayingId.
     */
    inner class PlaylistAdapter(private val audios: List<AudioVO>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Setting this does not redraw; each caller follows it with notifyDataSetChanged.
         */
        private var currentPlayingId: String? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ItemViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Holders are recycled, so each branch sets visibility, enabled state and colour again
            // rather than relying on defaults.
            with(holder as ItemViewHolder) {
                val audio = audios[position]
                val playing = audio.id == currentPlayingId
                if (playing) {
                    listeningIcon.visibility = View.VISIBLE
                    startIcon.visibility = View.GONE
                    // The playing row is disabled and gets no new listener, so a click listener
                    // left from an earlier bind does not fire on touch.
                    itemView.isEnabled = false
                    titleView.setTextColor(titleView.resources.getColor(R.color.watermelon))
                } else {
                    titleView.setTextColor(titleView.resources.getColor(R.color.dark))
                    itemView.isEnabled = true
                    // Only rows that are not playing get a fresh click handler bound to this
                    // holder and audio.
                    itemView.setOnClickListener(PodcastPlaylistClickListener(this, audio, this@PlaylistListDialogFragment))
                    listeningIcon.visibility = View.GONE
                    startIcon.visibility = View.VISIBLE
                }
                titleView.text = audio.title
                descView.text = audio.description
                viewNumView.text = DisplayFormatter.formatCountK(audio.viewNum)
                fileSizeView.text = PodcastHelpers.formatSize(audio.audioSize)
                durationView.text = audio.duration
            }
        }

        /**
         * Counts the shared list directly, so it changes whenever audioList is changed in place.
         */
        override fun getItemCount() = audios.size

        /**
         * Accepts null, which matches no row id unless an audio's id is itself null.
         */
        fun setCurrentPlayingId(currentPlayingId: String? ) {
            this.currentPlayingId = currentPlayingId
        }


    }

    /**
     * Holds the fragment weakly so the player's listener set does not keep a dismissed dialog
     * alive. Both callbacks do nothing once the fragment is collected or no player exists.
     */
    private class PlayerListener(fragment: PlaylistListDialogFragment) : Player.Listener {
        private val fragmentRef = WeakReference(fragment)
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Re-highlights only when playback becomes ready, not on buffering, ending or idle
            // changes.
            if (playbackState == Player.STATE_READY) {
                PlaybackConnector.getInstance().player?.apply {
                    fragmentRef.get()?.apply {
                        adapter.run {
                            setCurrentPlayingId(currentArticleId)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        /**
         * Fires on any jump in position, including a move to another window, so the highlight
         * follows the player's current article whatever the reason.
         */
        override fun onPositionDiscontinuity(reason: Int) {
            PlaybackConnector.getInstance().player?.apply {
                fragmentRef.get()?.apply {
                    adapter.run {
                        setCurrentPlayingId(currentArticleId)
                        notifyDataSetChanged()
                    }
                }
            }
        }

    }

}
