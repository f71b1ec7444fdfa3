/*
 * Identifies an issue by title id and issue uid, serialized under title_id and issue_uid and
 * parcelled as an int then a string, which CREATOR reads back in that same order.
 */
package se.synenia.prenly.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Names one issue: the title it belongs to and its uid. Written as "titleId/issueId".
 */
@Serializable
data class IssueIdentifier(
    @SerialName("title_id") val titleId: Int,
    @SerialName("issue_uid") val issueId: String,
) : Parcelable {

    override fun toString(): String = "$titleId/$issueId"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleId)
        dest.writeString(issueId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IssueIdentifier> {
            // issueId is never null, so a parcel written by writeToParcel always gives a non-null
            // string here.
            override fun createFromParcel(source: Parcel) = IssueIdentifier(source.readInt(), source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<IssueIdentifier>(size)
        }
    }
}
