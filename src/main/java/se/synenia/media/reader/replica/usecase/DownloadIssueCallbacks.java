/*
 * Provides static notify methods, each of which passes its arguments unchanged to a matching on
 * method. All the on methods have empty bodies, so any notify call returns without effect and
 * never reads the callback. The class holds no state and has only static members, so nothing here
 * needs an instance.
 */
package se.synenia.media.reader.replica.usecase;

import se.synenia.prenly.domain.model.Issue;
import se.synenia.prenly.domain.model.IssueIdentifier;

// Default implementations for IssueDownloadServiceSimpleCallback.
public abstract class DownloadIssueCallbacks {
    public static void notifyStarted(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback) {
        onStarted(callback);
    }

    public static void notifyCancelled(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback) {
        onCancelled(callback);
    }

    public static void notifyProgress(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback,
            long downloadedBytes, long remainingBytes) {
        onProgress(callback, downloadedBytes, remainingBytes);
    }

    public static void notifyFinished(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback) {
        onFinished(callback);
    }

    public static void notifyIssuesDownloaded(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback,
            IssueIdentifier[] contextIssueIdentifiers) {
        onIssuesDownloaded(callback, contextIssueIdentifiers);
    }

    public static void notifyError(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback,
            Throwable throwable) {
        onError(callback, throwable);
    }

    /**
     * The three counts are passed in the same order into the fourth to sixth parameters of
     * onIssueDownloaded.
     */
    public static void notifyIssueDownloaded(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback,
            IssueIdentifier contextIssueIdentifier, Issue contextIssue, int downloaded, int skipped, int total) {
        onIssueDownloaded(callback, contextIssueIdentifier, contextIssue, downloaded, skipped, total);
    }

    /**
     * Empty, like every on method below. Bodies added here would run on each matching notify call.
     */
    public static void onStarted(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback) {
    }

    public static void onCancelled(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback) {
    }

    public static void onProgress(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback,
            long downloadedBytes, long remainingBytes) {
    }

    public static void onFinished(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback) {
    }

    public static void onIssuesDownloaded(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback,
            IssueIdentifier[] contextIssueIdentifiers) {
    }

    public static void onError(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback,
            Throwable throwable) {
    }

    public static void onIssueDownloaded(DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback callback,
            IssueIdentifier contextIssueIdentifier, Issue contextIssue, int downloadedSoFar, int totalToDownload,
            int remaining) {
    }
}
