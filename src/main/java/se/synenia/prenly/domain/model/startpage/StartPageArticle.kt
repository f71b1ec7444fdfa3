/*
 * Holds one start page article's identifiers, text and optional media, with audio availability
 * precomputed.
 */
package se.synenia.prenly.domain.model.startpage

import se.synenia.prenly.domain.model.ArticleAudioInfo
import se.synenia.prenly.domain.model.Media

data class StartPageArticle(
    val id: Long,
    val titleId: Int,
    val issueId: String,
    val headline: String,
    val excerpt: String,
    val pageNumber: Int?,
    val sectionName: String?,
    val thumbnail: Media?,
    val audio: ArticleAudioInfo?,
) {
    /**
     * Set once at construction; declared in the body, so equals and toString leave it out.
     */
    val hasAudio = audio != null
}
