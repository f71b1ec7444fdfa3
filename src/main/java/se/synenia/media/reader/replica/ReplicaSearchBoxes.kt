/*
 * Lets the search-hit boxes of one page travel in a Parcel. writeToParcel writes the page number,
 * the box count and then, for each box, the hit's word and its four coordinates. CREATOR reads
 * them back in that same order.
 */
package se.synenia.media.reader.replica

import android.os.Parcel
import android.os.Parcelable
import se.synenia.prenly.domain.model.archive.ReplicaPageBox
import se.synenia.prenly.domain.model.archive.ReplicaPageBoxType

/**
 * The boxes of the words a search found on one printed page, for the replica reader to mark.
 */
data class ReplicaSearchBoxes(val pageNumber: Int, val boxes: List<ReplicaPageBox>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageNumber)
        dest.writeInt(boxes.size)
        for (box in boxes) {
            dest.writeString((box.type as? ReplicaPageBoxType.SearchHit)?.word)
            dest.writeDoubleArray(doubleArrayOf(box.left, box.top, box.width, box.height))
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplicaSearchBoxes> {
            override fun createFromParcel(source: Parcel) = ReplicaSearchBoxes(source.readInt(), List(source.readInt()) {
                // A null word, as written for a box that is not a SearchHit, is read back as
                // empty, so every box comes back as a SearchHit.
                val word = source.readString() ?: ""
                // Destructuring needs at least four values; writeToParcel always writes exactly
                // four, in left, top, width, height order.
                val (left, top, width, height) = source.createDoubleArray()!!.toList()
                ReplicaPageBox(ReplicaPageBoxType.SearchHit(word), left, top, width, height)
            })

            override fun newArray(size: Int) = arrayOfNulls<ReplicaSearchBoxes>(size)
        }
    }
}
