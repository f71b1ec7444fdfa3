package se.synenia.media.reader.database;

/**
 * The stored fields of an issue, under the names IssueInfoCache keeps them.
 */
public final class IssuesTable {

    public enum Column {
        UID("uid"),
        TITLE_ID("title_id"),
        NAME("name"),
        PUBLICATION_DATE("publication_date");

        private final String name;

        Column(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private IssuesTable() {
    }
}
