package se.synenia.media.reader.archivefiltermanager

import kotlinx.serialization.Serializable

/**
 * The archive's title filter: whether "All titles" is chosen, and the choice for each title, keyed
 * by the title id as a decimal string.
 */
@Serializable
data class ArchiveFilterTitles(val isAllTitlesSelected: Boolean, val archiveFilterTitles: Map<String, Boolean>) {

    /**
     * With "All titles" chosen every title counts; otherwise a title without an entry counts too.
     */
    fun isTitleSelected(titleId: Int): Boolean = isAllTitlesSelected || archiveFilterTitles[titleId.toString()] != false

    companion object {
        @JvmStatic
        fun allTitlesSelected(titles: Map<String, Boolean>) = ArchiveFilterTitles(true, titles)

        @JvmStatic
        fun someTitlesSelected(titles: Map<String, Boolean>) = ArchiveFilterTitles(false, titles)
    }
}
