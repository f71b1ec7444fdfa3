package se.synenia.media.reader.utils;

import java.util.Comparator;
import java.util.List;

import se.synenia.prenly.domain.model.Title;

public final class TitleUtils {

    private TitleUtils() {
    }

    /**
     * Sorts in place in the backend's sort order, then by name.
     */
    public static void sortTitles(List<Title> titles) {
        titles.sort(Comparator.comparingInt(Title::getSortOrder).thenComparing(Title::getName));
    }
}
