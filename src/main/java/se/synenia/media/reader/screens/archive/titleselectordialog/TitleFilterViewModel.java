/*
 * Builds the checkbox list for a title filter dialog, lets the user edit it, and saves the result.
 * setConfig must run first: it reads the stored selection from the archive filter manager and
 * builds a list with a virtual "All titles" row (id 0) followed by the archive-visible titles from
 * TitleCache. It pushes that list into a BehaviorSubject. Each setFilterTitleState call rebuilds
 * the list from the subject's latest value. applyFilters turns that value into a map keyed by
 * title id string, stores it, and emits a close event; both public streams deliver on the Android
 * main thread.
 */
package se.synenia.media.reader.screens.archive.titleselectordialog;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.synenia.media.reader.archivefiltermanager.ArchiveFilterManager;
import se.synenia.media.reader.archivefiltermanager.ArchiveFilterManagerImpl;
import se.synenia.media.reader.archivefiltermanager.ArchiveFilterTitles;
import se.synenia.media.reader.base.R;
import se.synenia.media.reader.database.TitleCache;
import se.synenia.media.reader.utils.AutoDisposeViewModel;
import se.synenia.media.reader.utils.TitleUtils;
import se.synenia.prenly.domain.model.Title;

import androidx.lifecycle.ViewModelKt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlinx.coroutines.CoroutineScope;

public class TitleFilterViewModel extends AutoDisposeViewModel {

    /**
     * The id search in enableFilterWithId stops at the first match, and this virtual row is always
     * added first, so id 0 always resolves to it.
     */
    private static final int ALL_TITLES_FILTER_ID = 0;

    private final ArchiveFilterManager archiveFilterManager = new ArchiveFilterManagerImpl();

    /**
     * Holds the current list; edits and applyFilters read getValue(), so before setConfig edits
     * return early and applyFilters stores "all titles" with an empty map.
     */
    private BehaviorSubject<TitleFilterList> titleFilterSubject = BehaviorSubject.create();
    /**
     * hide() exposes the subject as a plain Observable, so subscribers cannot push values into it.
     */
    public Observable<TitleFilterList> titleFilter = titleFilterSubject.hide().observeOn(AndroidSchedulers.mainThread());

    private final PublishSubject<Object> closeSubject = PublishSubject.create();
    /**
     * Carries no data; the emitted value is only a signal that filters were applied.
     */
    public Observable<Object> closeEventStream = closeSubject.hide().observeOn(AndroidSchedulers.mainThread());

    private TitleFiltersConfiguration titleFiltersConfiguration;

    public TitleFilterViewModel(Application application) {
        super(application);
    }

    public void setConfig(TitleFiltersConfiguration config){
        this.titleFiltersConfiguration = config;
        setupTitlesFilter(config.getShouldDisplayOnlyArchiveSearchableTitles(), config.isSingleTitleSelection());
    }

    private void setupTitlesFilter(boolean shouldDisplayOnlyArchiveSearchableTitles, boolean isSingleTitleSelection) {
        ArchiveFilterTitles titleSelection = archiveFilterManager.getArchiveFilterTitles();
        boolean isAllTitlesSelected = titleSelection.isAllTitlesSelected();
        Map<String, Boolean> titlesFilter = titleSelection.getArchiveFilterTitles();
        List<TitleFilter> filteredTitles = createTitleItems(titlesFilter, shouldDisplayOnlyArchiveSearchableTitles, isAllTitlesSelected);
        titleFilterSubject.onNext(new TitleFilterList(isAllTitlesSelected, filteredTitles, isSingleTitleSelection));
    }

    private List<TitleFilter> createTitleItems(Map<String, Boolean> titlesFilter, boolean shouldDisplayOnlyArchiveSearchableTitles, boolean allTitlesSelected) {
        List<TitleFilter> ret = new ArrayList<>();

        List<Title> titles = getTitles();

        // The virtual row is always enabled and not user-searchable, and it is checked exactly
        // when the stored state says all titles are selected.
        ret.add(new TitleFilter(ALL_TITLES_FILTER_ID, getApplication().getResources().getString(R.string.all_titles), allTitlesSelected, true, false, TitleFilter.Type.VIRTUAL));

        for (Title title: titles) {
            // Keys are title ids as strings, matching the keys that getSelectedTitleFilters
            // writes.
            Boolean filterTitleIsSelected = titlesFilter.get(title.getId() + "");
            // Example: if all titles are selected, every title is unchecked whatever the map
            // holds. Otherwise a missing entry gives checked and a false entry gives unchecked.
            boolean isChecked = filterTitleIsSelected != null ? (filterTitleIsSelected && !allTitlesSelected) : !allTitlesSelected;

            // If the config says show only searchable titles and the title is not searchable it also shouldn't be able to be enabled
            boolean isEnabled = !(shouldDisplayOnlyArchiveSearchableTitles && !title.isUserSearchable());
            ret.add(new TitleFilter(title.getId(), title.getName(), isChecked, isEnabled, title.isUserSearchable(), TitleFilter.Type.TITLE));
        }

        return ret;
    }

    /**
     * "Disable" here only clears the checked flag; isEnabled and the other fields are copied
     * unchanged.
     */
    private List<TitleFilter> disableTitleFilters(List<TitleFilter> titleFilters) {
        List<TitleFilter> disabledTitles = new ArrayList<>();
        for (TitleFilter titleFilter: titleFilters) {
            disabledTitles.add(new TitleFilter(titleFilter.id(), titleFilter.displayName(), false, titleFilter.isEnabled(), titleFilter.isUserSearchable(), titleFilter.getType()));
        }
        return disabledTitles;
    }

