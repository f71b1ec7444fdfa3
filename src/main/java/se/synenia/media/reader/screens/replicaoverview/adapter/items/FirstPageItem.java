/*
 * Overview entry for a single page shown on its own, carrying the page image, its issue, bookmark
 * and display flags. The expanded, loading and title flags change only through setIsExpanded,
 * setLoading and showTitle(boolean), each of which returns a modified copy made by the copy
 * constructor and leaves the receiver untouched, so lists compared by ReplicaOverviewDiffUtil keep
 * their old items intact.
 */
package se.synenia.media.reader.screens.replicaoverview.adapter.items;

import java.util.Objects;

import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.Media;

public final class FirstPageItem implements OverviewItem {

    private final IssueIdentifier issueIdentifier;
    private final Media image;
    /**
     * Not final only so the copy methods below can set it on a fresh copy; it starts out false, as
     * does isLoading.
     */
    private boolean isExpanded;
    private final int pageNumber;
    private final Bookmark bookmark;
    private final String name;
    private final boolean isSelected;
    private boolean isLoading;
    /**
     * Read by IssueDataManager.setLoadingIndicator to choose which first pages to mark; it plays
     * no part in equality.
     */
    private final long spreadId;
    private boolean showTitle;
    private final String partName;

    public FirstPageItem(
        Media image,
        IssueIdentifier issueIdentifier,
        String name,
        int pageNumber,
        Bookmark bookmark,
        boolean isSelected,
        long spreadId,
        boolean showTitle,
        String partName
    ) {
        this.issueIdentifier = issueIdentifier;
        this.image = image;
        isExpanded = false;
        this.pageNumber = pageNumber;
        this.bookmark = bookmark;
        this.name = name;
        this.isSelected = isSelected;
        isLoading = false;
        this.spreadId = spreadId;
        this.showTitle = showTitle;
        this.partName = partName;
    }

    /**
     * Equality covers every field except spreadId, so two items differing only in spread id are
     * equal; hashCode leaves out the same field, keeping the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || FirstPageItem.class != o.getClass()) {
            return false;
        }

        FirstPageItem that = (FirstPageItem) o;
        return isExpanded == that.isExpanded
            && isSelected == that.isSelected
            && pageNumber == that.pageNumber
            && isLoading == that.isLoading
            && showTitle == that.showTitle
            && Objects.equals(partName, that.partName)
            && Objects.equals(issueIdentifier, that.issueIdentifier)
            && Objects.equals(image, that.image)
            && Objects.equals(name, that.name)
            && Objects.equals(bookmark, that.bookmark);
    }

    @Override
    public Bookmark getBookmark() {
        return bookmark;
    }

    public Media getImage() {
        return image;
    }

    public IssueIdentifier getIssueIdentifier() {
        return issueIdentifier;
    }

    public String getName() {
        return name;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getPartName() {
        return partName;
    }

    public long getSpreadId() {
        return spreadId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(issueIdentifier, showTitle, isLoading, image, isExpanded, isSelected, name, pageNumber, bookmark, partName);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns a copy with the new expansion state; callers must store the returned item, since
     * this one is not changed.
     */
    public FirstPageItem setIsExpanded(boolean isExpanded) {
        FirstPageItem newItem = new FirstPageItem(this);
        newItem.isExpanded = isExpanded;
        return newItem;
    }

    public FirstPageItem setLoading(boolean isLoading) {
        FirstPageItem newItem = new FirstPageItem(this);
        newItem.isLoading = isLoading;
        return newItem;
    }

    /**
     * Overloaded by argument: with a flag it returns a copy with that title visibility, without
     * one it reads the current value.
     */
    public FirstPageItem showTitle(boolean showTitle) {
        FirstPageItem newItem = new FirstPageItem(this);
        newItem.showTitle = showTitle;
        return newItem;
    }

    public boolean showTitle() {
        return showTitle;
    }

    /**
     * Copies every field by reference, so the image, identifier and bookmark objects are shared
     * with the source item.
     */
    public FirstPageItem(FirstPageItem item) {
        this.issueIdentifier = item.issueIdentifier;
        this.image = item.image;
        this.isExpanded = item.isExpanded;
        this.pageNumber = item.pageNumber;
        this.bookmark = item.bookmark;
        this.name = item.name;
        this.isSelected = item.isSelected;
        this.isLoading = item.isLoading;
        this.spreadId = item.spreadId;
        this.showTitle = item.showTitle;
        this.partName = item.partName;
    }
}
