/*
 * Jackson DTO describing a stored media file, with value equality over all four fields. The mapper
 * turns a null id or mime type into an empty string and keeps a null checksum as it is.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * A file kept on the media host (image, page PDF, bundle), named by its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaTO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("mime_type")
    private String mimeType;

    /**
     * A long, so files above 2 GB still fit. The size is 0 when the JSON leaves it out.
     */
    @JsonProperty("size")
    private long size;

    @JsonProperty("checksum")
    private String checksum;

    public MediaTO() {
    }

    public String getChecksum() {
        return checksum;
    }

    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaTO that = (MediaTO) o;
        // Compares size directly and the three strings null-safely, so a missing checksum equals
        // another missing checksum.
        return size == that.size &&
            Objects.equals(id, that.id) &&
            Objects.equals(mimeType, that.mimeType) &&
            Objects.equals(checksum, that.checksum);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping hashing consistent with equality.
        return Objects.hash(id, mimeType, size, checksum);
    }
}
