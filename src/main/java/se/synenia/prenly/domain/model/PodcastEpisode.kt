/*
 * Carries one podcast episode between Android components as a Parcelable. writeToParcel writes the
 * ten fields in declaration order, the date as its string form and premium as 1 or 0. CREATOR
 * reads them back in exactly that order, so adding or reordering a field means changing both sides
 * together.
 */
package se.synenia.prenly.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

/**
 * An episode of the podcast of podcastSlug, within which its slug identifies it. The duration is
 * in seconds.
 */
data class PodcastEpisode(
    val guid: String,
    val slug: String,
    val podcastSlug: String,
    val podcastName: String,
    val title: String,
    val description: String,
    val publicationDate: LocalDate,
    val duration: Int,
    val imageUrl: String,
    val premium: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PodcastEpisode> {
            // Read in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = PodcastEpisode(
                guid = parcel.readString()!!,
                slug = parcel.readString()!!,
                podcastSlug = parcel.readString()!!,
                podcastName = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                publicationDate = LocalDate.parse(parcel.readString()),
                duration = parcel.readInt(),
                imageUrl = parcel.readString()!!,
                premium = parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<PodcastEpisode>(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(slug)
        parcel.writeString(podcastSlug)
        parcel.writeString(podcastName)
        parcel.writeString(title)
        parcel.writeString(description)
        // LocalDate.toString gives the ISO form that LocalDate.parse reads back when the parcel is
        // unpacked.
        parcel.writeString(publicationDate.toString())
        parcel.writeInt(duration)
        parcel.writeString(imageUrl)
        // premium goes as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (premium) 1 else 0)
    }
}
