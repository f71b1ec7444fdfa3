/*
 * Holds the replica position of a search hit as read by Jackson: spread id, spread number and page
 * number. Equality and hashing compare all three values, so two positions match only when every
 * number matches.
 */
package se.synenia.media.reader.net.archive;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchReplicaTO {

    /**
     * All three ints stay 0 when their keys are missing from the JSON.
     */
    @JsonProperty("spread_id")
    private int spreadId;

    @JsonProperty("spread_no")
    private int spreadNo;

    @JsonProperty("page_no")
    private int pageNo;

    public SearchReplicaTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchReplicaTO that = (SearchReplicaTO) o;
        return spreadId == that.spreadId && spreadNo == that.spreadNo && pageNo == that.pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getSpreadId() {
        return spreadId;
    }

    public int getSpreadNo() {
        return spreadNo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(spreadId, spreadNo, pageNo);
    }

    /**
     * Builds a position directly from its three numbers, outside JSON parsing.
     */
    public SearchReplicaTO(int spreadId, int spreadNo, int pageNo) {
        this.spreadId = spreadId;
        this.spreadNo = spreadNo;
        this.pageNo = pageNo;
    }
}
