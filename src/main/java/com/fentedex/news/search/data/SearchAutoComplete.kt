/*
 * Holds one search suggestion entry and moves it across a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order. isVip travels as a presence flag
 * followed by its value. getViewType maps the type code to a list row type.
 */
package com.fentedex.news.search.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 搜索的补充列表
 */
data class SearchAutoComplete(
    var name: String? = null,
    var name2: String? = null,
    var type: Int = SEARCH_HISTORY,
    var userType: String? = null,
    var id: String? = null,
    var followers: Int = 0,
    var logo: String? = null,
    var isExposure: Boolean = false,
    val decoration: String? = null,
    val isVip: Boolean? = false,
    val role: Int = 0,
    val identityDisplayName: String? = null,
    val identityType: String? = null,
) : SearchData(), Parcelable {

    /**
     * People entries give 3 and home-hot entries give 6; every other type code, including history,
     * text, hashtag and hot text, gives 2.
     */
    override fun getViewType(): Int {
        return when (type) {
            SEARCH_PEOPLE -> 3
            SEARCH_HOME_HOT -> 6
            else -> 2
        }
    }

    companion object {
        const val SEARCH_HISTORY = 0
        const val SEARCH_TEXT = 1
        const val SEARCH_HASHTAG = 2
        const val SEARCH_PEOPLE = 3
        const val SEARCH_HOT_TEXT = 11
        const val SEARCH_HOME_HOT = 12

        @JvmField
        val CREATOR: Parcelable.Creator<SearchAutoComplete> = object : Parcelable.Creator<SearchAutoComplete> {
            override fun createFromParcel(source: Parcel): SearchAutoComplete {
                // Reads fields in exactly the order writeToParcel writes them; reordering either
                // side corrupts every later field.
                return SearchAutoComplete(
                    name = source.readString(),
                    name2 = source.readString(),
                    type = source.readInt(),
                    userType = source.readString(),
                    id = source.readString(),
                    followers = source.readInt(),
                    logo = source.readString(),
                    isExposure = source.readInt() != 0,
                    decoration = source.readString(),
                    isVip = if (source.readInt() == 0) null else source.readInt() != 0,
                    role = source.readInt(),
                    identityDisplayName = source.readString(),
                    identityType = source.readString(),
                )
            }

            // Required by Parcelable.Creator for typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<SearchAutoComplete?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
        dest.writeString(name2)
        dest.writeInt(type)
        dest.writeString(userType)
        dest.writeString(id)
        dest.writeInt(followers)
        dest.writeString(logo)
        // Booleans go as ints, 1 for true; the reader treats any nonzero value as true.
        dest.writeInt((if (isExposure) 1 else 0))
        dest.writeString(decoration)
        // A leading 0 means null and no value follows; otherwise 1 is followed by 1 or 0, so
        // isVip=false writes 1 then 0.
        dest.writeInt((if (isVip == null) 0 else 1))
        if (isVip != null) {
            dest.writeInt((if (isVip) 1 else 0))
        }
        dest.writeInt(role)
        dest.writeString(identityDisplayName)
        dest.writeString(identityType)
    }


}
