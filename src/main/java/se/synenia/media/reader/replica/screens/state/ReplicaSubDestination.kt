/*
 * Says what the replica screen opens first and carries it across a Parcel as a single Int.
 */
package se.synenia.media.reader.replica.screens.state

import android.os.Parcel
import android.os.Parcelable

/**
 * What the replica screen opens on top of the issue when it starts.
 */
sealed class ReplicaSubDestination : Parcelable {

    object Overview : ReplicaSubDestination()

    object CollectiveWork : ReplicaSubDestination()

    data class Article(val articleId: Int) : ReplicaSubDestination()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the article id for Article, -1 for Overview and -2 for CollectiveWork;
        // createFromParcel reads any other value back as an Article, so an article id of -1 or -2
        // would come back as Overview or CollectiveWork.
        dest.writeInt((this as? Article)?.articleId ?: if (this == Overview) OVERVIEW else COLLECTIVE_WORK)
    }

    companion object {
        private const val OVERVIEW = -1
        private const val COLLECTIVE_WORK = -2

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplicaSubDestination> {
            override fun createFromParcel(source: Parcel): ReplicaSubDestination = when (val value = source.readInt()) {
                OVERVIEW -> Overview
                COLLECTIVE_WORK -> CollectiveWork
                else -> Article(value)
            }

            override fun newArray(size: Int) = arrayOfNulls<ReplicaSubDestination>(size)
        }
    }
}
