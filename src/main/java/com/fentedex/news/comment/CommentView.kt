/*
 * Renders one comment as a row: reply-count link, nickname-prefixed text, relative time, like
 * count, hot or author label, avatar, and greyed, disabled styling for deleted comments. setData
 * stores the fragment manager, tag, post id and comment, and onClick and toggleLike read them, so
 * it has to run before any tap is handled. Taps open reply fragments. Like taps go through the
 * LikeButton to toggleLike. That method sends the request and, on success, updates the stored
 * comment, refreshes the views if the row still shows it, and posts update events.
 */
package com.fentedex.news.comment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.CommentInputDialogFragment
import androidx.fragment.app.FragmentManager
import com.fentedex.common.BaseApp
import com.fentedex.common.data.CircleBaseResponse
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.adapter.ProfileClickListener
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.data.Comment
import com.fentedex.news.databinding.LayoutCommentViewBinding
import com.fentedex.news.fragment.RepliesFragment
import com.fentedex.news.fragment.ReplyCommentFragment
import com.fentedex.news.network.ApiService
import com.like.LikeButton
import com.galviza.news.more.ke.R
import app.model.event.CommentHolder
import events.CommentUpdateEvent
import app.util.DisplayFormatter
import strings.matchesType
import com.like.OnLikeListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.ErrorTipBuilder
import app.util.TimeFormatter
import app.util.ToastUtils
import app.util.DrawableUtils
import skin.ColorUtils
import locale.LocaleUtils
import androidx.core.os.ReportHelpers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class CommentView : ConstraintLayout, View.OnClickListener, OnLikeListener {
    companion object {
        /**
         * Like count used when the stored likeCount is null or not a valid integer.
         */
        const val DEFAULT_VALUE  =    0
    }

    private lateinit var binding: LayoutCommentViewBinding
    /**
     * The in-flight like request; each new toggle cancels it first, so both callbacks check
     * isCanceled before touching state.
     */
    private var likeCall: Call<CircleBaseResponse<*>>? = null
    /**
     * The bound comment. Request callbacks compare it by identity with the comment they captured,
     * so a row rebound to another comment is left alone.
     */
    var comment: Comment? = null
    /**
     * Together with fragmentTag, this is set by setData and read with !! in onClick when showing
     * fragments.
     */
    var fragmentManager: FragmentManager? = null
    var fragmentTag: String? = null
    /**
     * Copied from the comment in setData; used as the post id for the replies sheet and the like
     * request.
     */
    var postId: String? = null


    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        // In layout previews only the plain layout is inflated; binding stays uninitialized and no
        // listeners are attached.
        if (isInEditMode) {
            inflate(context, R.layout.layout_comment_view, this)
            return
        }
        // Inflating with this as parent attaches the bound views directly to this layout.
        binding = LayoutCommentViewBinding.inflate(LayoutInflater.from(context), this)
        // Root taps are dispatched by v.id in onClick, so the comment_container branch runs only
        // if this view carries that id.
        setOnClickListener(this)
        binding.replyBtn.setOnClickListener(this)
        binding.likeContainer.setOnClickListener(this)
        val likeButton = binding.likeImg
        val likeDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_blog_video_like)
        likeButton.setLikeDrawable(likeDrawable)
        likeButton.setUnlikeDrawable(
            DrawableUtils.getTintedDrawable(
                context,
                R.drawable.icon_blog_video_unlike,
                ColorUtils.getColor(context, R.color.feed_action)
            )
        )
        // Both liked and unLiked route to toggleLike, which decides the direction from the stored
        // comment rather than the button.
        likeButton.setOnLikeListener(this)
        binding.replyCount.setOnClickListener(this)
    }

    fun setData(fragmentManager: FragmentManager, comment: Comment) {
        // No tag and hasFloorComment false, so the reply link shows for any positive reply count.
        setData(fragmentManager, comment, null, false)
    }

    fun setData(
        fragmentManager: FragmentManager,
        comment: Comment?,
        fragmentTag: String?,
        hasFloorComment: Boolean,
    ) {
        // A null comment returns without touching any view, so the row keeps whatever it showed
        // before.
        comment ?: return
        this.postId = comment.postId
        this.fragmentTag = fragmentTag
        this.fragmentManager = fragmentManager
        this.comment = comment
        val replyCount = comment.replyCnt
        // && binds tighter than ||. With hasFloorComment true the link needs more than 2 replies;
        // otherwise any positive count. Example: 2 replies shows the link only when
        // hasFloorComment is false.
        if (replyCount > 2 || replyCount > 0 && !hasFloorComment) {
            binding.replyCount.text = resources.getQuantityString(
                R.plurals.view_replies_prefix,
                replyCount,
                DisplayFormatter.formatCountK(replyCount)
            )
            binding.replyCount.visibility = View.VISIBLE
        } else {
            binding.replyCount.visibility = View.GONE
        }

        // The text is assembled as an optional "to nickname" prefix, then the RTL mark if needed,
        // then the comment text.
        val tipBuilder = ErrorTipBuilder()
        if (TextUtils.isEmpty(comment.toNickName).not()) {
            tipBuilder.append(
                BaseApp.appContext().getString(
                    R.string.to_nickname_prefix,
                    comment.toNickName
                )
            )
        }
        // Right-to-left embedding mark for RTL locales
        tipBuilder.append(if (LocaleUtils.isRtl()) "\u202B" else "")
        tipBuilder.append(comment.text)

        binding.userComment.text = tipBuilder
        binding.userName.text = comment.replyerNickName
        binding.commentTime.text = TimeFormatter.formatTimeAgo(comment.createTimestamp)

        var likeCount: String? = comment.likeCount
        // Only non-empty, all-digit strings are reformatted; any other value is shown exactly as
        // stored.
        if (!TextUtils.isEmpty(likeCount) && TextUtils.isDigitsOnly(likeCount)) {
            val digitCount = likeCount!!.toInt()
            // Zero shows the "like" label. 1 to 999 stay as digits. From 1000 up, the count is
            // divided by 1000 to one decimal, HALF_UP, so 1250 gives "1.3k" and 1240 gives "1.2k".
            if (digitCount == 0) {
                likeCount = BaseApp.appContext().getString(R.string.like)
            } else if (digitCount >= 1000) {
                likeCount = String.format(
                    Locale.US, "%.1fk", BigDecimal.valueOf(digitCount.toLong()).divide(
                        BigDecimal.valueOf(1000L), 1, RoundingMode.HALF_UP
                    )
                )
            }
        }
        binding.likeCnt.text = likeCount

        // The server marks a liked comment with the string "1"; anything else counts as not liked.
        val liked = "1" == comment.like
        binding.likeImg.setLiked(liked)

        // When a comment is both hot and by the author, only the hot label is shown.
        if (comment.isHotComment) {
            binding.label.visibility = View.VISIBLE
            binding.label.setBackgroundResource(R.drawable.comment_hot)
            binding.label.text = binding.label.context.getString(R.string.hot)
            binding.label.setTextColor(binding.label.resources.getColor(R.color.white))
        } else if (comment.isAuthor) {
            binding.label.visibility = View.VISIBLE
            binding.label.setBackgroundResource(R.drawable.comment_author)
            binding.label.text = binding.label.context.getString(R.string.author)
            binding.label.setTextColor(binding.label.resources.getColor(R.color.comment_author))
        } else {
            binding.label.visibility = View.GONE
        }

        val context: Context = getContext()
        binding.avatar.setPublisher(ArticleSource().apply {
            isVip = comment.isVip
            role = comment.vipRole
            decoration = comment.decoration
        })
        ImageLoader.load(
            context,
            comment.replyerAvatarUrl,
            binding.avatar,
            R.drawable.ic_avatar_default,
            R.drawable.ic_avatar_default
        )
        // The third argument, 1, is passed as given to ProfileClickListener.
        binding.avatar.setOnClickListener(ProfileClickListener(context, comment, 1))

        // Deleted comments get faded text, grey action colours, a disabled row, reply button and
        // like button, and an unliked heart. The method then returns before the normal styling.
        if (comment.isDelete == 1) {
            binding.userComment.alpha = 0.8f
            val color = Color.parseColor("#dcdee5")
            binding.replyBtn.setTextColor(color)
            binding.likeCnt.setTextColor(color)
            isEnabled = false
            binding.replyBtn.isEnabled = false
            binding.likeImg.isEnabled = false
            binding.likeImg.setLiked(false)
            binding.likeImg.setUnlikeDrawable(
                DrawableUtils.getTintedDrawable(
                    context,
                    R.drawable.icon_blog_video_unlike, ColorUtils.getColor(
                        context,
                        R.color.feed_action
                    )
                )
            )
            return
        }
        // The non-deleted path resets every property the deleted path changes, because the same
        // view may earlier have shown a deleted comment.
        binding.likeImg.setUnlikeDrawable(
            DrawableUtils.getTintedDrawable(
                context,
                R.drawable.icon_blog_video_unlike, ColorUtils.getColor(
                    context,
                    R.color.feed_action
                )
            )
        )
        binding.userComment.alpha = 1.0f
        val color = Color.parseColor("#8f96a7")
        binding.replyBtn.setTextColor(color)
        binding.likeCnt.setTextColor(color)
        isEnabled = true
        binding.replyBtn.isEnabled = true
        binding.likeImg.isEnabled = true
        binding.likeImg.setLiked("1" == comment.like)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The reply screen receives the comment under "key_comment" and is added without a
            // container. commitAllowingStateLoss lets the commit run even after the activity has
            // saved its state.
            R.id.comment_container -> {
                val comment = comment ?: return
                val fragment = ReplyCommentFragment()
                val bundle = Bundle()
                bundle.putParcelable("key_comment", comment)
                fragment.arguments = bundle
                val fragmentManager = fragmentManager!!
                val transaction = fragmentManager.beginTransaction()
                transaction.add(fragment, fragmentTag)
                transaction.commitAllowingStateLoss()
            }
            R.id.reply_btn -> {
                val cmt = comment ?: return
                // The reply targets referId when present, otherwise the comment's own id;
                // commentId is also passed separately.
                val fragment = CommentInputDialogFragment.newInstance(
                    cmt.postId,
                    cmt.referId ?: cmt.commentId,
                    cmt.replyerNickName,
                    cmt.postUserId,
                    cmt.commentId
                )
                fragment.show(fragmentManager!!, fragmentTag)
            }
            R.id.like_container -> {
                // Forwarding to the LikeButton sends container taps through the same liked/unLiked
                // path as tapping the heart.
                binding.likeImg.performClick()
            }
            R.id.reply_count -> {
                val cmt = comment ?: return
                // Opens the replies sheet for the stored postId and this comment, then reports a
                // view_cmt_reply event carrying the comment id.
                val fragment = RepliesFragment.newInstance(
                    postId,
                    cmt.commentId,
                    false,
                    cmt.replyerNickName,
                    cmt.replyCnt
                )
                fragment.show(fragmentManager!!, null)

                val builder = Report.Builder()
                    .setContentId(cmt.commentId)
                    .setEventName("view_cmt_reply")
                ReportHelpers.submit(builder)
            }
        }
    }

    override fun liked(likeButton: LikeButton) {
        toggleLike()
    }

    override fun unLiked(likeButton: LikeButton) {
        toggleLike()
    }

    private fun toggleLike() {
        // On this early return the LikeButton has already toggled its look, but no request is sent
        // and the stored comment is unchanged.
        if (TimeFormatter.isDoubleClick()) {
            return
        }
        val cmt = comment ?: return
        // The state before the tap: the request sends "0" to unlike when this is true and "1" to
        // like otherwise.
        val liked: Boolean = TextUtils.equals("1", cmt.like)
        // A report is sent only when the comment was liked before the tap. The event name depends
        // on whether postId matches the NEWS type, and an empty string is used when postId is
        // null.
        if (liked) {
            if (!TextUtils.isEmpty(cmt.commentId)) {
                val type = if ((postId ?: "").matchesType("NEWS")) "act_positive_news" else "act_positive_video"
                ReportUtils.report(
                    type,
                    "id", "like")
            }
        }
        // Cancelling the previous request means only the latest tap's response can change state.
        likeCall?.cancel()
        likeCall = ApiClient.create(
            ApiService::class.java
        ).circleLike(
            postId,
            cmt.commentId,
            if (liked) "0" else "1"
        )
        likeCall?.enqueue(object : Callback<CircleBaseResponse<*>> {
            override fun onFailure(call: Call<CircleBaseResponse<*>>, t: Throwable) {
                // A failure that is not a cancellation puts the button back to its pre-tap state,
                // if this row still shows the same comment.
                if (!call.isCanceled && comment === cmt) {
                    binding.likeImg.setLiked(liked)
                }
            }

            override fun onResponse(
                call: Call<CircleBaseResponse<*>>,
                response: Response<CircleBaseResponse<*>>,
            ) {
                // Responses arriving after the hosting activity starts finishing are dropped.
                if (context is Activity) {
                    if ((context as Activity).isFinishing) {
                        return
                    }
                }
                if (call.isCanceled) {
                    return
                }
                // Only results 426 and 100 are handled; for any other result the button keeps the
                // look the tap gave it while the stored comment stays unchanged.
                if (response.isSuccessful && response.body() != null) {
                    when (response.body()!!.result) {
                        426 -> {
                            if (!TextUtils.isEmpty(response.body()!!.resultDesc)) {
                                ToastUtils.showTextToast(response.body()!!.resultDesc)
                            } else {
                                ToastUtils.showTextToast(
                                    BaseApp.appContext().getString(R.string.post_deleted)
                                )
                            }
                            // Result 426 leaves the stored state unchanged and resets the button
                            // to the state it had before the tap, undoing the LikeButton's own
                            // toggle, if this row still shows that comment.
                            if (comment === cmt) binding.likeImg.setLiked(liked)
                        }
                        100 -> {
                            // Updates the comment the request was sent for; views change only if
                            // this row is still bound to it.
                            val bound = comment === cmt
                            // Example: stored count "5" and liked gives 4; not liked gives 6. A
                            // liked count of 0 stays 0, and a missing count becomes 0 and then 1
                            // on like.
                            val likeCount = cmt.likeCount?.toIntOrNull()
                                ?: DEFAULT_VALUE
                            val curLikeCount = if (liked) {
                                if (likeCount > 0) likeCount - 1 else
                                    0
                            } else {
                                likeCount + 1
                            }

                            val newLiked = if (liked) "0" else "1"
                            cmt.likeCount = curLikeCount.toString()
                            cmt.like = newLiked

                            if (bound) binding.likeImg.setLiked(liked.not())
                            // Same formatting as setData, but the count is always numeric here:
                            // 999 shows "999" and 1000 shows "1.0k".
                            if (bound) binding.likeCnt.text =
                                if (curLikeCount == 0) BaseApp.appContext()
                                    .getString(R.string.like) else if (curLikeCount < 1000) curLikeCount.toString() else String.format(
                                    Locale.US, "%.1fk", BigDecimal.valueOf(
                                        curLikeCount.toLong()
                                    ).divide(BigDecimal.valueOf(1000L), 1, RoundingMode.HALF_UP)
                                )
                            // Both events carry the updated comment and are posted even when this
                            // row no longer shows it.
                            RxEventBus.getInstance().post(CommentUpdateEvent(cmt))
                            RxEventBus.getInstance().post(CommentHolder(cmt))
                        }
                    }
                }
            }
        })
    }
}
