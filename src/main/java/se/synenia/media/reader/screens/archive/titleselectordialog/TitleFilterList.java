/*
 * Holds the rows the dialog draws, with two flags the view model sets; the dialog passes
 * isSingleTitleSelection back with each tap.
 */
package se.synenia.media.reader.screens.archive.titleselectordialog;

import java.util.List;

/**
 * The rows of the title filter as shown at one moment.
 */
public class TitleFilterList {

    public final boolean isAllSelected;
    public final boolean isSingleTitleSelection;
    private final List<TitleFilter> titleFilters;

    public TitleFilterList(boolean isAllSelected, List<TitleFilter> titleFilters, boolean isSingleTitleSelection) {
        this.isAllSelected = isAllSelected;
        this.titleFilters = titleFilters;
        this.isSingleTitleSelection = isSingleTitleSelection;
    }

    public List<TitleFilter> getTitleFilters() {
        return titleFilters;
    }
}
