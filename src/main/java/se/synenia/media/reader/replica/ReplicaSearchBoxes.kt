package se.synenia.media.reader.replica

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

/**
 * The boxes of the words a search found, by page number, in fractions of the page.
 */
data class ReplicaSearchBoxes(val boxesByPage: Map<Int, List<RectF>>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(boxesByPage.size)
        boxesByPage.forEach { (page, boxes) ->
            dest.writeInt(page)
            dest.writeTypedList(boxes)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplicaSearchBoxes> {
            override fun createFromParcel(source: Parcel) = ReplicaSearchBoxes(
                (0 until source.readInt()).associate { source.readInt() to source.createTypedArrayList(RectF.CREATOR)!! }
            )

            override fun newArray(size: Int) = arrayOfNulls<ReplicaSearchBoxes>(size)
        }
    }
}