    private void enableFilterWithId(int titleId, boolean shouldSetFilterState, boolean isSingleTitleSelection) {
        TitleFilterList newTitleFilterList = titleFilterSubject.getValue();

        if (newTitleFilterList == null) {
            return;
        }

        List<TitleFilter> newTitleFilters = new ArrayList<>(newTitleFilterList.getTitleFilters());
        boolean newIsAllTitlesSelected = newTitleFilterList.isAllSelected;

        // When choosing one title after selecting "All titles", or in single selection mode, the rest have to be disabled
        if (enablingOneTitleInsteadOfAllTitles(shouldSetFilterState, newIsAllTitlesSelected) || enablingOneTitleInSingleSelectionMode(shouldSetFilterState, isSingleTitleSelection)) {
            newTitleFilters = disableTitleFilters(newTitleFilters);
            newIsAllTitlesSelected = isEnablingAllTitlesFilter(titleId);
        }

        // When choosing "All titles" the rest have to be disabled
        if (isEnablingAllTitlesFilter(titleId)) {
            newTitleFilters = disableTitleFilters(newTitleFilters);
            newIsAllTitlesSelected = shouldSetFilterState;
        }

        // If no row has the id, the list is emitted with only the clearing steps applied.
        int indexOfTitleFilterToWorkOn = -1;
        TitleFilter filterToWorkOn = null;
        for (int i = 0; i < newTitleFilters.size(); i++) {
            TitleFilter currentTitleFilter = newTitleFilters.get(i);
            if (currentTitleFilter.id() == titleId) {
                filterToWorkOn = currentTitleFilter;
                indexOfTitleFilterToWorkOn = i;
                break;
            }
        }

        if (filterToWorkOn != null) {
            TitleFilter newTitleFilter = new TitleFilter(filterToWorkOn.id(), filterToWorkOn.displayName(), shouldSetFilterState, filterToWorkOn.isEnabled(), filterToWorkOn.isUserSearchable(), filterToWorkOn.getType());
            newTitleFilters.set(indexOfTitleFilterToWorkOn, newTitleFilter);
        }

        // The single-selection flag comes from the caller on each edit, not from the stored
        // configuration.
        titleFilterSubject.onNext(new TitleFilterList(newIsAllTitlesSelected, newTitleFilters, isSingleTitleSelection));
    }

    /**
     * The selection is stored before the close event fires, so close subscribers see it already
     * saved.
     */
    public void applyFilters() {
        ArchiveFilterTitles selectedFilter = getSelectedTitleFilters();
        archiveFilterManager.setArchiveFilterTitles(selectedFilter);
        closeSubject.onNext(true);
    }

    private ArchiveFilterTitles getSelectedTitleFilters() {
        TitleFilterList titleFilterList = titleFilterSubject.getValue();

        if (titleFilterList == null) {
            return ArchiveFilterTitles.allTitlesSelected(new HashMap<>());
        }

        List<TitleFilter> currentTitleFilters = titleFilterList.getTitleFilters();
        Map<String, Boolean> selectedFilters = new HashMap<>();

        for (TitleFilter filter: currentTitleFilters) {
            // The virtual row is stored too, under key "0", alongside each real title.
            selectedFilters.put(filter.id() + "", filter.isSelected());
        }

        // Only isAllSelected chooses the factory; the map is the same in both cases.
        if (titleFilterList.isAllSelected) {
            return ArchiveFilterTitles.allTitlesSelected(selectedFilters);
        }

        return ArchiveFilterTitles.someTitlesSelected(selectedFilters);
    }

    /**
     * Keeps titles visible in the archive, drops equal duplicates via contains, and returns them
     * in TitleUtils order.
     */
    private List<Title> getTitles() {
        List<Title> titles = new ArrayList<>();
        Collection<Title> allTitles = TitleCache.getTitles().values();
        for (Title t: allTitles) {
            if (t.isVisibleInArchive() && !titles.contains(t)) {
                titles.add(t);
            }
        }
        TitleUtils.sortTitles(titles);
        return titles;
    }

    /**
     * Helpers that name the two conditions under which enableFilterWithId clears every row before
     * applying a change.
     */
    private boolean enablingOneTitleInSingleSelectionMode(boolean isEnablingTitle, boolean isSingleTitleSelection) {
        return isEnablingTitle && isSingleTitleSelection;
    }

    private boolean enablingOneTitleInsteadOfAllTitles(boolean isEnablingTitle, boolean isAllTitlesFilterEnabled) {
        return isAllTitlesFilterEnabled && isEnablingTitle;
    }

    private boolean isEnablingAllTitlesFilter(int titleId) {
        return titleId == ALL_TITLES_FILTER_ID;
    }

    /**
     * Supplies the androidx viewModelScope, which is cancelled when this ViewModel is cleared.
     */
    @Override
    public CoroutineScope requestScope() {
        return ViewModelKt.getViewModelScope(this);
    }

    /**
     * Public entry point for a single checkbox change; all of the selection rules live in
     * enableFilterWithId.
     */
    public void setFilterTitleState(int titleId, boolean shouldSetFilterState, boolean isSingleTitleSelection){
        enableFilterWithId(titleId, shouldSetFilterState, isSingleTitleSelection);
    }
}
