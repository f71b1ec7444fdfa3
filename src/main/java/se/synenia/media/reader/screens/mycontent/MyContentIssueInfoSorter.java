package se.synenia.media.reader.screens.mycontent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import se.synenia.media.reader.utils.ArrayUtils;
import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.IssueInfo;

class MyContentIssueInfoSorter {
    private MyContentIssueInfoSorter() {
        // Utility class
    }

    /**
     * Check if there are any insert-issues among a list of issueInfo and
     * return a map that contains the corresponding issue identifiers
     * in the inserted order, for each issueInfo that has inserts.
     * @param list Original list of IssueInfo.
     * @return Map of IssueIdentifiers for insertIssues
     */
    private static Map<DateTime, List<IssueIdentifier>> mapInsertIssues(List<IssueInfo> list) {
        Map<DateTime, List<IssueIdentifier>> map = new HashMap<>();
        for (IssueInfo info : list) {
            List<IssueInfo> inserts = info.getInsertIssues();
            if (inserts != null && !inserts.isEmpty()) {
                // Keyed by download date. A later issue with the same date and its own inserts
                // replaces the earlier list.
                map.put(info.getDownloadedDate(), ArrayUtils.convert(inserts, IssueInfo::getIdentifier));
            }
        }

        return  map;
    }

    /**
     * Sorts a list of IssueInfo on download date, newest first. Issues with
     * the same download date are kept in the order of the insert issues.
     * @param list The list of IssueInfos to sort.
     * @return The list
     */
    public static List<IssueInfo> sortIssuesOnDownloadDate(List<IssueInfo> list) {
        // Create a map in case there are inserts
        final Map<DateTime, List<IssueIdentifier>> insertMap = mapInsertIssues(list);
        // Sorts in place and returns the same list instance.
        Collections.sort(list, (lhs, rhs) -> {
            if (lhs == rhs) return 0;
            // Null entries, and then entries with null download dates, sort before everything
            // else.
            if (lhs == null) return -1;
            if (rhs == null) return 1;

            DateTime lhsDate = lhs.getDownloadedDate();
            DateTime rhsDate = rhs.getDownloadedDate();
            if (lhsDate == null) return rhsDate == null ? 0 : -1;
            if (rhsDate == null) return 1;

            if (lhsDate.equals(rhsDate)) {
                List<IssueIdentifier> inserts = insertMap.get(lhsDate);
                if (inserts == null) {
                    inserts = Collections.emptyList();
                }
                // An identifier not among the inserts for that date gets -1 and sorts before the
                // inserts. Two such issues compare equal and keep their order, because the sort is
                // stable.
                int lhsInsertIndex = inserts.indexOf(lhs.getIdentifier());
                int rhsInsertIndex = inserts.indexOf(rhs.getIdentifier());
                return  lhsInsertIndex - rhsInsertIndex;
            } else {
                // Negated so that later dates come first.
                return -lhsDate.compareTo(rhsDate);
            }
        });
        return list;
    }
}
