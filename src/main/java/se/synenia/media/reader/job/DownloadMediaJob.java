package se.synenia.media.reader.job;

import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import se.synenia.media.reader.utils.Preferences;
import se.synenia.prenly.domain.model.Media;

/**
 * Fetches media from the media host into the files getTargetPathForSavingMediaFile names. A medium
 * whose file is already there is not fetched again unless overwrite is set. Each fetched medium is
 * offered to mediaDownloaded, each failed one to mediaFailed, and all that are on disk in the end
 * to mediaCompleted. The job succeeds when every medium is on disk.
 */
public abstract class DownloadMediaJob extends Job {

    private static final OkHttpClient sClient = new OkHttpClient();

    private final int mTitleId;
    private final int mBufferSize;
    private final List<Media> mMedia;
    private final boolean mBackground;
    private final boolean mOverwrite;

    public DownloadMediaJob(int titleId, int bufferSize, List<Media> media, boolean background, boolean overwrite) {
        mTitleId = titleId;
        mBufferSize = bufferSize;
        mMedia = new ArrayList<>(media);
        mBackground = background;
        mOverwrite = overwrite;
    }

    public DownloadMediaJob(List<Media> media, boolean background) {
        this(-1, 8192, media, background, false);
    }

    public abstract String getTargetPathForSavingMediaFile(Media media);

    /**
     * Called with each medium once its file is written; returns whether it counts as fetched.
     */
    public abstract boolean mediaDownloaded(Media media);

    public abstract void mediaCompleted(List<MediaResult> results);

    public abstract void mediaFailed(Media media);

    @Override
    protected boolean onRun() {
        if (mBackground) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        List<MediaResult> results = new ArrayList<>();
        boolean allFetched = true;
        for (Media media : mMedia) {
            File target = new File(getTargetPathForSavingMediaFile(media));
            if (target.exists() && !mOverwrite) {
                results.add(new MediaResult(media, true));
                continue;
            }
            boolean fetched;
            try {
                fetch(media, target);
                fetched = mediaDownloaded(media);
            } catch (IOException e) {
                fetched = false;
            }
            if (fetched) {
                results.add(new MediaResult(media, false));
            } else {
                allFetched = false;
                mediaFailed(media);
            }
        }
        mediaCompleted(results);
        return allFetched;
    }

    /**
     * Writes to a temporary file first, so a broken transfer leaves no partial file at the target.
     */
    private void fetch(Media media, File target) throws IOException {
        Request request = new Request.Builder().url(Preferences.getMediaHostUrl() + media.getId()).build();
        try (Response response = sClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + media.getId());
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            File temporary = new File(target.getPath() + ".part");
            try (InputStream in = response.body().byteStream(); OutputStream out = Files.newOutputStream(temporary.toPath())) {
                byte[] buffer = new byte[mBufferSize];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            if (!temporary.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        }
    }

    @Override
    public String getTag() {
        return super.getTag() + " title " + mTitleId + ", " + mMedia.size() + " media";
    }
}
