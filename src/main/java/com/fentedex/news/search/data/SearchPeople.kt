/*
 * Models a person returned by search, read from JSON by Gson and passable between Android
 * components as a Parcelable. A DiffUtil callback lets list adapters match entries by id and
 * rebind them when any constructor field differs.
 */
package com.fentedex.news.search.data

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.fentedex.news.data.BaseData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchPeople(
    @SerializedName("id")
    val _id: String,
    val name: String? = null,
    @SerializedName("follower")
    var _follower: Int = 0,
    val description: String? = null,
    val type: String? = null,
    var isFollowed: Boolean? = false,
    val logo: String? = null,
    val canFollowed: Boolean? = true,
    val decoration: String? = null,
    val isVip: Boolean? = false,
    val role: Int = 0,
    val identityDisplayName: String? = null,
    val identityType: String? = null,
) : BaseData(), Parcelable {

    override fun getId(): String {
        return _id
    }

    /**
     * Fixed type code reported through BaseData for every person entry, whatever its type string.
     */
    override fun getType(): Int {
        return 8002
    }

    var follower: Int
        get() = _follower
        set(value) {
            _follower = value
        }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SearchPeople>() {

            override fun areItemsTheSame(oldItem: SearchPeople, newItem: SearchPeople): Boolean =
                oldItem.getId() == newItem.getId()

            // Data-class equality compares all constructor properties, including the mutable
            // _follower and isFollowed, so a changed count alone triggers a rebind.
            override fun areContentsTheSame(oldItem: SearchPeople, newItem: SearchPeople): Boolean =
                oldItem == newItem
        }
    }
}
