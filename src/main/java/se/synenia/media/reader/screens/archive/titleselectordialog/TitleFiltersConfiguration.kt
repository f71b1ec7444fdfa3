package se.synenia.media.reader.screens.archive.titleselectordialog

import java.io.Serializable

/**
 * How the title filter dialog offers its titles: only searchable ones enabled, and one title at a
 * time or several.
 */
data class TitleFiltersConfiguration(
    val shouldDisplayOnlyArchiveSearchableTitles: Boolean,
    val isSingleTitleSelection: Boolean,
) : Serializable
