/*
 * Models a topic returned by search, read by Gson and Parcelable, with a DiffUtil callback that
 * matches entries by id and compares them by data-class equality.
 */
package com.fentedex.news.search.data

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.fentedex.news.data.BaseData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchTopic(
    @SerializedName("id")
    val _id: String,
    val name: String? = null,
    @SerializedName("follower")
    var _follower: Int = 0,
    var isFollowed: Boolean? = false,
    val logo: String? = null,
    val bizType: String? = null,
    val type: String? = null
) : BaseData(), Parcelable {

    override fun getId(): String {
        return _id
    }

    /**
     * Topic code 8001 sets these entries apart from people, which report 8002.
     */
    override fun getType(): Int {
        return 8001
    }

    // Gson may leave the field null despite the declared type
    var follower: Int
        get() = _follower ?: 0
        set(value) {
            _follower = value
        }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SearchTopic>() {

            override fun areItemsTheSame(oldItem: SearchTopic, newItem: SearchTopic): Boolean =
                oldItem.getId() == newItem.getId()

            // Every constructor property is compared, so a follower change alone counts as new
            // content.
            override fun areContentsTheSame(oldItem: SearchTopic, newItem: SearchTopic): Boolean =
                oldItem == newItem
        }
    }
}
