/*
 * Gathers the distinct document schema ids referenced by an issue's article pages and their child
 * articles, then downloads each one as a JSON media file into the schemas directory. onRun builds
 * the media list, makes sure the directory exists, runs an inner DownloadMediaJob directly and
 * reads its outcome afterwards. Each saved schema is marked in the progress record and announced
 * with a MediaFetchedEvent. Success invokes the optional success strategy; failure calls doFail.
 */
package se.synenia.media.reader.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.synenia.media.reader.event.MediaFetchedEvent;
import se.synenia.media.reader.model.IssueProgressRecord;
import se.synenia.media.reader.utils.StorageUtils;
import se.synenia.prenly.domain.model.Article;
import se.synenia.prenly.domain.model.Issue;
import se.synenia.prenly.domain.model.Media;
import se.synenia.prenly.domain.model.Page;

/**
 * This job fetches the document schema files used by the articles of an issue.
 */
public class DownloadDocumentSchemasJob extends IssueJob {

    private static final String TAG = DownloadDocumentSchemasJob.class.getSimpleName();

    private final Issue issue;
    private final IssueProgressRecord progressRecord;
    private final SuccessStrategy<Object> successStrategy;
    private final boolean backgroundCall;

    public DownloadDocumentSchemasJob(
            @NonNull Issue issue,
            @NonNull IssueProgressRecord progressRecord,
            @Nullable Runnable onSuccess,
            @Nullable SuccessStrategy<Object> successStrategy,
            FailStrategy failStrategy,
            boolean background)
    {
        super(issue.getIdentifier(), onSuccess, failStrategy);
        this.issue = issue;
        this.progressRecord = progressRecord;
        this.successStrategy = successStrategy;
        this.backgroundCall = background;
    }

    /**
     * Skips null articles and schema ids that are null or empty; the set drops duplicates.
     */
    private static void addSchema(@Nullable Article article, Set<String> schemas) {
        if (article == null) return;
        String documentSchema = article.getDocumentSchema();
        if (documentSchema != null && !documentSchema.isEmpty()) {
            schemas.add(documentSchema);
        }
    }

    /**
     * Walks pages by position from 0 to getPageCount() - 1, ignoring pages that are not articles.
     * For each article page it adds the article's schema and the schemas of its children, taken
     * from the map keyed by article id. Example: article A with schema s1 and article B with
     * schema s1 and a child C with s2 yield {s1, s2}.
     */
    public static Set<String> collectSchemas(Issue issue) {
        Map<Integer, List<Article>> articleChildrenMap = issue.getArticleChildrenMap();
        HashSet<String> schemas = new HashSet<>();
        for (int i = 0; i < issue.getPageCount(); i += 1) {
            Page page = issue.getPageByPosition(i);
            if (!page.isArticle()) continue;
            Article article = page.getArticle();
            addSchema(article, schemas);
            if (articleChildrenMap.containsKey(article.getId())) {
                for (Article child : articleChildrenMap.get(article.getId())) {
                    addSchema(child, schemas);
                }
            }
        }
        return schemas;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean onRun() {
        Set<String> schemaSet = collectSchemas(issue);
        // No schemas means nothing to fetch: it returns true without running a download or
        // invoking the success strategy.
        if (schemaSet.isEmpty()) return true;

        List<Media> medias = new ArrayList<>();
        for (String schemaId : schemaSet) {
            // Each schema id doubles as the media id, which getTargetPathForSavingMediaFile turns
            // into the schema path.
            medias.add(new Media(schemaId, "application/json", 0L));
        }

        Job job = new DownloadMediaJob(medias, backgroundCall) {
            @Override
            public String getTargetPathForSavingMediaFile(Media media) {
                return StorageUtils.getSchemaPath(media.getId());
            }

            @Override
            public boolean mediaDownloaded(Media media) {
                // Records the schema as fetched for this issue and returns true without checking
                // the file on disk.
                progressRecord.setMediaFetched(issue.getIdentifier(), media.getId());
                MediaFetchedEvent.post(media, false);
                return true;
            }

            @Override
            public void mediaCompleted(List<MediaResult> results) {
                // NOOP
            }

            @Override
            public void mediaFailed(Media media) {
                // A single failed schema fails the whole issue job with -1.
                DownloadDocumentSchemasJob.this.doFail(-1);
            }
        };

        // Created before job.run, which writes the files to the schema paths.
        File destDir = new File(StorageUtils.getSchemasDir());
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        // Called directly rather than queued, so its outcome is read right after it returns.
        job.run();

        // successStrategy receives null as its argument. onSuccess was handed to the IssueJob
        // constructor and is not used in this method.
        if (job.completedSuccessfully()) {
            if (successStrategy != null) {
                successStrategy.invoke(null);
            }
        } else {
            doFail(-1);
        }
        // true is returned on failure too; failures are signalled only through doFail.
        return true;
    }
}
