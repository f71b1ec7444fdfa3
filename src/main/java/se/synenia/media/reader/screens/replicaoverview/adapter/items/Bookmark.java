/*
 * Value holder pairing a bookmark name with the issue it belongs to.
 */
package se.synenia.media.reader.screens.replicaoverview.adapter.items;

import java.util.Objects;

import se.synenia.prenly.domain.model.IssueIdentifier;

public class Bookmark {
    private final IssueIdentifier issueIdentifier;
    public final String name;

    public Bookmark(String name, IssueIdentifier identifier) {
        this.name = name;
        this.issueIdentifier = identifier;
    }

    /**
     * Two bookmarks are equal when both name and issue match, with nulls allowed on either;
     * IssueDataManager relies on this to drop duplicate bookmarks gathered from many overview
     * items.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Bookmark bookmark = (Bookmark) o;
        return Objects.equals(name, bookmark.name) && Objects.equals(issueIdentifier, bookmark.issueIdentifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, issueIdentifier);
    }
}
