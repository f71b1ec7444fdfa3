/*
 * A start page podcast part, serialized as "podcasts", whose params hold no fields.
 */
package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("podcasts")
data class StartPagePartPodcast(val id: Int = 0, val params: PodcastStartPageComponentParams = PodcastStartPageComponentParams()) :
    StartPagePart
