/*
 * Binds a list of tribes into rows showing a logo and name, plus an optional rank, admin badge,
 * new-post count and member count. onCreateViewHolder fixes two choices per holder: ranks show
 * only for the popular_on_more channel, and new-post counts follow the constructor flag.
 * onBindViewHolder first resets the logo, name, admin badge and new-post badge, then fills the row
 * from the tribe at that position. This way a recycled row keeps none of those values from an
 * earlier tribe.
 */
package com.fentedex.news.tribe.adapter

import app.podcast.ui.SubscribedClickListener
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.databinding.TribeListItemBinding
import com.fentedex.news.tribe.data.TribeInfo
import com.galviza.news.more.ke.R
import app.util.DisplayFormatter

class TribeListAdapter(
    private val channelId: String,
    private val showNewPost: Boolean,
    private val tribes: ArrayList<TribeInfo>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(view: View, val showRank: Boolean, val showNewPost: Boolean) : RecyclerView.ViewHolder(view) {
        val binding: TribeListItemBinding = TribeListItemBinding.bind(view)
        /**
         * Both fields are rewritten on each bind, and tribe is null when no tribe exists for the
         * position. They therefore describe the row currently shown to anything holding this
         * holder, such as the click listener set below.
         */
        var tribe: TribeInfo? = null
        var channel: String? = null

        init {
            view.setOnClickListener(SubscribedClickListener(1, this, view))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.tribe_list_item, parent, false)
        return ViewHolder(view, TextUtils.equals(channelId, "popular_on_more"), showNewPost)
    }

    override fun getItemCount(): Int {
        return tribes?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // A null list or an out-of-range position gives a null item; the row is then reset and
        // left blank by the early return below.
        val item = if (tribes != null && position >= 0 && position < tribes.size) {
            tribes[position]
        } else null
        val showRank = holder.showRank
        val b = holder.binding
        if (showRank) {
            // Ranks are one-based: position 0 shows 1 on the first background, positions 1 and 2
            // share the second, and all later rows use the third.
            b.tvOrder.text = (position + 1).toString()
            b.tvOrder.visibility = View.VISIBLE
            when (position) {
                0 -> b.tvOrder.setBackgroundResource(R.drawable.bg_watermelon_8)
                1, 2 -> b.tvOrder.setBackgroundResource(R.drawable.bg_orange_8)
                else -> b.tvOrder.setBackgroundResource(R.drawable.bg_bluey_grey_8)
            }
        } else {
            b.tvOrder.visibility = View.GONE
        }
        b.ivLogo.setImageResource(R.drawable.ic_default)
        b.tvName.text = ""
        b.containerAdmin.visibility = View.GONE
        b.tvNew.visibility = View.GONE
        holder.tribe = item
        holder.channel = channelId
        item ?: return

        b.tvName.text = item.name
        ImageLoader.load(holder.itemView.context, item.logo,
            b.ivLogo, R.drawable.ic_follow_default, R.drawable.ic_follow_default
        )

        if (TextUtils.equals(channelId, "my_tribes")) {
            // The admin badge can only appear in the my_tribes channel; in every other channel it
            // stays hidden from the reset above.
            b.containerAdmin.visibility = if (item.role == 11) View.VISIBLE else View.GONE
        }
        if (holder.showNewPost && item.newPost > 0) {
            val newPost = item.newPost
            // Counts of 10 or more are capped, so 12 new posts show as 9+ while 7 shows as 7.
            b.tvNew.text = if (newPost < 10) newPost.toString() else "9+"
            b.tvNew.visibility = View.VISIBLE
        } else {
            b.tvNew.visibility = View.GONE
        }
        if (item.members > 0) {
            val sb = SpannableStringBuilder()
            val members = DisplayFormatter.formatCountKM(item.members.toLong())
            // The span starts at length 0 and ends at the length after appending, so only the
            // formatted count is bold, not the spacing and label added after it.
            sb.setSpan(StyleSpan(Typeface.BOLD), sb.length, sb.append(members).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append("    ")
            sb.append(b.num.resources.getString(R.string.members_joined))
            b.num.text = SpannedString(sb)
            b.num.visibility = View.VISIBLE
        } else {
            // The member count is hidden here and shown again in the positive branch when a
            // recycled row is bound to a tribe with members.
            b.num.visibility = View.GONE
        }
    }


}
