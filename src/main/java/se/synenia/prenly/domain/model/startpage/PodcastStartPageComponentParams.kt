package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.Serializable

/**
 * The params of a podcast block of the start page. The backend picks the block's episodes by the
 * component's id, so it sends none.
 */
@Serializable
class PodcastStartPageComponentParams
