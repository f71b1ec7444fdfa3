package se.synenia.prenly.domain.model.archive

/**
 * A box on a printed page, placed in fractions of the page's width and height.
 */
data class ReplicaPageBox(
    val type: ReplicaPageBoxType,
    val left: Double,
    val top: Double,
    val width: Double,
    val height: Double,
)
