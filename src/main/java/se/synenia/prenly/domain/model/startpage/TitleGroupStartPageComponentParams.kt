package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which title groups a "dynamic" part shows (by name; none named means all), and the parts that
 * show each group's main titles and its insert titles.
 */
@Serializable
data class TitleGroupStartPageComponentParams(
    @SerialName("group_types") val groupTypes: List<String> = emptyList(),
    @JvmField @SerialName("primary_component")
    val primaryComponent: ComponentHolder = ComponentHolder("carousel", mapOf("header" to "{subscription_standard_titles}")),
    @JvmField @SerialName("secondary_component")
    val secondaryComponent: ComponentHolder = ComponentHolder("carousel-small", mapOf("header" to "{subscription_inset_titles}")),
)
