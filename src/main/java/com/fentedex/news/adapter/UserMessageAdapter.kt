/*
 * A RecyclerView ListAdapter for a messages page that picks a row layout from each Message's
 * viewType: 1 is a login prompt, 2 is a recommendation header, 3 is a follow recommendation, and
 * any other value is a normal message row. DiffUtil treats two messages as the same item when
 * their messageId and viewType both match, and compares their contents with equals. Each holder
 * binds one Message. Clicks are passed to separate listener classes that receive the adapter, the
 * holder or the label. Holders are recycled, so the message row first resets every optional view
 * and listener before filling in the new message.
 */
package com.fentedex.news.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.ReportHelpers
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.crash.report.ArticleListTransformer
import locale.LocaleUtils
import app.util.DisplayFormatter
import app.util.TimeFormatter
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.data.Message
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.HeaderImageView
import com.google.android.gms.internal.ads.cx0
import com.galviza.news.more.ke.R

class UserMessageAdapter(fm: FragmentActivity) : ListAdapter<Message, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        // TextUtils.equals returns true when both ids are null, so rows without an id, such as a
        // login prompt or header, still match their old copy as long as viewType is the same.
        return TextUtils.equals(oldItem.messageId, newItem.messageId) && oldItem.viewType == newItem.viewType
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        // Whether a row is redrawn depends on how Message defines equals.
        return oldItem == newItem
    }

}) {
    // The FragmentActivity passed in, kept so message rows can use it for inflating views and
    // loading images.
    val activity: Activity = fm

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always succeeds, because every holder made in onCreateViewHolder extends the
        // inner ViewHolder.
        val currentItem = getItem(position)
        (holder as ViewHolder).bind(currentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        viewHolder = when (viewType) {
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_message_log_in, parent, false)
                LoginPromptViewHolder(itemView)
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_message_recommend_header, parent, false)
                RecommendHeaderViewHolder(itemView)
            }
            3 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_recommend, parent, false)
                FollowRecommendViewHolder(itemView)
            }
            else -> {
                // Message rows inflate from the adapter's activity, while the other three kinds
                // inflate from parent.context.
                val itemView = LayoutInflater.from(activity).inflate(R.layout.item_user_message, parent, false)
                MessageViewHolder(itemView)
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // The Message's own viewType is returned as it stands. For example, 3 gives a follow
        // recommendation row, and 0 or 7 fall through to a message row.
        return getItem(position).viewType
    }


    abstract inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(message: Message)

    }

    inner class LoginPromptViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(message: Message) {
            // The safe call means a layout without join_in_btn just gets no listener. The listener
            // gets the adapter and type 0.
            itemView.findViewById<View>(R.id.join_in_btn)?.setOnClickListener(ActionClickListener(this@UserMessageAdapter, 0))
        }
    }

    inner class FollowRecommendViewHolder(itemView: View) : ViewHolder(itemView) {
        val logo: HeaderImageView = itemView.findViewById(R.id.my_following_logo)
        val name: TextView = itemView.findViewById(R.id.my_following_name)
        val reason: TextView = itemView.findViewById(R.id.tv_recommend_reason)
        val followButton: FollowButton = itemView.findViewById(R.id.my_following_btn)
        val followNumContainer: ViewGroup = itemView.findViewById(R.id.container_follow_num)
        val followNum: TextView = itemView.findViewById(R.id.tv_follow_num)

        override fun bind(message: Message) {
            // The default image is set first so that a recycled row never shows the previous
            // label's logo while FollowManager binds the new one.
            logo.setImageResource(R.drawable.ic_follow_default)
            val label = message.followLabelData
            FollowManager.bindHeaderImage(logo, label)
            // When the label's name is empty, the text shown comes from cx0.b applied to label.id.
            val displayName = if (TextUtils.isEmpty(label.getName())) cx0.b(label.id) else label.getName()
            name.text = displayName
            if (TextUtils.isEmpty(label.recommendReason)) {
                reason.visibility = View.GONE
            } else {
                reason.text = label.recommendReason
                reason.visibility = View.VISIBLE
            }
            val count = label.followerCount
            // A follower count of zero or more shows the container, with the count formatted by
            // formatCountK and inserted into the xx_followers string. A negative count hides the
            // container.
            if (count >= 0) {
                followNumContainer.visibility = View.VISIBLE
                val countFormat = DisplayFormatter.formatCountK(label.followerCount)
                followNum.text = BaseApp.getContext().getString(R.string.xx_followers, countFormat)
            } else {
                followNumContainer.visibility = View.GONE
            }

            followButton.setFollowed(label.isFollowed)
            followButton.setFollowListener(FollowClickListener(label))
            // A tap on the whole row goes to ViewClickListener with this holder, the label and
            // type 0. Follow taps go separately to FollowClickListener.
            itemView.setOnClickListener(ViewClickListener(this, label, 0))

            // A report with referrer "inbox_recommend" is submitted on every bind, so the same row
            // bound again after scrolling submits another report.
            val builder = Report.Builder()
            builder.title = label.name
            builder.itemId = label.id
            builder.sourceType = "2"
            builder.action = "01"
            builder.referrer = "inbox_recommend"
            ReportHelpers.submit(builder)
        }
    }

    inner class RecommendHeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The header layout is static, so there is nothing to bind.
         */
        override fun bind(message: Message) {
        }
    }

    inner class MessageViewHolder(itemView: View) : ViewHolder(itemView) {
        val avatar: HeaderImageView = itemView.findViewById(R.id.user_avatar)
        val avatarContainer: FrameLayout = itemView.findViewById(R.id.user_avatar_container)
        val userName: TextView = itemView.findViewById(R.id.user_name)
        val updateTime: TextView = itemView.findViewById(R.id.user_update_time)
        val secondLine: TextView = itemView.findViewById(R.id.user_second_line)
        val secondLineAvatar: ImageView = itemView.findViewById(R.id.user_second_line_avatar)
        val rightArrow: ImageView = itemView.findViewById(R.id.right_arrow)
        val thirdLine: TextView = itemView.findViewById(R.id.user_third_line)
        val fourthLine: TextView = itemView.findViewById(R.id.user_fourth_line)
        val fourthLineContainer: View = itemView.findViewById(R.id.user_fourth_line_container)
        val fourthLineImage: CircleImageView = itemView.findViewById(R.id.user_fourth_line_img)

        init {
            // The row's click listener is set once, because it takes the adapter and this holder
            // rather than a message. The current message is reachable through the item view's tag,
            // which bind sets.
            itemView.setOnClickListener(
              ActionClickListener3(0, this@UserMessageAdapter, this)
            )
        }

        /**
         * Builds a click report from the message: the type number as a string becomes the channel
         * id, the content id becomes the item, and the direct URL becomes the action parameter.
         */
        fun reportMessageClick(message: Message) {
            val builder = Report.Builder()
            builder.channelId = message.type.toString()
            val detail = message.detail
            builder.itemId = detail.contentId
            builder.actionParam = detail.info.directUrl
            builder.action = "10"
            builder.referrer = "messages_page"
            ReportHelpers.submit(builder)
        }


        override fun bind(message: Message) {
            val info = message.detail.info
            val isRTL = LocaleUtils.isRtl()
            // The text direction of all five text views is set on every bind, either forced to RTL
            // or put back to inherit, so a recycled holder never keeps the previous locale's
            // setting.
            if (isRTL) {
                userName.textDirection = View.TEXT_DIRECTION_RTL
                secondLine.textDirection = View.TEXT_DIRECTION_RTL
                thirdLine.textDirection = View.TEXT_DIRECTION_RTL
                fourthLine.textDirection = View.TEXT_DIRECTION_RTL
                updateTime.textDirection = View.TEXT_DIRECTION_RTL
            } else {
                userName.textDirection = View.TEXT_DIRECTION_INHERIT
                secondLine.textDirection = View.TEXT_DIRECTION_INHERIT
                thirdLine.textDirection = View.TEXT_DIRECTION_INHERIT
                fourthLine.textDirection = View.TEXT_DIRECTION_INHERIT
                updateTime.textDirection = View.TEXT_DIRECTION_INHERIT
            }
            // This block clears every optional part of the row (arrow, second line and its icon,
            // third line, fourth-line block) so that only fields present in the new message end up
            // visible.
            rightArrow.visibility = View.GONE
            userName.text = null
            secondLine.visibility = View.GONE
            secondLine.text = null
            secondLineAvatar.setImageResource(0)
            secondLineAvatar.visibility = View.GONE
            thirdLine.visibility = View.GONE
            thirdLine.text = null
            fourthLine.text = null
            fourthLineImage.visibility = View.GONE
            fourthLineContainer.visibility = View.GONE
            itemView.setTag(message)

            userName.text = info.name
            if (!TextUtils.isEmpty(info.avatar)) {
                avatar.setDecoration(info.decoration)
                // The default avatar drawable is used both while loading and when loading fails.
                ImageLoader.loadImageWithPlaceholders(activity, info.avatar, avatar, R.drawable.avatar, R.drawable.avatar)
            } else {
                avatar.setImageResource(R.drawable.avatar)
            }

            // The avatar only gets a click listener when a redirect URL exists. Otherwise the
            // listener is cleared, so a recycled row cannot open the previous message's link.
            if (!TextUtils.isEmpty(info.avatarRedirectUrl)) {
                val extra = ArticleListTransformer.createBundle("refer", "messages_page")
                avatarContainer.setOnClickListener(AvatarClickListener(0, info, extra))
            } else {
                avatarContainer.setOnClickListener(null)
            }

            if (!TextUtils.isEmpty(info.directUrl)) {
                rightArrow.visibility = View.VISIBLE
            }

            val timeAgo = TimeFormatter.formatTimeAgo(info.displayTime)
            updateTime.text = timeAgo

            // The second line shows whenever inter is not empty. The icon depends on the type: 1
            // reply, 4 like, 7 follow, 8 listening, 9 repost, 10 mention. Any other type, such as
            // 5, shows the text with the icon left hidden by the reset.
            if (!TextUtils.isEmpty(message.detail.info.inter)) {
                when (message.type) {
                    1 -> {
                        secondLineAvatar.visibility = View.VISIBLE
                        secondLineAvatar.setImageResource(R.drawable.icon_reply)
                    }
                    4 -> {
                        secondLineAvatar.visibility = View.VISIBLE
                        secondLineAvatar.setImageResource(R.drawable.icon_like)
                    }
                    7 -> {
                        secondLineAvatar.visibility = View.VISIBLE
                        secondLineAvatar.setImageResource(R.drawable.icon_follow)
                    }
                    8 -> {
                        secondLineAvatar.visibility = View.VISIBLE
                        secondLineAvatar.setImageResource(R.drawable.icon_listening)
                    }
                    9 -> {
                        secondLineAvatar.visibility = View.VISIBLE
                        secondLineAvatar.setImageResource(R.drawable.icon_repost)
                    }
                    10 -> {
                        secondLineAvatar.visibility = View.VISIBLE
                        secondLineAvatar.setImageResource(R.drawable.icon_mention)
                    }
                }
                secondLine.visibility = View.VISIBLE
                secondLine.text = message.detail.info.inter
            }

            val postDetail = message.detail?.info?.rePostUrl
            // The fourth-line listener is set on every bind, even when the container stays hidden
            // below.
            fourthLineContainer.setOnClickListener(MultiClickListener(0, postDetail, this))

            // For type 5, ctt goes into the third line and the reply and fourth line are skipped.
            // For other types, reply goes into the third line and ctt, trimmed, into the fourth.
            // For example, a type-1 message with reply "Thanks" and ctt " post " shows "Thanks"
            // and "post".
            if (message.type == 5 && !TextUtils.isEmpty(message.detail.info.ctt)) {
                thirdLine.visibility = View.VISIBLE
                thirdLine.text = message.detail.info.ctt
            } else {
                if (!TextUtils.isEmpty(message.detail.info.reply)) {
                    thirdLine.visibility = View.VISIBLE
                    thirdLine.text = message.detail.info.reply
                }
                if (!TextUtils.isEmpty(message.detail.info.ctt)) {
                    fourthLineContainer.visibility = View.VISIBLE
                    val text = message.detail.info.ctt
                    fourthLine.text = text.trim()
                    // Only the first entry of the url list is used as the thumbnail. A null or
                    // empty list leaves the image hidden.
                    val url = if (message.detail.info.url != null && message.detail.info.url.size > 0) {
                        message.detail.info.url[0]
                    } else {
                        null
                    }
                    if (!TextUtils.isEmpty(url)) {
                        fourthLineImage.visibility = View.VISIBLE
                        ImageLoader.loadAvatarImage(
                            fourthLineImage, url, null, R.drawable.ic_post_link, R.drawable.ic_post_link
                        )
                    }
                }
            }
        }
    }
}
