/*
 * Overview entry for a two-page spread, carrying both page numbers and images, its issue, bookmark
 * and selection. Every field except the loading flag is final, and setLoading returns a changed
 * copy made by the copy constructor, so an item already held in a list never changes.
 */
package se.synenia.media.reader.screens.replicaoverview.adapter.items;

import java.util.Objects;

import java.util.Set;

import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.Media;

public final class SpreadItem implements OverviewItem {

    private final String partName;
    private final IssueIdentifier issueIdentifier;
    private final long spreadId;
    private final Media leftMedia;
    private final Media rightMedia;
    private final int leftPageNumber;
    private final int rightPageNumber;
    private final boolean isSelected;
    private final Bookmark bookmark;
    /**
     * Starts false and is set only on copies made by setLoading.
     */
    private boolean isLoading;

    /**
     * Parameter order differs from field order: partName first, then spreadId, then both page
     * numbers before their media; the loading flag is not a parameter.
     */
    public SpreadItem(
        String partName,
        long spreadId,
        int leftPageNumber,
        int rightPageNumber,
        Media leftMedia,
        Media rightMedia,
        IssueIdentifier issueIdentifier,
        Bookmark bookmark,
        boolean isSelected
    ) {
        this.partName = partName;
        this.issueIdentifier = issueIdentifier;
        this.spreadId = spreadId;
        this.leftMedia = leftMedia;
        this.rightMedia = rightMedia;
        this.leftPageNumber = leftPageNumber;
        this.rightPageNumber = rightPageNumber;
        this.isSelected = isSelected;
        this.bookmark = bookmark;
        isLoading = false;
    }

    /**
     * Equality covers every field, loading and selection included, and hashCode hashes the same
     * set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || SpreadItem.class != o.getClass()) {
            return false;
        }

        SpreadItem that = (SpreadItem) o;
        return spreadId == that.spreadId
            && leftPageNumber == that.leftPageNumber
            && rightPageNumber == that.rightPageNumber
            && isSelected == that.isSelected
            && Objects.equals(partName, that.partName)
            && isLoading == that.isLoading
            && Objects.equals(issueIdentifier, that.issueIdentifier)
            && Objects.equals(leftMedia, that.leftMedia)
            && Objects.equals(rightMedia, that.rightMedia)
            && Objects.equals(bookmark, that.bookmark);
    }

    @Override
    public Bookmark getBookmark() {
        return bookmark;
    }

    public IssueIdentifier getIssueIdentifier() {
        return issueIdentifier;
    }

    public Media getLeftMedia() {
        return leftMedia;
    }

    public int getLeftPageNumber() {
        return leftPageNumber;
    }

    /**
     * Set.of rejects duplicate elements with IllegalArgumentException, so this needs different
     * left and right page numbers; the returned set is unmodifiable and its iteration order is
     * unspecified.
     */
    public Set<Integer> getPageNumbers() {
        return Set.of(leftPageNumber, rightPageNumber);
    }

    public String getPartName() {
        return partName;
    }

    public Media getRightMedia() {
        return rightMedia;
    }

    public int getRightPageNumber() {
        return rightPageNumber;
    }

    public long getSpreadId() {
        return spreadId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(issueIdentifier, spreadId, isLoading, leftMedia, rightMedia, leftPageNumber, rightPageNumber, partName, isSelected, bookmark);
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns a copy; the caller must keep the returned item, as
     * IssueDataManager.setLoadingIndicator does when it rebuilds an issue's items.
     */
    public SpreadItem setLoading(boolean isLoading) {
        SpreadItem newItem = new SpreadItem(this);
        newItem.isLoading = isLoading;
        return newItem;
    }

    /**
     * Copies every field by reference, so the media, identifier and bookmark objects are shared
     * between the source and its copy.
     */
    public SpreadItem(SpreadItem item) {
        this.partName = item.partName;
        this.issueIdentifier = item.issueIdentifier;
        this.spreadId = item.spreadId;
        this.leftMedia = item.leftMedia;
        this.rightMedia = item.rightMedia;
        this.leftPageNumber = item.leftPageNumber;
        this.rightPageNumber = item.rightPageNumber;
        this.isSelected = item.isSelected;
        this.bookmark = item.bookmark;
        this.isLoading = item.isLoading;
    }
}
