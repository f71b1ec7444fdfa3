/*
 * Removes downloaded issues whose download is older than the user's auto-delete window. onRun
 * reads the window from preferences, loads the cached issues for the given titles and passes each
 * expired one to deleteIssue. deleteIssue cancels any pending download and deletes the stored
 * files. It then resets the download flags and publishes the change through the issue cache.
 */
package se.synenia.media.reader.job;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

import se.synenia.media.reader.database.IssueInfoCache;
import se.synenia.media.reader.event.IssueUpdatedEvent;
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService;
import se.synenia.media.reader.utils.IssueInfoUtil;
import se.synenia.media.reader.utils.Preferences;
import se.synenia.media.reader.utils.StorageUtils;
import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.IssueInfo;

public class DeleteOldIssuesJob extends Job {

    private static final String TAG = DeleteOldIssuesJob.class.getSimpleName();

    private final List<Integer> mTitleIds;

    public DeleteOldIssuesJob(List<Integer> titleIds) {
        mTitleIds = titleIds;
    }

    /**
     * Public and static, so it can also remove a single issue outside this job. Afterwards the
     * issue reads as not downloaded, not available offline and without a failed request.
     */
    public static void deleteIssue(IssueInfo issueInfo) {
        IssueIdentifier identifier = issueInfo.getIdentifier();
        IssueDownloadService.cancelJob(identifier);
        StorageUtils.deleteIssue(identifier);
        IssueInfoUtil.INSTANCE.getSetter(issueInfo)
                .setDownloadedDate(null)
                .setTextDownloaded(false)
                .setMediaDownloaded(false)
                .setFailedRequest(false)
                .setAvailableOffline(false)
                .commit();
        IssueInfoCache.update(issueInfo, IssueUpdatedEvent.Action.DELETED, true);
    }

    @Override
    public boolean onRun() throws Throwable {
        int autoDeleteDays = Preferences.getAutoDeleteDays();
        // -1 means auto-deletion is turned off
        if (autoDeleteDays == -1) {
            // Returns false here, but true after a sweep, even one that deletes nothing.
            return false;
        }

        ArrayList<IssueInfo> issueInfos = new ArrayList<>();
        // Fills the list in place with the cached issues for mTitleIds.
        IssueInfoCache.getIssues(mTitleIds, issueInfos);

        // Example: with 7 days, an issue downloaded 8 days ago falls before the cutoff and is
        // deleted, while one downloaded 6 days ago is kept. isAfter is strict, so a download
        // exactly at the cutoff stays. With 0 days every issue downloaded before now is removed.
        AbstractInstant referenceDate = DateTime.now().minusDays(autoDeleteDays);

        for (IssueInfo issueInfo : issueInfos) {
            DateTime downloadedDate = issueInfo.getDownloadedDate();
            // Issues that were never downloaded have no date and are skipped.
            if (downloadedDate == null) continue;
            if (referenceDate.isAfter(downloadedDate)) {
                deleteIssue(issueInfo);
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Produces for example DeleteOldIssuesJob(3, 5) for titles 3 and 5, with separators only
        // between ids.
        StringBuilder builder = new StringBuilder();
        builder.append(TAG);
        builder.append("(");
        boolean first = true;
        for (int titleId : mTitleIds) {
            if (first) first = false;
            else builder.append(", ");
            builder.append(titleId);
        }
        builder.append(")");
        return builder.toString();
    }
}
