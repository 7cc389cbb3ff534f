/*
 * Carries one home-screen ad's id, image URL and link URL, all nullable, and flattens them into a
 * Parcel so the ad can travel inside an Intent or Bundle.
 */
package com.fentedex.news.data

import android.os.Parcel
import android.os.Parcelable

data class HomeAd(
    val id: String?,
    val imageUrl: String?,
    val linkUrl: String?,
) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them; if the two orders
     * differ, values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform finds the Parcel factory through a companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<HomeAd> {
        override fun createFromParcel(parcel: Parcel): HomeAd {
            return HomeAd(parcel)
        }

        override fun newArray(size: Int): Array<HomeAd?> {
            return arrayOfNulls(size)
        }
    }

}
