/*
 * Reads start page parts from JSON, where the "component" field picks the part type, and builds
 * them from a name and a param map. The Json instance skips keys no part declares.
 */
package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StartPagePartTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun partsAreReadByTheirComponentName() {
        // Among these, "dynamic" decodes as a title group with a carousel as primary component,
        // the text part carries no id, and the last articles part has no params.
        val parts = json.decodeFromString<List<StartPagePart>>(
            """[{"component":"articles","id":5,"params":{"titles":[1,2]}},
               {"component":"carousel-extra-large","id":3,"params":{"titles":[2],"number_of_days":14}},
               {"component":"dynamic","id":7}, {"component":"text","params":{"text":"Hello"}},
               {"component":"articles","id":6}]"""
        )
        assertEquals(StartPagePartArticles(5, ArticlesParams(listOf(1, 2))), parts[0])
        assertEquals(listOf(1, 2), parts[0].titleIds)
        assertEquals(StartPagePartCarouselExtraLarge(3, IssueListParams(titles = listOf(2), numberOfDays = 14)), parts[1])
        assertEquals("carousel", (parts[2] as StartPagePartTitleGroup).params.primaryComponent.name)
        assertEquals("Hello", (parts[3] as StartPagePartText).text)
        // An articles part without params reports an empty list of title ids.
        assertEquals(emptyList<Int>(), parts[4].titleIds)
    }

    @Test
    fun partsMadeByNameTakeTheirParamsFromTheMap() {
        val part = StartPagePart.fromName("carousel-small", mapOf("titles" to listOf(3), "number_of_days" to 2))
        // Parts made from a name get id -1, as no JSON id exists; an unknown name gives null.
        assertEquals(StartPagePartCarouselSmall(-1, IssueListParams(titles = listOf(3), numberOfDays = 2)), part)
        assertEquals(-1, (StartPagePart.fromName("articles", mapOf("titles" to listOf(1))) as StartPagePartArticles).id)
        assertNull(StartPagePart.fromName("weather", emptyMap()))
    }
}
