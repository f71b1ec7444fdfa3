package se.synenia.media.reader.job;

import se.synenia.prenly.domain.model.Media;

/**
 * A medium a DownloadMediaJob has on disk: fetched now, or already present before.
 */
public class MediaResult {
    public final Media media;
    public final boolean alreadyPresent;

    public MediaResult(Media media, boolean alreadyPresent) {
        this.media = media;
        this.alreadyPresent = alreadyPresent;
    }
}
