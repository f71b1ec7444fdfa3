/*
 * Holds an issue's listing data, fixed when built, next to mutable download and reading state that
 * starts as false or null and is changed only by setters or withStateOf. The Issue constructor
 * turns a fetched issue into this form, parsing its publication date and making a bare IssueInfo
 * of each insert. withStateOf joins this object's listing data with another's local state, so a
 * refreshed list can keep what the device already recorded.
 */
package se.synenia.prenly.domain.model;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app knows about one issue without opening it: its name, date and thumbnail from the
 * issue lists, and the state of its download and reading on this device.
 */
public class IssueInfo {

    private final IssueIdentifier identifier;
    public final String name;
    public final Media thumbnail;
    private final LocalDate publicationDate;
    /**
     * Null when the issue has no inserts list.
     */
    @Nullable private final List<IssueInfo> insertIssues;

    /**
     * Local state: false or null after either constructor until a setter or withStateOf sets it.
     */
    @Nullable private DateTime downloadedDate;
    @Nullable private DateTime lastReadDate;
    private boolean textDownloaded;
    private boolean mediaDownloaded;
    private boolean failedRequest;
    private boolean availableOffline;

    public IssueInfo(IssueIdentifier identifier, String name, Media thumbnail, LocalDate publicationDate,
                     @Nullable List<IssueInfo> insertIssues) {
        this.identifier = identifier;
        this.name = name;
        this.thumbnail = thumbnail;
        this.publicationDate = publicationDate;
        this.insertIssues = insertIssues;
    }

    /**
     * The info of an issue that was just fetched, with its inserts: nothing of it is downloaded yet.
     */
    public IssueInfo(Issue issue) {
        // An empty publication date string gives a null LocalDate instead of being parsed; a
        // non-empty one must be in a form LocalDate.parse accepts, or it throws.
        this(issue.getIdentifier(), issue.getName(), issue.getThumbnail(),
                issue.getPublicationDate().isEmpty() ? null : LocalDate.parse(issue.getPublicationDate()),
                issue.getInsertIssues() == null ? null : insertInfos(issue.getInsertIssues()));
    }

    private static List<IssueInfo> insertInfos(List<InsertIssue> inserts) {
        List<IssueInfo> infos = new ArrayList<>();
        for (InsertIssue insert : inserts) {
            // An insert carries only its identifier and thumbnail, so its name is empty and its
            // date and inserts are null.
            infos.add(new IssueInfo(insert.getIssueIdentifier(), "", insert.getThumbnail(), null, null));
        }
        return infos;
    }

    /**
     * A copy with the download and reading state of the given one.
     */
    public IssueInfo withStateOf(IssueInfo other) {
        // Identity and listing fields come from this object and state fields from other; the two
        // identifiers are not compared, so other's state is copied whatever issue it belongs to.
        IssueInfo copy = new IssueInfo(identifier, name, thumbnail, publicationDate, insertIssues);
        copy.downloadedDate = other.downloadedDate;
        copy.lastReadDate = other.lastReadDate;
        copy.textDownloaded = other.textDownloaded;
        copy.mediaDownloaded = other.mediaDownloaded;
        copy.failedRequest = other.failedRequest;
        copy.availableOffline = other.availableOffline;
        return copy;
    }

    public IssueIdentifier getIdentifier() {
        return identifier;
    }

    /**
     * The issue uid alone, not the "titleId/issueId" form the identifier's toString gives.
     */
    public String getId() {
        return identifier.getIssueId();
    }

    public int getTitleId() {
        return identifier.getTitleId();
    }

    public String getName() {
        return name;
    }

    public Media getThumbnail() {
        return thumbnail;
    }

    public LocalDate getPublicationDate() {
        return publicationDate;
    }

    @Nullable
    public List<IssueInfo> getInsertIssues() {
        return insertIssues;
    }

    @Nullable
    public DateTime getDownloadedDate() {
        return downloadedDate;
    }

    @Nullable
    public DateTime getLastReadDate() {
        return lastReadDate;
    }

    public boolean isTextDownloaded() {
        return textDownloaded;
    }

    public boolean isMediaDownloaded() {
        return mediaDownloaded;
    }

    public boolean isFailedRequest() {
        return failedRequest;
    }

    public boolean isAvailableOffline() {
        return availableOffline;
    }

    public void setDownloadedDate(@Nullable DateTime downloadedDate) {
        this.downloadedDate = downloadedDate;
    }

    public void setLastReadDate(@Nullable DateTime lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public void setTextDownloaded(boolean textDownloaded) {
        this.textDownloaded = textDownloaded;
    }

    public void setMediaDownloaded(boolean mediaDownloaded) {
        this.mediaDownloaded = mediaDownloaded;
    }

    public void setFailedRequest(boolean failedRequest) {
        this.failedRequest = failedRequest;
    }

    public void setAvailableOffline(boolean availableOffline) {
        this.availableOffline = availableOffline;
    }

    @Override
    public String toString() {
        // Leaves out the state fields, so two infos that differ only in download state print the
        // same.
        return "IssueInfo{" + identifier + ", " + name + ", " + publicationDate + '}';
    }
}
