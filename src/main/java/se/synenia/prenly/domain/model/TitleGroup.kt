package se.synenia.prenly.domain.model

/**
 * Titles shown together on the start page: the main titles, then the titles of their inserts.
 */
class TitleGroup(
    @JvmField val name: String,
    @JvmField val titleIds: List<Int>,
    @JvmField val insertTitleIds: List<Int> = emptyList(),
) {
    enum class TitleType { main, insert }
}
