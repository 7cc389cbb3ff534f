/*
 * Holds one tribe search result that is parsed from JSON through the serialized names, shown in a
 * list and passed between Android components as a Parcelable. writeToParcel and CREATOR must write
 * and read the same fields in the same order. diffCallback lets a list adapter match rows by id
 * and redraw a row only when a constructor field differs.
 */
package com.fentedex.news.search.data

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.fentedex.news.data.BaseData
import com.google.gson.annotations.SerializedName

data class SearchTribe(
    @SerializedName("id")
    var _id: String,
    val name: String? = null,
    val logo: String? = null,
    @SerializedName("members")
    var _members: Int = 0,
    val description: String? = null,
    var isJoined: Boolean? = false
): BaseData(), Parcelable {

    override fun getId(): String {
        return _id
    }

    /**
     * Public alias for _members; reads and writes go straight to the serialized field, so equality
     * and parceling see the change.
     */
    var members: Int
        get() = _members
        set(value) {
            _members = value
        }

    override fun getType(): Int {
        return 8000
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeInt(_members)
        parcel.writeString(description)
        // A presence flag comes first so that a null value survives the round trip.
        val joined = isJoined
        // Example: true is written as 1 then 1, false as 1 then 0, and null as a single 0.
        if (joined == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (joined) 1 else 0)
        }
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<SearchTribe>() {
            override fun areItemsTheSame(oldItem: SearchTribe, newItem: SearchTribe): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SearchTribe, newItem: SearchTribe): Boolean {
                // Data class equality compares all six constructor fields, so a change in members
                // or isJoined counts as new content.
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchTribe> = object : Parcelable.Creator<SearchTribe> {
            // Reads fields in writeToParcel's order; the id must have been written non-null or the
            // !! throws.
            override fun createFromParcel(parcel: Parcel) = SearchTribe(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchTribe>(size)
        }
    }
}
