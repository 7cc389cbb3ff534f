/*
 * Handles navigation clicks, with target cast according to type. Type 0 and the default both
 * reopen MainActivity with navigation item 1, differing in the channel extra (topic or tribes) and
 * in whether the context comes from a holder's view or from target itself. Type 1 toggles
 * select-all in the download center, type 2 reloads an article, and type 3 finishes a search
 * result activity after its transition.
 */
package com.fentedex.news.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.fentedex.news.activity.MainActivity
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.search.ui.SearchResultActivity
import com.galviza.news.more.ke.R

class NavigationClickListener(val target: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val holder = target as FeaturedTopicsAdapter.TopicViewHolder
                val intent = Intent(holder.itemView.context, MainActivity::class.java)
                intent.putExtra("DEFAULT_NAVIGATION_ITEM", 1);
                intent.putExtra("default_channel_item", "topic");
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in
                // the task instead of stacking another copy on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                holder.itemView.context.startActivity(intent);
            }
            1 -> {
                val downloadCenterActivity = target as DownloadCenterActivity
                // The image's tag holds the select-all state as 0 or 1. Any other tag, including
                // none, takes the else branch and clears every selection.
                if (downloadCenterActivity.ivSelAll.tag == 0) {
                    downloadCenterActivity.ivSelAll.setImageResource(R.drawable.ic_download_sel)
                    downloadCenterActivity.ivSelAll.tag = 1
                    downloadCenterActivity.taskAdapter.tasks.forEach {
                        it.checked = true
                    }
                    // The delete button count is the full task count when all are selected and 0
                    // when all are cleared. notifyDataSetChanged then redraws every row's
                    // checkbox.
                    downloadCenterActivity.updateDeleteButton(downloadCenterActivity.taskAdapter.tasks.size);
                } else {
                    downloadCenterActivity.ivSelAll.setImageResource(R.drawable.ic_download_unsel)
                    downloadCenterActivity.ivSelAll.tag = 0
                    downloadCenterActivity.taskAdapter.tasks.forEach {
                        it.checked = false
                    }
                    downloadCenterActivity.updateDeleteButton(0)
                }
                downloadCenterActivity.taskAdapter.notifyDataSetChanged();
            }
            2 -> {
                val newsDetailActivity = target as NewsDetailActivity
                newsDetailActivity.loadArticle();
            }
            3 -> {
                val _target = target as SearchResultActivity
                val DEFAULT_POSITION = SearchResultActivity.DEFAULT_POSITION
                ActivityCompat.finishAfterTransition(_target);
            }
            else -> {
                val context = target as Context
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("DEFAULT_NAVIGATION_ITEM", 1);
                intent.putExtra("default_channel_item", "tribes");
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                context.startActivity(intent);
            }
        }
    }

}
