/*
 * Abstract job that fetches the media files of one article in an issue and reports each file, and
 * the end of the batch, to subclass callbacks on the main thread. mediaDownloaded confirms a file
 * is on disk, removes it from the expected set and posts a MediaFetchedEvent. mediaCompleted then
 * dispatches onMediaFetched only for results still expected, followed by onDone. A throwable is
 * forwarded to onFailed.
 */
package se.synenia.media.reader.job;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import se.synenia.media.reader.event.MediaFetchedEvent;
import se.synenia.media.reader.thread.Dispatch;
import se.synenia.media.reader.utils.StorageUtils;
import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.Media;

import unnamed.ErrorLogger;

public abstract class DownloadArticleMediaJob extends DownloadMediaJob {

    private static final String TAG = DownloadArticleMediaJob.class.getSimpleName();
    public final IssueIdentifier mIssueIdentifier;
    public enum ErrorReason {
        MEDIA_WRITE_FAILED
    }

    /**
     * All media ids of the article, left unchanged for toString.
     */
    private final HashSet<String> mMedia = new HashSet<>();
    /**
     * Ids not yet confirmed on disk. The set shrinks in mediaDownloaded and decides which results
     * get onMediaFetched.
     */
    private HashSet<String> mExpectedMedia = new HashSet<>();
    private final String mArticleId;

    public DownloadArticleMediaJob(IssueIdentifier issueIdentifier, String articleId, List<Media> media, boolean background) {
        super(issueIdentifier.getTitleId(), 2048, media, background, false);
        mIssueIdentifier = issueIdentifier;
        mArticleId = articleId;
        for (Media medium : media) {
            mMedia.add(medium.getId());
            mExpectedMedia.add(medium.getId());
        }
    }

    //
    // DownloadMediaJob
    //

    @Override
    public String getTargetPathForSavingMediaFile(Media media) {
        return StorageUtils.getMediaPath(mIssueIdentifier, media);
    }

    @Override
    public void mediaCompleted(List<MediaResult> results) {
        for (final MediaResult mediaResult : results) {
            // Example: for media a, b and c where a and b were confirmed in mediaDownloaded, only
            // c's result reaches onMediaFetched, since a and b already had a MediaFetchedEvent
            // posted.
            if (mExpectedMedia.contains(mediaResult.media.getId())) {
                Dispatch.async.main(new Runnable() {
                    @Override
                    public void run() {
                        onMediaFetched(mediaResult.media, mediaResult.alreadyPresent);
                    }
                });
            }
        }
        // onDone is dispatched after the per-media callbacks, even when none were dispatched.
        Dispatch.async.main(new Runnable() {
            @Override
            public void run() {
                onDone();
            }
        });
    }

    @Override
    public boolean mediaDownloaded(Media media) {
        final String path = StorageUtils.getMediaPath(mIssueIdentifier, media.getId());
        File file = new File(path);
        // Success means only that a file exists at the media path. A missing file logs a warning,
        // keeps the id expected and returns false.
        boolean success = file.exists();
        if (success) {
            mExpectedMedia.remove(media.getId());
            MediaFetchedEvent.post(media, false);
        } else {
            ErrorLogger.warn(new Object[0]);
        }
        return success;
    }

    @Override
    public void mediaFailed(Media media) {
    }

    @Override
    public boolean shouldReRunOnThrowable(final Throwable throwable) {
        // onFailed is dispatched to the main thread, and false is returned whatever the throwable.
        Dispatch.async.main(new Runnable() {
            @Override
            public void run() {
                onFailed(throwable);
            }
        });
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(TAG);
        builder.append(" ");
        builder.append(mIssueIdentifier.toString());
        builder.append(" article ");
        builder.append(mArticleId);

        // Each id is indented by four spaces and ended with CRLF. The first id follows the article
        // id on the same line, and HashSet order is unspecified.
        for (String medium : mMedia) {
            builder.append("    ");
            builder.append(medium);
            builder.append("\r\n");
        }
        return builder.toString();
    }

    /**
     * Dispatched on the main thread; alreadyCached carries the result's alreadyPresent flag.
     */
    public abstract void onMediaFetched(Media media, boolean alreadyCached);

    public abstract void onDone();

    public abstract void onFailed(Throwable throwable);
}
