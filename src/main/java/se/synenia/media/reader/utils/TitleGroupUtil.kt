package se.synenia.media.reader.utils

import org.json.JSONArray
import se.synenia.prenly.domain.model.TitleGroup

/**
 * Reads the title groups of the legacy call "Title.getAllAvailableTitleGroups" from its JSON.
 */
object TitleGroupUtil {

    /**
     * The groups whose names are in titles.
     */
    @JvmStatic
    fun readJsonList(data: String?, titles: List<*>): List<TitleGroup> = readJsonListWithoutTitles(data).filter { it.name in titles }

    @JvmStatic
    fun readJsonListWithoutTitles(data: String?): List<TitleGroup> {
        val array = JSONArray(data ?: "[]")
        fun ids(values: JSONArray?) = values?.let { list -> (0 until list.length()).map { list.getInt(it) } } ?: emptyList()
        return (0 until array.length()).map { index ->
            val group = array.getJSONObject(index)
            TitleGroup(group.optString("name"), ids(group.optJSONArray("title_ids")), ids(group.optJSONArray("insert_title_ids")))
        }
    }
}
