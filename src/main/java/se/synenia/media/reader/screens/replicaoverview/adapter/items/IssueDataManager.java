/*
 * Holds the issues loaded into the replica overview and publishes them, sorted by a separately
 * supplied issue order, as a stream of lists plus a derived stream of distinct bookmarks. Items
 * and order live in two BehaviorSubjects that start with empty lists, and combineLatest re-sorts
 * whenever either changes. Each mutator reads the current item list, builds a new list and pushes
 * it with onNext, so observers receive a fresh list on every change.
 */
package se.synenia.media.reader.screens.replicaoverview.adapter.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.synenia.media.reader.utils.ArrayUtils;
import se.synenia.prenly.domain.model.IssueIdentifier;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class IssueDataManager {

    public Observable<List<IssueData>> itemStream;
    private final BehaviorSubject<List<IssueIdentifier>> issueOrderSubject;
    private final BehaviorSubject<List<IssueData>> itemSubject;
    public Observable<List<Bookmark>> bookmarkStream;

    public IssueDataManager() {
        this.issueOrderSubject = BehaviorSubject.createDefault(Collections.emptyList());
        this.itemSubject = BehaviorSubject.createDefault(Collections.emptyList());
        // Both subjects have default values, so this emits an empty list as soon as it is
        // subscribed, without waiting for setData or updateOrder.
        itemStream = Observable.combineLatest(
            itemSubject,
            issueOrderSubject,
            this::sortData
        );
        bookmarkStream = itemStream
            .map(this::bookmarksFromItems);
    }

    /**
     * Walks issues in the given order and their items in list order, keeping the first occurrence
     * of each bookmark as judged by Bookmark.equals.
     */
    private List<Bookmark> bookmarksFromItems(List<IssueData> items) {
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        for (IssueData issueData : items) {
            for (OverviewItem item : issueData.getOverviewItems()) {
                Bookmark bookmark = item.getBookmark();
                if (!bookmarks.contains(bookmark)) {
                    bookmarks.add(bookmark);
                }
            }
        }
        return bookmarks;
    }

    private static boolean containsIssue(List<IssueData> items, IssueIdentifier identifier) {
        for (IssueData data : items) {
            if (data.issueIdentifier.equals(identifier)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the items only; the issue order is kept, so issues added later still sort by it.
     */
    public void clear() {
        itemSubject.onNext(Collections.emptyList());
    }

    private List<IssueData> getData() {
        return (List) itemSubject.getValue();
    }

    public List<Bookmark> getBookmarks() {
        // Gives the same result as the latest bookmarkStream value, but computed synchronously
        // from the current subject values.
        return bookmarksFromItems(sortData(getData(), (List) issueOrderSubject.getValue()));
    }

    /**
     * Only the first entry for the issue is checked; an issue that was never added counts as not
     * loaded.
     */
    public boolean isIssueLoaded(IssueIdentifier issueIdentifier) {
        for (IssueData data : getData()) {
            if (data.issueIdentifier.equals(issueIdentifier)) {
                return data.isLoaded();
            }
        }
        return false;
    }

    public void setData(List<IssueData> issueData) {
        itemSubject.onNext(issueData);
    }

    /**
     * Replaces matching items of one issue with copies carrying the new loading flag; other issues
     * and unmatched items are returned as the same instances.
     */
    public void setLoadingIndicator(IssueIdentifier issueIdentifier, long spreadId, boolean isLoading) {
        List<IssueData> items = getData();
        itemSubject.onNext(ArrayUtils.convert(items, item -> {
            if (!item.issueIdentifier.equals(issueIdentifier)) {
                return item;
            }
            return item.setSpreads(ArrayUtils.convert(item.getOverviewItems(), spreadItem -> {
                if (spreadItem instanceof FirstPageItem) {
                    FirstPageItem firstPageItem = (FirstPageItem) spreadItem;
                    // A spread id of 0 marks every first page of the issue
                    if (spreadId == firstPageItem.getSpreadId() || spreadId == 0) {
                        return firstPageItem.setLoading(isLoading);
                    }
                } else if (spreadItem instanceof SpreadItem) {
                    SpreadItem spread = (SpreadItem) spreadItem;
                    // Spreads match only their exact id, so a spread id of 0 changes no spread
                    // unless a spread really has id 0.
                    if (spreadId == spread.getSpreadId()) {
                        return spread.setLoading(isLoading);
                    }
                }
                return spreadItem;
            }));
        }));
    }

    public void updateIssueData(IssueData issueData) {
        List<IssueData> items = getData();
        items = updateDataIfNew(items, issueData);
        itemSubject.onNext(items);
    }

    public void updateOrder(List<IssueIdentifier> issueIdentifiers) {
        issueOrderSubject.onNext(issueIdentifiers);
    }

    /**
     * Merges entries one at a time, each against the result of the earlier ones; two new entries
     * for the same issue add the first, and the second replaces it only if the first is not
     * loaded.
     */
    public void updateIssueData(List<IssueData> issueData) {
        List<IssueData> items = getData();
        for (IssueData data : issueData) {
            items = updateDataIfNew(items, data);
        }
        itemSubject.onNext(items);
    }

    private List<IssueData> sortData(List<IssueData> items, List<IssueIdentifier> identifiers) {
        List<IssueData> data = new ArrayList<>(items);
        Collections.sort(data, (o1, o2) -> compareByIssueOrder(identifiers, o1, o2));
        return data;
    }

    /**
     * Issues missing from the order get index -1 and sort ahead of listed ones; with order [A, B],
     * items B, C, A get keys 1, -1, 0 and come out C, A, B. Collections.sort is stable, so
     * unlisted issues keep their relative order.
     */
    private static int compareByIssueOrder(List<IssueIdentifier> order, IssueData o1, IssueData o2) {
        return order.indexOf(o1.issueIdentifier) - order.indexOf(o2.issueIdentifier);
    }

    /**
     * When the issue is absent, the data is appended to a new list, so the caller's list is not
     * modified on that path.
     */
    private List<IssueData> updateDataIfNew(List<IssueData> issueData, IssueData data) {
        if (containsIssue(issueData, data.issueIdentifier)) {
            return ArrayUtils.convert(issueData, item -> chooseIssueData(data, item));
        } else {
            issueData = new ArrayList<>(issueData);
            issueData.add(data);
        }
        return issueData;
    }

    /**
     * An already loaded entry wins over incoming data, so once an issue is loaded later updates
     * for it are ignored; only an unloaded entry for the same issue is replaced.
     */
    private static IssueData chooseIssueData(IssueData data, IssueData item) {
        if (!item.isLoaded() && item.issueIdentifier.equals(data.issueIdentifier)) {
            return data;
        } else {
            return item;
        }
    }
}
