/*
 * Carries a podcast's slug and optional display fields between activities as a Parcelable, writing
 * and reading each field in one fixed order.
 */
package se.synenia.media.reader.screens.podcastdetails

import android.os.Parcel
import android.os.Parcelable

data class PodcastDetailsArgs(
    val slug: String,
    val title: String = "",
    val publication: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val showPremiumLabel: Boolean = false,
) : Parcelable {
    // True when every display field is filled in; not written to the parcel.
    val hasLoaded = title.isNotEmpty() && publication.isNotEmpty() && description.isNotEmpty() && imageUrl.isNotEmpty()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PodcastDetailsArgs> {
            // Fields are read in exactly the order writeToParcel writes them. A null string here
            // makes the !! throw. hasLoaded is not read back but is recomputed by the constructor
            // from the restored fields.
            override fun createFromParcel(parcel: Parcel) = PodcastDetailsArgs(
                slug = parcel.readString()!!,
                title = parcel.readString()!!,
                publication = parcel.readString()!!,
                description = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                showPremiumLabel = parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<PodcastDetailsArgs>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(publication)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        // The boolean is written as 1 or 0; createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (showPremiumLabel) 1 else 0)
    }
}
