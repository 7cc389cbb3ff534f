/*
 * Binds a fixed list of articles into RecyclerView rows that show the publisher's avatar and name,
 * a formatted post time and the title. onCreateViewHolder inflates the row layout and wraps it in
 * the inner ViewHolder, which looks up its four views once. onBindViewHolder fills those views for
 * the article at the given position and attaches click listeners that receive the adapter and the
 * article. The list from the constructor is read directly, so getItemCount and binding both follow
 * it.
 */
package com.fentedex.news.microblog.ui.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.ui.click.RepostClickListener
import app.util.TimeFormatter
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.adapter.ClickHandler
import com.fentedex.news.adapter.holder.ItemClickListener
import com.fentedex.news.data.ListArticle
import com.fentedex.news.widget.HeaderImageView
import com.galviza.news.more.ke.R

class RepostAdapter(
    activity: FragmentActivity,
    private val articles: List<ListArticle>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public, so code that holds the adapter can reach the hosting activity. It is typed as
     * Activity, although the constructor requires a FragmentActivity.
     */
    val activity: Activity = activity

    /**
     * Views are looked up once per inflated row, so binding never searches the hierarchy again.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val publisherLogo: HeaderImageView = mView.findViewById(R.id.logo)
        val publisherName: TextView = mView.findViewById(R.id.name)
        val postTime: TextView = mView.findViewById(R.id.time)
        val titleView: TextView = mView.findViewById(R.id.text)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
            val article = articles[position]
            // Inside this block, logo and name resolve to the publisher's fields. The avatar, the
            // name and both of their click listeners are set when the article has a publisher
            // and cleared otherwise.
            article.publisher?.apply {
                holder.publisherLogo.visibility = View.VISIBLE
                holder.publisherLogo.setPublisher(article.publisher)
                ImageLoader.loadAvatarImage(
                    holder.publisherLogo,
                    logo,
                    null,
                    R.drawable.ic_follow_default,
                    R.drawable.ic_follow_default
                )
                holder.publisherName.text = name
                holder.publisherLogo.setOnClickListener(ClickHandler(4, this@RepostAdapter, article))
                holder.publisherName.setOnClickListener(ItemClickListener(3, this@RepostAdapter, article))
            } ?: run {
                holder.publisherLogo.visibility = View.INVISIBLE
                holder.publisherLogo.setOnClickListener(null)
                holder.publisherName.text = ""
                holder.publisherName.setOnClickListener(null)
            }
            holder.postTime.text =
                TimeFormatter.formatConditionalTime(article.postTime, false, true)
            holder.titleView.text = article.title
            // Set on every bind, which replaces the listener left by the article that a recycled
            // row showed before.
            holder.itemView.setOnClickListener(RepostClickListener(article,this@RepostAdapter,holder))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With attachToRoot false, the view gets the parent's layout params but is not added to
        // the parent; RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.fragment_repost_list,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = articles.size

    }
