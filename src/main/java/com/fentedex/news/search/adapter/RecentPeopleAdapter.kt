/*
 * Lists recently searched people. Each row shows an icon that FollowManager draws from the
 * person's name, logo and user type, plus the name, and handles clicks through
 * RecommendClickListener. Diffing identifies a person by id and redraws a row only when equals
 * reports a change.
 */
package com.fentedex.news.search.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.adapter.holder.RecommendClickListener
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.search.data.SearchAutoComplete
import com.galviza.news.more.ke.R

class RecentPeopleAdapter : ListAdapter<SearchAutoComplete, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<SearchAutoComplete>() {
    override fun areContentsTheSame(oldItem: SearchAutoComplete, newItem: SearchAutoComplete): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SearchAutoComplete, newItem: SearchAutoComplete): Boolean {
        // TextUtils.equals accepts nulls, so two entries that both lack an id count as the same
        // person.
        return TextUtils.equals(oldItem.id, newItem.id)
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recent_search_people_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder2: MyViewHolder = holder as MyViewHolder
        val item2: SearchAutoComplete = getItem(position)
        val followManager: FollowManager = FollowManager.getInstance()
        // A FollowLabelData is built per bind from the item, so bindIcon receives the name, logo
        // and follow type in the form it takes.
        val data: FollowLabelData = FollowLabelData()
        data.name = item2.name
        data.logo = item2.logo
        data.followType = item2.userType
        FollowManager.bindIcon(holder2.logo, data)
        holder2.nameView.text = item2.name
        holder2.itemView.setOnClickListener(RecommendClickListener(2, holder2, item2))
    }

    public class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView
        val nameView: TextView

        /**
         * Views are looked up once per holder, and both ids must exist in the layout because the
         * non-null fields reject a null view.
         */
        init {
            logo = itemView.findViewById(R.id.logo)
            nameView = itemView.findViewById(R.id.tv_name)
        }
    }
}
